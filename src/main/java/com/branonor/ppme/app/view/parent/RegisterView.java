/*
 * View contract notified with the Account once registration succeeds.
 */
package com.branonor.ppme.app.view.parent;

import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.view.BaseView;

public interface RegisterView extends BaseView {

    void onRegisterSuccess(Account account);
}
