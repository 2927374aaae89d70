/*
 * Edits one tutor letter. It loads the letter's detail through the presenter and fills the score
 * bars, pie chart, avatar, name, analysis and tips, and it lets the user attach up to five
 * pictures. setData uses the letter state to decide whether the scores can be edited, and uses the
 * leader flag to decide whether send is offered. Save and send both check the two text boxes, then
 * pass the same fields to saveOrSend with different type codes. Pictures reach onGetImageResult
 * and go to the presenter for upload, and setImages shows the list the presenter passes back.
 */
package com.branonor.ppme.app.ui.tutor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.BaseAdapter;
import com.branonor.ppme.app.adapter.SimpleListDialogAdapter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.ScoreRankBean;
import com.branonor.ppme.app.bean.tutor.LetterDetail;
import com.branonor.ppme.app.presenter.tutor.TutorLetterDetailPresenter;
import com.branonor.ppme.app.presenter.tutor.TutorLetterDetailPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.CropImageHelper;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.CropImageView;
import com.branonor.ppme.app.view.tutor.TutorLetterDetailView;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.ListHolder;
import com.branonor.ppme.app.widget.pieview.PieBean;
import com.branonor.ppme.app.widget.pieview.PieView;
import com.branonor.ppme.app.widget.scorerankview.IScoreBean;
import com.branonor.ppme.app.widget.scorerankview.ScoreRankView;

import java.util.ArrayList;
import java.util.List;

