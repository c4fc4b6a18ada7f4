// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's banner listener.
package com.igaworks.ssp.part.banner.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IBannerEventCallbackListener {
    void OnBannerAdClicked();

    void OnBannerAdReceiveFailed(SSPErrorCode errorCode);

    void OnBannerAdReceiveSuccess();
}
