/*
 * Supplies an ad's TrackerEvents; the default getters return its click, rendered and viewable URL
 * lists.
 */
package com.kakao.adfit.tracking

import java.util.ArrayList

interface TrackerSource {
    fun getEvents(): TrackerEvents
    fun getClickUrls(): ArrayList<String> = getEvents().clickUrls
    fun getRenderedUrls(): ArrayList<String> = getEvents().renderedUrls
    fun getViewableUrls(): ArrayList<String> = getEvents().viewableUrls
}
