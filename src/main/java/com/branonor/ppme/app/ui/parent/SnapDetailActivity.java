/*
 * Shows one SnapPerWeek taken from the "snap" intent extra: its text, its location when there is
 * one, and its image loaded through Fresco into a zoomable PhotoDraweeView. The share button opens
 * a five-channel grid dialog. The delete button opens a confirmation dialog whose positive button
 * runs deleteSnap. On success, deleteSnap sends the snap id to ParentHttpMethods, sets RESULT_OK
 * and finishes, so the list screen that started this one with startActivityForResult knows to
 * reload.
 */
package com.branonor.ppme.app.ui.parent;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.SimpleGridDialogAdapter;
import com.branonor.ppme.app.bean.SnapPerWeek;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.GridHolder;
import com.branonor.ppme.app.widget.ThemeDialog.OnFooterClickListener;
import com.branonor.ppme.app.widget.ThemeDialog.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

import rx.functions.Action1;

public class SnapDetailActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.tv_location)
    TextView mLocation;
    @BindView(R.id.iv_image)
    PhotoDraweeView mImage;
    /**
     * The snap on this screen, read from the "snap" extra in setupView; deleteSnap does nothing
     * while it is null.
     */
    private SnapPerWeek mSnapPerWeek;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snap_detail;
    }

    /**
     * Nothing to prepare here, because the snap is read in setupView instead.
     */
    @Override
    protected void initVariables() {
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // If there is no intent or no "snap" extra, mSnapPerWeek stays null and every view keeps
        // its layout defaults.
        if (intent != null) {
            mSnapPerWeek = (SnapPerWeek) intent.getSerializableExtra("snap");
        }
        if (mSnapPerWeek != null) {
            mContent.setText(mSnapPerWeek.getContent());
            if (mSnapPerWeek.getLocation() != null && !mSnapPerWeek.getLocation().isEmpty()) {
                mLocation.setText(mSnapPerWeek.getLocation());
            } else {
                // A null location and an empty one are treated alike. INVISIBLE rather than GONE
                // keeps the row's space, so the layout doesn't shift.
                mLocation.setVisibility(View.INVISIBLE);
            }
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(mSnapPerWeek.getImage());
            // Passing the current controller lets Fresco reuse it for this view instead of
            // starting from scratch.
            controller.setOldController(mImage.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Once the final image is decoded, its width and height are handed to the
                    // PhotoDraweeView so its zoom works from the real image size; this is skipped
                    // when no ImageInfo arrives.
                    if (imageInfo != null) {
                        mImage.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                }
            });
            mImage.setController(controller.build());
        }
    }

    @OnClick(R.id.bt_share)
    public void showShareDialog() {
        // Five channels in a three-column grid fill two rows: three cells, then two.
        List<Pair<Integer, Integer>> channels = new ArrayList<>();
        channels.add(new Pair<>(R.drawable.ic_moments, R.string.memonts));
        channels.add(new Pair<>(R.drawable.ic_wechat, R.string.wechat_firend));
        channels.add(new Pair<>(R.drawable.ic_qq, R.string.qq));
        channels.add(new Pair<>(R.drawable.ic_qzone, R.string.qzone));
        channels.add(new Pair<>(R.drawable.ic_weibo, R.string.weibo));
        FloatDialog dialog = ThemeDialogHelper.newInstance(this)
                .setHeaderString(R.string.share_tips)
                .toDialogPlusBuilder()
                .setContentHolder(new GridHolder(3))
                .setAdapter(new SimpleGridDialogAdapter(SnapDetailActivity.this, channels))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(FloatDialog dialog, Object item, View view, int position) {
                        // The tapped position isn't read here: every channel shows the same toast
                        // and closes the dialog.
                        ToastUtils.showToast(SnapDetailActivity.this, "Hello", Toast.LENGTH_SHORT);
                        dialog.dismiss();
                    }
                }).create();
        dialog.show(getSupportFragmentManager());
    }

    @OnClick(R.id.bt_delete)
    public void showDeleteDialog() {
        // Only the positive button calls deleteSnap; the negative one shows a toast and closes the
        // dialog, leaving the snap as it is.
        ThemeDialogHelper.newInstance(this)
                .setContentString(R.string.snap_delete_tips)
                .setPositiveButton(android.R.string.ok, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {
                        deleteSnap();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {
                        ToastUtils.showToast(SnapDetailActivity.this, "取消", Toast.LENGTH_SHORT);
                        dialog.dismiss();
                    }
                })
                .toDialogPlusBuilder()
                .create()
                .show(getSupportFragmentManager());
    }

    private void deleteSnap() {
        if (mSnapPerWeek != null) {
            // On success, the RESULT_OK set below is what SnapPerWeekActivity's onActivityResult
            // checks for REQUEST_CODE_SNAP before reloading its list. A failure goes to
            // ExceptionHandler and this screen stays open.
            ParentHttpMethods.getInstance().deleteSnap(mSnapPerWeek.getId())
                    .subscribe(new Action1<Void>() {
                                   @Override
                                   public void call(Void aVoid) {
                                       ToastUtils.showToast(SnapDetailActivity.this, "成功删除", Toast.LENGTH_SHORT);
                                       // setResult has to come before finish so the result reaches
                                       // the calling activity.
                                       setResult(RESULT_OK);
                                       finish();
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ExceptionHandler.handle(throwable);
                                }
                            });
        }
    }
}
