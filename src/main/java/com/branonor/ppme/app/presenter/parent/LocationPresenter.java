/*
 * Declares paged loading of nearby places and the release of location resources.
 */
package com.branonor.ppme.app.presenter.parent;

public interface LocationPresenter {
    void loadNearByLocation(int currentPage, int pageSize);
    void onDestroy();
}
