/*
 * Fetches a page of messages and appends it to MyMessageView, registering the request with the
 * view's subscriptions.
 */
package com.branonor.ppme.app.presenter.parent;

import com.branonor.ppme.app.bean.parent.MessageBean;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.view.parent.MyMessageView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MyMessagePresenterImpl implements MyMessagePresenter {
    private final MyMessageView mView;

    public MyMessagePresenterImpl(MyMessageView view) {
        this.mView = view;
    }

    @Override
    public void loadMessageList(int currentPage, int pageSize) {
        // No progress is shown here, and only the error path hides it; the success path just hands
        // the list to the view.
        Subscription subscription = ParentHttpMethods.getInstance().getMsgList(currentPage, pageSize)
                .subscribe(new Action1<List<MessageBean>>() {
                    @Override
                    public void call(List<MessageBean> messageBeen) {
                        mView.addData(messageBeen);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        ExceptionHandler.handle(throwable);
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }
}
