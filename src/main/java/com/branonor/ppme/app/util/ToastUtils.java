/*
 * Shows a message as a toast centred vertically on screen, using the app's toast_simple layout in
 * place of the default toast view. Both overloads do the same steps; one sets a literal string,
 * the other a string resource id.
 */
package com.branonor.ppme.app.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.branonor.ppme.app.R;

public class ToastUtils {

    public static void showToast(Context context, String msg, int duration) {
        // Inflated with no parent, so the toast itself becomes the view's container once setView
        // is called.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_simple, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv);
        tv.setText(msg);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // The duration is passed through unchanged, so callers pass Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    public static void showToast(Context context, @StringRes int resId, int duration) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_simple, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv);
        tv.setText(resId);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }
}
