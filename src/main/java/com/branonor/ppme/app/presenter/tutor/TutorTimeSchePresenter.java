/*
 * Loads a tutor's monthly schedule and marks or clears single free time slots.
 */
package com.branonor.ppme.app.presenter.tutor;

public interface TutorTimeSchePresenter {
    void loadDateTime(String yearMonth);
    void setSpaceDateTime(int year, int month, int day, int time);
    void cancelSpaceDateTime(int year, int month, int day, int time);
}
