package com.common.game.web

import com.common.game.qingming
import com.google.gson.JsonArray
import com.umeng.umcrash.UMCrash

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.robolectric.RobolectricTestRunner

import wendu.dsbridgex5.CompletionHandler

@RunWith(RobolectricTestRunner::class)
class GameWebTest {

    @Test
    fun reportJsExceptionLogsTypeAndContentAndSurvivesBadJson() {
        Mockito.mockStatic(UMCrash::class.java).use { crash ->
            val json = JSONObject()
                .put(qingming.lichun("ShoMFQ=="), "TypeError")
                .put(qingming.lichun("Vw8AExsYGwICEQ=="), "x is undefined")
            reportJsException(json.toString())
            crash.verify { UMCrash.generateCustomLog("x is undefined", "TypeError") }
            reportJsException("{not json")
            crash.verifyNoMoreInteractions()
        }
    }

    @Test
    fun systemConfigAddsEachParamAsAString() {
        val key = qingming.lichun("Tx4YPBkfHQ==")
        val expected = JsonArray().apply { add("1"); add("a"); add("true") }
        assertEquals(expected, SystemConfigProvider(org.json.JSONArray("[1, \"a\", true]"))()[key])
        val empty = SystemConfigProvider(org.json.JSONArray())
        assertEquals(JsonArray(), empty()[key])
        assertNotSame(empty(), empty())
    }

    @Test
    fun jsCallbackHandsTheBridgeTheJsonString() {
        val handed = mutableListOf<String>()
        val json = JSONObject().put("code", 0).put("data", "ok")
        JsCallback(object : CompletionHandler<String> {
            override fun complete(result: String) {
                handed += result
            }
        }).onResult(json)
        assertEquals(listOf(json.toString()), handed)
    }

    @Test
    fun gameRepositoryFactoryBuildsANewRepositoryEachCall() {
        assertNotSame(GameRepositoryFactory(), GameRepositoryFactory())
    }
}
