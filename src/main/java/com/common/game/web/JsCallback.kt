/*
 * Adapts a JsonCallback to a bridge CompletionHandler, passing each JSON result on as its string
 * form through complete.
 */
package com.common.game.web

import org.json.JSONObject

import unnamed.JsonCallback

import wendu.dsbridgex5.CompletionHandler

class JsCallback(private val bridge: CompletionHandler<String>) : JsonCallback {
    override fun onResult(jsonObject: JSONObject) {
        bridge.complete(jsonObject.toString())
    }
}
