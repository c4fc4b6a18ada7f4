/*
 * Gson model wrapping the configs list under the JSON key configs. Equality and hash depend only
 * on that list, compared by value. The exact classes must match, so an instance of a subclass
 * never equals an instance of this class.
 */
package com.zenvitec.config.model;

import com.zenvitec.config.ObjectUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The config entries of an app, as sent in an update request.
 */
public class V1ConfigData {
    @SerializedName(value = "configs")
    private List<V1Config> configs = null;

    public List<V1Config> getConfigs() {
        return this.configs;
    }

    public void setConfigs(List<V1Config> configs) {
        this.configs = configs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return ObjectUtil.equals(this.configs, ((V1ConfigData) obj).configs);
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hash(this.configs);
    }
}
