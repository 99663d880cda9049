/*
 * One stateless instance, shared by every ad that registers it.
 */
package com.jalvotia.tamilmoviesquiz.ui

import com.appnext.core.callbacks.OnAdOpened

/**
 * Opening the rewarded video ad triggers no action here.
 */
internal object RewardedVideoOpenedCallback : OnAdOpened {
    override fun adOpened() {
    }
}
