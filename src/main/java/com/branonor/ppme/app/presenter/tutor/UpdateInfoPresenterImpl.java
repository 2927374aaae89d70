/*
 * Sends a tutor's profile fields to the server and, when a local image uri is given, uploads it as
 * the avatar. The upload goes through an UpLoadImagePresenterImpl that calls back into this object
 * as its UploadImageView. Those callbacks for context, progress, toasts and subscriptions are
 * forwarded to the same UpdateInfoView, so both requests share one progress indicator and one
 * composite subscription. mAvatar keeps the last uri given for upload.
 */
package com.branonor.ppme.app.presenter.tutor;

import android.content.Context;
import android.net.Uri;

import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.presenter.UpLoadImagePresenter;
import com.branonor.ppme.app.presenter.UpLoadImagePresenterImpl;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.view.UploadImageView;
import com.branonor.ppme.app.view.tutor.UpdateInfoView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class UpdateInfoPresenterImpl implements UpdateInfoPresenter, UploadImageView{

    private UpdateInfoView mView;
    /**
     * Receives this object as its view, so upload results arrive in setImageUrl and onUploadFail.
     */
    private UpLoadImagePresenter mUpLoadImagePresenter;
    /**
     * Last uri passed to update or loadAvatar; stays set after later calls that pass null.
     */
    private Uri mAvatar;

    public UpdateInfoPresenterImpl(UpdateInfoView view){
        mView = view;
        mUpLoadImagePresenter = new UpLoadImagePresenterImpl(this);
    }

    @Override
    public void update(String name, int sex, String birth, String phone,
                       String wx, String workExp, String spec, String idea, Uri uri) {
        mView.showProgress();
        // The avatar upload starts before the info request, and the two run side by side; neither
        // waits for the other.
        if (uri != null){
            mAvatar = uri;
            Map<String, String> params = new HashMap<>();
            params.put("userCode", SharePreferencesHelper.getUserCode());
            mUpLoadImagePresenter.uploadImage(uri, params);
        }
        // A separate map from the upload parameters. Each field goes under a server key that
        // differs from the parameter name in places, for example workExp under "experience" and
        // spec under "skill".
        Map<String, String> params = new HashMap<>();
        params.put("userCode", SharePreferencesHelper.getUserCode());
        params.put("name", name); //昵称
        // sex is sent as its decimal string, so 1 becomes "1".
        params.put("sex", String.valueOf(sex)); //性别
        params.put("birth", birth); //生日
        params.put("phone", phone); //电话号码
        params.put("wx", wx); //微信号
        params.put("experience", workExp); //简历
        params.put("skill", spec); //专长
        params.put("idea", idea); //观点
        Subscription subscription = TutorHttpMethods.getInstance()
                .updateInfo(params)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // This success depends only on the info request, not on the avatar upload.
                        mView.onUpdateSuccess();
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

    @Override
    public void loadAvatar(Uri uri) {
        // A null uri is ignored and leaves mAvatar unchanged.
        if (uri != null){
            mAvatar = uri;
            Map<String, String> params = new HashMap<>();
            params.put("userCode", SharePreferencesHelper.getUserCode());
            mUpLoadImagePresenter.uploadImage(uri, params);
        }
    }

    @Override
    public Context getContext() {
        return mView.getContext();
    }

    @Override
    public void setImageUrl(String url) {
        // The returned url is only checked for null; the view is given the local mAvatar uri, the
        // one last passed to loadAvatar or update.
        if (url != null){
            mView.setAvatarUrl(mAvatar);
        }
    }

    @Override
    public void onUploadFail() {

    }

    @Override
    public String getUploadUrl() {
        // Request path the upload presenter uses for the avatar.
        return "ppmeapi/action/user.module?method=uploadHeadImg";
    }

    /**
     * Progress from the upload presenter is shown on the same view that update drives.
     */
    @Override
    public void showProgress() {
        mView.showProgress();
    }

    @Override
    public void hideProgress() {
        mView.hideProgress();
    }

    @Override
    public void showToast(String msg) {
        mView.showToast(msg);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mView.getCompositeSubscription();
    }

}
