/*
 * Drives the add/edit baby screen by turning form fields into ParentHttpMethods requests and
 * reporting progress and success back to AddOrEditBabyInfoView. It also acts as the
 * UploadImageView for its own UpLoadImagePresenterImpl, so upload results come back through
 * setImageUrl and onUploadFail and are passed on to the same screen. Adding without an image uses
 * a plain request. Adding with an image hands the whole form to the upload presenter. Updating
 * sends the text fields first and only then uploads the avatar. Every subscription is registered
 * with the view's CompositeSubscription so the screen can cancel it.
 */
package com.branonor.ppme.app.presenter.parent;

import android.content.Context;
import android.net.Uri;

import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.presenter.UpLoadImagePresenter;
import com.branonor.ppme.app.presenter.UpLoadImagePresenterImpl;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.view.UploadImageView;
import com.branonor.ppme.app.view.parent.AddOrEditBabyInfoView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class AddOrEditBabyInfoPresenterImpl implements AddOrEditBabyInfoPresenter,
        UploadImageView {
    private final AddOrEditBabyInfoView mView;
    private UpLoadImagePresenter mUpLoadImagePresenter;

    public AddOrEditBabyInfoPresenterImpl(AddOrEditBabyInfoView view) {
        mView = view;
        // Passing this routes upload callbacks back into this presenter, which relays them to
        // mView; the endpoint comes from getUploadUrl below.
        mUpLoadImagePresenter = new UpLoadImagePresenterImpl(this);
    }

    @Override
    public void addBaby(String babyName, String nickname, String birth, int sex,
                        Uri uri) {
        mView.showProgress();
        // Null fields are left out of the map rather than sent as nulls; sex is always included as
        // its decimal string, e.g. 2 becomes "2".
        Map<String, String> params = new HashMap<>();
        if (babyName != null) {
            params.put("name", babyName);
        }
        if (nickname != null) {
            params.put("nickname", nickname);
        }
        if (birth != null) {
            params.put("birth", birth);
        }
        params.put("sex", String.valueOf(sex));
        // With no image the form goes to addBabyWithoutImage; with one, the same params ride along
        // with the image upload, which posts to the addBaby URL when getType() is 1.
        if (uri == null) {
            Subscription subscription = ParentHttpMethods.getInstance()
                    .addBabyWithoutImage(params)
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            mView.hideProgress();
                            // A null body hides the spinner but reports no success, so the screen
                            // stays open.
                            if (s != null) {
                                mView.addOrEditSuccess();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mView.hideProgress();
                            ExceptionHandler.handle(throwable);
                        }
                    });
            // Registering the subscription lets the view cancel it along with the rest of its
            // requests.
            mView.getCompositeSubscription().add(subscription);
        } else {
            // Progress is left showing here; setImageUrl or onUploadFail hides it when the upload
            // ends.
            mUpLoadImagePresenter.uploadImage(uri, params);
        }
    }

    @Override
    public void deleteBaby(String babyId) {
        // Unlike add and update, no progress is shown; success reuses the same addOrEditSuccess
        // callback used for saving.
        Subscription subscription = ParentHttpMethods.getInstance().deleteBaby(babyId)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mView.addOrEditSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }

    @Override
    public void updateBaby(String babyName, String nickname, String birth, int sex,
                           String babyId, Uri uri) {
        mView.showProgress();
        // This map is only the parameter set for the later avatar upload; the text fields travel
        // through updateBabyInfo instead.
        Map<String, String> map = new HashMap<>();
        map.put("userCode", SharePreferencesHelper.getUserCode());
        map.put("babyId", babyId);
        Subscription subscription = ParentHttpMethods.getInstance().updateBabyInfo(babyName, nickname, birth,
                sex, babyId)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The avatar goes up after the update: finishing the screen cancels requests still running.
                        if (uri != null) {
                            // Progress stays visible here until the upload callbacks hide it.
                            mUpLoadImagePresenter.uploadImage(uri, map);
                        } else {
                            mView.addOrEditSuccess();
                            mView.hideProgress();
                        }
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

    /**
     * This and the remaining UploadImageView methods forward to mView, so the upload presenter
     * works against the real screen.
     */
    @Override
    public Context getContext() {
        return mView.getContext();
    }

    @Override
    public void setImageUrl(String imageUrl) {
        mView.hideProgress();
        if (imageUrl != null) {
            mView.addOrEditSuccess();
        }
    }

    @Override
    public void onUploadFail() {
        mView.hideProgress();
    }

    /**
     * One upload path serves both flows, so the endpoint is picked on each call from the screen
     * type.
     */
    @Override
    public String getUploadUrl() {
        // type 1 adds a new baby, anything else updates an existing one
        return mView.getType() == 1 ?
                "ppmeapi/action/parentcenter.module?method=addBaby"
                :
                "ppmeapi/action/parentcenter.module?method=uploadBaby";
    }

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
