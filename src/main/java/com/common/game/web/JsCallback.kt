package com.common.game.web

import org.json.JSONObject

import unnamed.us0

import wendu.dsbridgex5.CompletionHandler

/**
 * Forwards each JSONObject to the bridge as a serialized string.
 */
class JsCallback(private val bridge: CompletionHandler<String>) : us0 {
    override fun lichun(jsonObject: JSONObject) {
        bridge.complete(jsonObject.toString())
    }
}
