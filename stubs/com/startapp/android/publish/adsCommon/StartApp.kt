// Stand-in for the StartApp ad SDK (the ad service can't be had here): it has no ad to show.
package com.startapp.android.publish.adsCommon

import android.app.Activity
import android.content.Context
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener

open class Ad

class StartAppAd(context: Context) {
    /**
     * Calls adNotDisplayed before returning, on the caller's thread, while the SDK would show a
     * loaded ad.
     */
    fun showAd(listener: AdDisplayListener) = listener.adNotDisplayed(Ad())

    companion object {
        fun onBackPressed(activity: Activity) {}
        fun disableSplash() {}
    }
}

object StartAppSDK {
    fun init(context: Context, appId: String, returnAds: Boolean) {}
    fun setUserConsent(context: Context, consentType: String, timestamp: Long, enabled: Boolean) {}
}
