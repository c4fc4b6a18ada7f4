/*
 * In AuthManager, getAuthToken is null when the profile has no session key, and hasSession tests
 * exactly that.
 */
package com.zenvitec.buzzad.benefit.core.auth;

import com.zenvitec.buzzad.benefit.core.models.UserProfile;

/**
 * The user's session with the SDK servers.
 */
public interface BuzzAdSessionRepository {
    UserProfile getUserProfile();

    void setUserProfile(UserProfile userProfile);

    String getAuthToken();

    boolean hasSession();
}
