/*
 * A Gson-mapped key/value pair. The fluent key and value methods return this for chaining. equals
 * and hashCode compare both fields through ObjectUtil, and toString prints each field on its own
 * indented line.
 */
package com.zenvitec.config.model;

import com.zenvitec.config.ObjectUtil;
import com.google.gson.annotations.SerializedName;

public class V1Config {
    @SerializedName(value = "key")
    private String key = null;

    @SerializedName(value = "value")
    private String value = null;

    /**
     * Indents every line after the first by four spaces, so a multi-line value stays aligned under
     * its field label. A null prints as "null".
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because this compares getClass rather than using instanceof, a subclass instance never
        // equals a V1Config, even with the same key and value.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        V1Config v1Config = (V1Config) obj;
        if (!ObjectUtil.equals(this.key, v1Config.key) || !ObjectUtil.equals(this.value, v1Config.value)) {
            return false;
        }
        return true;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields that equals compares, so objects that are equal also have
        // equal hash codes.
        return ObjectUtil.hash(this.key, this.value);
    }

    public V1Config key(String key) {
        this.key = key;
        return this;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "class V1Config {\n    key: " + toIndentedString(this.key) + "\n    value: " + toIndentedString(this.value) + "\n}";
    }

    public V1Config value(String value) {
        this.value = value;
        return this;
    }
}
