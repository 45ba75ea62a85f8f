/*
 * Watches connectivity broadcasts and, at most once per 30-second window, asks for the device IP
 * asynchronously. When no IP is stored, or a new non-empty IP differs from the stored one, it
 * saves the new IP and triggers an indicator upload with only the network-changed flag set. The
 * upload object is created lazily on first use and reused through the receiver instance that is
 * passed into the companion's refreshIp. The stored IP lives in the same SceneAdExt_SP store that
 * IndicatorCollectRequest uses.
 */
package do_.do_.do_.do_

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils

import com.blankj.utilcode.util.NetworkUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import unnamed.DebugLog
import unnamed.KeyValueStore

class ConnectionReceiver(val context: Context) : BroadcastReceiver() {

    var connectivityManager = context.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val indicatorCollectRequest = lazy {
        IndicatorCollectRequest(context)
    }

    /**
     * Set at construction, so broadcasts in the first 30 seconds after the receiver is created
     * return early.
     */
    private var lastCheckTime: Long

    init {
        lastCheckTime = System.currentTimeMillis()
    }

    override fun onReceive(context: Context?, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (intent.action != null && intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isAvailable) {
                val currentCheckTime: Long = System.currentTimeMillis()
                if (currentCheckTime - lastCheckTime < minIntervalMillis) {
                    return
                }
                NetworkUtils.getIPAddressAsync(true) { iPAddress ->
                    refreshIp(
                        context,
                        this,
                        iPAddress
                    )
                }
                // Updated when the IP lookup is started, not when it answers. A second broadcast
                // 10 s later therefore returns early even if the first lookup has not finished.
                lastCheckTime = currentCheckTime
            } else {
                DebugLog.d("SceneAdExt", "network is not available")
            }
        }
    }

    companion object {

        /**
         * 30S
         */
        private val minIntervalMillis = 30 * 1000

        private fun refreshIp(context: Context?, receiver: ConnectionReceiver, ipAddress: String?) {
            DebugLog.d("SceneAdExt", "ipAddress = $ipAddress")
            val mmkv =
                KeyValueStore(
                    context,
                    "SceneAdExt_SP"
                )
            val lastIp: String? = mmkv.getString("ext_ip_address")
            if (TextUtils.isEmpty(lastIp) || !TextUtils.isEmpty(ipAddress) && lastIp != ipAddress) {
                DebugLog.d("SceneAdExt", "告知服务器IP发生变化 ipAddress = $ipAddress")
                mmkv.putString("ext_ip_address", ipAddress)
                receiver.indicatorCollectRequest.value.upload(false, null, true, null,false,false,null, null)
            }
        }
    }
}
