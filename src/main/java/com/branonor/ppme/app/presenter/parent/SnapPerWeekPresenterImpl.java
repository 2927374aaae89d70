/*
 * Loads one page of SnapPerWeek items from the parent HTTP client and appends it to the view
 * through addData. A failure goes to the shared exception handler and then hides the view's
 * progress. Progress is never shown here and is not hidden on success.
 */
package com.branonor.ppme.app.presenter.parent;

import com.branonor.ppme.app.bean.SnapPerWeek;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.view.parent.SnapPerWeekView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class SnapPerWeekPresenterImpl implements SnapPerWeekPresenter{

    private final SnapPerWeekView mView;

    public SnapPerWeekPresenterImpl(SnapPerWeekView view) {
        mView = view;
    }

    @Override
    public void loadPage(int page, int pageSize) {
        // page and pageSize are passed through unchanged, with no range check here.
        Subscription subscription = ParentHttpMethods.getInstance().getSnapList(page, pageSize)
                .subscribe(new Action1<List<SnapPerWeek>>() {
                    @Override
                    public void call(List<SnapPerWeek> snapPerWeeks) {
                        mView.addData(snapPerWeeks);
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
