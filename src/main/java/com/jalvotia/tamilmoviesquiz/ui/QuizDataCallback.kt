/*
 * Receives the outcome of QuizActivity's quiz request and writes straight into the activity's
 * public state. On success it parses the response into quizModel, queues the personalized ad,
 * starts the hint animation schedule, applies the TEST_MODE overrides and finally calls
 * updateUiData. gameData must therefore be ready before the request completes, because both the
 * mode check and the overrides read it.
 */
package com.jalvotia.tamilmoviesquiz.ui

import android.os.Handler
import com.android.volley.VolleyError
import com.jalvotia.tamilmoviesquiz.model.QuizModel
import com.jalvotia.tamilmoviesquiz.networkhelper.NetworkInterface
import com.jalvotia.tamilmoviesquiz.utils.Utils
import com.google.gson.Gson
import org.json.JSONException

/**
 * Loads quiz data for the activity. The loader is shown on start and hidden on every outcome.
 */
internal class QuizDataCallback(val activity: QuizActivity) : NetworkInterface {
    override fun didStartLoaded() {

        activity.showLoader()

    }

    override fun didFinished(response: String) {

        activity.hideLoader()

        // Assigned first, because the TEST_MODE branch reads quiz.size from it and updateUiData
        // runs after it.
        activity.quizModel = Gson().fromJson<QuizModel>(response, QuizModel::class.java)


        // Personalized ads appear 2000 ms after loading, and only outside time mode.
        if (!activity.gameData.isTimeMode) {

            // A Handler built without arguments posts to the looper of the thread running this
            // callback, so the ad call runs there 2000 ms later.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    activity.showPersonalaizedAds()
                }
            }, 2000)
        }
        // Runs on every successful load, in either mode.
        activity.scheduleHintAnimate()
        // Test overrides set question mode, 1000 hints and chances, and start at index 20. They
        // must run before updateUiData.
        if (Utils.instance.TEST_MODE) {
            activity.gameData.setGameMode("question")
            // maxQuestion becomes the whole quiz length, so with TEST_MODE on, every loaded
            // question counts toward the game.
            activity.gameData.setMaxQuestion(activity.quizModel!!.quiz.size)
            activity.gameData.setNumberOfHint(1000)
            activity.gameData.setNumberOfChances(1000)
            activity.gameData.setQuestionIndex(20)
        }

        // Runs last, so the UI reads the parsed quizModel and any test overrides.
        activity.updateUiData()


    }

    override fun didFinishedWitherror(error: VolleyError) {
        // No retry is made here. The loader goes away and quizModel keeps whatever value it had
        // before.
        activity.hideLoader()
    }

    override fun didFinishWithJsonParseException(error: JSONException) {
        activity.hideLoader()
    }
}
