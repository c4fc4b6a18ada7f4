// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's init callback.
package com.igaworks.ssp;

public interface SdkInitListener {
    void onInitializationFinished();
}
