/*
 * Runs one quiz session in which the player names a movie from its picture by tapping letter keys
 * in answer order. getQuizData asks NetworkHelper for the quiz at the intent's URL. updateUiData,
 * which needs quizModel set, builds the question order, wires the hint buttons and starts the
 * countdown; updateUIQuizData then draws each question's image, answer boxes and keyboard.
 * Progress lives in gameData (question index, next letter position startIndex, score, chances,
 * hints), and the key and hint handlers advance it. Overlays are lazily inflated views added to
 * rootView, and milliToStart keeps the countdown's remaining time so overlays and ads can pause it
 * and startTimer can resume it.
 */
package com.jalvotia.tamilmoviesquiz.ui

import android.content.Context
import android.graphics.Paint
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.appnext.ads.fullscreen.FullScreenVideo
import com.appnext.ads.fullscreen.RewardedVideo
import com.appnext.ads.interstitial.Interstitial
import com.appnext.banners.BannerAdRequest
import com.appnext.banners.BannerListener
import com.appnext.banners.BannerView
import com.appnext.base.Appnext
import com.appnext.core.AppnextAdCreativeType
import com.appnext.core.AppnextError
import com.appnext.core.ECPM
import com.appnext.core.callbacks.OnECPMLoaded
import com.jalvotia.tamilmoviesquiz.R
import com.jalvotia.tamilmoviesquiz.model.QuizInfoModel
import com.jalvotia.tamilmoviesquiz.model.QuizModel
import com.jalvotia.tamilmoviesquiz.networkhelper.NetworkHelper
import com.jalvotia.tamilmoviesquiz.utils.AudioHelper
import com.jalvotia.tamilmoviesquiz.utils.GameData
import com.jalvotia.tamilmoviesquiz.utils.Utils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.StartAppSDK
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import rb.popview.PopField

/**
 * Two timers run while a question is on screen: cTimer for the time-mode countdown and hintTimer
 * for the hint button's animation. Overlays and ads cancel them, and their close paths call
 * startTimer(milliToStart) and scheduleHintAnimate to resume.
 */
class QuizActivity : AppCompatActivity() {

    /**
     * updateUiData and createShuffledList dereference its quiz list with !!, so it must hold a
     * list before either runs.
     */
    var quizModel: QuizModel? = null
    /**
     * Null before the first start and after the countdown finishes; cancelTimer stops it but
     * leaves the reference in place.
     */
    var cTimer: CountDownTimer? = null

