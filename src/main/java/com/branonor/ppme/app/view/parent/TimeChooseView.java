package com.branonor.ppme.app.view.parent;

import com.branonor.ppme.app.view.BaseView;

public interface TimeChooseView extends BaseView {

    /**
     * Called after booking succeeds, with the completion time as a string.
     */
    void onMakeAppointmentSuccess(String completionTime);

    void onSendInviteInfoSuccess();

    /**
     * Called when sending the guest's details fails; the error has already been shown.
     */
    void onSendInviteInfoFail();
}
