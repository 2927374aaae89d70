/*
 * View contract notified when a tutor state change succeeds.
 */
package com.branonor.ppme.app.view.tutor;

import com.branonor.ppme.app.view.BaseView;

public interface TutorStateView extends BaseView {

    void onSetStateSuccess();
}
