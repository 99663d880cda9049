/*
 * A plain holder of game state that the quiz screen reads and writes. It touches no views itself,
 * apart from owning two lists that callers fill and clear through the getters. Counters start at
 * HINTS and CHANCES, and resetAll returns to those values. The per-question arrays and views are
 * left for the caller to replace.
 */
package com.jalvotia.tamilmoviesquiz.utils;

import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * One game's state and rules: the mode, the question reached, the next answer box to fill, the
 * score, hints and chances.
 */
public class GameData {

    private static final int HINTS = 3;
    private static final int CHANCES = 5;

    /**
     * Time-mode game length in milliseconds: 120000 ms is two minutes.
     */
    public final long durationForQuize = 120000;
    public final int fullscreenAdsQtCount = 3;
    public final int chances_Low = 2;
    public final int chances_Middle = 4;
    public final int timerLowSeconds = 10;

    private String gameMode;
    private String resourceType;
    private int maxQuestion = 10;
    private int questionIndex = 0;
    /**
     * Position in answerCharArray of the next box to fill. gameEndWithSuccess compares it with the
     * last index.
     */
    private int startIndex = 0;
    private int score = 0;
    private int numberOfHint = HINTS;
    private int numberOfChances = CHANCES;
    /**
     * Starts as empty arrays, not null, so gameEndWithSuccess works before any answer is set.
     * Length 0 gives a last index of -1, which startIndex 0 never equals.
     */
    private char[] answerCharArray = new char[0];
    private char[] answerKeysCharArray = new char[0];
    /**
     * These lists are final and the getters return the same instances, so callers change them in
     * place and no setter ever swaps them.
     */
    private final ArrayList<View> answersView = new ArrayList<>();
    private final ArrayList<View> answersKeysView = new ArrayList<>();
    /**
     * One generator shared by every randomCharacter call for this game.
     */
    private final Random random = new Random();

    public String getGameMode() { return gameMode; }

    public void setGameMode(String gameMode) { this.gameMode = gameMode; }

    /**
     * The constant comes first, so a null gameMode, as in a new game, gives false instead of
     * throwing.
     */
    public boolean isTimeMode() { return "time".equals(gameMode); }

    public String getResourceType() { return resourceType; }

    public void setResourceType(String resourceType) { this.resourceType = resourceType; }

    public int getMaxQuestion() { return maxQuestion; }

    public void setMaxQuestion(int maxQuestion) { this.maxQuestion = maxQuestion; }

    public int getQuestionIndex() { return questionIndex; }

    public void setQuestionIndex(int questionIndex) { this.questionIndex = questionIndex; }

    public int getStartIndex() { return startIndex; }

    public void setStartIndex(int startIndex) { this.startIndex = startIndex; }

    public int getScore() { return score; }

    public int getNumberOfHint() { return numberOfHint; }

    public void setNumberOfHint(int numberOfHint) { this.numberOfHint = numberOfHint; }

    public int getNumberOfChances() { return numberOfChances; }

    public void setNumberOfChances(int numberOfChances) { this.numberOfChances = numberOfChances; }

    public char[] getAnswerCharArray() { return answerCharArray; }

    public void setAnswerCharArray(char[] answerCharArray) { this.answerCharArray = answerCharArray; }

    public char[] getAnswerKeysCharArray() { return answerKeysCharArray; }

    public void setAnswerKeysCharArray(char[] answerKeysCharArray) { this.answerKeysCharArray = answerKeysCharArray; }

    public ArrayList<View> getAnswersView() { return answersView; }

    public ArrayList<View> getAnswersKeysView() { return answersKeysView; }

    /**
     * Zero and negative counts both block a hint. canUseHint and shouldUpdateHintTitle always
     * return opposite answers for the same count.
     */
    public boolean canUseHint() { return numberOfHint > 0; }

    /** True once the last hint is spent, when the hint button's title changes. */
    public boolean shouldUpdateHintTitle() { return numberOfHint <= 0; }

    /**
     * Sets the count to 0, not to HINTS, so canUseHint is false afterwards. Only resetAll brings
     * the count back to 3.
     */
    public void resetHint() { numberOfHint = 0; }

    /** True while the box being filled is the answer's last one. */
    public boolean gameEndWithSuccess() { return startIndex == answerCharArray.length - 1; }

    /**
     * Adds exactly one point per call. Only resetAll ever lowers the score.
     */
    public void updateScore() { score += 1; }

    /** Fresh counters for a restart from the first question; the mode stays. */
    public void resetAll() {
        // resourceType, both answer arrays and both view lists are left untouched, so the caller
        // must rebuild them for the next question.
        questionIndex = 0;
        startIndex = 0;
        score = 0;
        numberOfHint = HINTS;
        numberOfChances = CHANCES;
    }

    /** A random capital letter for a key that no answer letter takes. */
    public String randomCharacter() { return String.valueOf((char) ('A' + random.nextInt(26))); }
}
