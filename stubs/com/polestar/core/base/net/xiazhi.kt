// Stand-in for the ad SDK's base of its requests.
package com.polestar.core.base.net

import android.content.Context

import com.android.volley.RequestQueue

import org.json.JSONArray

abstract class xiazhi(context: Context) {

    abstract fun qingming(): String?

    companion object {
        /** A builder for JSONArray answers on the given queue. */
        @JvmStatic
        fun lichun(context: Context, queue: RequestQueue) = a(queue) { JSONArray(it) }
    }
}
