/*
 * Plain JUnit tests on GameData, with no Android runtime. Each test builds a fresh instance, so
 * nothing carries over between tests. Kotlin property syntax is used over the Java getters and
 * setters, and every case checks a boundary of one rule.
 */
package com.jalvotia.tamilmoviesquiz

import com.jalvotia.tamilmoviesquiz.utils.GameData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The game rules that the quiz screen rests on. */
class GameDataTest {

    @Test
    fun onlyTheTimeModeIsTimed() {
        val game = GameData()
        // A new game has no mode, so a null gameMode must read as not timed.
        assertFalse(game.isTimeMode)
        game.gameMode = "question"
        assertFalse(game.isTimeMode)
        game.gameMode = "time"
        assertTrue(game.isTimeMode)
    }

    @Test
    fun hintsRunOutAndThenTheTitleChanges() {
        val game = GameData()
        // One hint left is the boundary where canUseHint is still true and the title has not
        // changed yet.
        game.numberOfHint = 1
        assertTrue(game.canUseHint())
        assertFalse(game.shouldUpdateHintTitle())
        game.numberOfHint = 0
        assertFalse(game.canUseHint())
        assertTrue(game.shouldUpdateHintTitle())
    }

    @Test
    fun onlyTheLastBoxEndsTheAnswer() {
        val game = GameData()
        // "Roja" has four letters, so index 3 is the last box and index 2 is not.
        game.answerCharArray = "Roja".toCharArray()
        game.startIndex = 2
        assertFalse(game.gameEndWithSuccess())
        game.startIndex = 3
        assertTrue(game.gameEndWithSuccess())
    }

    @Test
    fun restartGivesFreshCountersInTheSameMode() {
        val game = GameData()
        // The starting counters are captured instead of written as 3 and 5, so the check follows
        // whatever HINTS and CHANCES hold.
        val fresh = listOf(game.numberOfHint, game.numberOfChances)
        game.gameMode = "time"
        game.questionIndex = 3
        game.startIndex = 2
        // The score becomes 1 here, and the assertions below show that resetAll brings it back to
        // 0.
        game.updateScore()
        game.numberOfHint = 0
        game.numberOfChances = 0
        game.resetAll()
        assertEquals(listOf(0, 0, 0), listOf(game.questionIndex, game.startIndex, game.score))
        assertEquals(fresh, listOf(game.numberOfHint, game.numberOfChances))
        assertTrue(game.isTimeMode)
    }

    @Test
    fun randomKeysAreLetters() {
        val game = GameData()
        // Fifty draws from the 26-letter range, and each must be a single letter.
        repeat(50) { assertTrue(game.randomCharacter().single().isLetter()) }
    }
}
