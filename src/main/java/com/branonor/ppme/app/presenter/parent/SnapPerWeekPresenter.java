package com.branonor.ppme.app.presenter.parent;

/**
 * Declares loading one page of SnapPerWeek items by page number and size.
 */
public interface SnapPerWeekPresenter {
    void loadPage(int page, int pageSize);
}
