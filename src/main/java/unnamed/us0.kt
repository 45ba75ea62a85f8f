package unnamed

import org.json.JSONObject

/**
 * Receives a JSON result meant for the page.
 */
interface us0 {
    fun lichun(jsonObject: JSONObject)
}
