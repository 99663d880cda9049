// Stand-in for the Appnext ad SDK's banner (the ad service can't be had here): an empty view that
// reports its banner loaded, or the ad error, on the main thread after loadAd returns.
package com.appnext.banners

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.appnext.base.Appnext
import com.appnext.core.AppnextAdCreativeType
import com.appnext.core.AppnextError

class BannerAdRequest

open class BannerListener {
    open fun onError(error: AppnextError?) {}
    open fun onAdLoaded(bannerId: String?, creativeType: AppnextAdCreativeType?) {}
    open fun adImpression() {}
    open fun onAdClicked() {}
}

class BannerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var listener: BannerListener? = null

    fun setBannerListener(listener: BannerListener) { this.listener = listener }

    /**
     * The request is ignored and no ad is fetched or drawn, unlike the real banner, which loads
     * one over the network.
     */
    fun loadAd(request: BannerAdRequest) {
        Handler(Looper.getMainLooper()).post {
            val error = Appnext.adError
            if (error != null) listener?.onError(AppnextError(error)) else listener?.onAdLoaded(id.toString(), AppnextAdCreativeType.STATIC)
        }
    }
}
