/*
 * Drives an image flow. takePicture or selectImgFromGallery, both also reachable through
 * showSourceDialog, start an activity through the CropImageView. onActivityResult routes the
 * result by request code into onImageGot, which either passes the Uri on or first crops it into a
 * fresh temp file. The capture and crop target Uris are fields set before each activity starts and
 * read back when its result arrives, so starting a second request before the first returns
 * overwrites them.
 */
package com.branonor.ppme.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.SimpleListDialogAdapter;
import com.branonor.ppme.app.view.CropImageView;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.ListHolder;
import com.branonor.ppme.app.widget.ThemeDialog.OnItemClickListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Gets an image from the camera or the gallery for a CropImageView and hands it back through
 * onGetImageResult. With crop on, the image is cropped square first and always arrives as a file://
 * Uri. The view's activity must forward onActivityResult here.
 */
public class CropImageHelper {
    /**
     * The three distinct codes are how onActivityResult tells the results apart; codes it does not
     * know fall through the switch unhandled.
     */
    private static final int REQUEST_TAKE_PICTURE = 0x51;
    private static final int REQUEST_PICK_IMAGE = 0x52;
    private static final int REQUEST_CROP = 0x53;
    /**
     * Crop output edge in pixels; with aspect 1:1 the cropped file is 300x300.
     */
    private static final int CROP_SIZE = 300;

    private CropImageView mView;
    private boolean isCrop;
    /**
     * Kept from takePicture until the capture result, since the camera writes to this Uri and the
     * result's data is not read for that request.
     */
    private Uri mCaptureUri;
    private Uri mCropUri;

    public CropImageHelper(CropImageView view, boolean crop) {
        mView = view;
        isCrop = crop;
    }

    public void takePicture() {
        // A null Uri means no temp file could be made; newFileUri has already shown a toast, so
        // the camera is not started.
        mCaptureUri = newFileUri("capture_");
        if (mCaptureUri == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
        mView.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    /**
     * The take-photo / gallery / cancel list; a pick starts that source.
     */
    public void showSourceDialog(FragmentManager fragmentManager) {
        Context context = mView.getContext();
        ThemeDialogHelper.newInstance(context)
                .toDialogPlusBuilder()
                .setContentHolder(new ListHolder())
                .setAdapter(new SimpleListDialogAdapter(context, Arrays.asList(context.getString(R.string.take_photo),
                        context.getString(R.string.pick_photo_from_gallery), context.getString(android.R.string.cancel))))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(FloatDialog dialog, Object item, View view, int position) {
                        // Position 2 is cancel and only reaches the dismiss below.
                        if (position == 0) {
                            takePicture();
                        } else if (position == 1) {
                            selectImgFromGallery();
                        }
                        dialog.dismiss();
                    }
                }).create().show(fragmentManager);
    }

    public void selectImgFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mView.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Ignores request codes it did not start and results other than RESULT_OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed activity returns no image, so nothing is reported.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PICTURE:
                onImageGot(mCaptureUri);
                break;
            case REQUEST_PICK_IMAGE:
                // A gallery result without a data Uri is ignored silently.
                if (data != null && data.getData() != null) {
                    onImageGot(data.getData());
                }
                break;
            case REQUEST_CROP:
                // The crop activity wrote its output into mCropUri, set in onImageGot just before
                // it was started.
                mView.onGetImageResult(mCropUri);
                break;
        }
    }

    private void onImageGot(Uri uri) {
        if (!isCrop) {
            mView.onGetImageResult(uri);
            return;
        }
        // Each crop gets its own timestamped file, e.g. crop_1700000000000.jpg, so a new crop
        // never overwrites the previous output.
        mCropUri = newFileUri("crop_");
        if (mCropUri == null) {
            return;
        }
        Context context = mView.getContext();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The grant flags let the crop activity read the source and, when the source is a content
        // Uri, write through it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
        // resolveActivity returns null when no installed activity handles the crop action;
        // starting the intent then would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            mView.startActivityForResult(intent, REQUEST_CROP);
            return;
        }
        // No crop screen on this device: the uncropped image is copied into the file instead.
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(mCropUri.getPath());
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; the bytes are copied
            // unchanged, so the file is neither square nor 300px.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            mView.onGetImageResult(mCropUri);
        } catch (IOException e) {
            // On a read or write failure no result is reported; the user only sees the toast.
            mView.showToast("无法读取图片");
        }
    }

    private Uri newFileUri(String prefix) {
        // The current time in milliseconds keeps names apart, e.g. capture_1700000000000.jpg.
        Uri uri = FileUtils.getTempUri(mView.getContext(), prefix + System.currentTimeMillis() + ".jpg");
        if (uri == null) {
            mView.showToast("存储不可用");
        }
        return uri;
    }
}
