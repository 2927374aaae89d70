package com.branonor.ppme.app.presenter.parent;

/**
 * Declares loading babies and family members, and adding family by mobile number.
 */
public interface UserCenterPresenter {
    void loadContent();
    void loadFamilyList();
    void addFamily(String mobile);
}
