/*
 * Queries the server for the user's risk information and stores its fields in the SceneAdExt_SP
 * store. On first open it follows up with an indicator query that merges a server count into a
 * per-day local counter. queryRiskInfo resets the counter under SceneAdSdkExt.getDateTimeKey()
 * when the last query was not today, then builds the request. Its success callback,
 * onRiskResponse, saves the result and, only on first open, calls queryIndicator.
 * onIndicatorResponse keeps the larger of the server and local counts, and both error callbacks
 * only log.
 */
package do_.do_.do_.do_

import android.app.Application
import android.content.Context

import com.android.volley.VolleyError
import com.blankj.utilcode.util.TimeUtils
import com.polestar.core.adcore.core.d
import com.polestar.core.base.net.a
import com.polestar.core.base.net.hanglu
import com.polestar.core.base.net.shuangjiang
import com.polestar.core.base.net.xiazhi
import com.polestar.core.base.services.IModuleSceneAdService
import com.polestar.core.base.services.lichun
import com.polestar.core.ext.SceneAdSdkExt

import org.json.JSONArray
import org.json.JSONObject

import unnamed.DebugLog
import unnamed.KeyValueStore

/**
 *  风险等级和限制策略
 */
class RiskIndicatorRequest(private val context: Context) : xiazhi(context) {

    override fun qingming(): String? {
        return null

    }

    fun queryRiskInfo(isFirstOpen: Boolean) {
        val mmkv = KeyValueStore(context, "SceneAdExt_SP")
        val lastQueryTime: Long = mmkv.getLong("ext_last_query_time")
        // A stored time of zero or less, or one not from today, counts as a new day, so the day
        // counter is set to 0 before the query.
        if (lastQueryTime <= 0 || !TimeUtils.isToday(lastQueryTime)) {
            mmkv.putInt(SceneAdSdkExt.getDateTimeKey(), 0)
        }
        val params = JSONObject()
        val url = hanglu.bailu(
            baseUrl(),
            "publish_indicator_service", "/api/risk/queryUserRiskInfo"
        )
        a.mangzhong(d.t()).lixia(url)
            .yushui(params)
            .qingming { response -> onRiskResponse(mmkv, isFirstOpen, this, response) }
            .lichun { error -> onRiskError(error) }
            .chunfen(1)
            .xiaoman()
            .yushui()
        // The time is stored right after the request is built, not in the callback, so a failed
        // query still marks today as queried.
        mmkv.putLong("ext_last_query_time", System.currentTimeMillis())
    }

    fun baseUrl(): String {
        val mode = lichun.lichun(IModuleSceneAdService::class.java).netMode
        return if (mode == 1) {
            "https://indicator.metrics-hub.example/"
        } else "http://commerce-test.metrics-hub.example/"
    }

    /**
     * Asks only for indicator code 32002. The three arguments are not sent and reach
     * onIndicatorResponse only to be logged.
     */
    fun queryIndicator(
        rewardVideoLimitCount: Int,
        isBlack: Boolean,
        isWhite: Boolean
    ) {
        val mmkv = KeyValueStore(context, "SceneAdExt_SP")
        val params = JSONObject()
        val indicatorCodeList = JSONArray(arrayOf("32002"))
        params.put("indicatorCodeList", indicatorCodeList)
        val url = hanglu.bailu(
            baseUrl(),
            "publish_indicator_service", "/api/indicator/queryIndicator"
        )
        val application: Application = d.t()
        // This builder comes from xiazhi.lichun with shuangjiang.chunfen of the application, while
        // queryRiskInfo starts from a.mangzhong. Both chains end with the same calls.
        xiazhi.lichun(
            application,
            shuangjiang.chunfen(application)
        )
            .lixia(url)
            .yushui(params)
            .qingming { response ->
                onIndicatorResponse(
                    mmkv,
                    rewardVideoLimitCount,
                    isBlack,
                    isWhite,
                    response
                )
            }
            .lichun { error -> onIndicatorError(error) }
            .chunfen(1)
            .xiaoman()
            .yushui()
    }

    companion object {

        private fun onRiskError(error: VolleyError) {
            DebugLog.d("SceneAdExt", "获取风险等级和限制策略失败 msg = " + error.localizedMessage)
        }

        /**
         * A null response stores no raw JSON but still writes the defaults: limit -1, black false
         * and white false.
         */
        private fun onRiskResponse(
            mmkv: KeyValueStore,
            isFirstOpen: Boolean,
            request: RiskIndicatorRequest,
            response: JSONObject?
        ) {
            DebugLog.d("SceneAdExt", "获取风险等级和限制策略 = " + response)
            if (response != null) {
                mmkv.putString("ext_user_risk_info", response.toString())
            }
            // Missing fields fall back the same way, so {"isBlack":true} stores limit -1, black
            // true and white false.
            val rewardVideoLimitCount: Int =
                response?.optInt("rewardVideoLimitCount", -1) ?: -1
            val isBlack = response?.optBoolean("isBlack", false) ?: false
            val isWhite = response?.optBoolean("isWhite", false) ?: false
            mmkv.putInt("ext_reward_video_limit_count", rewardVideoLimitCount)
            mmkv.putBoolean("ext_black", isBlack)
            mmkv.putBoolean("ext_white", isWhite)
            // Only first open chains into queryIndicator, passing the values just parsed.
            if (isFirstOpen) {
                request.queryIndicator(
                    rewardVideoLimitCount,
                    isBlack,
                    isWhite
                )
            }
        }

        private fun onIndicatorError(error: VolleyError) {
            DebugLog.d("SceneAdExt", "获取指标失败 msg = " + error.localizedMessage)
        }

        private fun onIndicatorResponse(
            mmkv: KeyValueStore,
            rewardVideoLimitCount: Int,
            isBlack: Boolean,
            isWhite: Boolean,
            response: JSONArray?
        ) {
            DebugLog.d("SceneAdExt", "获取指标 = $response")
            if (response != null && response.length() != 0) {
                // Only the first array element is read, and it must be a JSONObject for the cast.
                val jsonObject: JSONObject = response.get(0) as JSONObject
                val serverRewardVideoCount: Int =
                    jsonObject.optInt("indicatorValue", -1)
                val localRewardVideoCount: Int =
                    mmkv.getInt(SceneAdSdkExt.getDateTimeKey())
                // Taking the maximum means the local count never drops here. Server 5 with local 3
                // stores 5, while server -1 (field missing) with local 3 keeps 3 and writes
                // nothing.
                val currentRewardVideoCount = Math.max(
                    serverRewardVideoCount,
                    localRewardVideoCount
                )
                if (localRewardVideoCount != currentRewardVideoCount) {
                    mmkv.putInt(SceneAdSdkExt.getDateTimeKey(), currentRewardVideoCount)
                }
                DebugLog.d("SceneAdExt", "localRewardVideoCount = $localRewardVideoCount")
                DebugLog.d("SceneAdExt", "serverRewardVideoCount = $serverRewardVideoCount")
                DebugLog.d(
                    "SceneAdExt",
                    "currentRewardVideoCount = $currentRewardVideoCount"
                )
                DebugLog.d("SceneAdExt", "rewardVideoLimitCount = $rewardVideoLimitCount")
                DebugLog.d("SceneAdExt", "isBlack = $isBlack")
                DebugLog.d("SceneAdExt", "isWhite = $isWhite")
            }
        }
    }
}
