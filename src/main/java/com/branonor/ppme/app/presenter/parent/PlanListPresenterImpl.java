/*
 * Fetches the plan course list through the shared parent HTTP client and passes each list it emits
 * to the view's addData; errors go to the shared exception handler. No progress is shown or hidden
 * here.
 */
package com.branonor.ppme.app.presenter.parent;

import com.branonor.ppme.app.bean.parent.CycleBean;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.view.parent.PlanListView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class PlanListPresenterImpl implements PlanListPresenter{

    private final PlanListView mView;

    public PlanListPresenterImpl(PlanListView view) {
        mView = view;
    }

    @Override
    public void loadContent() {
        Subscription subscription = ParentHttpMethods.getInstance().getPlanCourseList()
                .subscribe(new Action1<List<CycleBean>>() {
                    @Override
                    public void call(List<CycleBean> cycleBeen) {
                        mView.addData(cycleBeen);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
        // Adding the subscription to the view's composite lets the view cancel this request
        // together with its other ones.
        mView.getCompositeSubscription().add(subscription);
    }
}
