/*
 * Shows an in-app message's web view on top of an activity, loads a script page into it, and later
 * removes and destroys it. show passes the view to addViewToParent, either directly or after the
 * first layout pass; that method adds the view hidden and posts the page load.
 * LoadCompleteRunnable then makes the view visible and sets isShown. closeView removes the view on
 * the UI thread, restores focus and keyboard, destroys the view and resets shared state before
 * running its callback. The isProcessing, isShown and keyboardRedraw flags on the manager
 * singleton link these steps across calls.
 */
package io.selvedex.sdk.inappmessage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.igaworks.v2.core.AdBrixRm;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.LifecycleState;
import io.selvedex.sdk.inappmessage.InAppMessageManager.Holder;
import io.selvedex.sdk.inappmessage2.InAppWebView;
import io.selvedex.sdk.utils.CommonUtils;
import io.selvedex.sdk.ui.DensityUtils;

public class InAppMessageViewWrapper {
    /**
     * Every early exit clears Holder.INSTANCE.isProcessing, so later messages are not blocked.
     */
    public final DfnInAppMessage inAppMessage;
    public final InAppMessageListener controller;
    /**
     * The view that had focus when show ran. closeView gives focus back to it, and hideKeyboard
     * uses its window token. When it is null, hideKeyboard does nothing.
     */
    public View focusedView = null;
    /**
     * The view that is actually added, revealed and destroyed. finishView sets it back to null, so
     * a wrapper whose message was closed cannot show again until contentView is set again.
     */
    public InAppWebView webView;
    /** The message's view as the controller hands it over; attachContentView makes it webView. */
    public InAppWebView contentView;

    public InAppMessageViewWrapper(DfnInAppMessage inAppMessage, InAppMessageListener controller) {
        this.inAppMessage = inAppMessage;
        this.controller = controller;
    }

