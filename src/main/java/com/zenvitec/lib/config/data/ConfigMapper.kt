/*
 * Turns a list of V1Config key/value entries into one Config map. When a key appears more than
 * once, the later entry's value wins.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.config.model.V1Config
import com.zenvitec.lib.config.domain.model.Config
import java.util.HashMap

class ConfigMapper {
    fun transform(configs: List<V1Config>): Config {
        val map = HashMap<String, String>()
        configs.forEach { config ->
            map[config.key] = config.value
        }
        return Config(map)
    }
}
