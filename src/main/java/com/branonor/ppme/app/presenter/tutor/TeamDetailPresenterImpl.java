/*
 * Fetches one group's GDTDetail through the tutor HTTP client and passes it to the view; errors go
 * to the shared exception handler. No progress is shown or hidden. The subscription joins the
 * view's composite so the view can cancel it.
 */
package com.branonor.ppme.app.presenter.tutor;

import com.branonor.ppme.app.bean.tutor.GDTDetail;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.view.TeamDetailView;

import rx.Subscription;
import rx.functions.Action1;

public class TeamDetailPresenterImpl implements TeamDetailPresenter {

    private TeamDetailView mView;

    public TeamDetailPresenterImpl(TeamDetailView view) {
        mView = view;
    }

    @Override
    public void loadContent(String groupId) {
        // groupId is passed through without any check.
        Subscription subscription = TutorHttpMethods.getInstance().getGDTDetail(groupId)
                .subscribe(new Action1<GDTDetail>() {
                    @Override
                    public void call(GDTDetail gdtDetail) {
                        mView.setData(gdtDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }
}
