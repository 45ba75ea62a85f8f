/*
 * Parses a JSON string and reads two fields whose keys come from qingming.lichun. It sends them to
 * UMCrash as a custom log, content first and type second. Parse failures are printed and
 * swallowed.
 */
package com.common.game.web

import com.common.game.qingming
import com.umeng.umcrash.UMCrash

import org.json.JSONObject

internal fun reportJsException(json: String) {
    try {
        val jsonObject = JSONObject(json)
        val logType = jsonObject.optString(qingming.lichun("ShoMFQ=="))
        val logContent = jsonObject.optString(qingming.lichun("Vw8AExsYGwICEQ=="))
        UMCrash.generateCustomLog(logContent, logType)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
