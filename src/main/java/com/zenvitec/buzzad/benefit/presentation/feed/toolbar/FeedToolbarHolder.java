/*
 * Callbacks a feed toolbar implements: supplying its view for an activity and user, feed start-up,
 * and total reward changes.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar;

import android.app.Activity;
import android.view.View;

public interface FeedToolbarHolder {
    View getView(Activity activity, String userId);

    void onFeedInit(Activity activity);

    void onTotalRewardUpdated(int totalReward);
}
