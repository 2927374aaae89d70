package com.branonor.ppme.app.presenter.tutor;

/**
 * Declares loading one page of a tutor's orders for a given date.
 */
public interface OrderListPresenter {
    void loadOrderList(String date, int pageIndex, int pageSize);
}
