// Stand-in for the Appnext ad SDK's video ads (the ad service can't be had here).
package com.appnext.ads.fullscreen

import android.content.Context
import com.appnext.core.Ad

class RewardedVideo(context: Context, placementID: String) : Ad(context, placementID)

/**
 * Empty here, with no constructor or ad methods, unlike the SDK's full-screen video ad.
 */
class FullScreenVideo
