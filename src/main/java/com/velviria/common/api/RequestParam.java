/*
 * Both strings are fixed at construction and returned unchanged, and a null is kept as given.
 */
package com.velviria.common.api;

/** One name=value pair of an ad request. */
public class RequestParam {
    private final String name;
    private final String value;

    public RequestParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
