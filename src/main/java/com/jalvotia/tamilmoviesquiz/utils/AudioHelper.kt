/*
 * Every call creates a new MediaPlayer, so quick repeated taps play overlapping sounds. No player
 * is kept after its clip ends.
 */
package com.jalvotia.tamilmoviesquiz.utils

import android.content.Context
import android.media.MediaPlayer
import com.jalvotia.tamilmoviesquiz.R

/**
 * Plays the click, right and wrong sounds from res/raw; each player is released when it ends.
 */
object AudioHelper {

    fun playBtnClick(context: Context) = play(context, R.raw.btn_click)

    fun playCorrectAnwerSound(context: Context) = play(context, R.raw.correct_answer)

    fun playWrongAnswerSound(context: Context) = play(context, R.raw.wrong_answer)

    private fun play(context: Context, sound: Int) {
        // MediaPlayer.create returns null when the resource cannot be prepared. In that case no
        // sound plays and nothing is thrown.
        val player = MediaPlayer.create(context, sound) ?: return
        // The listener is set before start, so the player is released even if a very short clip
        // finishes at once.
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
