/*
 * View contract for picking and cropping an image: the presenter launches activities through it
 * and returns the image Uri.
 */
package com.branonor.ppme.app.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface CropImageView extends BaseView {

    void startActivityForResult(Intent intent, int requestCode);

    void onGetImageResult(Uri uri);

    Context getContext();

}
