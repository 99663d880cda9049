/*
 * Callbacks from NetworkHelper.getData: a start call, then success, a Volley error, or a parse
 * failure thrown during success.
 */
package com.jalvotia.tamilmoviesquiz.networkhelper

import com.android.volley.VolleyError
import org.json.JSONException

public interface NetworkInterface {

    fun didStartLoaded()

    fun didFinished(response: String)

    fun didFinishedWitherror(error: VolleyError)

    fun didFinishWithJsonParseException(error: JSONException)

}
