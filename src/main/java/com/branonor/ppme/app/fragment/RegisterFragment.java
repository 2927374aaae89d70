/*
 * Shows the registration form, checks the phone and the two passwords, and passes them with the
 * account type to a RegisterPresenter, which reports back through the RegisterView methods here.
 * The type comes from the fragment arguments and also decides where onRegisterSuccess sends the
 * user. Views are bound in onCreateView and released in onDestroyView through the stored Unbinder,
 * while the CompositeSubscription lives until onDestroy.
 */
package com.branonor.ppme.app.fragment;

import android.content.Intent;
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
import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.presenter.parent.RegisterPresenter;
import com.branonor.ppme.app.presenter.parent.RegisterPresenterImpl;
import com.branonor.ppme.app.ui.LoginActivity;
import com.branonor.ppme.app.ui.parent.EditMyInfoActivity;
import com.branonor.ppme.app.ui.parent.MainActivity;
import com.branonor.ppme.app.ui.tutor.TutorActivity;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.parent.RegisterView;

import rx.subscriptions.CompositeSubscription;

public class RegisterFragment extends Fragment implements RegisterView {

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    public static final String ARG_TYPE = "type";
    @BindView(R.id.et_phone) EditText mPhoneEditText;
    @BindView(R.id.et_password) EditText mPwEditText;
    @BindView(R.id.et_code) EditText mCodeEditText;
    @BindView(R.id.et_password_confirm) EditText mPwConfirmEditText;
    private RegisterPresenter mRegisterPresenter;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Set to -1 when the arguments lack the key, which makes register ignore taps; stays 0 if
     * there are no arguments.
     */
    private int mType;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView.
     */
    private Unbinder mUnbinder;

    public RegisterFragment() {
        // Required empty public constructor
    }

    public static RegisterFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Created after binding; the presenter receives this fragment as its view.
        mRegisterPresenter = new RegisterPresenterImpl(this);
        return view;
    }

    @OnClick(R.id.bt_register)
    public void register() {
        // Nothing happens, not even a toast, when no type was supplied.
        if (mType != -1) {
            // A mismatch is checked before emptiness. A password "a" with confirmation "b" shows
            // the mismatch message even if the phone is empty. Two empty passwords pass this step
            // and stop at the phone or password check.
            if (!mPwEditText.getText().toString().equals(mPwConfirmEditText.getText().toString())) {
                showToast("两次密码不一致！");
            } else if(mPhoneEditText.length() == 0) {
                showToast("手机号不能为空！");
            } else if (mPwEditText.length() == 0) {
                showToast("密码不能为空!");
            } else {
                // Only the phone, the password and the type go to the presenter.
                mRegisterPresenter.register(mPhoneEditText.getText().toString(),
                        mPwEditText.getText().toString(), mType);
            }
        }
    }

    @OnClick(R.id.bt_back)
    public void goBack() {
        // Leaves through the host activity's back handling rather than removing the fragment
        // directly.
        getActivity().onBackPressed();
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
        return mCompositeSubscription;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; the next onCreateView binds again and stores
        // a new Unbinder.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, the CompositeSubscription unsubscribes at once any subscription the
        // presenter adds.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void onRegisterSuccess(Account account) {
        Intent intent = new Intent();
        // Set before the branch so that MainActivity and TutorActivity both receive the account.
        intent.putExtra("account", account);
        if (mType == LoginActivity.TYPE_PARENT) {
            if (isAccountInfoComplete(account)) {
                intent.setClass(getContext(), MainActivity.class);
            } else {
                // For an incomplete parent profile, MainActivity starts first and
                // EditMyInfoActivity opens on top of it without the account extra.
                intent.setClass(getContext(), MainActivity.class);
                intent.putExtra("account", account);
                startActivity(intent);
                intent = new Intent(getContext(), EditMyInfoActivity.class);
                showToast("请先完善个人信息！");
            }
        } else {
            // Every type other than the parent type, not only the tutor type, goes to
            // TutorActivity.
            intent.setClass(getContext(), TutorActivity.class);
        }
        startActivity(intent);
        // Finishes the host so the registration screen is not left in the back stack.
        getActivity().finish();
    }

    private boolean isAccountInfoComplete(Account account) {
        // Same rule as login: the name, service address and identity must all be present and
        // non-empty.
        return  account != null  && account.getName() != null && !account.getName().isEmpty()
                && account.getServiceAddr() != null && !account.getServiceAddr().isEmpty()
                && account.getIdentity() != null && !account.getIdentity().isEmpty();
    }
}
