/*
 * View contract notified when a tutor application succeeds.
 */
package com.branonor.ppme.app.view.tutor;

import com.branonor.ppme.app.view.BaseView;

public interface ApplyTutorView extends BaseView {

    void onApplySuccess();
}
