// Stand-in for the Appnext ad SDK's core types (the ad service can't be had here): a video ad
// answers on the main thread after the call returns, as an ad network does.
package com.appnext.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.appnext.base.Appnext
import com.appnext.core.callbacks.OnAdClicked
import com.appnext.core.callbacks.OnAdClosed
import com.appnext.core.callbacks.OnAdError
import com.appnext.core.callbacks.OnAdLoaded
import com.appnext.core.callbacks.OnAdOpened
import com.appnext.core.callbacks.OnECPMLoaded
import com.appnext.core.callbacks.OnVideoEnded

enum class AppnextAdCreativeType { STATIC, VIDEO }

class AppnextError(val errorMessage: String?)

class ECPM(val ecpm: Double)

open class Ad(context: Context, private val placementID: String) {
    private val handler = Handler(Looper.getMainLooper())
    private var loaded = false
    private var onAdLoaded: OnAdLoaded? = null
    private var onAdOpened: OnAdOpened? = null
    private var onAdClicked: OnAdClicked? = null
    private var onAdClosed: OnAdClosed? = null
    private var onAdError: OnAdError? = null
    private var onVideoEnded: OnVideoEnded? = null

    fun setOnAdLoadedCallback(callback: OnAdLoaded) { onAdLoaded = callback }
    fun setOnAdOpenedCallback(callback: OnAdOpened) { onAdOpened = callback }
    fun setOnAdClickedCallback(callback: OnAdClicked) { onAdClicked = callback }
    fun setOnAdClosedCallback(callback: OnAdClosed) { onAdClosed = callback }
    fun setOnAdErrorCallback(callback: OnAdError) { onAdError = callback }
    fun setOnVideoEndedCallback(callback: OnVideoEnded) { onVideoEnded = callback }

    /**
     * No request is made; the result depends only on Appnext.adError, unlike the SDK, which
     * fetches an ad for the placement.
     */
    fun loadAd() {
        handler.post {
            val error = Appnext.adError
            loaded = error == null
            if (error != null) onAdError?.adError(error) else onAdLoaded?.adLoaded(placementID, AppnextAdCreativeType.VIDEO)
        }
    }

    /** An ad that has loaded opens, plays to its end and closes; one that has not shows nothing. */
    fun showAd() {
        handler.post {
            if (loaded) {
                onAdOpened?.adOpened()
                onVideoEnded?.videoEnded()
                onAdClosed?.onAdClosed()
            }
        }
    }

    /**
     * Always answers with a fixed 0.1 and never calls error, unlike the SDK, which reports the
     * ad's real eCPM.
     */
    fun getECPM(callback: OnECPMLoaded) {
        handler.post { callback.ecpm(ECPM(0.1)) }
    }
}
