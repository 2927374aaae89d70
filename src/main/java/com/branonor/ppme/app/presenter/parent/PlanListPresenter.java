/*
 * Declares loading the content of the plan list screen.
 */
package com.branonor.ppme.app.presenter.parent;

public interface PlanListPresenter {
    void loadContent();
}
