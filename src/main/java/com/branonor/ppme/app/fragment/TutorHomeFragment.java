/*
 * Shows the tutor home screen, which has an apply button and a tips text, and opens
 * TutorApplyTipActivity when the button is tapped. Callers pass the apply state through
 * setApplyState, which stores it and redraws the views. Only the applying state changes them: it
 * hides the button and shows the received message. setApplyState uses the bound views, so it needs
 * onCreateView to have run first.
 */
package com.branonor.ppme.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.ui.tutor.TutorApplyTipActivity;

public class TutorHomeFragment extends Fragment {

    @BindView(R.id.tutor_apply)
    Button mApplyButton;
    @BindView(R.id.tips)
    TextView mTips;

    /**
     * Holds one of the STATE_ constants below, and setupView reads it to decide what the views
     * show.
     */
    private int mState;
    public static final int STATE_DOESNT_APPLY = 0x0;
    public static final int STATE_APPLYING = 0x1;
    public static final int STATE_APPLY_COMPLETE = 0x2;


    public TutorHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tutor_home, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 设置申请状态
     * @param state
     */
    public void setApplyState(int state){
        mState = state;
        setupView();
    }

    /**
     * Applies mState to the bound views. STATE_APPLY_COMPLETE and any value other than the
     * constants leave the views exactly as they are.
     */
    private void setupView(){
        if(mState == STATE_APPLYING){
            mApplyButton.setVisibility(View.GONE);
            mTips.setText(R.string.apply_receive_toast);
        } else if(mState == STATE_DOESNT_APPLY){
            // 没有申请
        }
    }



    /**
     * The generated binding calls this through its click listener on the tutor_apply button.
     */
    @OnClick(R.id.tutor_apply)
    public void applyTutor(){
        Intent intent = new Intent(getActivity(), TutorApplyTipActivity.class);
        startActivity(intent);
    }
}
