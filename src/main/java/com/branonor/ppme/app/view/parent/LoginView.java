/*
 * View contract for login: receives the Account on success and can have its phone, password and
 * type filled in.
 */
package com.branonor.ppme.app.view.parent;

import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.view.BaseView;

public interface LoginView extends BaseView {

    void onLoginSuccess(Account account);

    void setPhone(String phone);

    void setPw(String pw);

    void setType(int type);
}
