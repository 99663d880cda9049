// Stand-in for the Appnext ad SDK's full-screen ad (the ad service can't be had here).
package com.appnext.ads.interstitial

import android.content.Context
import com.appnext.core.Ad

class Interstitial(context: Context, placementID: String) : Ad(context, placementID)
