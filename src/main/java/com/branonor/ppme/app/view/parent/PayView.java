/*
 * View contract for payment, exposing its Activity and receiving the payment result as a string.
 */
package com.branonor.ppme.app.view.parent;

import android.app.Activity;

import com.branonor.ppme.app.view.BaseView;

public interface PayView extends BaseView {

    Activity getActivity();

    void onPayResult(String result);
}
