package com.igaworks.v2.core.result;

/** Base of the results the SDK hands to the app's listeners. */
public class Result {
}
