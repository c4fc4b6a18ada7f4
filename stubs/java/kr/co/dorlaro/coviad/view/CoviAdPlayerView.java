// Stand-in for the Covi ad SDK's video player view (an ad renderer, not served by any registry).
// It keeps the player's state (ready, playing, ended) and reports it to the listener; it shows the
// ad title instead of decoding the video.
package kr.co.dorlaro.coviad.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import kr.co.dorlaro.coviad.vast.model.VastAd;

public class CoviAdPlayerView extends FrameLayout {

    /** Player events. */
    public interface AdListener {
        void onError();
        void onLanding();
        void onPause();
        void onReadyToPlay();
        void onReplay();
        void onResume();
        void onVideoEnded();
        void onVideoStarted();
    }

    private final TextView titleView;
    private AdListener adListener;
    private VastAd vastAd;
    private String playtype = "ctp";
    private boolean fullscreenEnabled = true;
    private boolean checkViewability = true;
    private boolean playing;
    private boolean started;
    private boolean completed;

    public CoviAdPlayerView(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (adListener != null) adListener.onLanding();
        });
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
        if (vastAd != null && listener != null) listener.onReadyToPlay();
    }

    /** Takes the ad to play; the player is ready once it has both an ad and a listener. */
    public void setVastAd(VastAd vastAd) {
        this.vastAd = vastAd;
        titleView.setText(vastAd.getNativeItem().getTitle());
        if (adListener != null) adListener.onReadyToPlay();
    }

    public VastAd getVastAd() {
        return vastAd;
    }

    public void setPlaytype(String playtype) {
        this.playtype = playtype;
    }

    public String getPlaytype() {
        return playtype;
    }

    public void enableFullscreen(boolean enabled) {
        this.fullscreenEnabled = enabled;
    }

    public void enableCheckViewability(boolean enabled) {
        this.checkViewability = enabled;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing || vastAd == null) return;
        playing = true;
        if (adListener == null) return;
        if (completed) {
            completed = false;
            started = false;
            adListener.onReplay();
        }
        if (started) {
            adListener.onResume();
        } else {
            started = true;
            adListener.onVideoStarted();
        }
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        if (adListener != null) adListener.onPause();
    }

    /** Ends playback: with true the video counts as played to its end. */
    public void setAdCompleted(boolean completed) {
        boolean wasPlaying = playing;
        this.completed = completed;
        if (completed) {
            playing = false;
            if (wasPlaying && adListener != null) adListener.onVideoEnded();
        }
    }

    public boolean isAdCompleted() {
        return completed;
    }
}
