package unnamed

import org.json.JSONObject

/**
 * Receives a JSON result meant for the page.
 */
interface JsonCallback {
    fun onResult(jsonObject: JSONObject)
}
