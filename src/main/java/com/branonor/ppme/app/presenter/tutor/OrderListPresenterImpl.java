/*
 * Loads a page of tutor orders for a date, then the pay amount for the same date, starting the
 * second request from the first one's success. Progress is shown once before the list request. It
 * is hidden when either request fails or after the pay amount is set, so on the success path it
 * stays up across both requests. The pay amount reply is a raw JSON object whose success flag is
 * checked here.
 */
package com.branonor.ppme.app.presenter.tutor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.branonor.ppme.app.bean.tutor.TutorOrder;
import com.branonor.ppme.app.http.ApiException;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.view.tutor.OrderListView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class OrderListPresenterImpl implements OrderListPresenter {

    private OrderListView mView;

    public OrderListPresenterImpl(OrderListView view) {
        mView = view;
    }

    @Override
    public void loadOrderList(final String date, int pageIndex, int pageSize) {
        mView.showProgress();
        Subscription subscription = TutorHttpMethods.getInstance().getTutorOrderList(date, pageIndex, pageSize)
                .subscribe(new Action1<List<TutorOrder>>() {
                    @Override
                    public void call(List<TutorOrder> tutorOrders) {
                        mView.addData(tutorOrders);
                        // The pay amount is queried only after the list arrives; a failed list
                        // request skips it.
                        queryPayAmount(date);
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

    public void queryPayAmount(String date) {
        Subscription subscription = TutorHttpMethods.getInstance().queryPayAmount(date)
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        boolean success = jsonObject.get("success").getAsBoolean();
                        if (!success) {
                            // Throwing turns a reply that reports failure into an error that
                            // carries the server's message; RxJava passes an exception thrown in
                            // onNext to the error callback below.
                            throw new ApiException(jsonObject.get("message").getAsString());
                        }
                        JsonElement monthPay = jsonObject.get("monthPay");
                        // A JSON null monthPay is shown as "0"; any other value is shown as its
                        // string form, so 1200 becomes "1200".
                        if (!monthPay.isJsonNull()) {
                            mView.setPayAmount(monthPay.getAsString());
                        } else {
                            mView.setPayAmount("0");
                        }
                        mView.hideProgress();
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
