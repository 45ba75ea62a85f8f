package com.base.util

import com.google.gson.JsonObject

/**
 * Gives the game page its system config; a new object each call, since callers add to it.
 */
class guyu private constructor() {

    fun lichun(): JsonObject = JsonObject()

    companion object {
        @JvmField
        val lichun = guyu()
    }
}
