/*
 * Lets the logged-in parent edit their name, service address and identity, and change their
 * avatar. initVariables fills the form from the login Account. The name field and identity radio
 * group copy their values into the header text views as they change, and mCurrentIdentity holds
 * the identity that will be sent. Avatar images come from CropImageHelper into onGetImageResult,
 * go to the upload presenter, and a reported URL is kept by setImageUrl. updateInfo validates and
 * sends the form; on success onEditSuccess copies the edits into the Account, stores it and
 * finishes with RESULT_OK.
 */
package com.branonor.ppme.app.ui.parent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.AppContext;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.SimpleListDialogAdapter;
import com.branonor.ppme.app.adapter.TextWatchAdapter;
import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.presenter.UpLoadImagePresenter;
import com.branonor.ppme.app.presenter.UpLoadImagePresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.CropImageHelper;
import com.branonor.ppme.app.util.Logger;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.CropImageView;
import com.branonor.ppme.app.view.UploadImageView;
import com.branonor.ppme.app.widget.LockableScrollView;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.ListHolder;
import com.branonor.ppme.app.widget.ThemeDialog.OnFooterClickListener;
import com.branonor.ppme.app.widget.ThemeDialog.OnItemClickListener;
import com.branonor.ppme.app.widget.ThemeDialog.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Passes itself to CropImageHelper and UpLoadImagePresenterImpl, so both can reach this activity
 * through the CropImageView and UploadImageView methods at the end of the class.
 */
public class EditMyInfoActivity extends BaseActivity implements UploadImageView, CropImageView {

    @BindView(R.id.scroll_view) LockableScrollView mBgScrollView;
    @BindView(R.id.et_name) EditText mNameEditText;
    @BindView(R.id.et_phone) TextView mPhoneEditText;
    @BindView(R.id.et_address) EditText mAddrEditText;
    @BindView(R.id.layout_radio) RadioGroup mIndentityGroup;
    @BindView(R.id.rb_other) RadioButton mOtherIndentity;
    @BindView(R.id.tv_name) TextView mNameTextView;
    @BindView(R.id.tv_identity) TextView mIdentityTextView;
    @BindView(R.id.iv_avatar) SimpleDraweeView mAvatarView;

