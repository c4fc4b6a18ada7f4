/*
 * Strategy interface that adds credentials by changing the given query and header collections in
 * place.
 */
package com.zenvitec.config.auth;

import com.zenvitec.config.Pair;

import java.util.List;
import java.util.Map;

/**
 * Adds a request's credentials to its query parameters or headers.
 */
public interface Authentication {
    void applyToParams(List<Pair> queryParams, Map<String, String> headerParams);
}
