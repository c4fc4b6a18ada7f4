/*
 * Wraps one OkHttpClient and one Gson shared by every call. get() joins basePath and path, adds
 * the query parameters and every default header, and runs the call synchronously on the calling
 * thread. It then turns the JSON body into the requested type. Every failure surfaces as the
 * unchecked ApiException.
 */
package com.zenvitec.config;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the config API's requests: base path, default headers, JSON answers read with Gson.
 */
public class ApiClient {
    /**
     * Empty by default, so the path alone must then parse as an absolute URL, or get() throws.
     */
    private String basePath = "";
    private final Map<String, String> defaultHeaderMap = new LinkedHashMap<>();
    private final OkHttpClient httpClient = new OkHttpClient();
    private final Gson gson = new Gson();

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public ApiClient addDefaultHeader(String key, String value) {
        defaultHeaderMap.put(key, value);
        return this;
    }

    /**
     * Runs a GET on basePath + path with the non-null query parameters and reads the answer as
     * returnType.
     */
    public <T> T get(String path, List<Pair> queryParams, Type returnType) {
        HttpUrl base = HttpUrl.parse(basePath + path);
        if (base == null) {
            throw new ApiException(0, "Invalid URL: " + basePath + path, null, null);
        }
        HttpUrl.Builder url = base.newBuilder();
        for (Pair pair : queryParams) {
            // Null values are skipped, so optional parameters can be passed as pairs with a null
            // value.
            if (pair.getValue() != null) {
                url.addQueryParameter(pair.getName(), pair.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url.build()).get();
        for (Map.Entry<String, String> header : defaultHeaderMap.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        // try-with-resources closes the response and frees the connection; the body is read fully
        // first so its text can go into the exception.
        try (Response response = httpClient.newCall(request.build()).execute()) {
            String body = response.body() == null ? null : response.body().string();
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), response.message(), body, null);
            }
            // A null or empty body gives null from Gson rather than an error.
            return gson.fromJson(body, returnType);
        } catch (IOException e) {
            throw new ApiException(0, e.getMessage(), null, e);
        }
    }
}
