/*
 * Lets a tutor change the state of a course order. setState sends the order id, new state and
 * student info through TutorHttpMethods, then tells TutorStateView when the call succeeds. The
 * view supplies the composite subscription that holds the request.
 */
package com.branonor.ppme.app.presenter.tutor;

import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.view.tutor.TutorStateView;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 设置老师接单状态
 */

public class TutorStatePresenterImpl implements TutorStatePresenter {

    private TutorStateView mView;

    public TutorStatePresenterImpl(TutorStateView view){
        mView = view;
    }

    @Override
    public void setState(String orderId, int courseState, String studentInfo){
        Subscription subscription = TutorHttpMethods.getInstance()
                .changeCourseState(orderId, courseState, studentInfo)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mView.onSetStateSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is only passed to ExceptionHandler; the view is not
                        // told, so nothing on screen changes.
                        ExceptionHandler.handle(throwable);
                    }
                });
        // The request is added to the view's composite subscription, so the view can cancel it
        // along with its other requests.
        mView.getCompositeSubscription().add(subscription);
    }
}
