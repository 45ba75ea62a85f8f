// Stand-in for the ad SDK's request queue holder: the app's one Volley RequestQueue.
package com.polestar.core.base.net

import android.content.Context

import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

object shuangjiang {

    private var queue: RequestQueue? = null

    @JvmStatic
    @Synchronized
    fun chunfen(context: Context): RequestQueue =
        queue ?: Volley.newRequestQueue(context.applicationContext).also { queue = it }
}
