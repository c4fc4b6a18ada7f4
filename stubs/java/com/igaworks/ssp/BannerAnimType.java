// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's banner change animations.
package com.igaworks.ssp;

public enum BannerAnimType {
    NONE, FADE_IN, SLIDE_LEFT, SLIDE_RIGHT, TOP_SLIDE, BOTTOM_SLIDE, CIRCLE
}
