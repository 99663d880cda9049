/*
 * Opens a banner item's url when the view this listener is set on is tapped, sending it through
 * Utils.openURL to a viewing activity each time.
 */
package com.jalvotia.tamilmoviesquiz.ui

import android.view.View
import com.jalvotia.tamilmoviesquiz.model.OWBannerAds
import com.jalvotia.tamilmoviesquiz.utils.Utils

/**
 * Click handler that opens the banner item's url in the given activity.
 */
internal class CongratsAdClickListener(private val item: OWBannerAds, private val activity: QuizActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        Utils.openURL(activity, item.url)
    }
}
