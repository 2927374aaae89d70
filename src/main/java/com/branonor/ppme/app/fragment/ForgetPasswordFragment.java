/*
 * Collects a phone number, a code and two password entries. Once both passwords match, it asks the
 * ForgetPwPresenter to reset the password for the user type given to newInstance. The fragment is
 * the presenter's ForgetPwView: it gets messages through showToast, and onForgetPwSuccess leaves
 * the screen by the back action. The CompositeSubscription and the view bindings live from
 * onCreateView to onDestroyView and are made anew with each view.
 */
package com.branonor.ppme.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.presenter.parent.ForgetPwPresenter;
import com.branonor.ppme.app.presenter.parent.ForgetPwPresenterImpl;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.parent.ForgetPwView;

import rx.subscriptions.CompositeSubscription;

public class ForgetPasswordFragment extends Fragment implements ForgetPwView {
    private static final String ARG_TYPE = "type";

    /**
     * The user type is kept in the arguments so that it survives re-creation of the fragment.
     */
    public static ForgetPasswordFragment newInstance(int userType) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, userType);
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int mType;

    private CompositeSubscription mCompositeSubscription;

    private ForgetPwPresenter mPresenter;

    private Unbinder mUnbinder;

    @BindView(R.id.et_phone)
    EditText mPhoneEditText;

    @BindView(R.id.et_code)
    EditText mCodeEditText;

    @BindView(R.id.et_password)
    EditText mPwEditText;

    @BindView(R.id.et_password_confirm)
    EditText mPwConfirmEditText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // -1 marks a missing type and makes the OK button do nothing. With no arguments bundle
            // at all, mType keeps its field default of 0 instead.
            mType = getArguments().getInt(ARG_TYPE, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_forget_password, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        // A fresh composite is needed for each view because an unsubscribed CompositeSubscription
        // immediately unsubscribes anything added to it later.
        mCompositeSubscription = new CompositeSubscription();
        mPresenter = new ForgetPwPresenterImpl(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a reset still in flight, so its result never reaches a screen that is gone.
        mCompositeSubscription.unsubscribe();
        mUnbinder.unbind();
    }


    @OnClick(R.id.bt_back)
    public void goBack() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.bt_ok)
    public void goForgetPw() {
        // With mType at -1 the click is ignored entirely.
        if (mType != -1) {
            String phone = mPhoneEditText.getText().toString();
            String code = mCodeEditText.getText().toString();
            String passWord = mPwEditText.getText().toString();
            String passWordConfirm = mPwConfirmEditText.getText().toString();
            // Compares the strings exactly, so "abc" and "abc " differ; only a match reaches the
            // presenter, which receives the phone, password and type.
            if (!passWord.equals(passWordConfirm)) {
                showToast("两次密码不一致");
            } else {
                mPresenter.forgetPw(phone, passWord, mType);
            }
        }
    }


    @Override
    public void showProgress() {
    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Returns the composite that onDestroyView unsubscribes, so it is only usable while the
        // view exists.
        return mCompositeSubscription;
    }

    /**
     * After a successful reset the fragment leaves by the same back action as the back button.
     */
    @Override
    public void onForgetPwSuccess() {
        goBack();
    }
}
