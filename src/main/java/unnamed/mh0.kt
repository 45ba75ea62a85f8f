package unnamed

import android.util.Log

/**
 * The extension's log.
 */
object mh0 {
    @JvmStatic
    fun mangzhong(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
