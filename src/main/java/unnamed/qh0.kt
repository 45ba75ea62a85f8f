package unnamed

import android.content.Context

/**
 * A named key-value store on SharedPreferences. Absent keys read null, false, 0 and 0.
 */
class qh0(context: Context?, name: String) {

    private val prefs = context!!.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun lixia(key: String): String? = prefs.getString(key, null)

    fun dashu(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun yushui(key: String): Boolean = prefs.getBoolean(key, false)

    fun xiaoman(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun guyu(key: String): Long = prefs.getLong(key, 0)

    fun xiaoshu(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun qingming(key: String): Int = prefs.getInt(key, 0)

    fun xiazhi(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
