// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's banner animation types (the stand-in does not animate).
package com.igaworks.ssp;

public enum BannerAnimType {
    NONE
}
