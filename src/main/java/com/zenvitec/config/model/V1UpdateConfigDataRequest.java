/*
 * A Gson-mapped request body that pairs an app_id string with a V1ConfigData payload under
 * config_data. The fluent appId and configData methods return this, so a request can be built in
 * one chain. equals and hashCode use both fields, and toString nests the payload's own output,
 * indented.
 */
package com.zenvitec.config.model;

import com.zenvitec.config.ObjectUtil;
import com.google.gson.annotations.SerializedName;

public class V1UpdateConfigDataRequest {
    @SerializedName(value = "app_id")
    private String appId = null;

    @SerializedName(value = "config_data")
    private V1ConfigData configData = null;

    /**
     * Adds four spaces after each newline so the nested configData text lines up under its field
     * label. A null field prints as "null".
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    public V1UpdateConfigDataRequest appId(String appId) {
        this.appId = appId;
        return this;
    }

    public V1UpdateConfigDataRequest configData(V1ConfigData v1ConfigData) {
        this.configData = v1ConfigData;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly the same runtime class, so a subclass instance never compares equal to
        // this one.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        V1UpdateConfigDataRequest v1UpdateConfigDataRequest = (V1UpdateConfigDataRequest) obj;
        if (!ObjectUtil.equals(this.appId, v1UpdateConfigDataRequest.appId) || !ObjectUtil.equals(this.configData, v1UpdateConfigDataRequest.configData)) {
            return false;
        }
        return true;
    }

    public String getAppId() {
        return this.appId;
    }

    public V1ConfigData getConfigData() {
        return this.configData;
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hash(this.appId, this.configData);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Stores the caller's object, not a copy, so later changes to that payload show up in this
     * request.
     */
    public void setConfigData(V1ConfigData v1ConfigData) {
        this.configData = v1ConfigData;
    }

    @Override
    public String toString() {
        return "class V1UpdateConfigDataRequest {\n    appId: " + toIndentedString(this.appId) + "\n    configData: " + toIndentedString(this.configData) + "\n}";
    }
}
