/*
 * Reacts to a tap on a personalized ad in QuizActivity. The ad's url goes to a viewing activity,
 * then rootView is looked up by id and the ad view is taken out. Both steps run on every click
 * with a non-null url.
 */
package com.jalvotia.tamilmoviesquiz.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalvotia.tamilmoviesquiz.R
import com.jalvotia.tamilmoviesquiz.model.PersonalizedAds
import com.jalvotia.tamilmoviesquiz.utils.Utils

/**
 * Opens the ad's url, then removes globalAdsView from rootView. A null url does nothing. ads must
 * not be null.
 */
internal class PersonalizedAdClickListener(private val ads: PersonalizedAds?, private val activity: QuizActivity) : View.OnClickListener {
    override fun onClick(view: View) {


        val url = ads!!.url
        if (url != null) {
            Utils.openURL(activity, url)

            // The layout is fetched by id at click time and not held, so the listener keeps no
            // view reference of its own.
            val rootView: ConstraintLayout? = activity.findViewById(R.id.rootView)

            // When the layout has no rootView, the ?. call skips the removal. Removing a view that
            // is not a child changes nothing.
            rootView?.removeView(activity.globalAdsView)

        }

    }
}
