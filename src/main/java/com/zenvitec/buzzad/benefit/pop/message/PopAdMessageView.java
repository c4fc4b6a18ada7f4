/*
 * setReward stores the reward and redraws at the full duration. Later single-argument updateView
 * calls reuse the stored reward.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

/**
 * Preview shown when a reward is ready. The reward is stored so that countdown ticks, which pass
 * only seconds, can redraw it.
 */
public abstract class PopAdMessageView extends PopMessageView {
    /**
     * 0 until setReward is called, so ticks before that show a zero reward.
     */
    private int reward;

    public PopAdMessageView(Context context) {
        super(context);
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
        updateView(reward, getDurationInSeconds());
    }

    public abstract void updateView(int reward, int remainSeconds);

    @Override
    public void updateView(int remainingSecond) {
        updateView(reward, remainingSecond);
    }
}
