/*
 * Immutable name-value pair; a null value is allowed and makes ApiClient.get leave the parameter
 * out.
 */
package com.zenvitec.config;

/**
 * One query parameter: a name and its value.
 */
public class Pair {
    private final String name;
    private final String value;

    public Pair(String name, String value) {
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
