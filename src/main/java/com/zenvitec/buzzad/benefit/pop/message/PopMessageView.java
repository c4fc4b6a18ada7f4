/*
 * Base for pop message views with a per-second countdown on the main thread. startMessageCountdown
 * resets the seconds to the subclass's duration and posts a task that redraws, decrements and
 * reposts itself every second; once the count drops below zero it calls the listener. A touch down
 * pauses by removing the pending task, and a touch up resumes from the same count.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.pop.popicon.HoverViewInteractor;

import io.eldavik.hover.MessageView;

public abstract class PopMessageView extends FrameLayout implements HoverViewInteractor.OnPreviewEventListener {
    protected static final int DEFAULT_DURATION_IN_SECOND = 5;

    /**
     * Bound to the main looper, so every tick and updateView call runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int remainingSeconds;
    private OnCountdownListener countdownListener;

    public abstract String getMessage();
    public abstract void updateView(int remainingSecond);
    public abstract int getDurationInSeconds();

    public PopMessageView(Context context) {
        super(context);
    }

    public void clearMessageCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    public void startMessageCountdown(OnCountdownListener countdownListener) {
        this.countdownListener = countdownListener;

        remainingSeconds = getDurationInSeconds();
        handler.post(countdownTask);
    }

    @Override
    public void onTouchDown(MessageView messageView) {
        clearMessageCountdown();
    }

    @Override
    public void onTouchUp(MessageView messageView) {
        // Resumes only if a countdown was started before; remainingSeconds is not reset, so a
        // pause at 3 resumes at 3.
        if(countdownListener != null) {
            postCountdown();
        }
    }

    private void postCountdown() {
        handler.post(countdownTask);
    }

    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Shows the current value, then decrements: with a duration of 5 the view shows 5, 4,
            // 3, 2, 1, 0 (six ticks), and after 0 the count is -1, so the finish branch runs about
            // five seconds after start.
            updateView(remainingSeconds--);

            if(remainingSeconds >= 0) {
                handler.postDelayed(countdownTask, 1000);
            }else if(isShown() && countdownListener != null) {  // notify only while this view is still on screen
                countdownListener.onFinish();
            }
        }
    };

    public interface OnCountdownListener {
        void onFinish();
    }
}
