/*
 * Turns a failure from a network call into a short user message. An ApiException's own message is
 * shown as it is, while any other throwable gets a fixed network-error message. The BaseView
 * overload shows the text through the view. The Context overloads print the stack trace first and
 * then show a short Toast.
 */
package com.branonor.ppme.app.http;

import android.content.Context;
import android.widget.Toast;

import com.branonor.ppme.app.AppContext;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.BaseView;

public class ExceptionHandler {
    /**
     * Passes the application instance from AppContext.getInstance() to the overload that matches
     * its type.
     */
    public static void handle(Throwable throwable) {
        handle(throwable, AppContext.getInstance());
    }

    public static void handle(Throwable throwable, BaseView view) {
        if (throwable instanceof ApiException) {
            view.showToast(throwable.getLocalizedMessage());
            return;
        }

        view.showToast("访问网络异常，请检查网络状态！");
    }

    public static void handle(Throwable throwable, Context context) {
        throwable.printStackTrace();
        if (throwable instanceof ApiException) {
            ToastUtils.showToast(context, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT);
            return;
        }

        ToastUtils.showToast(context, R.string.network_error, Toast.LENGTH_SHORT);
    }
}
