/*
 * Builds a sign-up event's parameter map and sends it through AdBrixRm.track under the abx group.
 */
package com.igaworks.v2.core;

import java.util.HashMap;
import java.util.Map;

/** Common (non-commerce) events. */
public class AbxCommon {
    public static void signUp(AdBrixRm.CommonSignUpChannel channel, AdBrixRm.CommonProperties.SignUp signUp) {
        Map<String, Object> p = new HashMap<>();
        if (signUp != null && signUp.attrModel != null) p.putAll(signUp.attrModel.attrs);
        // The channel goes in after the caller's attributes, so it overwrites any attribute with
        // the same key; a null signUp or attrModel sends only the channel.
        p.put("abx:sign_channel", channel.name());
        AdBrixRm.track("abx", "sign_up", p);
    }
}
