package com.base.util

import com.google.gson.JsonObject

/**
 * Gives the game page its system config; a new object each call, since callers add to it.
 */
class SystemConfigUtil private constructor() {

    fun getConfig(): JsonObject = JsonObject()

    companion object {
        @JvmField
        val instance = SystemConfigUtil()
    }
}
