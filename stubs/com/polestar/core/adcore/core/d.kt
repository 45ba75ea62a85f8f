// Stand-in for the ad SDK's core: it hands out the Application, found by utilcode.
package com.polestar.core.adcore.core

import android.app.Application

import com.blankj.utilcode.util.Utils

object d {
    @JvmStatic
    fun t(): Application = Utils.getApp()
}
