/*
 * View contract notified when a password reset request succeeds.
 */
package com.branonor.ppme.app.view.parent;

import com.branonor.ppme.app.view.BaseView;

public interface ForgetPwView extends BaseView {

    void onForgetPwSuccess();
}
