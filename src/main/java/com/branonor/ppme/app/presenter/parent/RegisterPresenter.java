package com.branonor.ppme.app.presenter.parent;

/**
 * Declares registering an account from phone, password and a numeric type.
 */
public interface RegisterPresenter {
    void register(String phone, String pw, int type);
}
