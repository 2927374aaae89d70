/*
 * Declares prefilling saved credentials and logging in by phone with a mode flag.
 */
package com.branonor.ppme.app.presenter.parent;

public interface LoginPresenter {
    void loadContent();
    void login(String phone, String password, int type);
}
