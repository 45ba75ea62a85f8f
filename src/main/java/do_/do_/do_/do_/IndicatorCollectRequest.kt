/*
 * Builds a JSON body of device-state flags and hands it, with the caller's listeners, to a request
 * builder chain. Most flags follow one pattern. The last value is read from the SceneAdExt_SP
 * store and the current value is computed. The flag is added under its numeric key and saved only
 * on first open or when it changed, so later calls carry just the differences. A few entries
 * depend only on the call's arguments, and ConnectionReceiver calls upload with only
 * isNetworkChanged set.
 */
package do_.do_.do_.do_

import android.content.Context
import android.text.TextUtils

import com.android.volley.Response
import com.blankj.utilcode.util.NetworkUtils
import com.polestar.core.adcore.core.d
import com.polestar.core.base.net.a
import com.polestar.core.base.net.hanglu
import com.polestar.core.base.net.xiazhi
import com.polestar.core.base.services.IModuleSceneAdService
import com.polestar.core.base.services.lichun
import com.polestar.core.ext.WCUtils

import org.json.JSONObject

import unnamed.DebugLog
import unnamed.KeyValueStore

class IndicatorCollectRequest(private val context: Context) : xiazhi(context) {

    override fun qingming(): String? {
        return null
    }

    /**
     * With all flags false or null and no stored state changed, the body is an empty object, and
     * the request is still built and passed on.
     */
    fun upload(
        isFirstOpen: Boolean,
        shumengJson: String?,
        isNetworkChanged: Boolean,
        isWeChatForeground11002: Boolean?,
        isScreenshot11023: Boolean,
        isUsbChanged: Boolean,
        listener: Response.Listener<JSONObject>?,
        errorListener: Response.ErrorListener?
    ) {
        val jsonObject = JSONObject()
        val mmkv = KeyValueStore(context, "SceneAdExt_SP")
        // An exception stops further entries but keeps those already put, and the request below is
        // built with that partial body.
        try {
            if(isNetworkChanged){
                jsonObject.put("00000", "1")
            }
            var lastShuMengJson = mmkv.getString("ext_shumeng_json")
            // A non-empty shumengJson is sent and stored on first open, when none is stored, or
            // when it differs from the stored value; a null or empty one leaves the stored value.
            if (shumengJson != null && !TextUtils.isEmpty(shumengJson) && (isFirstOpen || TextUtils.isEmpty(
                    lastShuMengJson
                ) || shumengJson != lastShuMengJson)
            ) {
                jsonObject.put("11001", shumengJson)
                mmkv.putString("ext_shumeng_json", shumengJson)
            }
            // A null value leaves 11002 out, while true or false sends "1" or "0".
            if (isWeChatForeground11002 != null) {
                jsonObject.put("11002", if (isWeChatForeground11002) "1" else "0")
            }
            // Each block from here compares against the stored flag. For example, stored root
            // false and now true adds 11003 = "1" and stores true, and the next call that is still
            // true adds nothing.
            val lastIsRoot = mmkv.getBoolean("ext_is_root") //之前的root状态
            val isRoot = WCUtils.isRoot()
            if (isFirstOpen || lastIsRoot != isRoot) {
                jsonObject.put("11003", if (isRoot) "1" else "0")
                mmkv.putBoolean("ext_is_root", isRoot)
            }
            val lastIsAccessibilityEnabled = mmkv.getBoolean("ext_is_accessibility_enabled")
            val isAccessibilityEnabled = WCUtils.isAccessibilityEnabled(context)
            if (isFirstOpen || lastIsAccessibilityEnabled != isAccessibilityEnabled) {
                jsonObject.put("11004", if (isAccessibilityEnabled) "1" else "0")
                mmkv.putBoolean("ext_is_accessibility_enabled", isAccessibilityEnabled)
            }
            val lastIsUsbDebugSetting = mmkv.getBoolean("ext_is_usb_debug_setting")
            val isUsbDebugSetting = WCUtils.isUSBDebugSetting(context)
            if (isFirstOpen || lastIsUsbDebugSetting != isUsbDebugSetting) {
                jsonObject.put("11005", if (isUsbDebugSetting) "1" else "0")
                mmkv.putBoolean("ext_is_usb_debug_setting", isUsbDebugSetting)
            }
            val lastIsSimCardReady = mmkv.getBoolean("ext_is_sim_card_ready")
            val isSimCardReady = WCUtils.isSimCardReady()
            if (isFirstOpen || lastIsSimCardReady != isSimCardReady) {
                jsonObject.put("11006", if (isSimCardReady) "1" else "0")
                mmkv.putBoolean("ext_is_sim_card_ready", isSimCardReady)
            }
            val lastIsXposedExist = mmkv.getBoolean("ext_is_xposed_exist")
            val isXposedExist = WCUtils.isXposedExist()
            if (isFirstOpen || lastIsXposedExist != isXposedExist) {
                jsonObject.put("11007", if (isXposedExist) "1" else "0")
                mmkv.putBoolean("ext_is_xposed_exist", isXposedExist)
            }
            val lastIsWifi = mmkv.getBoolean("ext_is_wifi")
            val isWifi = NetworkUtils.isWifiConnected()
            if (isFirstOpen || lastIsWifi != isWifi) {
                jsonObject.put("11008", if (isWifi) "1" else "0")
                mmkv.putBoolean("ext_is_wifi", isWifi)
            }
            val lastIsVpnConnected = mmkv.getBoolean("ext_is_vpn_connected")
            val isVpnConnected = WCUtils.isVpnConnected(context)
            if (isFirstOpen || lastIsVpnConnected != isVpnConnected) {
                jsonObject.put("11020", if (isVpnConnected) "1" else "0")
                mmkv.putBoolean("ext_is_vpn_connected", isVpnConnected)
            }
            // Sent only when true and never stored, so it reports the current call only.
            if (isScreenshot11023) {
                jsonObject.put("11023", "1")
            }
            // The isUSBCharged result has no stored copy. It is sent on first open or whenever the
            // caller reports a USB change.
            if (isFirstOpen || isUsbChanged) {
                jsonObject.put("11024", if (WCUtils.isUSBCharged(context)) "1" else "0")
            }
            if (isFirstOpen) {
                jsonObject.put("11010", NetworkUtils.getNetworkOperatorName())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DebugLog.d("SceneAdExt", "接口传参：$jsonObject")
        // netMode 1 selects the https host, and any other value selects the other host.
        val mode = lichun.lichun(
            IModuleSceneAdService::class.java
        ).netMode
        val baseUrl = if (mode == 1) {
            "https://indicator.metrics-hub.example/"
        } else {
            "http://commerce-test.metrics-hub.example/"
        }
        val url = hanglu.bailu(
            baseUrl,
            "publish_indicator_collect_service", "/api/indicator/collect/uploadIndicator"
        )
        // The body and both listeners, either of which may be null, go into the same builder chain
        // that RiskIndicatorRequest.queryRiskInfo uses.
        a.mangzhong(d.t()).lixia(url)
            .yushui(jsonObject)
            .qingming(listener)
            .lichun(errorListener)
            .chunfen(1)
            .xiaoman()
            .yushui()
    }
}