    private Account mAccount;
    /**
     * Identity value sent by updateInfo. It is set from the stored account, from the text of a
     * checked father or mother button, or from the text typed in the rb_other dialog. Checking
     * rb_other by itself does not change it.
     */
    private String mCurrentIdentity;
    /**
     * Stays null until setImageUrl reports an uploaded URL. onEditSuccess replaces the account's
     * head image only when it is non-null.
     */
    private String mAvatarUrl;
    private CropImageHelper mCropImageHelper;
    private UpLoadImagePresenter mUpLoadImagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_my_info;
    }

    @Override
    protected void initVariables() {
        mCropImageHelper = new CropImageHelper(this, true);
        mUpLoadImagePresenter = new UpLoadImagePresenterImpl(this);

        // The login account may be null. The form then stays empty and updateInfo refuses to
        // submit.
        mAccount = AppContext.getInstance().getLoginAccount();

        if (mAccount != null) {

            mNameEditText.setText(mAccount.getName());
            mPhoneEditText.setText(mAccount.getPhone());
            mAddrEditText.setText(mAccount.getServiceAddr());

            mNameTextView.setText(mAccount.getName());
            // Maps the stored identity to a button. The two fixed literals check rb_father or
            // rb_mother. Any other non-empty value checks rb_other and shows the value as its
            // label. An empty value leaves no button checked.
            if (mAccount.getIdentity().equals("爸爸")) {
                mIndentityGroup.check(R.id.rb_father);
            } else if (mAccount.getIdentity().equals("妈妈")) {
                mIndentityGroup.check(R.id.rb_mother);
            } else if (!mAccount.getIdentity().isEmpty()) {
                mIndentityGroup.check(R.id.rb_other);
                mOtherIndentity.setText(mAccount.getIdentity());
            }

            mIdentityTextView.setText(mAccount.getIdentity());
            mAvatarView.setImageURI(mAccount.getHeadImg());

            // Starts the value to send from the stored identity, so saving without touching the
            // radio group sends the identity unchanged.
            mCurrentIdentity = mAccount.getIdentity();

        } else {
            Logger.e(getClass(),"Account is null");
        }
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mBgScrollView.setLocked(true);

        // Keeps the header name label in step with each edit of the name field.
        mNameEditText.addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                mNameTextView.setText(s);
            }
        });

        mIndentityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // rb_other is skipped here because its value comes from the dialog in
                // showRelationshipDialog, which sets mCurrentIdentity itself. The button's current
                // label is therefore never taken as the identity here.
                if(checkedId == R.id.rb_other) return;

                // For the father or mother button, the button's own text becomes the identity. For
                // example, checking rb_mother sets mCurrentIdentity to rb_mother's label and shows
                // that label in mIdentityTextView.
                RadioButton b = (RadioButton) group.findViewById(checkedId);
                mCurrentIdentity = b.getText().toString();
                mIdentityTextView.setText(mCurrentIdentity);
            }
        });
    }

    @OnClick(R.id.iv_avatar)
    public void changeAvatar() {

        // The item order fixes the positions handled below: 0 takes a photo, 1 picks from the
        // gallery, and 2 (cancel) only dismisses the dialog.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.take_photo));
        list.add(getString(R.string.pick_photo_from_gallery));
        list.add(getString(android.R.string.cancel));

        ThemeDialogHelper.newInstance(this)
                .toDialogPlusBuilder()
                .setContentHolder(new ListHolder())
                .setAdapter(new SimpleListDialogAdapter(this, list))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(FloatDialog dialog, Object item, View view, int position) {

                        if( position == 0 ) {
                            mCropImageHelper.takePicture();
                            dialog.dismiss();
                        } else if( position == 1 ) {
                            mCropImageHelper.selectImgFromGallery();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).create().show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to CropImageHelper so it can handle the camera and gallery
        // requests it started.
        mCropImageHelper.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.bt_ok)
    public void updateInfo() {
        // Nothing is sent without a login account or when isAllInfoValidity rejects the form. That
        // method has already shown a toast with the reason.
        if (mAccount != null && isAllInfoValidity()) {
            final Map<String, String> map = getUpdateInfo();
            // The map is written to shared preferences before the request is made, so the stored
            // values change even if the request then fails.
            SharePreferencesHelper.updateUserInfo(map);

            // The subscription joins BaseActivity's mCompositeSubscription. Success calls
            // onEditSuccess, and any error goes to ExceptionHandler while the form stays open.
            mCompositeSubscription.add(ParentHttpMethods.getInstance()
                    .updateInfo(map)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            onEditSuccess();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ExceptionHandler.handle(throwable);
                        }
                    }));
        }
    }

    /**
     * Reads the name and address from the fields again rather than from the sent map. It copies
     * them and mCurrentIdentity into the shared Account object, then stores the whole account and
     * its password, and closes with RESULT_OK.
     */
    private void onEditSuccess() {

        showToast("更新成功");
        mAccount.setName(mNameEditText.getText().toString());
        mAccount.setServiceAddr(mAddrEditText.getText().toString());
        mAccount.setIdentity(mCurrentIdentity);

        // The head image changes only if an upload reported a URL during this edit, because the
        // avatar is not part of the request map.
        if(mAvatarUrl != null) {
            mAccount.setHeadImg(mAvatarUrl);
        }

        SharePreferencesHelper.storeUserInfo(mAccount);
        //保存密码
        SharePreferencesHelper.storeUserPassword(mAccount.getPassWord());

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds the request body with exactly three keys. The phone number is shown but not sent, and
     * the avatar goes through its own upload.
     */
    private Map<String, String> getUpdateInfo() {

        Map<String, String> map = new HashMap<>();
        map.put("name", mNameEditText.getText().toString());
        map.put("serviceAddr", mAddrEditText.getText().toString());
        map.put("identity", mCurrentIdentity);

        return map;
    }

    /**
     * Opened by a click on rb_other to ask for a free-text identity. The dialog cannot be
     * cancelled from outside, so it closes only through its two buttons, and both end in dismiss.
     */
    @OnClick(R.id.rb_other)
    public void showRelationshipDialog() {
        ThemeDialogHelper.newInstance(this)
                .setHeaderString(R.string.edit_relationship_tips)
                .setPositiveButton(android.R.string.ok, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {

                        // The field comes from dialog_simple_edit_text, which is set as the
                        // content holder further down the builder chain.
                        EditText editText = (EditText) dialog.getHolderView().findViewById(R.id.et);

                        // An empty entry checks the kept identity's button again and leaves
                        // mCurrentIdentity and the "other" label unchanged.
                        if (editText.length() == 0) {
                            checkCurrentIdentity();
                        } else {
                            // A non-empty entry becomes both the rb_other label and the identity
                            // to send, and is shown in mIdentityTextView.
                            mOtherIndentity.setText(editText.getText());
                            mOtherIndentity.setChecked(true);

                            mCurrentIdentity = editText.getText().toString();
                            mIdentityTextView.setText(mCurrentIdentity);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {
                        // Cancelling checks the kept identity's button again.
                        checkCurrentIdentity();
                        dialog.dismiss();
                    }
                })
                .toDialogPlusBuilder()
                .setContentHolder(new ViewHolder(R.layout.dialog_simple_edit_text))
                .setCancelable(false)
                .create()
                .show(getSupportFragmentManager());
    }

    /**
     * Checks mCurrentIdentity's button again: its fixed button, "other" (left checked) for any other
     * value, none for an empty one.
     */
    private void checkCurrentIdentity() {
        // Calling equals on the literal keeps a null mCurrentIdentity out of these comparisons, so
        // null can reach the empty branch below.
        if ("爸爸".equals(mCurrentIdentity)) {
            mIndentityGroup.check(R.id.rb_father);
        } else if ("妈妈".equals(mCurrentIdentity)) {
            mIndentityGroup.check(R.id.rb_mother);
        } else if (mCurrentIdentity == null || mCurrentIdentity.isEmpty()) {
            mOtherIndentity.setChecked(false);
        }
    }

    /**
     * Checks the name, then whether any identity button is checked, then the address. Only the
     * first failing check shows a toast. Text counts as blank when it is empty after trim. The
     * identity check reads the group's checked id (-1 when no button is checked), not
     * mCurrentIdentity.
     */
    private boolean isAllInfoValidity() {
        if (mNameEditText.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, "姓名不能为空", Toast.LENGTH_SHORT);
        } else if (mIndentityGroup.getCheckedRadioButtonId() == -1) {
            ToastUtils.showToast(this, "身份不能为空", Toast.LENGTH_SHORT);
        } else if (mAddrEditText.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, "地址不能为空", Toast.LENGTH_SHORT);
        } else {
            return true;
        }

        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setImageUrl(String url) {
        // Keeps the uploaded URL for onEditSuccess and shows it at once. The Account itself
        // changes only after the info update succeeds.
        mAvatarUrl = url;
        mAvatarView.setImageURI(url);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onUploadFail() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public String getUploadUrl() {
        return "ppmeapi/action/user.module?method=uploadHeadImg";
    }

    @Override
    public void onGetImageResult(Uri uri) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userCode", SharePreferencesHelper.getUserCode());

        // Uploads the file at the Uri's path, so the Uri must point to a local file. The stored
        // user code is the only extra parameter.
        mUpLoadImagePresenter.uploadImage(new File(uri.getPath()), params);
    }
}
