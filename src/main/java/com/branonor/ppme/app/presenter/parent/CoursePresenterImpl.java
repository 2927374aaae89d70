/*
 * Loads the main course screen for a baby through ParentHttpMethods and pushes the results into
 * MainView. loadContent fires the init request and, when a baby id is present, chains the
 * space-date request so that one progress spinner covers both. loadCycle fetches the course list
 * for a plan, using the default baby id stored in preferences. All subscriptions go into the
 * CompositeSubscription taken from the view at construction.
 */
package com.branonor.ppme.app.presenter.parent;

import com.branonor.ppme.app.base.Constants;
import com.branonor.ppme.app.bean.parent.Course;
import com.branonor.ppme.app.bean.parent.InitBean;
import com.branonor.ppme.app.bean.parent.SpaceDate;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.view.parent.MainView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CoursePresenterImpl implements CoursePresenter {
    private MainView mView;
    /**
     * Cached once from the view, so the view's subscription container must already exist when this
     * presenter is built.
     */
    private CompositeSubscription mCompositeSubscription;

    public CoursePresenterImpl(MainView mainView) {
        mView = mainView;
        mCompositeSubscription = mView.getCompositeSubscription();
    }

    @Override
    public void loadContent(String babyId) {
        mView.showProgress();
        Subscription subscription = ParentHttpMethods.getInstance().getInitBean(babyId)
                .subscribe(new Action1<InitBean>() {
                    @Override
                    public void call(InitBean initBean) {
                        mView.setData(initBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The init error path never hides progress; the space-date request or the
                        // branch below does that.
                        ExceptionHandler.handle(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
        // Progress is hidden by the space-date callbacks, not by the init callbacks. With a null
        // or empty id no second request runs, so progress is hidden at once, possibly before the
        // init data arrives.
        if (babyId != null && !babyId.isEmpty()) {
            loadSpaceDateTime(babyId);
        } else {
            mView.hideProgress();
        }

    }

    @Override
    public void loadSpaceDateTime(String babyId) {
        // Shows no progress itself but hides it on both outcomes, which closes the spinner opened
        // by loadContent.
        Subscription subscription = ParentHttpMethods.getInstance().getSpaceDate(babyId)
                .subscribe(new Action1<SpaceDate>() {
                    @Override
                    public void call(SpaceDate spaceDate) {
                        mView.hideProgress();
                        mView.setSpaceDateTime(spaceDate);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        ExceptionHandler.handle(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadCycle(String planId) {
        mView.showProgress();
        Subscription subscription = ParentHttpMethods.getInstance()
                .getCourseList(SharePreferencesHelper.get(Constants.DEFAULT_BABY_ID), planId)
                .subscribe(new Action1<List<Course>>() {
                    @Override
                    public void call(List<Course> courses) {
                        mView.setCourse(courses);
                        mView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        ExceptionHandler.handle(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
