/*
 * Keeps, per pop UUID string, a native ad and a native article paired together, so code holding
 * the UUID can fetch both at once. Backed by a plain, unsynchronized HashMap.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class PopObjectHolder {
    private Map<String, PopObject> popObjects = new HashMap<>();

    public PopObject get(String popUUID) {
        return popObjects.get(popUUID);
    }

    /**
     * Calling again with the same UUID replaces the earlier pair; get returns null for a UUID
     * never set.
     */
    public void set(String popUUID, NativeAd ad, NativeArticle article) {
        popObjects.put(popUUID, new PopObject(ad, article));
    }

    public static class PopObject {
        private NativeAd nativeAd;
        private NativeArticle nativeArticle;

        public PopObject(NativeAd nativeAd, NativeArticle nativeArticle) {
            this.nativeAd = nativeAd;
            this.nativeArticle = nativeArticle;
        }

        public NativeAd getNativeAd() {
            return nativeAd;
        }

        public NativeArticle getNativeArticle() {
            return nativeArticle;
        }
    }
}
