/*
 * Robolectric tests that drive MainActivity and QuizActivity from the launcher through to the
 * game's end. A JDK HttpServer on a fixed local port answers every path from the matching file
 * under stubs/server, so the list and quizzes come from those files. Each test builds activities
 * and idles the main looper until replies arrive, then clicks views and checks text, counters,
 * started intents and ShadowMediaPlayer sounds. The failing flag turns every reply into a 500
 * error, and tests that set Appnext.adError expect ad calls to fail with that text. Both are
 * cleared after each test.
 */
package com.jalvotia.tamilmoviesquiz

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.NetworkDispatcher
import com.appnext.base.Appnext
import com.jalvotia.tamilmoviesquiz.model.QuizInfoModel
import com.jalvotia.tamilmoviesquiz.ui.MainActivity
import com.jalvotia.tamilmoviesquiz.ui.QuizActivity
import com.jalvotia.tamilmoviesquiz.utils.Utils
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** What the app does, from the launcher on, with Volley fetching stubs/server's data. */
@RunWith(RobolectricTestRunner::class)
class QuizAppTest {

    companion object {
        private lateinit var server: HttpServer
        /**
         * Records every path the server was asked for. It is a CopyOnWriteArrayList because the
         * server thread adds to it while the test thread reads it.
         */
        private val requests = CopyOnWriteArrayList<String>()
        /**
         * Volatile because the test thread sets it and the server thread reads it.
         */
        @Volatile private var failing = false

        @BeforeClass @JvmStatic
        fun serve() {
            // A fixed port, so only one run of this class can bind it at a time. A backlog of 0
            // takes the system default.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0)
            server.createContext("/") { exchange ->
                requests += exchange.requestURI.path
                // The request path maps onto the stubs/server folder, so /quiz_server.json is read
                // from stubs/server/quiz_server.json.
                val file = File("stubs/server" + exchange.requestURI.path)
                if (file.isFile && !failing) {
                    // The content length is the file size, so the body written next must be the
                    // whole file.
                    exchange.sendResponseHeaders(200, file.length())
                    exchange.responseBody.use { it.write(file.readBytes()) }
                } else
                    exchange.sendResponseHeaders(500, -1)
                exchange.close()
            }
            // Started once for the whole class on the default executor. stop(0) below shuts it
            // down without waiting for open exchanges.
            server.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop(0)
    }

    /**
     * Every player created during this test, filled by the create listener below. played()
     * searches this list.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()
    /**
     * Holds the controller from the latest open(), so a test can drive that activity's lifecycle.
     */
    private lateinit var controller: ActivityController<QuizActivity>

    @Before
    fun recordSounds() {
        // Robolectric needs media info before a shadow player can be prepared. Every source gets a
        // 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    @After
    fun reset() {
        failing = false
        Appnext.adError = null
    }

    /**
     * A sound counts as played only if a player for that raw resource reached STARTED.
     */
    private fun played(sound: Int) = players.any { it.sourceResId == sound && it.state == ShadowMediaPlayer.State.STARTED }

    /**
     * Replies arrive on Volley's threads, so the main looper is idled again and again with 20 ms
     * sleeps in between. After 250 tries, about 5 seconds, the test fails.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * Moves the main looper's clock forward, running timers and delayed posts that fall due in
     * that span without any real waiting.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun launcher(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The stub list holds two quizzes, so two rows mean the load has finished.
        idleUntil { main.findViewById<RecyclerView>(R.id.list_recyclerview).childCount == 2 }
        return main
    }

    /** Taps quiz [index] on the launcher (the first one asks for a mode) and opens what it starts. */
    private fun open(index: Int, mode: Int = 0, main: MainActivity = launcher()): QuizActivity {
        main.findViewById<RecyclerView>(R.id.list_recyclerview).getChildAt(index).performClick()
        // In the stub list only quiz 0 offers two modes, so only it shows the dialog. mode is the
        // row tapped there.
        if (index == 0)
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, mode, 0)
        // Robolectric records a started activity without launching it, so the quiz is built from
        // that recorded intent.
        controller = Robolectric.buildActivity(QuizActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val quiz = controller.get()
        // Waits for either a parsed quiz or a toast, so open() also returns when the quiz load
        // fails.
        idleUntil { quiz.quizModel != null || ShadowToast.getLatestToast() != null }
        return quiz
    }

    private fun text(quiz: QuizActivity, id: Int) = quiz.findViewById<TextView>(id).text.toString()

    private fun click(quiz: QuizActivity, id: Int) = quiz.findViewById<View>(id).performClick()

    private fun key(quiz: QuizActivity, right: Boolean): Button {
        // The letter of the next box to fill, compared with the key labels without regard to case.
        val letter = quiz.gameData.answerCharArray[quiz.gameData.startIndex].lowercase()
        // right = true picks a visible key with that letter, and false picks a visible key with
        // any other letter. first() throws if no such key exists.
        return quiz.gameData.answersKeysView.map { it as Button }
            .first { it.visibility == View.VISIBLE && (it.text.toString().lowercase() == letter) == right }
    }

    /**
     * Taps a right key once per character of the answer.
     */
    private fun answer(quiz: QuizActivity) = repeat(quiz.gameData.answerCharArray.size) { key(quiz, true).performClick() }

    /**
     * Returns and removes the next intent the quiz started, or null if it started none.
     */
    private fun opened(quiz: QuizActivity) = shadowOf(quiz).nextStartedActivity

    @Test
    fun launcherListsTheQuizzesAndOpensTheTappedOneInItsMode() {
        // Cleared first, so the assertion below proves that the load set these flags.
        Utils.instance.showAds = false
        Utils.instance.showPersonalizedAds = false
        val main = launcher()
        val list = main.findViewById<RecyclerView>(R.id.list_recyclerview)
        assertEquals("Classic films", (list.getChildAt(0) as Button).text)
        // The stub list has all three ad flags set to true.
        assertTrue(Utils.instance.showAds && Utils.instance.showPersonalizedAds && Utils.instance.showFullScreenAds)

        list.getChildAt(1).performClick()
        assertTrue(played(R.raw.btn_click))
        val single = shadowOf(main).nextStartedActivity
        assertEquals(QuizActivity::class.java.name, single.component!!.className)
        assertEquals("http://127.0.0.1:8765/quiz_server.json", single.getStringExtra(Utils.QUIZ_URL))
        assertEquals("question", single.getStringExtra(Utils.QUIZ_MODE))
        // Quiz 1 takes its pictures from the server, while quiz 0 below uses local drawables.
        assertEquals(Utils.Resource_Server, single.getStringExtra(Utils.Resource_Type))

        list.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Row 1 of the dialog gave time mode, and quiz 0's resource type is "local".
        val picked = shadowOf(main).nextStartedActivity
        assertEquals("time", picked.getStringExtra(Utils.QUIZ_MODE))
        assertEquals("local", picked.getStringExtra(Utils.Resource_Type))
    }

    @Test
    fun failedListLoadShowsTheErrorToast() {
        // Set before the activity exists, so the very first request already gets 500.
        failing = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { ShadowToast.getLatestToast() != null }
        // No adapter was set, so the list has no rows.
        assertEquals(0, main.findViewById<RecyclerView>(R.id.list_recyclerview).childCount)
    }

    @Test
    fun quizLoadShowsTitleCountersPictureBoxesAndKeys() {
        val quiz = open(0)
        val model = quiz.questionsShuffledList[0]
        assertEquals("Guess the classic film", text(quiz, R.id.text_home))
        // Counters at the start of question mode: question 1, 5 chances, score 0.
        assertEquals(listOf("1", "5", "0"), listOf(R.id.timer_txt, R.id.chanceBtn, R.id.scoreBtn).map { text(quiz, it) })
        // Right after the load, rootView holds a single child, so no overlay has been added yet.
        assertEquals(1, quiz.findViewById<ViewGroup>(R.id.rootView).childCount)
        val picture = quiz.findViewById<ImageView>(R.id.movie_imgview).drawable
        // A local quiz names its drawable by imgName, which getIdentifier resolves.
        assertEquals(quiz.resources.getIdentifier(model.imgName, "drawable", quiz.packageName), shadowOf(picture).createdFromResId)

        val boxes = quiz.findViewById<ViewGroup>(R.id.answer_container)
        assertEquals(model.answer.length, boxes.childCount)
        // Boxes for spaces are invisible, so an answer with one space has exactly one invisible
        // box.
        assertEquals(model.answer.count { it == ' ' }, (0 until boxes.childCount).count { boxes.getChildAt(it).visibility == View.INVISIBLE })
        // The two rows hold 16 keys in all.
        assertEquals(16, quiz.findViewById<ViewGroup>(R.id.ans_key_container1).childCount + quiz.findViewById<ViewGroup>(R.id.ans_key_container2).childCount)
        val keys = quiz.gameData.answersKeysView.map { (it as Button).text.toString() }.toMutableList()
        // Each letter of the answer removes one key label, so a repeated letter needs a repeated
        // key.
        model.answer.replace(" ", "").forEach { assertTrue(keys.remove(it.toString())) }
        // Four is Volley's default number of network dispatchers for one RequestQueue.
        assertEquals(4, Thread.getAllStackTraces().keys.count { it is NetworkDispatcher })
    }

    @Test
    fun serverQuizLoadsItsPictureFromImgUrlWithPicasso() {
        val quiz = open(1)
        // Waits for the picture's progress bar to hide before checking what the server received.
        idleUntil { quiz.findViewById<View>(R.id.progressBar_cyclic).visibility == View.GONE }
        // imgUrl is absolute, so the server prefix is dropped to match the path recorded in
        // requests.
        assertTrue(requests.contains(quiz.questionsShuffledList[0].imgUrl!!.removePrefix("http://127.0.0.1:8765")))
        assertNotNull(quiz.findViewById<ImageView>(R.id.movie_imgview).drawable)
    }

    @Test
    fun failedQuizLoadRemovesTheLoader() {
        val main = launcher()
        // Switched on only after the list has loaded, so only the quiz request fails.
        failing = true
        val quiz = open(1, main = main)
        assertNull(quiz.quizModel)
        // The loader has been removed again, leaving rootView with one child.
        assertEquals(1, quiz.findViewById<ViewGroup>(R.id.rootView).childCount)
    }

    @Test
    fun rightKeysFillTheBoxesAndAFullAnswerScoresAndCongratulates() {
        val quiz = open(0)
        val key = key(quiz, true)
        key.performClick()
        assertEquals(key.text.toString().uppercase(), (quiz.gameData.answersView[0] as TextView).text.toString())
        assertEquals(View.INVISIBLE, key.visibility)
        val window = quiz.window.decorView as ViewGroup
        assertEquals(1, (window.getChildAt(window.childCount - 1) as ViewGroup).childCount)
        assertTrue(played(R.raw.correct_answer))
        assertEquals(1, quiz.gameData.startIndex)

        // The remaining letters complete the answer. The score then reads 1 and the
        // congratulations text appears.
        repeat(quiz.gameData.answerCharArray.size - 1) { key(quiz, true).performClick() }
        assertEquals("1", text(quiz, R.id.scoreBtn))
        assertEquals("Congratulations!", text(quiz, R.id.congrats_txt))

        // The next question is replaced with a known answer and the quiz_roja drawable, so
        // answering it no longer depends on the shuffle.
        quiz.questionsShuffledList[1] = QuizInfoModel("Vinnaithaandi Varuvaayaa", "", null, "quiz_roja", "5")
        click(quiz, R.id.next_btn)
        answer(quiz)
        assertEquals("2", text(quiz, R.id.scoreBtn))
    }

    @Test
    fun wrongKeysCostChancesTurnTheCounterRedAndTheLastOneEndsTheGame() {
        // Row 1 of the dialog starts the quiz in time mode.
        val quiz = open(0, mode = 1)
        val chances = quiz.findViewById<Button>(R.id.chanceBtn)
        key(quiz, false).performClick()
        // One wrong key costs one chance: 5 becomes 4, and the counter stays white.
        assertEquals("4", chances.text)
        assertTrue(played(R.raw.wrong_answer))
        assertEquals(quiz.getColor(R.color.white), chances.currentTextColor)
        repeat(2) { key(quiz, false).performClick() }
        // After three wrong keys 2 chances remain, and the counter has turned red.
        assertEquals(quiz.getColor(R.color.red), chances.currentTextColor)
        repeat(2) { key(quiz, false).performClick() }
        assertEquals("0", chances.text)
        assertEquals("Chances Lost!", text(quiz, R.id.game_end_txt))
        // 130 seconds passes the two-minute limit, yet the chances-lost message stays.
        idleFor(130)
        assertEquals("Chances Lost!", text(quiz, R.id.game_end_txt))

        click(quiz, R.id.game_end_back)
        assertTrue(quiz.isFinishing)
    }

    @Test
    fun hintFillsTheNextLetterUntilNoneLeftThenOpensTheShareOverlay() {
        val quiz = open(0)
        val hint = quiz.findViewById<Button>(R.id.hint_btn)
        // The first box's letter in upper case, which the hint should fill in.
        val letter = quiz.gameData.answerCharArray[0].uppercase()
        hint.performClick()
        assertEquals(letter, (quiz.gameData.answersView[0] as TextView).text)
        assertEquals(2, quiz.gameData.numberOfHint)
        // 16 keys minus the one the hint used leave 15 visible, and the hint count drops from 3 to
        // 2.
        assertEquals(15, quiz.gameData.answersKeysView.count { it.visibility == View.VISIBLE })
        repeat(2) { hint.performClick() }
        // With no hints left the button reads "Get a hint".
        assertEquals("Get a hint", hint.text)
        assertNull(quiz.findViewById(R.id.share_close_btn))
        // The fourth tap opens the share overlay instead of filling a box.
        hint.performClick()
        assertNotNull(quiz.findViewById(R.id.share_close_btn))
    }

    @Test
    fun congratsOverlayShowsTheResultOpensItsAdAndGoesNextOrHome() {
        val quiz = open(0)
        answer(quiz)
        assertNotNull(quiz.findViewById(R.id.star3))
        assertEquals(listOf("Score:  1", "Chances left:  5", "Hints left:  3"),
            listOf(R.id.score_txt, R.id.chances_left_txt, R.id.hints_left_txt).map { text(quiz, it) })
        click(quiz, R.id.cg_ads_btn)
        // The stub banner's url is the server root.
        assertEquals("http://127.0.0.1:8765/", opened(quiz).dataString)

        click(quiz, R.id.next_btn)
        assertNull(quiz.findViewById(R.id.next_btn))
        // After next, the question counter reads 2.
        assertEquals("2", text(quiz, R.id.timer_txt))
        answer(quiz)
        click(quiz, R.id.home_btn)
        assertTrue(quiz.isFinishing)
    }

    @Test
    fun gameEndsAfterTheLastQuestionAndRestartsWithFreshCounters() {
        val quiz = open(0)
        // Four rounds of answering and pressing next, after which the stub quiz shows its game-end
        // screen.
        repeat(4) {
            answer(quiz)
            click(quiz, R.id.next_btn)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Questions Completed", text(quiz, R.id.game_end_txt))
        assertEquals("Score:  4", text(quiz, R.id.ge_score_txt))
        click(quiz, R.id.ge_ads_btn)
        assertEquals("http://127.0.0.1:8765/", opened(quiz).dataString)

        // Adds 16 copies of the first question, so the restarted game has more than 10 to choose
        // from.
        repeat(16) { quiz.quizModel!!.quiz += quiz.quizModel!!.quiz[0] }
        click(quiz, R.id.game_end_restart)
        // A restarted game holds 10 questions even when more are available.
        assertEquals(10, quiz.questionsShuffledList.size)
        assertNull(quiz.findViewById(R.id.game_end_txt))
        assertEquals(listOf("1", "5", "0"), listOf(R.id.timer_txt, R.id.chanceBtn, R.id.scoreBtn).map { text(quiz, it) })
        assertEquals(0, quiz.gameData.startIndex)
    }

    @Test
    fun timeModeCountsDownPausesUnderTheShareOverlayAndEndsAtZero() {
        val quiz = open(0, mode = 1)
        val timer = quiz.findViewById<Button>(R.id.timer_txt)
        // Reads the mm:ss timer. A range of 110 to 120 seconds allows for load time against the
        // 120000 ms length.
        val (minutes, seconds) = timer.text.split(":").map { it.toLong() }
        assertTrue(minutes * 60 + seconds in 110..120)
        assertEquals(quiz.getColor(R.color.white), timer.currentTextColor)
        // Runs the clock to about 5 seconds left, where the timer shows 00:0x in red.
        idleFor(minutes * 60 + seconds - 5)
        assertTrue(timer.text.startsWith("00:0"))
        assertEquals(quiz.getColor(R.color.red), timer.currentTextColor)

        val paused = timer.text
        // With the share overlay open, 30 seconds pass and the timer text does not change.
        click(quiz, R.id.ask_friend_btn)
        idleFor(30)
        assertEquals(paused, timer.text)
        click(quiz, R.id.share_close_btn)
        // Once the overlay is closed, 10 seconds cover the remaining 5, so time runs out.
        idleFor(10)
        assertEquals("Time elapsed", text(quiz, R.id.game_end_txt))
    }

    @Test
    fun shareOverlayRewardsEachOptionOnceAndOffersTheAds() {
        val quiz = open(0)
        click(quiz, R.id.ask_friend_btn)
        click(quiz, R.id.share_social_container)
        assertEquals(Intent.ACTION_CHOOSER, opened(quiz).action)
        // The social share adds 2 chances and 5 hints: 5 becomes 7 and 3 becomes 8. The overlay
        // then closes.
        assertEquals(listOf(7, 8), listOf(quiz.gameData.numberOfChances, quiz.gameData.numberOfHint))
        assertNull(quiz.findViewById(R.id.share_close_btn))

        click(quiz, R.id.ask_friend_btn)
        click(quiz, R.id.share_social_container)
        // A second social share gives nothing, so chances stay at 7.
        assertEquals(7, quiz.gameData.numberOfChances)
        click(quiz, R.id.share_moreapps_container)
        assertEquals(Utils.More_Apps_Link, opened(quiz).dataString)
        // More apps adds 3 chances and 5 hints: 7 becomes 10 and 8 becomes 13.
        assertEquals(listOf(10, 13), listOf(quiz.gameData.numberOfChances, quiz.gameData.numberOfHint))

        click(quiz, R.id.ask_friend_btn)
        click(quiz, R.id.share_ads_btn)
        assertEquals("http://127.0.0.1:8765/", opened(quiz).dataString)
        click(quiz, R.id.share_watch_ads_container)
        shadowOf(Looper.getMainLooper()).idle()
        // The watched ad adds 10 of each: 10 becomes 20 and 13 becomes 23. The overlay closes
        // again.
        assertEquals(listOf(20, 23), listOf(quiz.gameData.numberOfChances, quiz.gameData.numberOfHint))
        assertNull(quiz.findViewById(R.id.share_close_btn))

        // Once the quiz has no ads, the overlay hides its ad button.
        quiz.quizModel!!.ads!!.clear()
        click(quiz, R.id.ask_friend_btn)
        assertEquals(View.GONE, quiz.findViewById<View>(R.id.share_ads_btn).visibility)
    }

    @Test
    fun rewardedVideoRewardsWhenItClosesAndOnlyToastsOnAnAdError() {
        val quiz = open(0)
        click(quiz, R.id.hint_anmate_btn)
        shadowOf(Looper.getMainLooper()).idle()
        // The rewarded video adds 10 of each to the fresh counts: 5 becomes 15 and 3 becomes 13.
        assertEquals(listOf(15, 13), listOf(quiz.gameData.numberOfChances, quiz.gameData.numberOfHint))
        assertEquals("15", text(quiz, R.id.chanceBtn))
        assertEquals("Added 10 hints and 10 chances", ShadowToast.getTextOfLatestToast())

        // With an ad error the only effect is the toast, and the counters stay at 15 and 13.
        Appnext.adError = "No ads"
        click(quiz, R.id.hint_anmate_btn)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Some Problem.Try again!", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(15, 13), listOf(quiz.gameData.numberOfChances, quiz.gameData.numberOfHint))
    }

    /** In time mode a full answer goes straight on; the third one brings the full-screen ad. */
    private fun thirdAnswerInTimeMode(fullScreenAds: Boolean = true): QuizActivity {
        val quiz = open(0, mode = 1)
        Utils.instance.showFullScreenAds = fullScreenAds
        // Each full answer in time mode raises questionIndex by one and shows no next button.
        repeat(3) {
            answer(quiz)
            assertEquals(it + 1, quiz.gameData.questionIndex)
            assertNull(quiz.findViewById(R.id.next_btn))
        }
        return quiz
    }

    @Test
    fun fullScreenAdEveryThirdQuestionResumesTheTimerWhenItCloses() {
        // Two seconds later the timer text has changed, which shows the timer resumed after the
        // full-screen ad.
        val quiz = thirdAnswerInTimeMode()
        val paused = text(quiz, R.id.timer_txt)
        idleFor(2)
        assertNotEquals(paused, text(quiz, R.id.timer_txt))
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.hint_anmate_btn).visibility)
    }

    @Test
    fun fullScreenAdThatFailsResumesTheTimerToo() {
        // Set before the quiz opens, so the full-screen ad fails to load.
        Appnext.adError = "No ads"
        val quiz = thirdAnswerInTimeMode()
        val paused = text(quiz, R.id.timer_txt)
        idleFor(2)
        assertNotEquals(paused, text(quiz, R.id.timer_txt))
    }

    @Test
    fun timerGoesOnWhenFullScreenAdsAreOff() {
        // With full-screen ads off, the timer never stops at all.
        val quiz = thirdAnswerInTimeMode(fullScreenAds = false)
        val running = text(quiz, R.id.timer_txt)
        idleFor(2)
        assertNotEquals(running, text(quiz, R.id.timer_txt))
    }

    @Test
    fun personalizedAdShowsTwoSecondsAfterLoadAndItsTextOpensTheUrl() {
        val quiz = open(0)
        assertNull(quiz.findViewById(R.id.ads_download_btn))
        // The ad appears only after the 2000 ms delay, with its button text taken from the stub.
        idleFor(2)
        assertEquals("More quizzes", text(quiz, R.id.ads_download_btn))
        click(quiz, R.id.ads_download_btn)
        assertEquals("http://127.0.0.1:8765/", opened(quiz).dataString)
        assertNull(quiz.findViewById(R.id.ads_download_btn))

        // Shows the ad again directly, to check that the close button removes it and opens
        // nothing.
        quiz.showPersonalaizedAds()
        click(quiz, R.id.ads_close_btn)
        assertNull(quiz.findViewById(R.id.ads_download_btn))
        assertNull(opened(quiz))
    }

    @Test
    fun bannerShowsOnceLoadedAndStaysHiddenOnError() {
        val quiz = open(1)
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.detail_bannerAds).visibility)
        Appnext.adError = "No ads"
        val failed = open(1)
        // A second quiz opened while adError is set keeps its banner GONE.
        assertEquals(View.GONE, failed.findViewById<View>(R.id.detail_bannerAds).visibility)
    }

    @Test
    fun backStopsBothTimersAndLeaves() {
        val quiz = open(0, mode = 1)
        // Back must stop both the hint animation and the game timer.
        quiz.onBackPressed()
        assertTrue(quiz.isFinishing)
        assertEquals(View.GONE, quiz.findViewById<View>(R.id.hint_anmate_btn).visibility)
        val stopped = text(quiz, R.id.timer_txt)
        // 130 seconds later the timer text is unchanged and no game-end screen has appeared.
        idleFor(130)
        assertEquals(stopped, text(quiz, R.id.timer_txt))
        assertNull(quiz.findViewById(R.id.game_end_txt))

        val destroyed = open(0, mode = 1)
        // Ending the full lifecycle must stop the timer in the same way.
        controller.pause().stop().destroy()
        idleFor(130)
        assertNull(destroyed.findViewById(R.id.game_end_txt))
    }
}
