/*
 * Each time its Timer runs this task, exactly one animateHintBtn call is queued on QuizActivity,
 * and the task holds that activity for as long as it is scheduled.
 */
package com.jalvotia.tamilmoviesquiz.ui

import java.util.TimerTask

/**
 * Runs on the timer's thread, so the hint animation is posted to the UI thread, where views may be
 * touched.
 */
internal class HintAnimateTask(private val activity: QuizActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                activity.animateHintBtn()

            }
        })
    }
}
