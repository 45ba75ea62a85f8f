// Stand-in for the ad SDK's URL helper.
package com.polestar.core.base.net

object hanglu {
    @JvmStatic
    fun bailu(base: String, service: String, path: String) = base + service + path
}
