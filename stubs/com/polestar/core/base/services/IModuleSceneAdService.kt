// Stand-in for the ad SDK's scene-ad service.
package com.polestar.core.base.services

interface IModuleSceneAdService {
    /** 1 selects the production host, any other value the test host. */
    val netMode: Int
}
