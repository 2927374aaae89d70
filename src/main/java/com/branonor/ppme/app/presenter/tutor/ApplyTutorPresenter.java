package com.branonor.ppme.app.presenter.tutor;

/**
 * Declares submitting a tutor application from personal details, work experience, specialty and a
 * description.
 */
public interface ApplyTutorPresenter {
    void apply(String name,
               int sex,
               String birthday,
               String phone,
               String wechat,
               String workExp,
               String spec, String desp);
}
