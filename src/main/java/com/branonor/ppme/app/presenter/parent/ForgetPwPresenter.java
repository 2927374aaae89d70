/*
 * Declares resetting the password for a phone number, with a mode flag.
 */
package com.branonor.ppme.app.presenter.parent;

public interface ForgetPwPresenter {
    void forgetPw(String phone, String newPassword, int type);
}
