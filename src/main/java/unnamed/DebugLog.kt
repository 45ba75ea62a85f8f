package unnamed

import android.util.Log

/**
 * The extension's log.
 */
object DebugLog {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
