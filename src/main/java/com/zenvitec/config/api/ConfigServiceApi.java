/*
 * Thin typed front for the config endpoint that delegates HTTP to a replaceable ApiClient. The
 * default constructor makes a client with an empty base path, so a base path has to be set before
 * calls can reach the server.
 */
package com.zenvitec.config.api;

import com.zenvitec.config.ApiClient;
import com.zenvitec.config.Pair;
import com.zenvitec.config.model.V1ListConfigsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The config service: lists the configs of an app's unit.
 */
public class ConfigServiceApi {
    private ApiClient apiClient;

    public ConfigServiceApi() {
        this(new ApiClient());
    }

    public ConfigServiceApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * GET /v1/configs; ifa may be null and is then left out.
     */
    public V1ListConfigsResponse listConfigs(String appId, String unitId, String ifa) {
        // All three parameters always go into the list, and ApiClient drops any whose value is
        // null; for example, a null appId is omitted as well.
        List<Pair> query = new ArrayList<>();
        query.add(new Pair("app_id", appId));
        query.add(new Pair("unit_id", unitId));
        query.add(new Pair("ifa", ifa));
        return apiClient.get("/v1/configs", query, V1ListConfigsResponse.class);
    }
}
