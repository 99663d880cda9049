/*
 * Sends GET requests through one shared Volley queue and reports their progress to a
 * NetworkInterface. didStartLoaded is called first. On success the body goes to didFinished, and a
 * JSONException thrown from it goes to didFinishWithJsonParseException. On failure the Volley
 * error is reported and shown as a short toast.
 */
package com.jalvotia.tamilmoviesquiz.networkhelper

import android.content.Context
import android.widget.Toast
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import org.json.JSONException

public class NetworkHelper {


    companion object {

        // One queue, on the application context, serves every call; each queue keeps its own
        // worker threads running.
        private var requestQueue: RequestQueue? = null

        fun getData(url: String, context: Context, networkInterface: NetworkInterface): StringRequest {
            // Called synchronously, before the request is queued, so callers can show a loading
            // state at once.
            networkInterface.didStartLoaded()
            val stringRequest = StringRequest(Request.Method.GET, url,
                    object : Response.Listener<String> {
                        override fun onResponse(response: String) {

                            // didFinished is expected to parse the body; a JSONException it throws
                            // is caught here instead of reaching Volley.
                            try {
                                networkInterface.didFinished(response)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                networkInterface.didFinishWithJsonParseException(e)
                            }

                        }
                    },
                    object : Response.ErrorListener {
                        override fun onErrorResponse(error: VolleyError) {
                            networkInterface.didFinishedWitherror(error)
                            Toast.makeText(context.applicationContext, error.message, Toast.LENGTH_SHORT).show()
                        }
                    })
            // Created on the first call and reused after, always from the application context so
            // the queue holds no Activity.
            val queue = requestQueue ?: Volley.newRequestQueue(context.applicationContext).also { requestQueue = it }
            queue.add(stringRequest)
            return stringRequest
        }


    }

}
