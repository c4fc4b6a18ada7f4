/*
 * Stores one Config per unit ID in SharedPreferences as a Gson JSON string, keyed by the unit ID
 * itself. Every read decodes the stored string again, so a write from updateConfig is seen by
 * later getAllConfig and getValue calls.
 */
package com.zenvitec.lib.config.data

import android.content.SharedPreferences
import com.zenvitec.lib.config.domain.model.Config
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.util.HashMap

class ConfigLocalDataSource(
    private val preferences: SharedPreferences
) : ConfigDataSource {

    /**
     * If nothing is stored for the unit, or Gson rejects the JSON, the result is an empty Config
     * instead of an error.
     */
    private fun loadConfig(unitId: String): Config {
        val configsString = preferences.getString(unitId, null)
        val type = object : TypeToken<Config>() {}.type
        return if (configsString != null) {
            try {
                Gson().fromJson<Config>(configsString, type)
            } catch (e: JsonParseException) {
                Config(HashMap())
            }
        } else {
            Config(HashMap())
        }
    }

    override fun getAllConfig(unitId: String): Single<Config> {
        // The load runs when the Single is subscribed, not when it is created.
        return Single.create {
            it.onSuccess(loadConfig(unitId))
        }
    }

    override fun getValue(unitId: String, key: String): String? {
        return loadConfig(unitId).getValue(key)
    }

    override fun updateConfig(unitId: String, config: Config) {
        val json = Gson().toJson(config)
        preferences.edit()
            .putString(unitId, json)
            .apply()
    }
}
