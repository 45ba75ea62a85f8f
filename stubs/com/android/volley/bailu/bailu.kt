// Stand-in: the ad SDK's names for Volley's listeners, joined to Volley's own.
package com.android.volley.bailu

import com.android.volley.Response

typealias yushui<T> = Response.Listener<T>

typealias lichun = Response.ErrorListener
