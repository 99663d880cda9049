/*
 * A shared stateless object; any number of ads may register the same one.
 */
package com.jalvotia.tamilmoviesquiz.ui

import com.appnext.core.callbacks.OnVideoEnded

/**
 * The end of the rewarded video triggers no action here.
 */
internal object RewardedVideoEndedCallback : OnVideoEnded {
    override fun videoEnded() {

    }
}
