package com.jalvotia.tamilmoviesquiz.ui

import com.appnext.core.callbacks.OnAdOpened

/**
 * Opening the rewarded video ad triggers no action here.
 */
internal object QuizActivityShowRewardedVideo5 : OnAdOpened {
    override fun adOpened() {
    }
}
