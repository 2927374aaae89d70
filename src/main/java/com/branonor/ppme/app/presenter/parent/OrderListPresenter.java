/*
 * Declares loading one page of orders for a given baby.
 */
package com.branonor.ppme.app.presenter.parent;

public interface OrderListPresenter {
    void loadOrderList(String babyId, int currentPage, int pageSize);
}
