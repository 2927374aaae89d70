package com.branonor.ppme.app.presenter.tutor;

/**
 * Declares loading one page of tutor letters for a plan and a baby.
 */
public interface TutorLetterPresenter {
    void loadLetterList(String planId, String babyId, int pageNum, int pageSize);
}
