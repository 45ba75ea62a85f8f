// Stand-in for the ad SDK extension's entry: today's key of the reward-video count.
package com.polestar.core.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SceneAdSdkExt {
    @JvmStatic
    fun getDateTimeKey(): String =
        "ext_reward_video_count_" + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
