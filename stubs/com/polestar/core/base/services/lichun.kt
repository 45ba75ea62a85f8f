// Stand-in for the ad SDK's service lookup. netMode is the JVM setting scenead.netMode, by
// default 0 (the test host).
package com.polestar.core.base.services

object lichun {

    private val sceneAdService = object : IModuleSceneAdService {
        override val netMode get() = Integer.getInteger("scenead.netMode", 0)
    }

    @JvmStatic
    fun <T> lichun(service: Class<T>): T = service.cast(sceneAdService)
}
