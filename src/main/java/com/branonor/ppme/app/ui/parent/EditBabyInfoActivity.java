/*
 * Fills a baby form and hands it to AddOrEditBabyInfoPresenterImpl, which calls back
 * addOrEditSuccess once the change is taken. mType decides the mode: 1, also the default when the
 * extra is missing, leaves the form blank and hides delete. Any other value fills the form from
 * the BabyInfo extra, which must then be present. The birthday is kept as a Date in mBirth and
 * shown through DateTimeUtils.adjustOriginalDate. A new avatar arrives from CropImageHelper in
 * onGetImageResult.
 */
package com.branonor.ppme.app.ui.parent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.BabyInfo;
import com.branonor.ppme.app.presenter.parent.AddOrEditBabyInfoPresenter;
import com.branonor.ppme.app.presenter.parent.AddOrEditBabyInfoPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.CropImageHelper;
import com.branonor.ppme.app.util.DateTimeUtils;
import com.branonor.ppme.app.view.CropImageView;
import com.branonor.ppme.app.view.parent.AddOrEditBabyInfoView;
import com.branonor.ppme.app.widget.ThemeDialog.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Adds ("type" 1) or edits ("type" 0, "baby_info") a baby: name, nickname, birthday, sex and avatar.
 * Closes with UserCenterActivity.RESULT_REFRESH once the server has taken the change.
 */
public class EditBabyInfoActivity extends BaseActivity implements AddOrEditBabyInfoView, CropImageView {
    /**
     * save sends 1 when rb_boy is checked and 0 otherwise, including when no button is checked,
     * since getCheckedRadioButtonId then returns -1.
     */
    private static final int SEX_MALE = 1;
    private static final int SEX_FEMALE = 0;

    @BindView(R.id.iv_avatar) SimpleDraweeView mAvatarView;
    @BindView(R.id.et_name) EditText mNameEditText;
    @BindView(R.id.et_nickname) EditText mNicknameEditText;
    @BindView(R.id.tv_birthday) TextView mBirthTextView;
    @BindView(R.id.layout_radio) RadioGroup mSexGroup;
    @BindView(R.id.bt_delete) View mDeleteButton;

    private int mType;
    private BabyInfo mBabyInfo;
    private Date mBirth;
    /**
     * The picked avatar, sent only on saving.
     */
    private Uri mAvatarUri;
    private CropImageHelper mCropImageHelper;
    private AddOrEditBabyInfoPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_baby_info;
    }

    @Override
    protected void initVariables() {
        mType = getIntent().getIntExtra("type", 1);
        // Null in add mode unless passed; edit mode dereferences it in setupView, save and delete.
        mBabyInfo = (BabyInfo) getIntent().getSerializableExtra("baby_info");
        mCropImageHelper = new CropImageHelper(this, true);
        mPresenter = new AddOrEditBabyInfoPresenterImpl(this);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        if (mType == 1) {
            mDeleteButton.setVisibility(View.GONE);
            // Add mode keeps mBirth null, so save passes a null birth to the presenter until a
            // date is picked.
            return;
        }
        mNameEditText.setText(mBabyInfo.getName());
        mNicknameEditText.setText(mBabyInfo.getNickname());
        mBirth = mBabyInfo.getBirth();
        mBirthTextView.setText(DateTimeUtils.adjustOriginalDate(mBirth));
        // Any sex value other than 1 checks rb_girl.
        mSexGroup.check(mBabyInfo.getSex() == SEX_MALE ? R.id.rb_boy : R.id.rb_girl);
        mAvatarView.setImageURI(mBabyInfo.getAvatar());
    }

    @OnClick(R.id.iv_avatar)
    public void changeAvatar() {
        mCropImageHelper.showSourceDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.tv_birthday)
    public void chooseBirthday() {
        // Opens on today when no birthday is known yet.
        Calendar calendar = Calendar.getInstance();
        if (mBirth != null) {
            calendar.setTime(mBirth);
        }
        // The month passed in is Calendar's zero-based month (March is 2). onDateCommit's month
        // goes straight into GregorianCalendar, which also counts from 0.
        new DatePickerDialog(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null, null, new DatePickerDialog.DateCommitListener() {
            @Override
            public void onDateCommit(int year, int month, int day) {
                // The stored Date is that day at local midnight.
                mBirth = new GregorianCalendar(year, month, day).getTime();
                mBirthTextView.setText(DateTimeUtils.adjustOriginalDate(mBirth));
            }
        }).show(getSupportFragmentManager());
    }

    @OnClick(R.id.bt_ok)
    public void save() {
        String name = mNameEditText.getText().toString();
        String nickname = mNicknameEditText.getText().toString();
        // Uses the same formatting as the label, so the shown and sent birthday match; null when
        // none was ever set.
        String birth = mBirth == null ? null : DateTimeUtils.adjustOriginalDate(mBirth);
        int sex = mSexGroup.getCheckedRadioButtonId() == R.id.rb_boy ? SEX_MALE : SEX_FEMALE;
        if (mType == 1) {
            // mAvatarUri is null when no new picture was picked, in either mode.
            mPresenter.addBaby(name, nickname, birth, sex, mAvatarUri);
        } else {
            mPresenter.updateBaby(name, nickname, birth, sex, mBabyInfo.getId(), mAvatarUri);
        }
    }

    @OnClick(R.id.bt_delete)
    public void delete() {
        // The delete button is hidden in add mode, so this runs only in edit mode, where mBabyInfo
        // comes from the intent.
        mPresenter.deleteBaby(mBabyInfo.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCropImageHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetImageResult(Uri uri) {
        // A later pick replaces the earlier one, and the preview updates at once.
        mAvatarUri = uri;
        mAvatarView.setImageURI(uri);
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public void addOrEditSuccess() {
        // The caller learns that a change was saved through this result code before the screen
        // closes.
        setResult(UserCenterActivity.RESULT_REFRESH);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
