package com.common.game

/**
 * The code's string hider. It hands the hidden string back as it is.
 */
object qingming {
    @JvmStatic
    fun lichun(hidden: String): String = hidden
}
