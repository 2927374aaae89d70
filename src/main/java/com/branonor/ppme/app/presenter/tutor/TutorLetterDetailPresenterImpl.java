/*
 * Edits a tutor letter: loads it with its saved photos, accepts up to five pictures, and saves or
 * sends it with ratings, notes and up to five photo URLs. Two lists work together. The URI list
 * holds every picture shown, including uploads still in progress, and drives both the five-picture
 * limit and the view's image grid. The URL list grows only once a URL is known, either from the
 * loaded letter or from a finished upload. The class is also the view for an image upload
 * presenter, which reports back through setImageUrl or onUploadFail.
 */
package com.branonor.ppme.app.presenter.tutor;

import android.content.Context;
import android.net.Uri;

import com.branonor.ppme.app.bean.tutor.LetterDetail;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.presenter.UpLoadImagePresenter;
import com.branonor.ppme.app.presenter.UpLoadImagePresenterImpl;
import com.branonor.ppme.app.view.UploadImageView;
import com.branonor.ppme.app.view.tutor.TutorLetterDetailView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class TutorLetterDetailPresenterImpl implements TutorLetterDetailPresenter, UploadImageView {

    private TutorLetterDetailView mView;
    /**
     * It is built with this as its view, so upload results come back to setImageUrl and
     * onUploadFail.
     */
    private UpLoadImagePresenter mUpLoadImagePresenter = new UpLoadImagePresenterImpl(this);
    /**
     * Holds the loaded letter's photo URLs, then those returned by finished uploads, in order of
     * arrival. Only the first five are sent.
     */
    private ArrayList<String> mImageUrlToSend;
    /**
     * The pictures to show, in order. Its size is what the limit of five is checked against, and a
     * failed upload removes its last entry.
     */
    private LinkedList<Uri> mImageUriToSet;

    public TutorLetterDetailPresenterImpl(TutorLetterDetailView view) {
        mView = view;
        mImageUrlToSend = new ArrayList<>();
        mImageUriToSet = new LinkedList<>();
    }

    @Override
    public void loadContent(String letterId, String orderId) {
        Subscription subscription = TutorHttpMethods.getInstance().getLetterDetail(letterId, orderId)
                .subscribe(new Action1<LetterDetail>() {
                    @Override
                    public void call(LetterDetail letterDetail) {
                        // The letter's saved photos stay: shown, counted and sent again.
                        String[] urls = letterDetail == null ? new String[0] : new String[]{letterDetail.getP1(),
                                letterDetail.getP2(), letterDetail.getP3(), letterDetail.getP4(), letterDetail.getP5()};
                        // Photos are appended to whatever the lists already hold, so loading a
                        // second time adds them again.
                        for (String url : urls) {
                            if (url != null) {
                                // The URI is listed first so that setImageUrl, when it records the
                                // URL, refreshes the view with this photo already included.
                                mImageUriToSet.add(Uri.parse(url));
                                setImageUrl(url);
                            }
                        }
                        // The view gets the letter after both photo lists are filled; a null reply
                        // is passed on as null.
                        mView.setData(letterDetail);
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
    public void saveOrSend(String letterId, int oper,
                           String babyId,
                           String courseId,
                           String orderId,
                           int selfCognitive,
                           int selfReward, int selfManage,
                           int otherCognitive, int otherRelation,
                           String babyFocus, String babyTips) {
        // Missing positions become null: with two URLs, url3 to url5 are sent as null, and URLs
        // past the fifth are never sent.
        String url1 = getOrDefault(mImageUrlToSend, 0);
        String url2 = getOrDefault(mImageUrlToSend, 1);
        String url3 = getOrDefault(mImageUrlToSend, 2);
        String url4 = getOrDefault(mImageUrlToSend, 3);
        String url5 = getOrDefault(mImageUrlToSend, 4);
        Subscription subscription = TutorHttpMethods.getInstance()
                .sendTutorLetter(letterId, oper,
                        babyId, courseId, orderId,
                        selfCognitive, selfReward, selfManage,
                        otherCognitive, otherRelation, babyFocus, babyTips,
                        url1, url2, url3, url4, url5)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mView.onSendSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }

    private String getOrDefault(List<String> data, int pos) {
        // Returns null for any position at or past the end instead of throwing on a short list.
        return pos < data.size() ? data.get(pos) : null;
    }

    @Override
    public void uploadImage(Uri image) {
        // The limit of five is checked against the pictures listed: loaded, uploaded and in flight.
        if (mImageUriToSet.size() < 5) {
            // The URI is listed before the upload starts, so it counts toward the limit while in
            // progress; with four listed, one more is accepted and the next is refused.
            mImageUriToSet.add(image);
            mUpLoadImagePresenter.uploadImage(image, null);
        } else {
            mView.showToast("最多只能上传5张照片");
        }
    }

    @Override
    public Context getContext() {
        return mView.getContext();
    }

    @Override
    public void setImageUrl(String url) {
        // A null URL changes nothing: the URI stays listed, with no URL to send.
        if (url != null) {
            // Recording the URL and then refreshing shows every listed URI, including pictures
            // whose uploads have not finished.
            mImageUrlToSend.add(url);
            mView.setImages(mImageUriToSet);
        }
    }

    @Override
    public void onUploadFail() {
        // Drops the last listed URI, which is the failed picture when uploads finish in the order
        // they were started.
        mImageUriToSet.removeLast();
        mView.setImages(mImageUriToSet);
    }

    @Override
    public String getUploadUrl() {
        // A relative path returned to the upload presenter as the address for letter photos.
        return "ppmeapi/action/teacher.module?method=sendShow";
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

    /**
     * Uploads join the letter view's composite, so they are cancelled together with its other
     * requests.
     */
    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mView.getCompositeSubscription();
    }
}