    /**
     * contentView must be set before this call. If it is null, webView stays null and show only
     * clears isProcessing.
     */
    public void show(final Activity activity, final DfnInAppMessage message, final String scriptUrl) {
        attachContentView(activity);
        if (CommonUtils.isNull(webView)) {
            AbxLog.d("view is null", true);
            Holder.INSTANCE.isProcessing.set(false);
            return;
        }
        final ViewGroup parentViewGroup = findParentViewGroup(activity);
        if (CommonUtils.isNull(parentViewGroup)) {
            AbxLog.d("parentViewGroup is null", true);
            Holder.INSTANCE.isProcessing.set(false);
            return;
        }

        AbxLog.d("parentViewGroup : " + parentViewGroup.getChildCount(), true);
        // Focus is captured before the overlay is added, because once the overlay is added the
        // current focus may move to it.
        focusedView = activity.getCurrentFocus();

        // A height of 0 means the parent has not been laid out yet, so adding waits for the next
        // global layout. After a successful add the listener removes itself, so the add happens
        // only once. If the observer is no longer alive, nothing is registered.
        if (parentViewGroup.getHeight() == 0) {
            final ViewTreeObserver rootViewTreeObserver = parentViewGroup.getViewTreeObserver();
            if (rootViewTreeObserver.isAlive()) {
                rootViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (CommonUtils.isNull(parentViewGroup)) {
                            AbxLog.d("parentViewGroup is null", true);
                            Holder.INSTANCE.isProcessing.set(false);
                            return;
                        }
                        if (CommonUtils.isNull(webView)) {
                            AbxLog.d("contentView is null", true);
                            Holder.INSTANCE.isProcessing.set(false);
                            return;
                        }
                        AbxLog.d("Detected root view height of " + parentViewGroup.getHeight() + " in onGlobalLayout", true);
                        parentViewGroup.removeView(webView);
                        addViewToParent(activity, parentViewGroup, webView, message, scriptUrl);
                        parentViewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            AbxLog.d("Detected root view height of " + parentViewGroup.getHeight() + " in normal", true);
            addViewToParent(activity, parentViewGroup, webView, message, scriptUrl);
        }
    }

    /**
     * Makes the controller's content view the view this wrapper shows, reveals and closes. The
     * activity is the one the message shows over; show puts the view on it.
     */
    public final void attachContentView(Activity activity) {
        webView = contentView;
    }

    /**
     * Both adding and removing go through this lookup. If customInAppMessageParentView changes
     * while a message is shown, removeViewFromParent searches a different group from the one the
     * view was added to.
     */
    public final ViewGroup findParentViewGroup(Activity activity) {
        if (AdBrixRm.customInAppMessageParentView != null) {
            AbxLog.d("using customInAppMessageViewGroup.", true);
            return AdBrixRm.customInAppMessageParentView;
        }

        final Window parentWindow = activity.getWindow();
        if (CommonUtils.isNull(parentWindow)) {
            AbxLog.d("parentWindow is null", true);
            return null;
        }

        final View parentDecorView = parentWindow.getDecorView();
        if (CommonUtils.isNull(parentDecorView)) {
            AbxLog.d("parentDecorView is null", true);
            return null;
        }

        // The activity's content frame inside the decor view; the overlay is laid over the app's
        // own layout there.
        return (ViewGroup) parentDecorView.findViewById(android.R.id.content);
    }

    /**
     * Hides a keyboard that was open when the message appeared, then closes the view and shows the
     * same message again so it is laid out without the keyboard.
     */
    public final void hideKeyboard(final Activity activity) {
        if (focusedView == null)
            return;

        if(CommonUtils.isNull(activity))
            return;

        // Sticky banners leave the keyboard as it is.
        if ("sticky_banner".equals(inAppMessage.getType()))
            return;

        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!CommonUtils.isNull(inputMethodManager)) {
            // With a null Handler, onReceiveResult runs on whichever thread delivers the result.
            // The view work it starts goes through closeView, which moves that work onto the UI
            // thread.
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS, new ResultReceiver(null) {
                @Override
                public void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    // RESULT_HIDDEN means a keyboard was actually showing and has now been hidden.
                    // Any other result leaves the message untouched.
                    if (resultCode == InputMethodManager.RESULT_HIDDEN) {
                        Holder.INSTANCE.keyboardRedraw.set(true);

                        AbxLog.w("InAppMessageViewWrapper Since the user was using the keypad, I redraw the screen.", true);

                        // Order: keyboardRedraw is set first, then the manager gets ON_PAUSE, then
                        // the view is closed with skipKeyboard true so the keyboard just hidden
                        // does not come back. The redisplay happens in the finish callback.
                        // keyboardRedraw stays true, so the next close without skipKeyboard
                        // reopens the keyboard and clears the flag.
                        Holder.INSTANCE.onLifecycleEvent(LifecycleState.ON_PAUSE);
                        closeView(activity, true, new FinishCallback() {
                            @Override
                            public void onFinish() {
                                Holder.INSTANCE.display(Holder.INSTANCE.getCurrentMessage(), null, true);
                            } });
                    }
                }
            });
        }
    }

    /**
     * Adds the view to the parent invisibly, then posts the HTML load to the parent's message
     * queue. Only this method and its runnable clear isShown on failure; setting isShown to true
     * is left to LoadCompleteRunnable.
     */
    public final void addViewToParent(final Activity activity, final ViewGroup parentViewGroup, final View view, final DfnInAppMessage message, final String scriptUrl) {
        AbxLog.d("adding inAppMessageView to parentViewGroup", true);

        try {
            // Prevent exception: java.lang.IllegalStateException: The specified child already has a parent. You must call removeView() on the child's parent first.
            parentViewGroup.removeView(view);
            // A view still attached to some other group is taken off that group too, so that
            // addView does not throw.
            if (CommonUtils.notNull(view.getParent())) {
                AbxLog.d("view's parent is removed. because view already has a parent.", true);
                ((ViewGroup) view.getParent()).removeView((ViewGroup) view);
            }

            // The view is still attached after both removals, so the add is abandoned and only the
            // processing flag is released.
            if (CommonUtils.notNull(view.getParent())) {
                AbxLog.d("view already has a parent", true);

                Holder.INSTANCE.isProcessing.set(false);
                return;
            }

            // Only one message is shown at a time. While isShown is true, a new add is dropped.
            if (Holder.INSTANCE.isShown.get()) {
                AbxLog.d("InAppMessage is already shown", true);

                Holder.INSTANCE.isProcessing.set(false);
                return;
            }

            // The view stays invisible while its page loads; LoadCompleteRunnable switches it to
            // VISIBLE.
            view.setVisibility(View.INVISIBLE);
            parentViewGroup.addView(view, createLayoutParams(activity));

            // The posted block runs after the work already queued on the parent's thread, so every
            // reference is checked again there, and any null releases both flags.
            parentViewGroup.post(new Runnable() {
                public void run() {
                    if (CommonUtils.isNull(view)) {
                        AbxLog.d("InAppMessage view is null", true);

                        Holder.INSTANCE.isProcessing.set(false);
                        Holder.INSTANCE.isShown.set(false);
                        return;
                    }

                    if (CommonUtils.isNull(parentViewGroup)) {
                        AbxLog.d("parentViewGroup is null", true);

                        Holder.INSTANCE.isProcessing.set(false);
                        Holder.INSTANCE.isShown.set(false);
                        return;
                    }

                    if (CommonUtils.isNull(activity)) {
                        AbxLog.d("activity is null", true);

                        Holder.INSTANCE.isProcessing.set(false);
                        Holder.INSTANCE.isShown.set(false);
                        return;
                    }

                    if (CommonUtils.isNull(webView)) {
                        AbxLog.d("contentView is null", true);

                        Holder.INSTANCE.isProcessing.set(false);
                        Holder.INSTANCE.isShown.set(false);
                        return;
                    }

                    AbxLog.d("add view: " + view + "\nfrom parent: " + parentViewGroup + "\n" + activity, true);

                    // With a custom parent, the view is lifted to z 24 so it draws above that
                    // group's other children.
                    if (AdBrixRm.customInAppMessageParentView != null) {
                        view.setZ(24);
                    }
                    view.invalidate();

                    parentViewGroup.requestApplyInsets();
                    // Asking for insets and installing the listener makes the parent pass window
                    // insets through InsetsListener.
                    parentViewGroup.setOnApplyWindowInsetsListener(new InsetsListener(new InsetsCallback() {
                    }));

                    view.requestLayout();

                    // The page holds only a script tag pointing at scriptUrl and an empty root
                    // div. Anything visible has to be created by that script. scriptUrl is
                    // inserted through %s without escaping.
                    final String html = String.format("<head>\n" +
                            "  <meta charset=\"UTF-8\">\n" +
                            "  <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                            "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" +
                            "  <script type=\"text/javascript\" src=\"%s\"></script>\n" +
                            "</head>" + "<body>" + "<div id='dfn-in-app-message-root'>" + "</body>", scriptUrl);

                    // The page is loaded with a null base URL, so relative references in it have
                    // no base to resolve against.
                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

                }
            });
        } catch (Exception e) {
            // Any exception during the add releases isProcessing, but isShown is left as it was.
            AbxLog.e("addInAppMessageViewToViewGroup failed. ", e, true);
            Holder.INSTANCE.isProcessing.set(false);
        }
    }

    /**
     * Defaults to filling the parent in both directions. This default is also returned when the
     * message or its type is null.
     */
    public final ViewGroup.LayoutParams createLayoutParams(Activity activity) {
        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // InAppMessageView Parameters
        if (CommonUtils.isNull(inAppMessage)) {
            AbxLog.d("getLayoutParams inAppMessage is null", true);

            return params;
        }

        if (CommonUtils.isNull(inAppMessage.getType())) {
            AbxLog.d("getLayoutParams inAppMessageType is null", true);

            return params;
        }

            // Sticky banners span the width, are 98dp tall, have 8dp side and top margins, and are
            // pinned to the top. For example, position "top" keeps TOP, while "bottom" or any
            // other non-empty value such as "center" gives BOTTOM. A null or empty position keeps
            // TOP.
            if ("sticky_banner".equals(inAppMessage.getType())) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(activity, 98));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.rightMargin = (int) DensityUtils.dpToPx(activity, 8);
                params.leftMargin = (int) DensityUtils.dpToPx(activity, 8);
                params.topMargin = (int) DensityUtils.dpToPx(activity, 8);
                params.gravity = Gravity.TOP;

                // Set to default position
                String stickyBannerAlign = inAppMessage.getPosition();
                if (!CommonUtils.isNullOrEmpty(stickyBannerAlign)) {
                    if (stickyBannerAlign.equals("top")) {
                        params.gravity = Gravity.TOP;
                    } else {
                        params.gravity = Gravity.BOTTOM;
                    }
                    AbxLog.d("getLayoutParams inAppMessageType stickyBannerAlign : " + stickyBannerAlign, true);
                }
            }
        return params;
    }

    /**
     * Removes and destroys the message view and resets the manager's shared state, then runs
     * callback.
     */
    public void closeView(final Activity activity, final boolean skipKeyboard, final FinishCallback callback) {
        AbxLog.d("closeInAppMessageView", true);

        // The callback still runs on this early exit, so a chained redisplay still happens even
        // when there is nothing to remove.
        if (CommonUtils.isNull(activity)) {
            AbxLog.d("activity is null", true);

            Holder.INSTANCE.isProcessing.set(false);

            if (CommonUtils.notNull(callback)) {
                callback.onFinish();
            }

            return;
        }

        if (CommonUtils.isNull(webView)) {
            AbxLog.d("view is null", true);

            Holder.INSTANCE.isProcessing.set(false);

            if (CommonUtils.notNull(callback)) {
                callback.onFinish();
            }

            return;
        }

        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Every remaining step, including the callback, runs only when the removal
                // succeeds. If the removal fails, the flags stay as they are and the callback is
                // not called.
                if (removeViewFromParent(activity, webView)) {
                    if (CommonUtils.notNull(focusedView)) {
                        AbxLog.d("Returning focus to previouslyFocusedView. View: " + focusedView, true);

                        focusedView.requestFocus();

                        // The keyboard is shown again only when an earlier hideKeyboard hid it and
                        // this close is not the one that hideKeyboard started.
                        if (Holder.INSTANCE.keyboardRedraw.get() && !skipKeyboard) {
                            if (!CommonUtils.isNull(activity)) {
                                final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (!CommonUtils.isNull(inputMethodManager)) {
                                    inputMethodManager.showSoftInput(focusedView, 1);
                                }
                            }
                            Holder.INSTANCE.keyboardRedraw.set(false);
                        }
                    }
                    // The view is destroyed before the flags are cleared and the callback runs. A
                    // callback that shows a message again therefore starts from a wrapper with no
                    // webView.
                    finishView();

                    Holder.INSTANCE.isShown.set(false);
                    Holder.INSTANCE.isProcessing.set(false);
                    Holder.INSTANCE.reset();

                    // Any queued callbacks are dropped without being run, and the list is set to
                    // null.
                    if (CommonUtils.notNull(Holder.INSTANCE.pendingCallbacks)) {
                        Holder.INSTANCE.pendingCallbacks.clear();
                        Holder.INSTANCE.pendingCallbacks = null;
                    }


                    if (CommonUtils.notNull(callback)) {
                        callback.onFinish();
                    }
                }
            }
        });
    }

    /**
     * JavaScript is turned off and the view is sent to a blank page before it is destroyed.
     * Clearing contentView as well keeps attachContentView from bringing back the destroyed view.
     */
    private void finishView() {
        AbxLog.d("InAppMessageViewWrapper finishView", true);
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
            webView = null;
            contentView = null;
        }
    }

    /**
     * Returns true only after the view has been removed from the group that findParentViewGroup
     * gives now. If the activity, view or parent is null, or removeView throws
     * IllegalStateException, it returns false.
     */
    public final boolean removeViewFromParent(final Activity activity, final View view) {
        if (CommonUtils.isNull(activity)) {
            AbxLog.d("activity is null", true);
            return false;
        }

        if (CommonUtils.isNull(view)) {
            AbxLog.d("view is null", true);
            return false;
        }

        final ViewGroup parentViewGroup = findParentViewGroup(activity);
        if (CommonUtils.isNull(parentViewGroup)) {
            AbxLog.d("parentView is null", true);
            return false;
        }

        try {
            parentViewGroup.removeView(view);
            AbxLog.d("Removed view: " + view + "\nfrom parent: " + parentViewGroup + "\n" + activity, true);
        } catch (IllegalStateException e) {
            AbxLog.e(e, true);
            return false;
        }

        return true;
    }

    /**
     * Making the view focusable in touch mode lets it take focus while the device is in touch
     * mode. Any failure is logged and does not stop the caller.
     */
    public final void requestFocusable(final View view) {
        try {
            // Make the view focusable in touch mode and request focus.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        } catch (Exception e) {
            AbxLog.e("Caught exception while setting view to focusable in touch mode and requesting focus.", e, true);
        }
    }
}
