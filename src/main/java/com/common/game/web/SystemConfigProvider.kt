/*
 * Takes SystemConfigUtil's current config object and adds the params array to it as a JSON array
 * of strings, under a key from qingming.lichun. It then returns that same object.
 */
package com.common.game.web

import com.base.util.SystemConfigUtil
import com.common.game.qingming
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import org.json.JSONArray

internal class SystemConfigProvider(private val params: JSONArray) : () -> JsonObject {
    override fun invoke(): JsonObject {
        val config = SystemConfigUtil.instance.getConfig()
        val paramValues = JsonArray()
        val length = params.length()
        // Each element is stored through toString, so numbers and nested values become strings; an
        // empty params adds an empty array.
        if (length > 0) repeat(length) { paramValues.add(params[it].toString()) }
        config.add(qingming.lichun("Tx4YPBkfHQ=="), paramValues)
        return config
    }
}
