/*
 * Shows the phone and password login form and hands the checked input to a LoginPresenter,
 * together with the account type read from the fragment arguments. The presenter gets this
 * fragment as its LoginView. Progress, toasts, prefilled fields and the success result therefore
 * all come back through the overridden view methods. Register and forgot-password taps are not
 * handled here; they are passed by view id to the host activity, which must implement
 * OnButtonClickListener. Subscriptions that the presenter collects in the shared
 * CompositeSubscription are cancelled when the fragment is destroyed.
 */
package com.branonor.ppme.app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.presenter.parent.LoginPresenter;
import com.branonor.ppme.app.presenter.parent.LoginPresenterImpl;
import com.branonor.ppme.app.ui.LoginActivity;
import com.branonor.ppme.app.ui.parent.EditMyInfoActivity;
import com.branonor.ppme.app.ui.parent.MainActivity;
import com.branonor.ppme.app.ui.tutor.TutorActivity;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.parent.LoginView;

import rx.subscriptions.CompositeSubscription;

public class LoginFragment extends Fragment implements LoginView{
    /**
     * Bundle key under which newInstance stores the login type and onCreate reads it back.
     */
    private static final String ARG_TYPE = "type";

    @BindView(R.id.et_phone) EditText mPhoneEditText;
    @BindView(R.id.et_password) EditText mPwEditText;
    /**
     * The host activity, set in onAttach and cleared in onDetach, so it is only usable while the
     * fragment is attached.
     */
    private OnButtonClickListener mListener;
    /**
     * Created on the first showProgress call and reused after that.
     */
    private ProgressDialog mProgressDialog;
    private LoginPresenter mLoginPresenter;
    /**
     * Given to the presenter through getCompositeSubscription and unsubscribed in onDestroy; after
     * that, an RxJava CompositeSubscription unsubscribes anything added to it at once.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Login type passed to the presenter and compared with LoginActivity.TYPE_PARENT and
     * TYPE_TUTOR in onLoginSuccess; setType can replace it.
     */
    private int mType;

    public LoginFragment() {
        // Required empty public constructor
    }

    public static LoginFragment newInstance(int loginType) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        // The int is boxed and stored as a Serializable, and Bundle.getInt in onCreate still reads
        // it back as an int.
        args.putSerializable(ARG_TYPE, loginType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to the parent type; with no arguments at all, mType keeps
            // its default of 0.
            mType = bundle.getInt(ARG_TYPE, LoginActivity.TYPE_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        mLoginPresenter = new LoginPresenterImpl(this);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind, so setPhone and setPw, which write into the bound
        // EditTexts, find them set if the presenter calls them here.
        mLoginPresenter.loadContent();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time so that the click forwarding in goRegister and goForgetPassword
        // never runs without a listener.
        if (context instanceof OnButtonClickListener) {
            mListener = (OnButtonClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnButtonClickListener");
        }
    }

    @OnClick(R.id.tv_register)
    public  void goRegister() {
        // The host decides what to show from the view id.
        mListener.onButtonClick(R.id.tv_register);
    }

    @OnClick(R.id.tv_forget_password)
    public  void goForgetPassword() {
        mListener.onButtonClick(R.id.tv_forget_password);
    }

    @OnClick(R.id.bt_login)
    public void goLogin() {
        // The phone is checked first, so with both fields empty only the phone message appears; no
        // request is made until both fields are non-empty.
        if (mPhoneEditText.length() == 0) {
            showToast("手机号不能为空！");
        } else if (mPwEditText.length() == 0) {
            showToast("密码不能为空!");
        } else {

            // The raw text goes to the presenter unchanged; any further checks happen there.
            mLoginPresenter.login(mPhoneEditText.getText().toString(),
                    mPwEditText.getText().toString(), mType);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onLoginSuccess(Account account) {
        Intent intent = new Intent();
        // A parent with a complete profile goes to MainActivity and a tutor goes to TutorActivity;
        // both intents carry the account as the "account" extra.
        if (mType == LoginActivity.TYPE_PARENT) {
            if (isAccountInfoComplete(account)) {
                intent.setClass(getContext(), MainActivity.class);
                intent.putExtra("account", account);
            } else {
                // For an incomplete parent profile, MainActivity starts first and
                // EditMyInfoActivity second, so the edit screen opens on top of MainActivity; the
                // edit intent carries no account extra.
                intent.setClass(getContext(), MainActivity.class);
                intent.putExtra("account", account);
                startActivity(intent);
                intent = new Intent(getContext(), EditMyInfoActivity.class);
                showToast("请先完善个人信息！");
            }
        } else if (mType == LoginActivity.TYPE_TUTOR){
            intent.setClass(getContext(), TutorActivity.class);
            intent.putExtra("account", account);
        }
        startActivity(intent);
        // Finishing the host removes the login screen once the next screen has been started.
        getActivity().finish();
    }

    /**
     * True only when the account exists and its name, service address and identity are all
     * non-null and non-empty; for example, a name of "A" with an empty service address gives
     * false.
     */
    private boolean isAccountInfoComplete(Account account) {
        return  account != null  && account.getName() != null && !account.getName().isEmpty()
                && account.getServiceAddr() != null && !account.getServiceAddr().isEmpty()
                && account.getIdentity() != null && !account.getIdentity().isEmpty();
    }

    @Override
    public void setPhone(String phone) {
        mPhoneEditText.setText(phone);
    }

    @Override
    public void setPw(String pw) {
        mPwEditText.setText(pw);
    }

    /**
     * Overwrites the type read from the arguments; later login calls and onLoginSuccess use this
     * value.
     */
    @Override
    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void showProgress() {
        // The dialog has an empty title and is indeterminate and cancelable.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getContext(), "", "请稍后", true, true);
        } else {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress was never called.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * Implemented by the host activity to receive the clicks this fragment does not handle; viewId
     * is R.id.tv_register or R.id.tv_forget_password.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int viewId);
    }
}
