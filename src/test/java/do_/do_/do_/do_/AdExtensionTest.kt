package do_.do_.do_.do_

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo.DetailedState
import android.net.NetworkInfo.State
import android.os.Looper

import com.polestar.core.ext.SceneAdSdkExt
import com.sun.net.httpserver.HttpServer

import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo

import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import unnamed.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class AdExtensionTest {

    private val app = RuntimeEnvironment.getApplication()
    private val store = KeyValueStore(app, "SceneAdExt_SP")
    private val compared = listOf("11003", "11004", "11005", "11006", "11007", "11008", "11020")

    private fun bodies(path: String) = requests.filter { it.first.endsWith(path) }.map { JSONObject(it.second) }

    /** Runs the main looper until [done] holds, or fails after ten seconds. */
    private fun await(done: () -> Boolean) {
        val deadline = System.nanoTime() + 10_000_000_000
        while (!done()) {
            assertTrue("timed out", System.nanoTime() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the app's start: the risk query, the indicator query and the upload. */
    private fun awaitStart() = await { listOf(RISK, INDICATOR, COLLECT).all { bodies(it).isNotEmpty() } }

    private fun logs(prefix: String) = ShadowLog.getLogsForTag("SceneAdExt").count { it.msg.startsWith(prefix) }

    @After
    fun reset() {
        requests.clear()
        answers.putAll(DEFAULT_ANSWERS)
    }

    @Test
    fun startQueriesRiskAndIndicatorAndUploadsTheFirstOpenState() {
        awaitStart()
        val sent = bodies(COLLECT).single()
        for (key in compared + listOf("11024", "11010")) assertTrue(key, sent.has(key))
        assertFalse(sent.has("11001"))
        assertEquals("32002", bodies(INDICATOR).single().getJSONArray("indicatorCodeList")[0])
        await { store.getInt(SceneAdSdkExt.getDateTimeKey()) == 7 }
        assertEquals(JSONObject(RISK_ANSWER).toString(), store.getString("ext_user_risk_info"))
        assertEquals(10, store.getInt("ext_reward_video_limit_count"))
        assertTrue(store.getBoolean("ext_black"))
        assertFalse(store.getBoolean("ext_white"))
    }

    @Test
    fun connectionReceiverUploadsANewIpOnceAfterTheWindow() {
        awaitStart()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, State.CONNECTED)
        )
        val receiver = shadowOf(app).registeredReceivers.single().broadcastReceiver
        // The window counts on the real clock: move the receiver's last check 31 s back.
        val lastCheckTime = ConnectionReceiver::class.java.getDeclaredField("lastCheckTime").apply { isAccessible = true }
        val elapseWindow = { lastCheckTime.setLong(receiver, lastCheckTime.getLong(receiver) - 31_000) }
        val broadcast = { app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
        broadcast()
        await { true }
        assertEquals(0, logs("ipAddress"))
        elapseWindow()
        broadcast()
        await { bodies(COLLECT).size == 2 }
        assertEquals("{\"00000\":\"1\"}", bodies(COLLECT)[1].toString())
        // The same IP again, after the next window, uploads nothing.
        elapseWindow()
        broadcast()
        await { logs("ipAddress") == 2 }
        assertEquals(1, logs("告知"))
        assertEquals(2, bodies(COLLECT).size)
    }

    @Test
    @Config(application = Application::class)
    fun uploadSendsOnlyWhatChangedAndKeepsTheStoredShumengJson() {
        val request = IndicatorCollectRequest(app)
        request.upload(true, "{\"id\":1}", false, null, false, false, null, null)
        request.upload(false, null, false, null, false, false, null, null)
        await { bodies(COLLECT).size == 2 }
        val (first, second) = bodies(COLLECT)
        for (key in compared + "11001") assertTrue(key, first.has(key))
        for (key in compared + "11001") assertFalse(key, second.has(key))
        assertEquals("{\"id\":1}", store.getString("ext_shumeng_json"))
    }

    @Test
    @Config(application = Application::class)
    fun indicatorKeepsTheLargerCount() {
        val key = SceneAdSdkExt.getDateTimeKey()
        for ((server, kept) in listOf(7 to 7, 3 to 5)) {
            store.putInt(key, 5)
            answers[INDICATOR] = 200 to "[{\"indicatorValue\":$server}]"
            RiskIndicatorRequest(app).queryIndicator(10, false, false)
            await { ShadowLog.getLogsForTag("SceneAdExt").any { it.msg == "serverRewardVideoCount = $server" } }
            assertEquals(kept, store.getInt(key))
        }
    }

    @Test
    @Config(application = Application::class)
    fun aRiskErrorOnlyLogs() {
        answers[RISK] = 500 to "{}"
        RiskIndicatorRequest(app).queryRiskInfo(true)
        await { ShadowLog.getLogsForTag("SceneAdExt").any { it.msg.endsWith("msg = null") } }
        assertNull(store.getString("ext_user_risk_info"))
        assertTrue(bodies(INDICATOR).isEmpty())
    }

    companion object {
        const val COLLECT = "publish_indicator_collect_service/api/indicator/collect/uploadIndicator"
        const val RISK = "publish_indicator_service/api/risk/queryUserRiskInfo"
        const val INDICATOR = "publish_indicator_service/api/indicator/queryIndicator"
        const val RISK_ANSWER = "{\"rewardVideoLimitCount\":10,\"isBlack\":true,\"isWhite\":false}"
        val DEFAULT_ANSWERS = mapOf(RISK to (200 to RISK_ANSWER), INDICATOR to (200 to "[{\"indicatorValue\":7}]"))

        /** Each request's path and body, as the server got them. */
        val requests = CopyOnWriteArrayList<Pair<String, String>>()
        val answers = ConcurrentHashMap(DEFAULT_ANSWERS)
        private lateinit var server: HttpServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 80), 0)
            server.createContext("/") { exchange ->
                val path = exchange.requestURI.path
                requests += path to exchange.requestBody.readBytes().decodeToString()
                val (code, text) = answers.entries.firstOrNull { path.endsWith(it.key) }?.value ?: (200 to "{}")
                val bytes = text.toByteArray()
                exchange.sendResponseHeaders(code, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            server.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop(0)
    }
}
