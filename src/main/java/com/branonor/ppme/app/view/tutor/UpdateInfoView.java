/*
 * View contract for updating profile info: shows an avatar Uri, supplies a context and is told on
 * success.
 */
package com.branonor.ppme.app.view.tutor;

import android.content.Context;
import android.net.Uri;

import com.branonor.ppme.app.view.BaseView;

public interface UpdateInfoView extends BaseView {

    void setAvatarUrl(Uri uri);

    Context getContext();

    void onUpdateSuccess();
}
