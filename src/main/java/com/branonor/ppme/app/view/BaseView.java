/*
 * Common view contract: RxJava subscription holder, progress indicator and message display.
 */
package com.branonor.ppme.app.view;

import rx.subscriptions.CompositeSubscription;

public interface BaseView {
    CompositeSubscription getCompositeSubscription();

    void showProgress();

    void hideProgress();

    void showToast(String msg);
}
