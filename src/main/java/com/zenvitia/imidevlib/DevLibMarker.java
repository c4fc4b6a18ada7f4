package com.zenvitia.imidevlib;

/**
 * Marker interface; declares no members.
 */
public interface DevLibMarker {

}
