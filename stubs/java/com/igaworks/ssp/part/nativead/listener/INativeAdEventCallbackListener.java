// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's native ad listener.
package com.igaworks.ssp.part.nativead.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface INativeAdEventCallbackListener {
    void onClicked();

    void onImpression();

    void onNativeAdLoadFailed(SSPErrorCode errorCode);

    void onNativeAdLoadSuccess();
}
