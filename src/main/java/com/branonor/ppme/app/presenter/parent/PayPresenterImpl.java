/*
 * Pays for a course by asking the server to create an order through buyCourse, with the two
 * methods differing only in the channel string. The WeChat path hands the returned string straight
 * to the view. The Alipay path passes that string as order info to the Alipay SDK's blocking payV2
 * on a new thread, then returns to the main thread to show a success or failure toast.
 */
package com.branonor.ppme.app.presenter.parent;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.branonor.ppme.app.bean.parent.PayBean;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.util.PayResult;
import com.branonor.ppme.app.view.parent.PayView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayPresenterImpl implements PayPresenter {
    /**
     * Channel names sent to buyCourse as its last argument.
     */
    public static final String WEIXIN = "weixin";
    public static final String ALIPAY = "alipay";
    private final PayView mView;

    public PayPresenterImpl(PayView view) {
        this.mView = view;
    }

    @Override
    public void payByWeixin(PayBean payBean) {
        Subscription subscription = ParentHttpMethods.getInstance()
                .buyCourse(payBean.getBabyId(),
                        payBean.getBuyType(),
                        payBean.getPlanId(),
                        payBean.getBalanceId(),
                        payBean.getBalanceStep(),
                        WEIXIN)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mView.onPayResult(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors only go to ExceptionHandler; this method shows no progress, so
                        // none is hidden.
                        ExceptionHandler.handle(throwable);
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }

    @Override
    public void payByAlipay(PayBean payBean) {
        Subscription subscription = ParentHttpMethods.getInstance()
                .buyCourse(payBean.getBabyId(),
                        payBean.getBuyType(),
                        payBean.getPlanId(),
                        payBean.getBalanceId(),
                        payBean.getBalanceStep(),
                        ALIPAY)
                .observeOn(Schedulers.newThread())
                .map(new Func1<String, PayResult>() {
                    @Override
                    public PayResult call(String orderInfo) {
                        PayTask alipay = new PayTask(mView.getActivity());
                        return new PayResult(alipay.payV2(orderInfo, true));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayResult>() {
                    @Override
                    public void call(PayResult payResult) {
                        // Only the status string "9000" counts as success; any other status,
                        // including null, shows the failure toast.
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            mView.showToast("支付成功");
                        } else {
                            mView.showToast("支付失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }
}
