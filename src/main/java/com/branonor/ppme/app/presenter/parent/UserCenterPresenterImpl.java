/*
 * Loads the user's baby list and family list from the parent HTTP client into the view, and adds a
 * family member by mobile number. Adding reads a string result: "1" reloads the family list and
 * shows a success toast, and anything else shows a toast saying the number does not exist. All
 * three requests register with the view's composite subscription, which is captured once in the
 * constructor. Errors go to the shared exception handler, and no progress is shown.
 */
package com.branonor.ppme.app.presenter.parent;

import com.branonor.ppme.app.bean.parent.BabyInfo;
import com.branonor.ppme.app.bean.parent.FamilyBean;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.view.parent.UserCenterView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class UserCenterPresenterImpl implements UserCenterPresenter {

    private final UserCenterView mView;
    private CompositeSubscription mCompositeSubscription;

    public UserCenterPresenterImpl(UserCenterView view) {
        mView = view;
        // The composite is read only once, so the view must have it ready before this constructor
        // runs, and a later replacement on the view is not seen here.
        mCompositeSubscription = mView.getCompositeSubscription();
    }

    @Override
    public void loadContent() {
        Subscription subscription = ParentHttpMethods.getInstance().getBabyList()
                .subscribe(new Action1<List<BabyInfo>>() {
                    @Override
                    public void call(List<BabyInfo> babyInfos) {
                        mView.setBabys(babyInfos);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadFamilyList() {
        Subscription subscription = ParentHttpMethods.getInstance().getFamilyList()
                .subscribe(new Action1<List<FamilyBean>>() {
                    @Override
                    public void call(List<FamilyBean> familyBeen) {
                        mView.setFamilyList(familyBeen);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void addFamily(String mobile) {
        Subscription subscription = ParentHttpMethods.getInstance().addFamily(mobile)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // Any result other than "1", such as "0", is treated as a number that does
                        // not exist.
                        if (result.equals("1")) {
                            // Refreshing goes through loadFamilyList as a separate request, so the
                            // new list reaches the view after the toast.
                            loadFamilyList();
                            mView.showToast("添加成功");
                        } else {
                            mView.showToast("不存在该号码");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