    /**
     * Each overlay view is inflated once with no parent and reused. It is added to rootView when
     * shown and removed when closed, and a view that is still attached can't be added again.
     */
    private val shareView:View by lazy {
        val inflater: LayoutInflater =
            applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.share_options_layout, null)
    }

    internal val globalAdsView: View by lazy {
        val inflater: LayoutInflater =
            applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.global_ads_view, null)
    }

    private val loader: View by lazy {
        val inflater: LayoutInflater =
            applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.loading_layout, null)
    }

    private val congratsView: View by lazy {
        val inflater: LayoutInflater =
            applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.congrats_layout, null)
    }

    private val gameEndView: View by lazy {
        val inflater: LayoutInflater =
            applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.game_end_layout, null)
    }

    /**
     * MediaPlayer.create returns null when it can't prepare the sound, hence the nullable type.
     * The hint handler plays this player directly, while key taps go through AudioHelper.
     */
    private val correctAnswerSound: MediaPlayer? by lazy {
        MediaPlayer.create(this, R.raw.correct_answer)
    }

    private val wrongAnswerSound: MediaPlayer? by lazy {
        MediaPlayer.create(this, R.raw.wrong_answer)
    }
    private val congratulationsSound: MediaPlayer? by lazy {
        MediaPlayer.create(applicationContext, R.raw.wrong_answer)
    }

    private val starAppearanceSound: MediaPlayer? by lazy {
        MediaPlayer.create(applicationContext, R.raw.wrong_answer)
    }

    /**
     * Mutable session state shared by every handler; on restart it is reset with resetAll before
     * updateUiData rebuilds the board.
     */
    var gameData: GameData = GameData()
    /**
     * Two-digit minutes and seconds, e.g. 1 minute 5 seconds shows as 01:05.
     */
    private val FORMAT = "%02d:%02d"
    /**
     * Remaining countdown time, written on every tick so paused flows can restart from it. It
     * stays 0 outside time mode because startTimer then creates no countdown.
     */
    private var milliToStart:Long = 0
    /**
     * Each share reward can be claimed once per activity. Once its flag is set, the matching
     * container is dimmed to half alpha whenever the share overlay opens.
     */
    var socialShareClicked:Boolean = false
    var moreAppsClicked:Boolean = false
    /**
     * A java.util.Timer can't be rescheduled after cancel, so scheduleHintAnimate makes a new one
     * each time.
     */
    var hintTimer: Timer? = null
    /**
     * Replaced on every showRewardedVideo call; its callbacks reach the ad through this field.
     */
    private var rewarded_ad: RewardedVideo? = null
    private var fullScreenVideo: FullScreenVideo? = null
    private var startAppAd: StartAppAd = StartAppAd(this)
    /**
     * Attached to the window in onCreate; popView plays its pop effect on a key as the key is
     * hidden.
     */
    var popField: PopField? = null
    /**
     * Questions in play order. In time mode and TEST_MODE it is the same list object as
     * quizModel.quiz, not a copy.
     */
    var questionsShuffledList:ArrayList<QuizInfoModel> = arrayListOf()

    /**
     * Set from the rewarded video's reported eCPM in showRewardedVideo.
     */
    private var canShowReward:Boolean = true
    private var canShowFullScreenVideo:Boolean = true


    /**
     * setContentView must come before the popField attach and every view lookup. The quiz request
     * is sent here and the board is built later by updateUiData, so at this point the only game
     * control wired is the hint-animation button, which opens a rewarded video.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //hiding ActionBar
        try {
            // supportActionBar is null when the theme has no action bar; the !! then throws and
            // the catch ignores it.
            supportActionBar!!.hide()
        }catch (exception:NullPointerException){
        }

        setContentView(R.layout.activity_quiz)

        popField = PopField.attach2Window(this)

        getQuizData()

        Appnext.init(this)

        displayBannerAd()


        val hintAngmatBtn = findViewById<Button>(R.id.hint_anmate_btn)
        hintAngmatBtn?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                showRewardedVideo()
            }
        })

        initializeAppStart()
    }

    /**
     * Both timers stop before the activity finishes, so a running countdown can't later call
     * showGameEnd and the hint task stops firing.
     */
    override fun onBackPressed() {
        cancelTimer()
        cancelHintTimer()
        StartAppAd.onBackPressed(this)
        super.onBackPressed()
    }

    /**
     * Stops timers as onBackPressed does and frees the correct-answer player.
     */
    override fun onDestroy() {
        cancelTimer()
        cancelHintTimer()
        correctAnswerSound?.release()
        super.onDestroy()
    }


    /**
     * The mode and resource type go into gameData before the request is sent. The response is
     * handled by QuizDataCallback, which holds this activity.
     */
    private fun getQuizData(){
        val url = intent.getStringExtra(Utils.QUIZ_URL)
        gameData.gameMode = intent.getStringExtra(Utils.QUIZ_MODE)
        gameData.resourceType = intent.getStringExtra(Utils.Resource_Type)
        NetworkHelper.getData(url, this, QuizDataCallback(this))
    }

    /**
     * Time mode shuffles quizModel.quiz in place, plays all of it and sets maxQuestion to the
     * question count. Otherwise it rebuilds questionsShuffledList from a shuffled index list, e.g.
     * 20 questions with maxQuestion 10 give 10 distinct random questions. An empty quiz gives an
     * empty list, which updateUIQuizData turns into the game-end screen.
     */
    private fun createShuffledList(){
        if(gameData.isTimeMode){
            quizModel?.quiz!!.shuffle()
            questionsShuffledList = quizModel?.quiz!!
            gameData.maxQuestion = quizModel?.quiz!!.count()
        }else{
            questionsShuffledList.clear()
            // 0..size-1 covers every index; for size 0 it is 0..-1, which is empty.
            val randomIndices = (0..(quizModel?.quiz!!.size-1) step 1).toList().shuffled()
            randomIndices.map {
                questionsShuffledList.add(quizModel?.quiz!![it])
                if(questionsShuffledList.size == gameData.maxQuestion)
                    // This return leaves createShuffledList itself, not only the lambda, because
                    // map is inline. The list stops growing once it holds maxQuestion questions.
                    return
            }
        }

    }

     /**
      * Builds a session: picks the question order, sets the title and counters, wires the friend
      * and hint buttons, starts the countdown from durationForQuize and draws the first question.
      * It runs again on restart, and setOnClickListener replaces the old listeners instead of
      * adding more.
      */
     internal fun updateUiData() {

         // TEST_MODE keeps the stored order and applies no limit here; updateUIQuizData still
         // stops at maxQuestion.
         if(Utils.instance.TEST_MODE)
             questionsShuffledList = quizModel?.quiz!!
         else
             createShuffledList()



         val titleTxt = findViewById<TextView>(R.id.text_home)
         titleTxt?.text = quizModel?.title

         updateScoreAndChances()
         val metrics = resources.displayMetrics
         // Seven cells across after 64dp of padding, e.g. (1080 - 64*3) / 7 = 126px at density 3;
         // passed on to drawCongratsView.
         val widthHeightVal = ((metrics.widthPixels - (64 * metrics.density)) / 7).toInt()


         val askFriendsBtn = findViewById<Button>(R.id.ask_friend_btn)
         askFriendsBtn.setOnClickListener(object : View.OnClickListener {
             override fun onClick(p0: View?) {
                 AudioHelper.playBtnClick(this@QuizActivity)
                 showShareView()
             }
         })

         val hintBtn = findViewById<Button>(R.id.hint_btn)
         hintBtn.setOnClickListener(object : View.OnClickListener {
             override fun onClick(p0: View?) {

                 // When no hint can be used, the share overlay opens instead, and its options
                 // grant hints and chances.
                 if (gameData.canUseHint()) {

                     // A hint fills the box at startIndex, the next unfilled position, with a
                     // matching key's letter as if that key had been tapped. E.g. for answer RAJA
                     // at startIndex 1 it looks for a visible key showing A or a.
                     val view: TextView = gameData.answersView[gameData.startIndex] as TextView
                     val alphabet = gameData.answerCharArray[gameData.startIndex].toString()
                     // Only a visible key whose letter matches the expected one, ignoring case,
                     // can be used. If none is left, index is -1 and the hint is not spent.
                     val index = gameData.answersKeysView.indexOfFirst { it.visibility != View.INVISIBLE && (it as Button).text.toString().toLowerCase() == alphabet.toLowerCase()}

                     if(index != -1){
                         val btn: Button = gameData.answersKeysView[index] as Button

                         view.text = btn.text.toString().toUpperCase()
                         view.background = resources.getDrawable(R.drawable.ans_selected)

                         popField?.popView(btn)
                         gameData.numberOfHint = gameData.numberOfHint - 1

                         correctAnswerSound?.start()

                         // Hiding the key takes it out of later hint searches and makes it
                         // untappable.
                         btn.visibility =  View.INVISIBLE

                         //If no hint available changing the hint title
                         if (gameData.shouldUpdateHintTitle()) {
                             gameData.resetHint()
                             hintBtn.text = "Get a hint"
                         }


                         // Key taps judge completion by comparing startIndex with the last
                         // position; here it is judged by gameData.gameEndWithSuccess.
                         if (gameData.gameEndWithSuccess()) {
                             gameData.updateScore()
                             updateScore()
                             // Time mode goes straight to the next question and, every
                             // fullscreenAdsQtCount questions, pauses the countdown for an
                             // interstitial; with a count of 5 the ad follows the 5th, 10th and
                             // later solved questions. Other modes show the congrats overlay.
                             if (gameData.isTimeMode){
                                 gameData.questionIndex+=1
                                 updateUIQuizData()
                                 if(gameData.questionIndex % gameData.fullscreenAdsQtCount == 0 && !Utils.Disable_Ads) {
                                     cancelTimer()
                                     showFullScreenAds()
                                 }
                             }
                             else
                                 drawCongratsView(widthHeightVal)
                         } else
                             gameData.startIndex += 1
                     }

                 }else{
                     showShareView()
                 }


             }
         })
         // The countdown starts before the first question is drawn; startTimer does nothing
         // outside time mode.
         startTimer(gameData.durationForQuize)
         updateUIQuizData()
     }


    private fun updateUIQuizData(){
        // The index must be below both maxQuestion and the list size. Otherwise the game ends,
        // which also covers a quiz with fewer than maxQuestion questions.
        if (gameData.questionIndex < gameData.maxQuestion && gameData.questionIndex < questionsShuffledList.size) {
            // Writes the question number into timer_txt, the same button the time-mode countdown
            // overwrites on its next tick.
            updateQuestions()
            val model = questionsShuffledList[gameData.questionIndex]

            // answerCharArray keeps spaces until drawAnserTextView strips them, so the box width
            // below counts spaces as characters.
            gameData.answerCharArray = model.answer.toCharArray()

            // Keyboard letters are the answer's non-space characters in shuffled order. Duplicates
            // stay, so a letter that appears twice gets two keys.
            val list: ArrayList<Char> = arrayListOf()
            model.answer.toCharArray().forEach {
                if (it.toString() != " ")
                    list.add(it)
            }
            list.shuffle()
            gameData.answerKeysCharArray = list.toCharArray()

            val imgView = findViewById<ImageView>(R.id.movie_imgview)
            // Server images load asynchronously through Picasso, with the spinner shown until
            // success or error. Bundled images are looked up by drawable name, and getIdentifier
            // returns 0 when no drawable has that name.
            if (gameData.resourceType == Utils.Resource_Server) {

                val progressbar = findViewById<ProgressBar>(R.id.progressBar_cyclic)
                progressbar?.visibility = View.VISIBLE
                Picasso.with(this).load(model.imgUrl).into(imgView, object : Callback {
                    override fun onSuccess() {
                        val progressbar = findViewById<ProgressBar>(R.id.progressBar_cyclic)
                        progressbar?.visibility = View.GONE
                    }

                    override fun onError() {
                        val progressbar = findViewById<ProgressBar>(R.id.progressBar_cyclic)
                        progressbar?.visibility = View.GONE
                    }
                })
            } else {
                val progressbar = findViewById<ProgressBar>(R.id.progressBar_cyclic)
                progressbar?.visibility = View.GONE

                val resourceId: Int =
                    resources.getIdentifier(model.imgName, "drawable", applicationInfo.packageName)
                imgView.setImageResource(resourceId)
            }

            val metrics = resources.displayMetrics
            val widthHeightVal = ((metrics.widthPixels - (64 * metrics.density)) / 7).toInt()

            // Box width fits every character in one row: screen width minus 4dp per gap and 16dp
            // of padding, divided by the count, capped at 40dp. At 1080px and density 3, 10
            // characters give (1080 - 108 - 48) / 10 = 92px; 5 characters give 196px, capped to
            // 120px.
            var fittedWidth = (metrics.widthPixels - ((gameData.answerCharArray.size - 1) * 4 * metrics.density)
                    - (16 * metrics.density)).toInt()

            fittedWidth = fittedWidth / gameData.answerCharArray.size
            val answerBoxWidth = if (fittedWidth > (40 * metrics.density))
                (40 * metrics.density).toInt()
            else
                fittedWidth

            // Keys are drawn before boxes. drawAnserTextView then strips spaces from
            // answerCharArray, which the key handlers index by startIndex, so the strip finishes
            // before any tap can arrive.
            drawAnswerKeyBtn(widthHeightVal)
            drawAnserTextView(answerBoxWidth)
        }
        else{
            // Reached when the index passes maxQuestion or the end of the list, including for an
            // empty quiz.
            showGameEnd("Questions Completed")
        }
    }

    private fun updateScoreAndChances(){
        updateChances()
        updateScore()
    }

    /**
     * Chances show red at or below chances_Low and white otherwise; the chances_Middle branch also
     * picks white.
     */
    private fun updateChances(){
        findViewById<Button>(R.id.chanceBtn)?.text = gameData.numberOfChances.toString()
        if(gameData.numberOfChances <= gameData.chances_Low)
            findViewById<Button>(R.id.chanceBtn)?.setTextColor(resources.getColor(R.color.red))
        else if(gameData.numberOfChances <= gameData.chances_Middle)
            findViewById<Button>(R.id.chanceBtn)?.setTextColor(resources.getColor(R.color.white))
        else
            findViewById<Button>(R.id.chanceBtn)?.setTextColor(resources.getColor(R.color.white))
    }

    private fun updateScore(){
        findViewById<Button>(R.id.scoreBtn)?.text = gameData.score.toString()
    }

    private fun updateQuestions(){
        val qindex = findViewById<Button>(R.id.timer_txt)
        qindex.text = (gameData.questionIndex+1).toString()
    }

    /**
     * Full display size, used to stretch each overlay over the screen.
     */
    private fun screenSize():DisplayMetrics{
        val displayMetrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    /**
     * Shows the end-of-question overlay outside time mode. It stops the hint animation, fills in
     * score, chances and hints, fades its ten views in one after another, and wires the next and
     * home buttons. The countdown is not touched here.
     */
    private fun drawCongratsView(widthHeightVal:Int){
        updateScore()
        cancelHintTimer()
        val rootView = findViewById<ViewGroup>(R.id.rootView)
        rootView.addView(congratsView)
        // rootView is a ConstraintLayout, so addView gives the overlay ConstraintLayout params,
        // which are then stretched to the full display size.
        val params = congratsView.layoutParams as ConstraintLayout.LayoutParams
        val metrics = screenSize()
        params.width = metrics.widthPixels
        params.height = metrics.heightPixels

        val nextBtn = congratsView.findViewById<Button>(R.id.next_btn)
        val ratingBtn = congratsView.findViewById<Button>(R.id.rating_btn)
        val shareBtn = congratsView.findViewById<Button>(R.id.congrats_share_btn)

        val congratsText = congratsView.findViewById<TextView>(R.id.congrats_txt)
        val star1 = congratsView.findViewById<ImageView>(R.id.star1)
        val star2 = congratsView.findViewById<ImageView>(R.id.star2)
        val star3 = congratsView.findViewById<ImageView>(R.id.star3)

        val score = congratsView.findViewById<TextView>(R.id.score_txt)
        val chances = congratsView.findViewById<TextView>(R.id.chances_left_txt)
        val hints = congratsView.findViewById<TextView>(R.id.hints_left_txt)

        val getHintButton = findViewById<Button>(R.id.get_hint_btn)
        getHintButton?.setVisibility(View.GONE)

        val views = arrayListOf<View>()

        views.add(star1)
        views.add(star2)
        views.add(star3)
        views.add(congratsText)
        views.add(score)
        views.add(chances)
        views.add(hints)
        views.add(nextBtn)
        views.add(ratingBtn)
        views.add(shareBtn)

        score.text = "Score:  " + gameData.score.toString()
        chances.text = "Chances left:  " + gameData.numberOfChances.toString()
        hints.text = "Hints left:  " + gameData.numberOfHint.toString()

        // View n starts fading in after 100n ms, so the stars come first and the share button
        // last, starting at 900 ms.
        views.forEachIndexed { index, anyview ->
            anyview.setAnimation(animationSet(index))
        }


        var cgAdsImageView = findViewById<ImageView>(R.id.cg_ads_btn)
        cgAdsImageView?.visibility = View.GONE
        if(Utils.instance.showPersonalizedAds) {
            // With ads present, one is picked at random; e.g. 3 ads give an index from 0 to 2.
            // coerceAtLeast(1) keeps the range non-empty, because nextInt throws when until equals
            // from. For an empty list the index 0 fails the size check and the image stays hidden.
            quizModel?.ads?.let { ads ->
                val personalizedRnd = Random.nextInt(0, ads.size.coerceAtLeast(1))
                if (personalizedRnd < ads.size) {
                    cgAdsImageView = findViewById<ImageView>(R.id.cg_ads_btn)
                    cgAdsImageView?.visibility = View.VISIBLE
                    if (ads[personalizedRnd].type == Utils.Resource_Server) {
                        Picasso.with(this).load(ads[personalizedRnd].imgUrl).into(cgAdsImageView)
                    } else {
                        val resourceId: Int = resources.getIdentifier(
                            ads[personalizedRnd].imgName, "drawable", applicationInfo.packageName
                        )
                        cgAdsImageView?.setImageResource(resourceId)
                    }

                    cgAdsImageView?.setOnClickListener(CongratsAdClickListener(ads[personalizedRnd], this))
                } else
                    cgAdsImageView?.visibility = View.GONE
            }
        }

        nextBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                AudioHelper.playBtnClick(this@QuizActivity)
                // The overlay is removed before the next question is drawn; if no question is
                // left, showGameEnd adds its own overlay.
                rootView.removeView(congratsView)

                gameData.questionIndex+=1

                updateUIQuizData()
                // Every fullscreenAdsQtCount questions an interstitial runs, and its close or
                // error restarts the hint animation. Otherwise the animation restarts now, because
                // drawCongratsView stopped it.
                if(gameData.questionIndex % gameData.fullscreenAdsQtCount == 0 && !Utils.Disable_Ads){
                    cancelTimer()
                    showFullScreenAds()

                }
                else
                    scheduleHintAnimate()
            }
        })

        findViewById<Button>(R.id.home_btn)?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                AudioHelper.playBtnClick(this@QuizActivity)
                rootView.removeView(congratsView)
                onBackPressed()

            }
        })
    }

    /**
     * Builds one box per answer character in answer_container; answer_container2 is cleared but
     * not filled. A space gets an invisible box that keeps the gap but stays out of answersView,
     * and the spaces are then stripped from answerCharArray so both index letters only. For AB CD,
     * five boxes are drawn, answersView holds four and answerCharArray becomes ABCD.
     */
    private fun drawAnserTextView(widthHeightVal: Int) {
        val rowOne = findViewById<ViewGroup>(R.id.answer_container)
        val rowTwo = findViewById<ViewGroup>(R.id.answer_container2)

        rowOne.removeAllViews()
        rowTwo.removeAllViews()
        gameData.answersView.clear()
        val totalCharInAns = gameData.answerCharArray.size
        for (x in gameData.answerCharArray.indices) {
            //TextView
            val tv = TextView(this)
            tv.text = ""
            tv.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

             // Text size by character count, spaces included: under 13 gives 18, 13 or 14 gives
             // 13, and 15 or more gives 11.
             if(totalCharInAns < 13) {
                 tv.textSize = 18f
             }
             else if(totalCharInAns >= 15)
                 tv.textSize = 11f
            else
                 tv.textSize = 13f

            tv.typeface = ResourcesCompat.getFont(applicationContext, R.font.opensansbold)
            tv.setTextColor(getResources().getColor(R.color.white))
            tv.background = getResources().getDrawable(R.drawable.ans)
            val params = ConstraintLayout.LayoutParams(widthHeightVal, widthHeightVal)
            if (x != 0)
                params.setMargins(4, 0, 0, 0)
            tv.setLayoutParams(params)
            rowOne?.addView(tv)

            if(gameData.answerCharArray[x].toString() == " ")
                tv.visibility = View.INVISIBLE
            else{
                gameData.answersView.add(tv)
                // The animation index is the character position, so a space's slot still delays
                // the letters after it.
                tv?.setAnimation(animationSet(x))
            }
        }



        val list: ArrayList<Char> = arrayListOf()
        gameData.answerCharArray.forEach {
            if (it.toString() != " ")
                list.add(it)
        }
        gameData.answerCharArray = list.toCharArray()

    }

    /**
     * Builds the 16-key keyboard as two rows of 8 and resets startIndex so the first tap is
     * checked against the first answer letter. keyboardKeySize fits 8 keys across: at 1080px width
     * and density 3 it is (1080 - 21 - 48) / 8 = 126px. When the answer has more than 16 letters,
     * the two rows grow to hold a key for each letter.
     */
    private fun drawAnswerKeyBtn(widthHeightVal: Int) {

        val metrics = resources.displayMetrics
        // E.g. 17 letters give 9 keys per row, 18 keys in all and one random letter.
        val keysInRow = maxOf(8, (gameData.answerKeysCharArray.size + 1) / 2)
        val keyboardKeySize = ((metrics.widthPixels - ((keysInRow - 1) * metrics.density) - (16 * metrics.density)) / keysInRow).toInt()

        gameData.startIndex = 0
        val rowOne = findViewById<ViewGroup>(R.id.ans_key_container1)
        val rowTwo = findViewById<ViewGroup>(R.id.ans_key_container2)
        rowOne.removeAllViews()
        rowTwo.removeAllViews()
        gameData.answersKeysView.clear()
        //Number of keys left for random characters
        var remaingBtn = 2*keysInRow-gameData.answerKeysCharArray.size
        // Next answer letter to place. It advances on every even slot, even when that slot gets a
        // random letter.
        var keyIndex = 0
        for (x in 0 until 2*keysInRow) {
            // Create a Button dynamically
            val btn = Button(this)

            btn.textSize = 18f
            btn.background = getResources().getDrawable(R.drawable.btn_selection)
            btn.setTextColor(getResources().getColor(R.color.white))
            val params = ConstraintLayout.LayoutParams(keyboardKeySize, keyboardKeySize)
            btn?.typeface = ResourcesCompat.getFont(applicationContext, R.font.opensansbold)

            // The first key in each row has no left margin, and the others get 5px.
            if (x % keysInRow == 0) {
                params.setMargins(0, 0, 0, 5)
            } else {
                params.setMargins(5, 0, 0, 5)
            }
            btn.layoutParams = params

            // The first row of keys (0 to keysInRow - 1) goes into the second container and the
            // rest into the first.
            if (x < keysInRow)
                rowTwo?.addView(btn)
            else {
                rowOne?.addView(btn)
            }

            btn?.setAnimation(animationSet(x))
            btn.setOnClickListener(object:View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Taps do nothing once every box is filled.
                    if(gameData.startIndex < gameData.answersView.size){
                        val view:TextView = gameData.answersView[gameData.startIndex] as TextView
                        // Letters must be tapped in answer order, so a key matching a later letter
                        // counts as wrong. Matching ignores case, and any visible key with the
                        // right letter is accepted, so a duplicated letter can come from either of
                        // its keys.
                        if (gameData.answerCharArray[gameData.startIndex].toString().toLowerCase() == btn.text.toString().toLowerCase()){
                            view.text = btn.text.toString().toUpperCase()
                            view.background = resources.getDrawable(R.drawable.ans_selected)
                            btn.visibility = View.INVISIBLE

                            popField?.popView(btn)

                            AudioHelper.playCorrectAnwerSound(view.context)
                            // startIndex on the last position of the stripped answer means the
                            // answer is complete.
                            if(gameData.startIndex == gameData.answerCharArray.size-1){
                                gameData.updateScore()
                                updateScore()
                                if (gameData.isTimeMode){
                                    gameData.questionIndex+=1
                                    updateUIQuizData()
                                    if(gameData.questionIndex % gameData.fullscreenAdsQtCount == 0 && !Utils.Disable_Ads) {
                                        cancelTimer()
                                        showFullScreenAds()
                                    }
                                }
                                else
                                    drawCongratsView(keyboardKeySize)
                            }else {
                                gameData.startIndex = gameData.startIndex + 1
                            }
                        }else{
                            // Shake of three 30 ms passes between (-10,-10) and (10,10), 90 ms in
                            // all; the key stays visible and tappable.
                            val anim = TranslateAnimation(-10f, 10f, -10f, 10f)
                            anim.duration = 30
                            anim.repeatMode = Animation.REVERSE
                            anim.repeatCount = 2
                            btn.startAnimation(anim)
                            AudioHelper.playWrongAnswerSound(this@QuizActivity)
                            // Each wrong tap costs one chance. At zero the count is clamped and
                            // the game ends, and updateChances still runs afterwards so the
                            // counter shows the clamped value.
                            gameData.numberOfChances-=1
                            if(gameData.numberOfChances<=0) {
                                gameData.numberOfChances = 0
                                showGameEnd("Chances Lost!")
                            }
                            updateChances()
                        }
                    }
                }
            })
            // Even slots take answer letters first. Odd slots take random letters while remaingBtn
            // lasts, then answer letters. For 6 letters (remaingBtn 10), letters land on x = 0..10
            // and random letters fill the other 10 keys. For 10 letters (remaingBtn 6), the even
            // slots take 8 letters and x = 13 and 15 take the last 2. Every key gets text.
            if (x % 2 == 0) { // answer letters alternate with random letters
                if(keyIndex < gameData.answerKeysCharArray.size)
                    btn.text = gameData.answerKeysCharArray[keyIndex].toString()
                else {
                    if(remaingBtn > 0) {
                        btn.text = gameData.randomCharacter()
                        remaingBtn -= 1
                    }

                }
                keyIndex += 1
            } else {
                if(remaingBtn > 0) {
                    remaingBtn -= 1
                    btn.text = gameData.randomCharacter()
                } else{
                    if(keyIndex < gameData.answerKeysCharArray.size)
                        btn.text = gameData.answerKeysCharArray[keyIndex].toString()
                    keyIndex += 1
                }
            }

            gameData.answersKeysView.add(btn)
        }
    }

    /**
     * Stops both timers and shows the end overlay with the given status and the final counts. The
     * chance and hint buttons are hidden and their listeners only play a click, so back and
     * restart are the working exits. Restart clears gameData and rebuilds through updateUiData,
     * which also restarts the countdown from the full duration.
     */
    private fun showGameEnd(status:String){
        cancelTimer()
        cancelHintTimer()
        val rootView = findViewById<ViewGroup>(R.id.rootView)
        // A view can only have one parent. Removing first lets showGameEnd run again without
        // addView throwing.
        rootView.removeView(gameEndView)
        rootView.addView(gameEndView)
        val params = gameEndView.layoutParams as ConstraintLayout.LayoutParams
        val metrics = screenSize()
        params.width = metrics.widthPixels
        params.height = metrics.heightPixels

        // These ids are looked up through the activity, which finds them only because gameEndView
        // was attached to rootView above.
        findViewById<Button>(R.id.game_end_hintbtn)?.visibility = View.GONE
        findViewById<Button>(R.id.game_end_chance)?.visibility = View.GONE

        findViewById<TextView>(R.id.game_end_txt)?.text = status

        val gScore = findViewById<TextView>(R.id.ge_score_txt)
        gScore.text = "Score:  " + gameData.score.toString()

        val ge_chances_left_txt = findViewById<TextView>(R.id.ge_chances_left_txt)
        ge_chances_left_txt.text = "Chances left:  " + gameData.numberOfChances.toString()

        val ge_hints_left_txt = findViewById<TextView>(R.id.ge_hints_left_txt)
        ge_hints_left_txt.text = "Hints left:  " + gameData.numberOfHint.toString()

        findViewById<Button>(R.id.game_end_back)?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                AudioHelper.playBtnClick(this@QuizActivity)
                rootView.removeView(gameEndView)
                onBackPressed()
            }
        })

        findViewById<Button>(R.id.game_end_chance)?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                AudioHelper.playBtnClick(this@QuizActivity)

            }
        })

        findViewById<Button>(R.id.game_end_restart)?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                AudioHelper.playBtnClick(this@QuizActivity)
                rootView.removeView(gameEndView)
                // resetAll must come before updateUiData, which rebuilds the board from the reset
                // counters.
                gameData.resetAll()
                updateUiData()
                scheduleHintAnimate()
            }
        })

        findViewById<Button>(R.id.game_end_hintbtn)?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                AudioHelper.playBtnClick(this@QuizActivity)


            }
        })


        findViewById<ImageView>(R.id.ge_ads_btn)?.visibility = View.GONE
        if(Utils.instance.showPersonalizedAds) {
            quizModel?.ads?.let { ads ->


            val personalizedRnd = Random.nextInt(0, ads.size.coerceAtLeast(1))
            // Same random pick as in drawCongratsView; an empty ad list leaves the image hidden.
            if (personalizedRnd < ads.size) {
                findViewById<ImageView>(R.id.ge_ads_btn)?.visibility = View.VISIBLE

                if (ads[personalizedRnd].type == Utils.Resource_Server)
                    Picasso.with(this).load(ads[personalizedRnd].imgUrl).into(findViewById<ImageView>(R.id.ge_ads_btn))
                else {
                    val resourceId: Int = resources.getIdentifier(
                        ads[personalizedRnd].imgName, "drawable", applicationInfo.packageName
                    )
                    findViewById<ImageView>(R.id.ge_ads_btn)?.setImageResource(resourceId)
                }
                findViewById<ImageView>(R.id.ge_ads_btn)?.setOnClickListener(
                    GameEndAdClickListener(ads[personalizedRnd], this))
            } else
                findViewById<ImageView>(R.id.ge_ads_btn)?.visibility = View.GONE
            }
        }
    }

    /**
     * Pauses the countdown and hint animation and shows options that grant chances and hints;
     * closing or taking a reward resumes the countdown from milliToStart. Social sharing gives 2
     * chances and 5 hints and more apps gives 3 chances and 5 hints, each once per activity.
     * Watching a video goes through showRewardedVideo.
     */
    private fun showShareView(){
        cancelTimer()
        cancelHintTimer()

        val rootView = findViewById<ViewGroup>(R.id.rootView)
        // shareView must not already be attached; the close button and each reward path remove it.
        rootView.addView(shareView)
        val params = shareView.layoutParams as ConstraintLayout.LayoutParams
        val metrics = screenSize()
        params.width = metrics.widthPixels
        params.height = metrics.heightPixels

        // A used option stays visible but dimmed, and its listener ignores later taps.
        if(socialShareClicked)
            findViewById<LinearLayout>(R.id.share_social_container)?.alpha = 0.5f

        if(moreAppsClicked)
            findViewById<LinearLayout>(R.id.share_moreapps_container)?.alpha = 0.5f


        findViewById<ImageButton>(R.id.share_close_btn)?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                rootView.removeView(shareView)

                startTimer(milliToStart)
                scheduleHintAnimate()
            }
        })

        findViewById<ImageView>(R.id.share_ads_btn)?.visibility = View.GONE
        if(Utils.instance.showPersonalizedAds) {
            quizModel?.ads?.let { ads ->
                val shareBtnRnd = Random.nextInt(0, ads.size.coerceAtLeast(1))
                if(shareBtnRnd < ads.size) {
                    findViewById<ImageView>(R.id.share_ads_btn)?.visibility = View.VISIBLE

                    if (ads[shareBtnRnd].type == Utils.Resource_Server)
                        Picasso.with(this).load(ads[shareBtnRnd].imgUrl).into(findViewById<ImageView>(R.id.share_ads_btn))
                    else {
                        val resourceId: Int = resources.getIdentifier(
                            ads[shareBtnRnd].imgName,
                            "drawable",
                            applicationInfo.packageName
                        )
                        findViewById<ImageView>(R.id.share_ads_btn)?.setImageResource(resourceId)
                    }


                    findViewById<ImageView>(R.id.share_ads_btn)?.setOnClickListener(ShareAdClickListener(ads[shareBtnRnd], this))
                }else
                    findViewById<ImageView>(R.id.share_ads_btn)?.visibility = View.GONE
            }
        }


        findViewById<LinearLayout>(R.id.share_social_container)?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {

                // The flag is set before the share intent opens, so a second tap can't grant the
                // reward twice.
                if(!socialShareClicked){
                    socialShareClicked = true
                    gameData.numberOfChances+=2
                    gameData.numberOfHint+=5
                    findViewById<LinearLayout>(R.id.share_social_container)?.alpha = 0.5f
                    updateChances()
                    // hint_btn goes back to the use label, since the player now has hints.
                    findViewById<Button>(R.id.hint_btn)?.text = "Use a hint"
                    rootView.removeView(shareView)
                    Utils.app_Share(this@QuizActivity)
                    startTimer(milliToStart)
                    scheduleHintAnimate()
                }

            }
        })

        findViewById<LinearLayout>(R.id.share_moreapps_container)?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                if(!moreAppsClicked){
                    moreAppsClicked = true
                    gameData.numberOfChances+=3
                    gameData.numberOfHint+=5
                    findViewById<LinearLayout>(R.id.share_moreapps_container)?.alpha = 0.5f
                    updateChances()
                    findViewById<Button>(R.id.hint_btn)?.text = "Use a hint"
                    rootView.removeView(shareView)
                    Utils.openURL(this@QuizActivity,Utils.More_Apps_Link)
                    startTimer(milliToStart)
                    scheduleHintAnimate()
                }

            }
        })

        findViewById<LinearLayout>(R.id.share_watch_ads_container)?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                // Watching a video doesn't close this overlay itself; the video's close callback
                // removes it.
                if(!Utils.Disable_Ads)
                    showRewardedVideo()
            }
        })
    }

    /**
     * Countdown for time mode only; in any other mode it returns without creating a timer. It
     * cancels the running timer first, so calling it to resume never leaves two countdowns. Ticks
     * arrive about once a second and store the remaining time in milliToStart.
     */
    private fun startTimer(milli:Long) {
        if(gameData.gameMode == "time") {
            cancelTimer()
            cTimer = object : CountDownTimer(milli, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                    milliToStart = millisUntilFinished

                    // Seconds within the minute and minutes within the hour: 75,400 ms gives 75 -
                    // 60 = 15 seconds and 1 - 0 = 1 minute.
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    millisUntilFinished
                                )
                            )
                    val minutes =
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        )
                    // The text turns red once less than a minute remains and the seconds reach
                    // timerLowSeconds.
                    if (minutes <= 0 && seconds <= gameData.timerLowSeconds)
                        findViewById<Button>(R.id.timer_txt)?.setTextColor(resources.getColor(R.color.red))
                    else
                        findViewById<Button>(R.id.timer_txt)?.setTextColor(resources.getColor(R.color.white))

                    findViewById<Button>(R.id.timer_txt)?.text = String.format(FORMAT, minutes, seconds)
                }

                override fun onFinish() {
                    // cTimer is cleared before showGameEnd, whose cancelTimer then has nothing to
                    // cancel.
                    cTimer = null
                    showGameEnd("Time elapsed")
                }
            }
            cTimer?.start()
        }
    }
    /**
     * Only cancels; milliToStart keeps the last tick for startTimer to resume from.
     */
    private fun cancelTimer() {
        if (cTimer != null) {
            cTimer!!.cancel()
        }
    }

    /**
     * Cancels any earlier hint timer before starting a new one, so only one schedule is live. The
     * task first runs at once and then every 3000 ms on the Timer's own thread.
     */
    internal fun scheduleHintAnimate(){
        hintTimer?.cancel()
        findViewById<Button>(R.id.hint_anmate_btn)?.visibility = View.VISIBLE
        hintTimer = Timer()
        hintTimer?.schedule(HintAnimateTask(this),0,3000)
    }
    /**
     * Also hides the animated hint button, which scheduleHintAnimate shows again.
     */
    private fun cancelHintTimer() {
        hintTimer?.cancel()
        findViewById<Button>(R.id.hint_anmate_btn)?.visibility = View.GONE
    }

    /**
     * Combines the zoom-out from R.anim.zoomout with the same 90 ms shake used for wrong keys;
     * AnimationSet(true) gives both the set's interpolator.
     */
    internal fun animateHintBtn(){
        val animZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoomout)
        val anim = TranslateAnimation(-10f, 10f, -10f, 10f)
        anim.duration = 30
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = 2
        val animation = AnimationSet(true)
        animation.addAnimation(animZoomOut)
        animation.addAnimation(anim)
        findViewById<Button>(R.id.hint_anmate_btn)?.startAnimation(animation)
    }

    /**
     * Fade-in staggered by position: index n starts after 100n ms and takes 300 ms, e.g. index 5
     * starts at 500 ms and is opaque at 800 ms. It also posts a click sound with the same delay on
     * the calling thread's looper, so each animated view clicks as it appears and a 16-key board
     * schedules 16 clicks.
     */
    private fun animationSet(index: Int): AnimationSet {
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.interpolator = DecelerateInterpolator()
        fadeIn.startOffset = (100 * index).toLong()
        fadeIn.duration = 300

        Handler().postDelayed({
            AudioHelper.playBtnClick(this)
        },(100*index).toLong())

        val animation = AnimationSet(false)
        animation.addAnimation(fadeIn)
        return animation
    }

    /**
     * addView throws if loader already has a parent, so each showLoader must be matched by
     * hideLoader before the next one.
     */
    internal fun showLoader(){
        findViewById<ViewGroup>(R.id.rootView).addView(loader)
        val params = loader.layoutParams as ConstraintLayout.LayoutParams
        val metrics = screenSize()
        params.width = metrics.widthPixels
        params.height = metrics.heightPixels
    }

    internal fun hideLoader(){
        findViewById<ConstraintLayout>(R.id.rootView)?.removeView(loader)
    }

    /**
     * Shows the full-screen promotion from quizModel.personalizedAds when its display flag is set;
     * nothing happens when the model or the promotion is null or the flag is off. The button text
     * is replaced only when text is given, and the image loads only when imgUrl is set. The
     * countdown isn't paused here.
     */
    internal fun showPersonalaizedAds() {
        quizModel?.let { quiz ->
            quiz.personalizedAds?.let { personalizedAds ->
                if(personalizedAds.display){

                    findViewById<ConstraintLayout>(R.id.rootView)?.addView(globalAdsView)
                    val params = globalAdsView.layoutParams as ConstraintLayout.LayoutParams
                    val metrics = screenSize()
                    params.width = metrics.widthPixels
                    params.height = metrics.heightPixels


                    globalAdsView.findViewById<Button>(R.id.ads_download_btn)?.let { btn ->
                        personalizedAds.text?.let {
                            btn.text = it
                        }
                        // Assigning paintFlags replaces any other flags with underline alone.
                        btn.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                        btn.setOnClickListener(PersonalizedAdClickListener(personalizedAds, this))
                    }

                    globalAdsView.findViewById<ImageButton>(R.id.ads_close_btn)?.setOnClickListener(object:View.OnClickListener{
                        override fun onClick(p0: View?) {
                            findViewById<ConstraintLayout>(R.id.rootView)?.removeView(globalAdsView)
                        }
                    })

                    val imgView = globalAdsView.findViewById<ImageView>(R.id.ads_imageview)
                    personalizedAds.imgUrl?.let {
                        Picasso.with(this).load(it).into(imgView)
                    }

                    imgView.setOnClickListener(PersonalizedImageClickListener(personalizedAds, this))
                    globalAdsView.layoutParams = params
                }
            }
        }
    }




    /**
     * The banner starts hidden and becomes visible only after it loads, so a failed request leaves
     * no empty slot. Nothing is requested when ads are disabled or showAds is false.
     */
    private fun displayBannerAd(){
        if(!Utils.Disable_Ads && Utils.instance.showAds){
            findViewById<BannerView>(R.id.detail_bannerAds)?.visibility = View.GONE
            findViewById<BannerView>(R.id.detail_bannerAds)?.loadAd(BannerAdRequest())
            findViewById<BannerView>(R.id.detail_bannerAds)?.setBannerListener(object:BannerListener(){
                override fun onError(p0: AppnextError?) {
                    super.onError(p0)
                    findViewById<BannerView>(R.id.detail_bannerAds)?.visibility = View.GONE
                }

                override fun onAdLoaded(p0: String?, p1: AppnextAdCreativeType?) {
                    super.onAdLoaded(p0, p1)
                    findViewById<BannerView>(R.id.detail_bannerAds)?.visibility = View.VISIBLE
                }

                override fun adImpression() {
                    super.adImpression()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }
            })
        }
    }


    /**
     * Loads a rewarded video behind the loader. The close callback grants 10 hints and 10 chances,
     * removes the share overlay if it is shown, and resumes the countdown and hint animation. It
     * doesn't cancel the countdown itself: from the share overlay the countdown is already paused,
     * and from the hint-animation button the close restarts it from the last tick.
     */
    private fun showRewardedVideo(){

        cancelHintTimer()
        showLoader()
        rewarded_ad = RewardedVideo(this,Utils.Rewards_Ads_Id)
        rewarded_ad?.loadAd()

        rewarded_ad?.setOnAdClickedCallback(RewardedVideoClickedCallback)

        // canShowReward becomes true only when an eCPM above 0.05 is reported. A null eCPM sets it
        // false, and an error leaves it unchanged.
        rewarded_ad?.getECPM(object : OnECPMLoaded {
            override fun ecpm(ecpm: ECPM?) {
                if(ecpm != null) {
                    if(ecpm.ecpm > 0.05) {
                        canShowReward = true
                    }
                    else {
                        canShowReward = false
                    }
                }else {
                    canShowReward = false
                }
            }

            override fun error(p0: String?) {
            }
        })

        rewarded_ad?.setOnAdClosedCallback {

            gameData.numberOfHint+=10
            gameData.numberOfChances +=10
            updateChances()
            findViewById<Button>(R.id.hint_btn)?.text = "Use a hint"
            findViewById<ConstraintLayout>(R.id.rootView)?.removeView(shareView)
            Toast.makeText(this,"Added 10 hints and 10 chances",Toast.LENGTH_SHORT).show()

            startTimer(milliToStart)
            scheduleHintAnimate()

        }

        // showAd is called from the loaded callback, so the video appears only once it is ready.
        rewarded_ad?.setOnAdLoadedCallback { s, appnextAdCreativeType ->
            hideLoader()
            rewarded_ad?.showAd()
        }

        rewarded_ad?.setOnAdOpenedCallback(RewardedVideoOpenedCallback)

        rewarded_ad?.setOnVideoEndedCallback(RewardedVideoEndedCallback)

        // An error only hides the loader, shows a toast and restarts the hint animation; the share
        // overlay, if open, stays.
        rewarded_ad?.setOnAdErrorCallback { s ->
            hideLoader()
            Toast.makeText(this@QuizActivity,"Some Problem.Try again!",Toast.LENGTH_SHORT).show()
            scheduleHintAnimate()
        }

    }


    private fun showFullScreenAds(){
        // When full-screen ads are off, the countdown the caller cancelled and the hint animation
        // restart at once.
        if(Utils.instance.showFullScreenAds) {

            // Callers cancel the countdown first. The loader covers the screen until the
            // interstitial loads or fails; an error or a close resumes the countdown and hint
            // animation.
            showLoader()
            cancelHintTimer()

            val interstitial = Interstitial(this, Utils.Detail_Interstial_Ads_Id)

            interstitial.loadAd()

            interstitial.setOnAdErrorCallback { s ->
                hideLoader()
                startTimer(milliToStart)
                scheduleHintAnimate()
            }

            interstitial.setOnAdClosedCallback {
                startTimer(milliToStart)
                scheduleHintAnimate()
            }

            interstitial.setOnAdLoadedCallback { s, appnextAdCreativeType ->
                hideLoader()
            }

            interstitial.showAd()
        } else {
            startTimer(milliToStart)
            scheduleHintAnimate()
        }
    }

    /**
     * Sets up the StartApp SDK with the splash ad off and stores a false consent value stamped
     * with the current time. Nothing is set up when ads are disabled.
     */
    private fun initializeAppStart(){
        if(!Utils.Disable_Ads) {
            StartAppSDK.init(this,Utils.STARTAPP_DETAILS_INTERSTIAL,true)
            StartAppAd.disableSplash()

            StartAppSDK.setUserConsent (this,
                "pas",
                System.currentTimeMillis(),
                false);

        }
    }

    /**
     * The countdown and hint animation resume when the StartApp ad is hidden or fails to show, and
     * the loader is hidden once the ad shows or fails.
     */
    private fun displayAppStartAds(){
        if(!Utils.Disable_Ads){
            startAppAd.showAd(object:AdDisplayListener{
                override fun adHidden(arg0: Ad) {
                    startTimer(milliToStart)
                    scheduleHintAnimate()
                }

                override fun adDisplayed(arg0: Ad) {
                    hideLoader()
                }

                override fun adNotDisplayed(arg0: Ad) {
                    hideLoader()
                    startTimer(milliToStart)
                    scheduleHintAnimate()
                }

                override fun adClicked(arg0: Ad) {

                }
            })
        }
    }


}
