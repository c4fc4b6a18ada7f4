/*
 * A Gson-mapped response holding a list of V1Config entries and an expires_at string. The
 * builder-style methods return this, and equality, hashing and toString all cover both fields. The
 * configs list starts as null and is only created when addConfigsItem first needs it.
 */
package com.zenvitec.config.model;

import com.zenvitec.config.ObjectUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class V1ListConfigsResponse {
    @SerializedName(value = "configs")
    private List<V1Config> configs = null;

    @SerializedName(value = "expires_at")
    private String expiresAt = null;

    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    /**
     * Creates an ArrayList on the first add, so after one call on a fresh object configs holds one
     * element. configs(...) and setConfigs(...) store the caller's list itself, and later adds go
     * into that same list.
     */
    public V1ListConfigsResponse addConfigsItem(V1Config v1Config) {
        if (this.configs == null) {
            this.configs = new ArrayList<>();
        }
        this.configs.add(v1Config);
        return this;
    }

    public V1ListConfigsResponse configs(List<V1Config> configs) {
        this.configs = configs;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        V1ListConfigsResponse v1ListConfigsResponse = (V1ListConfigsResponse) obj;
        if (!ObjectUtil.equals(this.configs, v1ListConfigsResponse.configs) || !ObjectUtil.equals(this.expiresAt, v1ListConfigsResponse.expiresAt)) {
            return false;
        }
        return true;
    }

    public V1ListConfigsResponse expiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also change this
     * response.
     */
    public List<V1Config> getConfigs() {
        return this.configs;
    }

    public String getExpiresAt() {
        return this.expiresAt;
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hash(this.configs, this.expiresAt);
    }

    public void setConfigs(List<V1Config> configs) {
        this.configs = configs;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    @Override
    public String toString() {
        // toIndentedString indents the list's own toString output, so multi-line V1Config entries
        // nest four spaces deeper under "configs:".
        return "class V1ListConfigsResponse {\n    configs: " + toIndentedString(this.configs) + "\n    expiresAt: " + toIndentedString(this.expiresAt) + "\n}";
    }
}
