package com.drameren.imiapp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message as a toast.
 */
public class CustomToast {

    private final Context context;

    public CustomToast(Context context) {
        this.context = context;
    }

    public void showMessage(String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
