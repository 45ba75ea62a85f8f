package com.branevan.page_zyzx

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager

import do_.do_.do_.do_.ConnectionReceiver
import do_.do_.do_.do_.IndicatorCollectRequest
import do_.do_.do_.do_.RiskIndicatorRequest

import unnamed.KeyValueStore

/**
 * Starts the ad SDK extension: the connectivity receiver, the risk query and the indicator upload.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // No risk query stored yet means this is the first open.
        val isFirstOpen = KeyValueStore(this, "SceneAdExt_SP").getLong("ext_last_query_time") <= 0
        registerReceiver(ConnectionReceiver(this), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        RiskIndicatorRequest(this).queryRiskInfo(isFirstOpen)
        IndicatorCollectRequest(this).upload(isFirstOpen, null, false, null, false, false, null, null)
    }
}
