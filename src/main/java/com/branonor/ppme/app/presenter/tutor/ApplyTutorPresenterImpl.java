/*
 * Submits a tutor application. It shows progress, packs the stored user code and the form fields
 * into a string map, and posts the map through the tutor HTTP client. Success tells the view and
 * hides progress; an error goes to the shared exception handler and also hides progress.
 */
package com.branonor.ppme.app.presenter.tutor;

import android.support.annotation.NonNull;

import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.view.tutor.ApplyTutorView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ApplyTutorPresenterImpl implements ApplyTutorPresenter {

    private ApplyTutorView mView;

    public ApplyTutorPresenterImpl(ApplyTutorView view) {
        mView = view;
    }

    @Override
    public void apply(@NonNull String name, int sex,
                      @NonNull String birthday,
                      @NonNull String phone,
                      @NonNull String wechat,
                      @NonNull String workExp,
                      @NonNull String spec,
                      @NonNull String desp) {
        mView.showProgress();
        // Keys are the server's field names, which differ from the parameter names: wechat is sent
        // as weixin, birthday as birth, workExp as work and desp as idea.
        Map<String, String> params = new HashMap<>();
        // The user code comes from saved preferences, not from the form.
        params.put("userCode", SharePreferencesHelper.getUserCode());
        params.put("name", name);
        // sex is sent as decimal text, so 1 becomes "1".
        params.put("sex", String.valueOf(sex));
        params.put("birth", birthday);
        params.put("phone", phone);
        params.put("weixin", wechat);
        params.put("work", workExp);
        params.put("spec", spec);
        params.put("idea", desp);
        Subscription subscription = TutorHttpMethods.getInstance().applyTutor(params)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mView.onApplySuccess();
                        mView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                        mView.hideProgress();
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }
}
