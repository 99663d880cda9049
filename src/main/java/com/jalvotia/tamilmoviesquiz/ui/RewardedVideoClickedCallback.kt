/*
 * A single stateless object, so every ad that registers it shares one instance.
 */
package com.jalvotia.tamilmoviesquiz.ui

import com.appnext.core.callbacks.OnAdClicked

/**
 * A click on the rewarded video ad triggers no action here.
 */
internal object RewardedVideoClickedCallback : OnAdClicked {
    override fun adClicked() {

    }
}
