/*
 * Declares loading a baby's main content, its space dates and a course cycle.
 */
package com.branonor.ppme.app.presenter.parent;

public interface CoursePresenter {
    void loadContent(String babyId);
    void loadSpaceDateTime(String babyId);
    void loadCycle(String cycleId);
}
