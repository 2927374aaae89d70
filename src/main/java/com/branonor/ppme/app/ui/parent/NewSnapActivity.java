/*
 * Lets the user add text and an optional location to a photo passed in by Uri, then uploads them.
 * initVariables reads the Uri and builds the upload presenter, and setupView shows a small
 * preview. The location row starts ChooseLocationActivity for a result. The OK button builds the
 * form fields and hands the photo and fields to the presenter, which reports back through the
 * UploadImageView callbacks: a non-null url closes the screen with RESULT_OK, while a failure only
 * hides the progress dialog.
 */
package com.branonor.ppme.app.ui.parent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.Location;
import com.branonor.ppme.app.presenter.UpLoadImagePresenter;
import com.branonor.ppme.app.presenter.UpLoadImagePresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.DensityUtil;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.UploadImageView;

import java.util.HashMap;

public class NewSnapActivity extends BaseActivity implements UploadImageView {
    /**
     * Request code for the location chooser; onActivityResult does not check it, since the chooser
     * is the only activity this screen starts for a result.
     */
    public static final int REQUEST_CODE = 0;

    @BindView(R.id.tv_location)
    TextView mLocationView;
    @BindView(R.id.iv_image)
    SimpleDraweeView mImageView;
    @BindView(R.id.et_content)
    EditText mContentEt;
    private UpLoadImagePresenter mUpLoadImagePresenter;
    private Uri mImageUri;
    private ProgressDialog mProgressDialog;
    /**
     * Last location chosen, or null; when set, the location view shows its getLocation1() text,
     * and sendSnap sends that text as addr.
     */
    private Location mLocation;
    /**
     * Decode size for the preview, 100dp square converted to pixels; it is built once and reused
     * if setupView runs again.
     */
    private ResizeOptions mResizeOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_snap;
    }

    @Override
    protected void initVariables() {
        mUpLoadImagePresenter = new UpLoadImagePresenterImpl(this);
        // May be null when the starter sends no image; setupView then shows nothing and sendSnap
        // refuses to upload.
        mImageUri = getIntent().getParcelableExtra("image");
    }


    @Override
    protected void setupView(Bundle savedInstanceState) {
        if (mImageUri != null) {
            if (mResizeOptions == null) {
                mResizeOptions = new ResizeOptions(DensityUtil.dip2px(this, 100), DensityUtil.dip2px(this, 100));
            }
            Fresco.getImagePipeline().evictFromCache(mImageUri);//默认Fresco会缓存照片，清除缓存，避免展示旧照片
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(mImageUri)
                    .setResizeOptions(mResizeOptions)
                    .build();
            // Passing the old controller lets Fresco reuse it instead of building a new one for
            // the view.
            AbstractDraweeController controller = Fresco
                    .newDraweeControllerBuilder()
                    .setOldController(mImageView.getController())
                    .setImageRequest(imageRequest)
                    .build();
            mImageView.setController(controller);
        }
    }

    @OnClick(R.id.bt_ok)
    public void sendSnap() {
        if (mImageUri == null) {
            ToastUtils.showToast(this, "照片不能为空", Toast.LENGTH_SHORT);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Trimmed only to test for blank input. The value sent under "text" is the untrimmed
        // field, so a body of only spaces sends no text key, but leading spaces in real text are
        // kept.
        final String content = mContentEt.getText().toString().trim();
        if (!content.isEmpty()) {
            map.put("text", mContentEt.getText().toString());
        }
        if (mLocation != null) {
            // The address sent is the label on screen, not a field of the Location object.
            map.put("addr", mLocationView.getText().toString());
        }
        // The dialog stays up until setImageUrl gets a url or onUploadFail is called.
        showProgress();
        mUpLoadImagePresenter.uploadImage(mImageUri, map);
    }

    @OnClick(R.id.tv_location)
    public void goChooseLocation() {
        Intent intent = new Intent(this, ChooseLocationActivity.class);
        if (mLocation != null) {
            // Hands the current choice to the chooser under the "location" key.
            intent.putExtra("location", mLocation);
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves the current location and its label
        // unchanged.
        if (resultCode == RESULT_OK) {
            mLocation = (Location) data.getSerializableExtra("location");
            mLocationView.setText(mLocation.getLocation1());
        } else if (resultCode == ChooseLocationActivity.RESULT_NO_LOCATION) {
            // location cleared in the chooser
            mLocation = null;
            mLocationView.setText(R.string.location);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setImageUrl(String url) {
        // A null url leaves the dialog showing and the screen open.
        if (url != null) {
            hideProgress();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onUploadFail() {
        hideProgress();
    }

    @Override
    public String getUploadUrl() {
        // Relative endpoint path handed out through UploadImageView for the upload.
        return "ppmeapi/action/photo.module?method=takePhoto";
    }

    @Override
    public void showProgress() {
        // Created once and then reused. It is not cancelable, so the back key cannot dismiss it
        // while the upload runs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("请稍后");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
