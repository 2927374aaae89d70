package com.branonor.ppme.app.view.tutor;

import com.branonor.ppme.app.bean.tutor.TutorDateTime;
import com.branonor.ppme.app.view.BaseView;

import java.util.List;

public interface TutorTimeScheView extends BaseView {

    /**
     * forCancel is true after a slot was cancelled and false after one was set.
     */
    void onSetOrCancelSpaceDateTimeSuccess(boolean forCancel);

    void setDateTime(List<TutorDateTime> dateTimes);
}
