/*
 * Builds a confirm/cancel dialog whose title, content and button texts and visibilities are set by
 * chained setters, before or after showing. Each setter stores its value in a field and, once
 * onCreate has inflated the layout and found the views, also writes it to the view. Before that
 * the views are null, and onCreate replays the stored values. Button clicks go to an optional
 * CommonDialogListener per button, and without one the dialog closes.
 */
package com.drameren.imiapp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drameren.imiapp.R;

/**
 * [CommonDialog]
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Read by show() to skip finishing activities, and cast to Activity by onBackPressed to finish
     * it.
     */
    private Context context;

    private TextView contentView;
    private TextView titleView;
    private Button cancelButton;
    private Button confirmButton;

    private String titleText;
    private String contentText;
    private String cancelText;
    private String confirmText;
    private boolean contentVisible;
    private boolean cancelVisible;
    /**
     * These two flags separate "never set" from an explicit false, so onCreate replays only
     * visibilities a caller actually chose and otherwise keeps the layout's defaults.
     */
    private boolean contentVisibleSet;
    private boolean cancelVisibleSet;

    private CommonDialogListener confirmListener;
    private CommonDialogListener cancelListener;


    public CommonDialog(Context context) {
        super(context, R.style.CDialog);

        // The back key stays active, but a touch outside the dialog does not close it.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        this.context = context;
    }

    public CommonDialog setCancelListener(CommonDialogListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CommonDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;

        // Non-null text also forces the cancel button visible; a null leaves both the button's
        // text and its visibility as they are.
        if (this.cancelButton != null && cancelText != null) {
            setCancelVisible(true);
            this.cancelButton.setText(this.cancelText);
        }
        return this;
    }

    public CommonDialog setConfirmListener(CommonDialogListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * [cancel 메서드 재정의]
     * 다이얼로그 닫기만 처리함.
     */
    @Override
    public void cancel() {
        // super.cancel() is not called, so a DialogInterface.OnCancelListener registered on this
        // dialog is not notified.
        dismiss();
    }

    public CommonDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;

        if (this.confirmButton != null && confirmText != null) {
            this.confirmButton.setText(confirmText);
        }

        return this;
    }

    public CommonDialog setContentText(String contentText) {
        this.contentText = contentText;

        // Non-null text makes the content view visible again, even after an earlier
        // setContentVisible(false) made once the views exist.
        if (this.contentView != null && contentText != null) {
            setContentVisible(true);
            this.contentView.setText(this.contentText);
        }
        return this;
    }

    public CommonDialog setTitleText(String titleText) {
        this.titleText = titleText;

        if (this.titleView != null && titleText != null) {
            this.titleView.setText(titleText);
        }
        return this;
    }

    public CommonDialog setCancelVisible(boolean visible) {
        this.cancelVisible = visible;
        this.cancelVisibleSet = true;

        if (this.cancelButton != null) {
            this.cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public CommonDialog setContentVisible(boolean visible) {
        this.contentVisible = visible;
        this.contentVisibleSet = true;

        if (this.contentView != null) {
            this.contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    @Override
    public void onBackPressed() {
        // Closes the dialog and then finishes the hosting activity, so the back key leaves the
        // screen rather than only the dialog.
        cancel();
        ((Activity) context).finish();
    }

    /**
     * [확인/닫기 버튼 이벤트 처리]
     *
     * @param view - 타겟
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_button) {
            if (this.cancelListener != null) {
                // A listener replaces the default close: it receives this dialog and must dismiss
                // it itself if the dialog should close.
                this.cancelListener.onAction(this);
            } else {
                cancel();
            }
        } else if (view.getId() == R.id.confirm_button) {
            if (this.confirmListener != null) {
                this.confirmListener.onAction(this);
            } else {
                cancel();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cdialog);

        this.titleView = findViewById(R.id.title_text);
        this.contentView = findViewById(R.id.content_text);
        this.confirmButton = findViewById(R.id.confirm_button);
        this.cancelButton = findViewById(R.id.cancel_button);

        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        // Snapshot the visibility state first, because the text replays below call
        // setContentVisible(true) and setCancelVisible(true) for non-null text and would overwrite
        // it. Example: setCancelText("Close").setCancelVisible(false) before show() makes the
        // button visible during setCancelText, and the replay below hides it again.
        boolean replayContent = this.contentVisibleSet;
        boolean replayCancel = this.cancelVisibleSet;
        boolean contentShown = this.contentVisible;
        boolean cancelShown = this.cancelVisible;

        // The views exist now, so each setter reaches its view; null values leave the layout's
        // text unchanged.
        setTitleText(this.titleText);
        setContentText(this.contentText);
        setCancelText(this.cancelText);
        setConfirmText(this.confirmText);

        if (replayContent) {
            setContentVisible(contentShown);
        }
        if (replayCancel) {
            setCancelVisible(cancelShown);
        }
    }

    /**
     * [액티비티가 종료 중이면 보여주지 않음]
     */
    @Override
    public void show() {
        // A context that is not an Activity skips this check, and the dialog is always shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * [Listener Interface]
     */
    public interface CommonDialogListener {

        /**
         * Called from onClick with this dialog, so the handler decides itself whether to dismiss
         * it.
         */
        void onAction(CommonDialog dialog);
    }
}
