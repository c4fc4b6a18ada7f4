/*
 * Adds an HTTP Basic Authorization header, built from a stored username and password, to the
 * header map passed to applyToParams. Query parameters are left untouched. The credentials are set
 * through the setters beforehand and are read again on every call.
 */
package com.zenvitec.config.auth;

import com.zenvitec.config.Pair;
import com.squareup.okhttp.Credentials;

import java.util.List;
import java.util.Map;

public class HttpBasicAuth implements Authentication {
    private String username;
    private String password;

    @Override
    public void applyToParams(List<Pair> queryParams, Map<String, String> headerParams) {
        // When both credentials are null, no header is added. When only one is null, it becomes an
        // empty string, so username "u" with a null password encodes "u:".
        if (username == null && password == null) {
            return;
        }
        String user = username == null ? "" : username;
        String pass = password == null ? "" : password;
        headerParams.put("Authorization", Credentials.basic(user, pass));
    }

    public String getPassword() {
        return this.password;
    }

    public String getUsername() {
        return this.username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
