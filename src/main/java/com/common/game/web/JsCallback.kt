package com.common.game.web

import org.json.JSONObject

import unnamed.us0

import wendu.dsbridgex5.yushui

/**
 * Forwards each JSONObject to the bridge as a serialized string.
 */
class JsCallback(private val bridge: yushui) : us0 {
    override fun lichun(jsonObject: JSONObject) {
        bridge.lichun(jsonObject.toString())
    }
}
