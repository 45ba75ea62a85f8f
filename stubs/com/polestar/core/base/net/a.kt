// Stand-in for the ad SDK's request builder: a real Volley request with a JSON body.
package com.polestar.core.base.net

import android.content.Context

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest

import org.json.JSONObject

class a<T>(private val queue: RequestQueue, private val parse: (String) -> T) {

    private var url = ""
    private var body: JSONObject? = null
    private var listener: Response.Listener<T>? = null
    private var errorListener: Response.ErrorListener? = null
    private var method = Request.Method.GET
    private var request: Request<T>? = null

    fun lixia(url: String) = apply { this.url = url }

    fun yushui(body: JSONObject) = apply { this.body = body }

    fun qingming(listener: Response.Listener<T>?) = apply { this.listener = listener }

    fun lichun(errorListener: Response.ErrorListener?) = apply { this.errorListener = errorListener }

    fun chunfen(method: Int) = apply { this.method = method }

    /** Builds the request. */
    fun xiaoman() = apply {
        request = object : JsonRequest<T>(method, url, body?.toString(), listener, errorListener) {
            override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
                val text = String(response.data, charset(HttpHeaderParser.parseCharset(response.headers, "utf-8")))
                Response.success(parse(text), HttpHeaderParser.parseCacheHeaders(response))
            } catch (e: Exception) {
                Response.error(ParseError(e))
            }
        }
    }

    /** Sends the built request. */
    fun yushui() {
        queue.add(request)
    }

    companion object {
        /** A builder for JSONObject answers on the app's queue. */
        @JvmStatic
        fun mangzhong(context: Context) = a(shuangjiang.chunfen(context)) { JSONObject(it) }
    }
}
