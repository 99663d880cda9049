// Stand-in for the Appnext ad SDK's callbacks (the ad service can't be had here).
package com.appnext.core.callbacks

import com.appnext.core.AppnextAdCreativeType
import com.appnext.core.ECPM

fun interface OnAdLoaded { fun adLoaded(bannerId: String?, creativeType: AppnextAdCreativeType?) }

fun interface OnAdOpened { fun adOpened() }

fun interface OnAdClicked { fun adClicked() }

fun interface OnAdClosed { fun onAdClosed() }

fun interface OnAdError { fun adError(error: String?) }

fun interface OnVideoEnded { fun videoEnded() }

interface OnECPMLoaded {
    fun ecpm(ecpm: ECPM?)
    fun error(error: String?)
}
