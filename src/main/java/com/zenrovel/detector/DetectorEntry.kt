/*
 * Entry point that turns a JSON detection config into an emulator report: detectFromJson unpacks
 * version and value, and detect hands value to an EmulatorChecker whose JSON report reaches block
 * paired with that version.
 */
package com.zenrovel.detector

import android.content.Context
import android.util.Log
import com.zenrovel.detector.core.EmulatorChecker
import org.json.JSONObject

object DetectorEntry {

    var debugEnabled = false
        private set

    fun detectFromJson(context: Context, data: String, block: (String, String) -> Unit) {
        try {
            val jsonObject = JSONObject(data)
            val version = jsonObject.getString("version")
            val value = jsonObject.getJSONObject("value")

            detect(context, version, value, block)
        } catch (e: Exception) {
            Log.e("EmulatorDetector", "Failed Parse Detect data to JsonObject.")
        }
    }

    fun detect(context: Context, version: String, deviceObject: JSONObject, block: (String, String) -> Unit) {
        EmulatorChecker(context) {
            block(version, it)
        }.execute(deviceObject)
    }
}
