/*
 * Edits the tutor's profile. setupView fills the form from SharePreferencesHelper and the sex from
 * the login account, and the male and female views act as a two-way toggle kept in mSex. A new
 * avatar goes through CropImageHelper, which gets each activity result; onGetImageResult hands the
 * image to the presenter, and setAvatarUrl shows whatever image it is given. save checks the name
 * and sends every field to the presenter; onUpdateSuccess copies them into preferences and the
 * login account, then closes the screen.
 */
package com.branonor.ppme.app.ui.tutor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.AppContext;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.presenter.tutor.UpdateInfoPresenter;
import com.branonor.ppme.app.presenter.tutor.UpdateInfoPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.CropImageHelper;
import com.branonor.ppme.app.util.DateTimeUtils;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.view.CropImageView;
import com.branonor.ppme.app.view.tutor.UpdateInfoView;
import com.branonor.ppme.app.widget.ThemeDialog.DatePickerDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

/**
 * The tutor's profile, filled from the stored account (the sex from the login answer); the avatar
 * is uploaded once picked, the fields on bt_ok.
 */
public class TutorInforActivity extends BaseActivity implements UpdateInfoView, CropImageView {

    /**
     * Codes for mSex as sent in update: 1 for male, 0 for female.
     */
    private static final int SEX_MALE = 1;
    private static final int SEX_FEMALE = 0;

    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatarView;
    @BindView(R.id.tutor_female)
    TextView mFemale;
    @BindView(R.id.tutor_male)
    TextView mMale;
    @BindView(R.id.et_name)
    EditText mNameEditText;
    @BindView(R.id.tv_birthday)
    TextView mBirthTextView;
    @BindView(R.id.tv_phone)
    TextView mPhoneTextView;
    @BindView(R.id.et_wx)
    EditText mWxEditText;
    @BindView(R.id.et_work)
    EditText mWorkEditText;
    @BindView(R.id.et_spec)
    EditText mSpecEditText;
    @BindView(R.id.et_idea)
    EditText mIdeaEditText;

    private UpdateInfoPresenter mPresenter;
    private CropImageHelper mCropImageHelper;
    private int mSex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutor_infor;
    }

    @Override
    protected void initVariables() {
        mPresenter = new UpdateInfoPresenterImpl(this);
        mCropImageHelper = new CropImageHelper(this, true);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mAvatarView.setImageURI(SharePreferencesHelper.getHeadImg());
        mNameEditText.setText(SharePreferencesHelper.getUserName());
        mPhoneTextView.setText(SharePreferencesHelper.getPhone());
        mBirthTextView.setText(SharePreferencesHelper.get("birth"));
        mWxEditText.setText(SharePreferencesHelper.get("WX"));
        mWorkEditText.setText(SharePreferencesHelper.get("experience"));
        mSpecEditText.setText(SharePreferencesHelper.get("skill"));
        mIdeaEditText.setText(SharePreferencesHelper.get("idea"));
        // Any code other than 0 or 1 leaves both views unselected while mSex keeps it.
        setSex(AppContext.getInstance().getLoginAccount().getSex());
    }

    @OnClick(R.id.tutor_male)
    public void setMale() {
        setSex(SEX_MALE);
    }

    @OnClick(R.id.tutor_female)
    public void setFemale() {
        setSex(SEX_FEMALE);
    }

    private void setSex(int sex) {
        mSex = sex;
        // For 0 or 1 exactly one view is selected, so the pair behaves like a radio group.
        mMale.setSelected(sex == SEX_MALE);
        mFemale.setSelected(sex == SEX_FEMALE);
    }

    @OnClick(R.id.layout_birthday)
    public void showDatePicker() {
        new DatePickerDialog(this, 1990, 0, 1, null, null, new DatePickerDialog.DateCommitListener() {
            @Override
            public void onDateCommit(int year, int month, int day) {
                // The +1 turns the zero-based month into a calendar month, e.g. month 2 is written
                // as 3.
                mBirthTextView.setText(DateTimeUtils.formatAsYYYYMMDD(year, month + 1, day));
            }
        }).show(getSupportFragmentManager());
    }

    @OnClick(R.id.iv_avatar)
    public void changeAvatar() {
        mCropImageHelper.showSourceDialog(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, since the picking and cropping steps come back through here.
        mCropImageHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetImageResult(Uri uri) {
        // The image goes to the presenter as soon as it is ready, apart from the fields that save
        // sends.
        mPresenter.loadAvatar(uri);
    }

    @Override
    public void setAvatarUrl(Uri uri) {
        mAvatarView.setImageURI(uri);
    }

    @OnClick(R.id.bt_ok)
    public void save() {
        // Only the name is required; a name of spaces is rejected, though the untrimmed text is
        // what gets sent.
        if (mNameEditText.getText().toString().trim().isEmpty()) {
            showToast("姓名不能为空");
            return;
        }
        // The phone comes from a TextView filled in setupView rather than an edit field; the last
        // argument is passed as null.
        mPresenter.update(mNameEditText.getText().toString(), mSex, mBirthTextView.getText().toString(),
                mPhoneTextView.getText().toString(), mWxEditText.getText().toString(),
                mWorkEditText.getText().toString(), mSpecEditText.getText().toString(),
                mIdeaEditText.getText().toString(), null);
    }

    @Override
    public void onUpdateSuccess() {
        // The saved text is stored under the keys setupView reads back, with userName for the
        // name; phone and avatar are not written here.
        Map<String, String> stored = new HashMap<>();
        stored.put("userName", mNameEditText.getText().toString());
        stored.put("birth", mBirthTextView.getText().toString());
        stored.put("WX", mWxEditText.getText().toString());
        stored.put("experience", mWorkEditText.getText().toString());
        stored.put("skill", mSpecEditText.getText().toString());
        stored.put("idea", mIdeaEditText.getText().toString());
        SharePreferencesHelper.updateUserInfo(stored);
        // Preferences hold no sex, so the sex, like the name, is copied into the in-memory login
        // account, which setupView reads.
        if (AppContext.getInstance().getLoginAccount() != null) {
            AppContext.getInstance().getLoginAccount().setName(mNameEditText.getText().toString());
            AppContext.getInstance().getLoginAccount().setSex(mSex);
        }
        showToast("保存成功");
        finish();
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * No progress indicator is shown; both calls from the presenter are ignored.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
