/*
 * The callback has no success flag or error, so outcomes look alike.
 */
package com.zenvitec.buzzad.benefit.pop;

/**
 * Told when BuzzAdPop.load has finished preloading, whether it worked or not.
 */
public interface PopAdLoadListener {
    void onComplete();
}
