/*
 * Declares loading one page of the user's message list.
 */
package com.branonor.ppme.app.presenter.parent;

public interface MyMessagePresenter {
    void loadMessageList(int currentPage, int pageSize);
}
