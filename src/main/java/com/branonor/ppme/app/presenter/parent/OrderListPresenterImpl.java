/*
 * Fetches a page of a baby's orders and passes the result to OrderListView, tying the request to
 * the view's subscriptions.
 */
package com.branonor.ppme.app.presenter.parent;

import com.branonor.ppme.app.bean.parent.OrderBean;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.view.parent.OrderListView;

import rx.Subscription;
import rx.functions.Action1;

public class OrderListPresenterImpl implements OrderListPresenter {
    private OrderListView mView;

    public OrderListPresenterImpl(OrderListView view) {
        mView = view;
    }

    @Override
    public void loadOrderList(String babyId, int currentPage, int pageSize) {
        Subscription subscription = ParentHttpMethods.getInstance().getOrderList(babyId, currentPage, pageSize)
                .subscribe(new Action1<OrderBean>() {
                    @Override
                    public void call(OrderBean orderBean) {
                        // The whole OrderBean goes to the view; unlike the error path, success
                        // does not hide progress.
                        mView.addData(orderBean);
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
