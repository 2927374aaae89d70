package com.branonor.ppme.app.presenter.tutor;

/**
 * Declares loading one group's detail by its id.
 */
public interface TeamDetailPresenter {
    void loadContent(String groupId);
}
