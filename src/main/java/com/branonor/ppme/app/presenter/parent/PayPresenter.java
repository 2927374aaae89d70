/*
 * Declares paying for a course with WeChat or with Alipay.
 */
package com.branonor.ppme.app.presenter.parent;

import com.branonor.ppme.app.bean.parent.PayBean;

public interface PayPresenter {
    void payByWeixin(PayBean payBean);
    void payByAlipay(PayBean payBean);
}
