/*
 * Starts the app to look at its screens, not to check them, since nothing is asserted. It steps
 * the main looper until the views are filled, prints what they show, and clicks the real views to
 * go from the launcher to the quiz. The quiz activity is built from the intent the mode dialog
 * started, so it gets the extras the app itself sends.
 */
package com.jalvotia.tamilmoviesquiz

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.jalvotia.tamilmoviesquiz.ui.MainActivity
import com.jalvotia.tamilmoviesquiz.ui.QuizActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Not a test (the default test run leaves it out): README's start command runs it to start the app
 * under Robolectric from its launcher, print the quiz list, tap the first quiz, pick the mode given
 * as -Dmode (question or time) and print the quiz screen.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    /**
     * Runs every queued main-thread task, then checks done, for up to 250 rounds with 20 ms sleeps
     * between. It gives up after about 5 seconds of sleeping and returns without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 1..250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.list_recyclerview)
        idleUntil { list.childCount > 0 }
        println("== ${main.title} ==")
        for (i in 0 until list.childCount) println("[ ${(list.getChildAt(i) as Button).text} ]")

        list.getChildAt(0).performClick()
        // -Dmode=time picks the dialog's second item (position 1); any other value, or none, picks
        // the first (position 0).
        val mode = if (System.getProperty("mode") == "time") 1 else 0
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, mode, 0)
        // nextStartedActivity is the intent that the item click started, handed over so
        // QuizActivity starts as the app would start it.
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Waits until quizModel is set before the screen is read.
        idleUntil { quiz.quizModel != null }
        fun text(id: Int) = quiz.findViewById<TextView>(id).text
        println("== ${text(R.id.text_home)} ==  ${text(R.id.timer_txt)}  chances ${text(R.id.chanceBtn)}  score ${text(R.id.scoreBtn)}")
        // Prints one underscore per answer slot, so the letters stay hidden.
        println("answer: " + quiz.gameData.answersView.joinToString(" ") { "_" })
        println("keys: " + quiz.gameData.answersKeysView.filter { it.visibility == View.VISIBLE }.joinToString(" ") { (it as Button).text })
    }
}
