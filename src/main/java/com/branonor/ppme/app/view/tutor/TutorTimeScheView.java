package com.branonor.ppme.app.view.tutor;

import com.branonor.ppme.app.bean.tutor.TutorDateTime;
import com.branonor.ppme.app.view.BaseView;

import java.util.List;

public interface TutorTimeScheView extends BaseView {

    /**
     * isSet is true after a slot was set and false after one was cancelled.
     */
    void onSetOrCancelSpaceDateTimeSuccess(boolean isSet);

    void setDateTime(List<TutorDateTime> dateTimes);
}
