/*
 * View contract for image upload: supplies context and target URL, then receives the image URL or
 * a failure.
 */
package com.branonor.ppme.app.view;

import android.content.Context;
import android.support.annotation.Nullable;

public interface UploadImageView extends BaseView {

    Context getContext();

    String getUploadUrl();

    void onUploadFail();

    void setImageUrl(@Nullable String url);
}
