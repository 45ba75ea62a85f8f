// Stand-in for the ad SDK's device checks, each read from the device.
package com.polestar.core.ext

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.provider.Settings
import android.telephony.TelephonyManager

import com.polestar.core.adcore.core.d

import java.io.File

object WCUtils {

    @JvmStatic
    fun isRoot() = (System.getenv("PATH") ?: "").split(':').any { File(it, "su").exists() }

    @JvmStatic
    fun isAccessibilityEnabled(context: Context) =
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1

    @JvmStatic
    fun isUSBDebugSetting(context: Context) =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

    @JvmStatic
    fun isSimCardReady() = (d.t().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        .simState == TelephonyManager.SIM_STATE_READY

    @JvmStatic
    fun isXposedExist() = try {
        Class.forName("de.robv.android.xposed.XposedBridge")
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    @JvmStatic
    fun isVpnConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
    }

    @JvmStatic
    fun isUSBCharged(context: Context) =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_USB
}
