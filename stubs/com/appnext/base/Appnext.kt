// Stand-in for the Appnext ad SDK's entry point (the ad service can't be had here).
package com.appnext.base

import android.content.Context

object Appnext {
    /** Null: every ad loads. A test's own call may set a message, and every ad then fails with it. */
    var adError: String? = null

    /**
     * Does nothing here, unlike the SDK's init.
     */
    fun init(context: Context) {}
}
