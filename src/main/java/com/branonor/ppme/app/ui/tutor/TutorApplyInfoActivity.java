/*
 * Collects a tutor application from the logged-in account holder and passes it to an
 * ApplyTutorPresenter. The phone comes from the account and is only displayed. Sex is toggled by
 * two text views, and the birthday can be set only through a date picker dialog. On the confirm
 * tap, goApply checks the required fields in a fixed order and stops at the first empty one with a
 * toast; otherwise it sends every value to the presenter. The presenter answers through the
 * ApplyTutorView callbacks, and on success this screen shows a toast and opens TutorActivity.
 */
package com.branonor.ppme.app.ui.tutor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.AppContext;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.presenter.tutor.ApplyTutorPresenter;
import com.branonor.ppme.app.presenter.tutor.ApplyTutorPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.DateTimeUtils;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.tutor.ApplyTutorView;
import com.branonor.ppme.app.widget.ThemeDialog.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TutorApplyInfoActivity extends BaseActivity implements ApplyTutorView {

    /**
     * Values passed to the presenter as the sex argument; male is the default and is highlighted
     * in setupView.
     */
    private static final int SEX_MALE = 1;
    private static final int SEX_FEMALE = 0;

    /**
     * Created on the first date commit and reused afterwards; its only use is to be formatted into
     * mBirthdayString.
     */
    private Date mBirthday;
    private int mSex = SEX_MALE;
    private ApplyTutorPresenter mPresenter;

    /**
     * Stays null until a date is committed, which is how isAllValidity detects a missing birthday.
     */
    private String mBirthdayString;

    /**
     * setupView reads its phone at once, so a login account must exist when this screen opens.
     */
    private Account mAccount;

    @BindView(R.id.tutor_female)
    TextView mFemale;
    @BindView(R.id.tutor_male)
    TextView mMale;

    @BindView(R.id.et_name)
    EditText mNameEditText;
    @BindView(R.id.tv_birthday)
    TextView mBirthTextView;
    @BindView(R.id.et_spec)
    EditText mSpecEditText;
    @BindView(R.id.et_idea)
    EditText mIdeaEditText;
    @BindView(R.id.et_work)
    EditText mWorkEditText;
    @BindView(R.id.tv_phone)
    TextView mPhoneTextView;
    @BindView(R.id.et_wx)
    EditText mWxEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutor_apply_info;
    }

    @Override
    protected void initVariables() {
        mPresenter = new ApplyTutorPresenterImpl(this);
        mAccount = AppContext.getInstance().getLoginAccount();
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mPhoneTextView.setText(mAccount.getPhone());
        mMale.setSelected(true);
    }

    @OnClick(R.id.tutor_male)
    public void setMale() {
        mSex = SEX_MALE;
        setSex();
    }

    @OnClick(R.id.tutor_female)
    public void setFemale() {
        mSex = SEX_FEMALE;
        setSex();
    }

    /**
     * Keeps exactly one of the two sex views selected, matching mSex.
     */
    private void setSex() {
        mMale.setSelected(mSex == SEX_MALE);
        mFemale.setSelected(mSex == SEX_FEMALE);
    }

    @OnClick(R.id.bt_ok)
    public void goApply() {
        if (isAllValidity()) {
            // Values are sent as typed: trimming only affects the emptiness check, so "  a " keeps
            // its spaces.
            String name = mNameEditText.getText().toString();
            String phone = mPhoneTextView.getText().toString();
            String wx = mWxEditText.getText().toString();
            String work = mWorkEditText.getText().toString();
            String spec = mSpecEditText.getText().toString();
            String idea = mIdeaEditText.getText().toString();
            mPresenter.apply(name, mSex, mBirthdayString, phone, wx, work, spec, idea);
        }
    }

    /**
     * Checks run in the order name, birthday, idea, spec, work, wx, and only the first failure is
     * reported; with both name and wx empty, only the name message shows.
     */
    private boolean isAllValidity() {
        if (isEditTextEmpty(mNameEditText)) {
            showToast("姓名不能为空");
            return false;
        } else if (mBirthdayString == null) {
            showToast("生日不能为空");
            return false;
        } else if (isEditTextEmpty(mIdeaEditText)) {
            showToast("教学理念不能为空");
            return false;
        } else if (isEditTextEmpty(mSpecEditText)) {
            showToast("特长不能为空");
            return false;
        } else if (isEditTextEmpty(mWorkEditText)) {
            showToast("工作经历不能为空");
            return false;
        } else if (isEditTextEmpty(mWxEditText)) {
            showToast("微信号不能为空");
            return false;
        }
        return true;
    }

    private boolean isEditTextEmpty(EditText editText) {
        // Whitespace-only input counts as empty, since "   " trims to "".
        return editText.getText().toString().trim().isEmpty();
    }

    @OnClick(R.id.layout_birthday)
    public void showDatePicker() {
        // The dialog opens with the same fixed initial values each time, not with a birthday
        // chosen earlier.
        DatePickerDialog dialog = new DatePickerDialog(this, 1990, 1, 1, null, null,
                new DatePickerDialog.DateCommitListener() {
                    @Override
                    public void onDateCommit(int year, int month, int day) {
                        // The calendar is at midnight local time on the chosen day; its
                        // milliseconds are copied into the reused mBirthday before formatting.
                        Calendar calendar = new GregorianCalendar(year, month, day);
                        if (mBirthday == null) {
                            mBirthday = new Date();
                        }
                        mBirthday.setTime(calendar.getTimeInMillis());
                        mBirthdayString = DateTimeUtils.adjustDate(mBirthday);
                        mBirthTextView.setText(mBirthdayString);
                    }
                });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * On success, TutorActivity is started with the refresh extra set to INTENT_REFRESH.
     */
    @Override
    public void onApplySuccess() {
        ToastUtils.showToast(this, R.string.apply_receive_toast, Toast.LENGTH_SHORT);
        Intent intent = new Intent(this, TutorActivity.class);
        intent.putExtra("refresh", TutorActivity.INTENT_REFRESH);
        startActivity(intent);
    }
}
