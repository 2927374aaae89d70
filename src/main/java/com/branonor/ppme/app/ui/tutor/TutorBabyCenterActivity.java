/*
 * Shows one baby's profile. initVariables reads the id from the "baby_id" intent extra. setupView
 * requests the BabyInfo for that id from TutorHttpMethods and adds the subscription to
 * mCompositeSubscription. On success, setData copies the info into the bound views; on failure,
 * the error goes to ExceptionHandler. setupView depends on mBabyId, so initVariables must have run
 * before it.
 */
package com.branonor.ppme.app.ui.tutor;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.tutor.BabyInfo;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.ui.BaseActivity;

import rx.Subscription;
import rx.functions.Action1;

public class TutorBabyCenterActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView mNameView;
    /**
     * Gets the same name as mNameView, so the name appears in two places on the screen.
     */
    @BindView(R.id.tv_name1) TextView mNameView1;
    @BindView(R.id.tv_nickname)
    TextView mNickNameView;
    @BindView(R.id.tv_age)
    TextView mAgeView;
    @BindView(R.id.tv_home_contact)
    TextView mHomeContactView;
    @BindView(R.id.tv_identity)
    TextView mIdentityView;
    @BindView(R.id.tv_contact_way)
    TextView mContactWayView;
    @BindView(R.id.tv_home_address)
    TextView mAddrView;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatar;

    /**
     * This is null when the intent has no "baby_id" extra. In that case setupView makes no
     * request, and the views keep their layout text.
     */
    private String mBabyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutor_baby_center;
    }

    @Override
    protected void initVariables() {
        mBabyId = getIntent().getStringExtra("baby_id");
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        if (mBabyId != null) {
            Subscription s = TutorHttpMethods.getInstance().getBabyInfo(mBabyId).subscribe(new Action1<BabyInfo>() {
                @Override
                public void call(BabyInfo info) {
                    setData(info);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable t) {
                    ExceptionHandler.handle(t);
                }
            });
            mCompositeSubscription.add(s);
        }
    }

    private void setData(BabyInfo info) {
        // A null result changes no view and raises no error.
        if (info != null) {
            mNameView.setText(info.getName());
            mNameView1.setText(info.getName());
            mNickNameView.setText(info.getNickname());
            // The raw birth value goes into the age view; no age is computed from it.
            mAgeView.setText(info.getBirth());
            mHomeContactView.setText(info.getContactName());
            mIdentityView.setText(info.getContactIdentity());
            mContactWayView.setText(info.getContactPhone());
            mAddrView.setText(info.getContactAddr());
            // The avatar value is passed to setImageURI as a string, and the Fresco view loads it.
            mAvatar.setImageURI(info.getAvatar());
        }
    }
}
