/*
 * Declares uploading an image, given either as a content Uri or as a File, together with extra
 * form parameters.
 */
package com.branonor.ppme.app.presenter;

import android.net.Uri;

import java.io.File;
import java.util.Map;

public interface UpLoadImagePresenter {
    void uploadImage(Uri imageUri, Map<String, String> params);
    void uploadImage(File imageFile, Map<String, String> params);
}
