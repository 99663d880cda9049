// Stand-in for the StartApp ad SDK's display listener (the ad service can't be had here).
package com.startapp.android.publish.adsCommon.adListeners

import com.startapp.android.publish.adsCommon.Ad

interface AdDisplayListener {
    fun adHidden(ad: Ad)
    fun adDisplayed(ad: Ad)
    fun adNotDisplayed(ad: Ad)
    fun adClicked(ad: Ad)
}