public class EditTutorMessageActivity extends BaseActivity implements TutorLetterDetailView,
        CropImageView {
    @BindView(R.id.view_score)
    ScoreRankView mScoreRankView;
    @BindView(R.id.pie_view)
    PieView mPieView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.et_anal)
    EditText mAnalView;
    @BindView(R.id.et_tips)
    EditText mTipsView;
    @BindView(R.id.rv)
    RecyclerView mImageRecyclerView;
    @BindView(R.id.bt_save)
    Button mSaveButton;
    @BindView(R.id.bt_send)
    Button mSendButton;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.tv_name)
    TextView mNameView;
    private TutorLetterDetailPresenter mPresenter;
    @BindView(R.id.bt_add)
    View mAddImageView;
    private CropImageHelper mCropImageHelper;
    private String mLetterId;
    private String mOrderId;
    private String mBabyId;
    /**
     * Set by setData and null until the letter loads; save and send check it before reading its
     * course and order ids.
     */
    private LetterDetail mLetterDetail;
    private BaseAdapter<Uri> mImageAdapter;
    /**
     * Letter state from the intent; it picks the score range in setData and the type code in save
     * and send.
     */
    private String mState;
    /**
     * From the intent; only a leader keeps the send button.
     */
    private boolean isLeader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_tutor_message;
    }

    @Override
    protected void initVariables() {
        mPresenter = new TutorLetterDetailPresenterImpl(this);
        // The helper gets this activity as its CropImageView, which is how picture results reach
        // onGetImageResult.
        mCropImageHelper = new CropImageHelper(this, false);

        isLeader = getIntent().getBooleanExtra("is_leader", false);
        mLetterId = getIntent().getStringExtra("letter_id");
        mOrderId = getIntent().getStringExtra("order_id");
        mState = getIntent().getStringExtra("state");
        mBabyId = getIntent().getStringExtra("baby_id");
        mTitleView.setText(getIntent().getStringExtra("title"));
        // Each picture is a Uri drawn by a SimpleDraweeView, in the horizontal row set up in
        // setupView.
        mImageAdapter = new BaseAdapter<Uri>(R.layout.item_course_game_image) {
            @Override
            protected BaseViewHolder<Uri> creatingHolder(View itemView, Context context, int
                    itemType) {
               return new BaseViewHolder<Uri>(itemView) {
                   @Override
                   public void setData(Uri uri) {
                       SimpleDraweeView draweeView = (SimpleDraweeView) findView(R.id.iv);
                       draweeView.setImageURI(uri);

                   }
               };
            }
        };
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Starts loading the letter by its id and order id; the detail comes back through setData.
        mPresenter.loadContent(mLetterId, mOrderId);
        mImageRecyclerView.setAdapter(mImageAdapter);
        mImageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setData(LetterDetail letterDetail) {
        mLetterDetail = letterDetail;
        // A null detail is stored, but every view is left unchanged.
        if (letterDetail != null) {

            // The pie weights are fixed at 1 to 5 for the five areas and are not read from the
            // letter.
            List<PieBean> pieBeans = new ArrayList<>();
            pieBeans.add(new PieBean("自我情绪认知", 1));
            pieBeans.add(new PieBean("自我激励", 3));
            pieBeans.add(new PieBean("自我情绪管理", 5));
            pieBeans.add(new PieBean("认知他人情绪", 2));
            pieBeans.add(new PieBean("人际关系处理", 4));

            mPieView.setData(pieBeans);

            // Each bar gets the letter's score and a limit of -5 or 5 from getRange, in the same
            // order as the pie slices; getScoreAt(0) to getScoreAt(4) in save and send read them
            // back in this order.
            List<IScoreBean> rankBeans = new ArrayList<>();
            rankBeans.add(new ScoreRankBean("自我情绪认知", letterDetail.getSelfCogn11(),
                    getRange(letterDetail.getSelfCogn11())
            ));
            rankBeans.add(new ScoreRankBean("自我激励", letterDetail.getReward12(),
                    getRange(letterDetail.getReward12())
            ));
            rankBeans.add(new ScoreRankBean("自我情绪管理", letterDetail.getManage13(),
                    getRange(letterDetail.getManage13())
            ));
            rankBeans.add(new ScoreRankBean("认知他人情绪", letterDetail.getOtherCogn14(),
                    getRange(letterDetail.getOtherCogn14())
            ));
            rankBeans.add(new ScoreRankBean("人际关系处理", letterDetail.getRelation15(),
                    getRange(letterDetail.getRelation15())
            ));
            // State "2" uses the view's default range. Any other state, including null, uses -5..5
            // with MODE_EDIT.
            if (mState != null && mState.equals("2")) {
                mScoreRankView.setData(rankBeans);
            } else {
                mScoreRankView.setData(rankBeans, -5, 5);
                mScoreRankView.setMode(ScoreRankView.MODE_EDIT);
            }
            mAvatar.setImageURI(letterDetail.getBabyImg());
            mNameView.setText(letterDetail.getName());

            mAnalView.setText(letterDetail.getAnalysis());
            mTipsView.setText(letterDetail.getTip());

            // The letter's pictures are shown by the presenter, which keeps them with the new ones.
            // Only a leader may send. Other users see only the save button.
            if (!isLeader) {
                mSendButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSendSuccess() {
        // BabyTutorLetterActivity reloads its list when it receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetImageResult(Uri imageUri) {
        // Each chosen picture goes straight to the presenter; it is not added to the adapter here.
        mPresenter.uploadImage(imageUri);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the crop helper, whatever its request code.
        mCropImageHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void setImages(List<Uri> imageUris) {
        mImageAdapter.setData(imageUris);
    }

    @OnClick(R.id.bt_add)
    public void addImage() {
        // At most five pictures are allowed: with five or more, a tap does nothing and shows no
        // message.
        if (mImageAdapter.getData() == null || mImageAdapter.getData().size() < 5) {
            List<String> buttonText= new ArrayList<>();
            buttonText.add(getString(R.string.take_photo));
            buttonText.add(getString(R.string.pick_photo_from_gallery));
            buttonText.add(getString(android.R.string.cancel));
            ThemeDialogHelper.newInstance(this).toDialogPlusBuilder()
                    .setContentHolder(new ListHolder())
                    .setAdapter(new SimpleListDialogAdapter(this, buttonText))
                    .setOnItemClickListener(new com.branonor.ppme.app.widget.ThemeDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(FloatDialog dialog, Object item, View view, int position) {
                            // Positions follow buttonText: 0 takes a photo, 1 opens the gallery,
                            // and the cancel row, or any other position, only closes the dialog.
                            if (position == 0) {
                                mCropImageHelper.takePicture();
                                dialog.dismiss();
                            } else if (position == 1) {
                                mCropImageHelper.selectImgFromGallery();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create().show(getSupportFragmentManager());
        }
    }

    @OnClick(R.id.bt_save)
    public void save() {
        // Nothing is saved before the letter has loaded: its course id and scores come from it.
        if (isAllValid() && mLetterDetail != null) {
            // Save type: state "0" gives 1, any other state, or none, gives 2.
            int type = "0".equals(mState) ? 1 : 2;
            // The five scores are read in the order set in setData, followed by the analysis and
            // tips texts.
            mPresenter.saveOrSend(mLetterId, type, mBabyId, mLetterDetail.getCourseId(), mLetterDetail.getOrderId(),
                    mScoreRankView.getScoreAt(0), mScoreRankView.getScoreAt(1), mScoreRankView.getScoreAt(2),
                    mScoreRankView.getScoreAt(3), mScoreRankView.getScoreAt(4), mAnalView.getText().toString(), mTipsView.getText().toString());
        }
    }

    @OnClick(R.id.bt_send)
    public void send() {
        if (isAllValid() && mLetterDetail != null) {
            // Send type: state "0" gives 4, any other state, or none, gives 3.
            int type = "0".equals(mState) ? 4 : 3;

            // Same arguments as save; only the type code differs.
            mPresenter.saveOrSend(mLetterId, type, mBabyId, mLetterDetail.getCourseId(), mLetterDetail.getOrderId(),
                    mScoreRankView.getScoreAt(0), mScoreRankView.getScoreAt(1), mScoreRankView.getScoreAt(2),
                    mScoreRankView.getScoreAt(3), mScoreRankView.getScoreAt(4), mAnalView.getText().toString(), mTipsView.getText().toString());
        }
    }

    private boolean isAllValid() {
        // The analysis box is checked first, so with both boxes empty only its message is shown;
        // text made only of spaces counts as filled.
        boolean valid = false;
        if (mAnalView.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "关注点分析不能为空", Toast.LENGTH_SHORT);
        } else if (mTipsView.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "成长小贴士不能为空", Toast.LENGTH_SHORT);
        } else {
            valid = true;
        }
        return valid;
    }

    private int getRange(int score) {
        // Negative scores get -5 and all others, 0 included, get 5; for example, -2 gives -5 and 0
        // gives 5.
        return score < 0 ? -5 : 5;
    }
}
