/*
 * Turns an image, from a content Uri or a File, into a request body and sends it through
 * ParentHttpMethods.uploadImage to the url the view supplies. Both entry points feed one private
 * upload pipeline. The returned URL goes to setImageUrl, while errors go to ExceptionHandler and
 * then onUploadFail. The subscription joins the view's CompositeSubscription, so unsubscribing
 * that drops the callbacks.
 */
package com.branonor.ppme.app.presenter;

import android.net.Uri;

import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.view.UploadImageView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Posts one image as the multipart part "file" to the view's upload url; params go along as
 * query parameters (with the token).
 */
public class UpLoadImagePresenterImpl implements UpLoadImagePresenter {
    private static final MediaType IMAGE = MediaType.parse("image/*");

    private final UploadImageView mView;

    public UpLoadImagePresenterImpl(UploadImageView view) {
        mView = view;
    }

    @Override
    public void uploadImage(final Uri imageUri, Map<String, String> params) {
        // fromCallable delays the read until subscription, which upload moves to the io scheduler,
        // so the resolver is not read on the main thread. An open failure reaches the same error
        // handler as a failed request, and the Uri's last path segment becomes the part's
        // filename.
        upload(Observable.fromCallable(new Callable<RequestBody>() {
            @Override
            public RequestBody call() throws Exception {
                InputStream in = mView.getContext().getContentResolver().openInputStream(imageUri);
                try {
                    // Reads the whole image into memory before the request is built.
                    return RequestBody.create(IMAGE, Okio.buffer(Okio.source(in)).readByteArray());
                } finally {
                    in.close();
                }
            }
        }), imageUri.getLastPathSegment(), params);
    }

    @Override
    public void uploadImage(File imageFile, Map<String, String> params) {
        // The File body is created at once, but OkHttp reads the file only when the request is
        // written.
        upload(Observable.just(RequestBody.create(IMAGE, imageFile)), imageFile.getName(), params);
    }

    private void upload(Observable<RequestBody> body, final String fileName, final Map<String, String> params) {
        // Read once, on the calling thread, before anything is subscribed.
        final String url = mView.getUploadUrl();
        Subscription subscription = body.subscribeOn(Schedulers.io())
                .flatMap(new Func1<RequestBody, Observable<String>>() {
                    @Override
                    public Observable<String> call(RequestBody requestBody) {
                        return ParentHttpMethods.getInstance().uploadImage(url, params,
                                MultipartBody.Part.createFormData("file", fileName, requestBody));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String imageUrl) {
                        mView.setImageUrl(imageUrl);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both run on the main thread because of the observeOn above.
                        ExceptionHandler.handle(throwable, mView);
                        mView.onUploadFail();
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }
}
