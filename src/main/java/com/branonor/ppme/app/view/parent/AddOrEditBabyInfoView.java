/*
 * View contract for the add-or-edit baby info screen, exposing a type value and a success
 * callback.
 */
package com.branonor.ppme.app.view.parent;

import android.content.Context;

import com.branonor.ppme.app.view.BaseView;

public interface AddOrEditBabyInfoView extends BaseView {

    int getType();

    void addOrEditSuccess();

    Context getContext();
}
