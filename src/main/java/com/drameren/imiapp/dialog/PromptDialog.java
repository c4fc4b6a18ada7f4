/*
 * Builds a text-input dialog with a title, content, an editable value field and confirm/cancel
 * buttons, configured by chained setters. Each setter stores its value and, once onCreate has
 * found the views, also writes it to them. onCreate replays the stored texts, including the
 * starting value, and wires both buttons to onClick. onClick hands the dialog to an optional
 * PromptDialogListener per button, or else closes it, and the listener reads the entry through
 * getValueText.
 */
package com.drameren.imiapp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drameren.imiapp.R;

/**
 * [PromptDialog]
 */
public class PromptDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView contentView;
    private TextView titleView;
    private EditText valueEditText;
    private Button cancelButton;
    private Button confirmButton;

    private String titleText;
    private String contentText;
    private String valueText;
    private String cancelText;
    private String confirmText;
    private boolean contentVisible;
    private boolean cancelVisible;

    private PromptDialogListener confirmListener;
    private PromptDialogListener cancelListener;

    public PromptDialog(Context context) {
        super(context, R.style.CDialog);

        // The back key stays enabled and outside touches do not close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        this.context = context;
    }

    public PromptDialog setCancelListener(PromptDialogListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public PromptDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;

        // Non-null cancel text makes the button visible; before show() only the field is stored.
        if (this.cancelButton != null && cancelText != null) {
            setCancelVisible(true);
            this.cancelButton.setText(this.cancelText);
        }
        return this;
    }

    public PromptDialog setConfirmListener(PromptDialogListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void cancel() {
        // Only dismisses; no DialogInterface.OnCancelListener is notified, because super.cancel()
        // is not called.
        dismiss();
    }

    public PromptDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;

        if (this.confirmButton != null && confirmText != null) {
            this.confirmButton.setText(confirmText);
        }

        return this;
    }

    public PromptDialog setContentText(String contentText) {
        this.contentText = contentText;

        if (this.contentView != null && contentText != null) {
            setContentVisible(true);
            this.contentView.setText(this.contentText);
        }
        return this;
    }

    public PromptDialog setDialogKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        // Passes the listener straight to Dialog.setOnKeyListener, which sees key events before
        // the dialog's own handling, including the back key that would reach onBackPressed.
        setOnKeyListener(onKeyListener);
        return this;
    }

    public PromptDialog setTitleText(String titleText) {
        this.titleText = titleText;

        if (this.titleView != null && titleText != null) {
            this.titleView.setText(titleText);
        }
        return this;
    }

    public PromptDialog setValueText(String valueText) {
        this.valueText = valueText;

        // A null value leaves whatever the field already shows.
        if (this.valueEditText != null && valueText != null) {
            this.valueEditText.setText(valueText);
        }
        return this;
    }

    /** The text in the field, or the value set before show(). */
    public String getValueText() {
        // Before onCreate this is null if setValueText was never called; afterwards it is the
        // field's current text, possibly an empty string.
        return this.valueEditText != null ? this.valueEditText.getText().toString() : this.valueText;
    }

    public PromptDialog setCancelVisible(boolean visible) {
        // Before show() this only records the flag, and onCreate does not reapply it, so the
        // button's first visibility comes from the layout or from non-null cancel text.
        this.cancelVisible = visible;

        if (this.cancelButton != null) {
            this.cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public PromptDialog setContentVisible(boolean visible) {
        this.contentVisible = visible;

        if (this.contentView != null) {
            this.contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    @Override
    public void onBackPressed() {
        // Closes the dialog and then finishes the hosting activity.
        cancel();
        ((Activity) context).finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.p_cancel_button) {
            if (this.cancelListener != null) {
                // The listener replaces the default close, so it must dismiss the dialog itself.
                this.cancelListener.onAction(this);
            } else {
                cancel();
            }
        } else if (view.getId() == R.id.p_confirm_button) {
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

        setContentView(R.layout.cdialog_prompt);

        this.titleView = findViewById(R.id.p_title_text);
        this.contentView = findViewById(R.id.p_content_text);
        this.valueEditText = findViewById(R.id.p_value);
        this.confirmButton = findViewById(R.id.p_confirm_button);
        this.cancelButton = findViewById(R.id.p_cancel_button);

        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        // Each setter now reaches its view; nulls keep the layout defaults, while non-null content
        // or cancel text makes that view visible.
        setTitleText(this.titleText);
        setContentText(this.contentText);
        setValueText(this.valueText);
        setCancelText(this.cancelText);
        setConfirmText(this.confirmText);
    }


    /**
     * [Listener Interface]
     */
    public interface PromptDialogListener {

        /**
         * Receives this dialog so the handler can read getValueText and decide whether to dismiss.
         */
        void onAction(PromptDialog dialog);
    }
}
