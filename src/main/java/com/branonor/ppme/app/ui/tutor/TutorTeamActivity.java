/*
 * Shows the detail screen for a baby's group. The group id, leader flag and title come from the
 * launching Intent, and setupView asks the presenter to load the group. The presenter answers
 * through setData, which stores the baby and its cycle list, fills the horizontal cycle list and a
 * non-swipeable pager built from the same list, and fills the header. Tapping a cycle moves the
 * pager to the same index through the shared selectedPos and mLastExpandViewHolder, so only one
 * row stays highlighted. The header and menu clicks open other screens with the baby id, but only
 * after data has arrived.
 */
package com.branonor.ppme.app.ui.tutor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.BaseAdapter;
import com.branonor.ppme.app.adapter.GrowDataPagerAdapter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.adapter.viewholder.OnSelectListener;
import com.branonor.ppme.app.adapter.viewholder.SelectableViewHolder;
import com.branonor.ppme.app.bean.tutor.GDTDetail;
import com.branonor.ppme.app.presenter.tutor.TeamDetailPresenter;
import com.branonor.ppme.app.presenter.tutor.TeamDetailPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.DateTimeUtils;
import com.branonor.ppme.app.view.TeamDetailView;
import com.branonor.ppme.app.widget.UnscrollableViewPager;
import com.branonor.ppme.app.widget.colorfulgraph.GraphBean;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 宝宝小组详情Activity
 */
public class TutorTeamActivity extends BaseActivity implements TeamDetailView {

    @BindView(R.id.view_pager)
    UnscrollableViewPager mViewPager;

    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatarView;

    @BindView(R.id.iv_sex)
    ImageView mSexView;

    @BindView(R.id.tv_age)
    TextView mAgeView;

    @BindView(R.id.tv_nickname)
    TextView mNickNameView;

    @BindView(R.id.tv_name)
    TextView mNameView;

    @BindView(R.id.tv_title)
    TextView mTitleView;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Built in initVariables with this activity as its view, so its results come back through
     * setData and the empty progress callbacks.
     */
    private TeamDetailPresenter mPresenter;

    /**
     * 选择监听器
     */
    private OnSelectListener mListener;

    /**
     * 选中状态的 {@link GrowStageViewHolder}
     */
    private SelectableViewHolder mLastExpandViewHolder;

    /**
     * Read from the "group_id" extra; it is passed to loadContent as is, so a missing extra sends
     * null.
     */
    private String mGroupId;

    /**
     * Defaults to false when the "is_leader" extra is absent, and is forwarded only to the tutor
     * letter screen.
     */
    private boolean isLeader;

    private GrowDataPagerAdapter mPagerAdapter;

    /**
     * 当前选中的Position
     */
    private int selectedPos = 0;

    /**
     * Holds the cycles for the horizontal list; every row is a GrowStageViewHolder that reports
     * taps to mListener.
     */
    private BaseAdapter<GDTDetail.Cycle> mCycleAdapter;

    /**
     * Stays null until setData runs, which is why every click handler checks it: taps before
     * loading do nothing.
     */
    private GDTDetail.Baby mBaby;

    /**
     * The same list given to the cycle adapter and the pager; it is also sent as the "cycle_list"
     * extra to the game and letter screens.
     */
    private ArrayList<GDTDetail.Cycle> mCycleList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutor_team;
    }

    @Override
    protected void initVariables() {
        mPresenter = new TeamDetailPresenterImpl(this);

        mGroupId = getIntent().getStringExtra("group_id");
        isLeader = getIntent().getBooleanExtra("is_leader", false);

        mTitleView.setText(getIntent().getStringExtra("title"));

        // Keeps the single source of the selected index, which both row holders and the adapter
        // read back through getSelectingPos.
        mListener = new OnSelectListener() {
            @Override
            public void onSelect(SelectableViewHolder viewHolder, int pos) {
                // The identity check matters because unselecting the holder that is being selected
                // again would clear its own highlight. For example, tapping cycle 2 after cycle 0
                // unhighlights holder 0, stores holder 2, sets selectedPos to 2 and shows pager
                // page 2.
                if (mLastExpandViewHolder != null && mLastExpandViewHolder != viewHolder) {
                    mLastExpandViewHolder.unSelect(true);
                }
                mLastExpandViewHolder = viewHolder;
                selectedPos = pos;
                // The pager index equals the list index because both are built from the same
                // getCycle() list. With paging disabled, this call is the only way the page
                // changes.
                mViewPager.setCurrentItem(selectedPos);
            }

            @Override
            public int getSelectingPos() {
                return selectedPos;
            }
        };

        mCycleAdapter = new BaseAdapter<GDTDetail.Cycle>(R.layout.item_grow_data_top) {
            @Override
            protected BaseViewHolder<GDTDetail.Cycle> creatingHolder(View view, Context context, int viewType) {
                return new GrowStageViewHolder(view, mListener);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<GDTDetail.Cycle> holder, int position) {
                // After the base binding, the row at selectedPos is marked selected again and
                // recorded. Once rows are recycled, the listener can still unselect whichever
                // holder now shows the selected cycle. Because selectedPos starts at 0, the first
                // cycle is highlighted on the first load.
                super.onBindViewHolder(holder, position);
                if (position == selectedPos) {
                    ((SelectableViewHolder) holder).select(false);
                    mLastExpandViewHolder = (SelectableViewHolder) holder;
                }
            }
        };
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mRecyclerView.setAdapter(mCycleAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Loading is asynchronous and its result arrives through setData; until then mBaby stays
        // null.
        mPresenter.loadContent(mGroupId);
    }

    @OnClick(R.id.iv_avatar)
    public void goToBabyCenter() {
        if (mBaby != null) {
            Intent intent = new Intent(this, TutorBabyCenterActivity.class);
            intent.putExtra("baby_id", mBaby.getBabyId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.team_member_intro)
    public void goToTeamMemberIntro() {
        if (mBaby != null) {
            Intent intent = new Intent(this, TutorTeamMemIntroActivity.class);
            intent.putExtra("baby_id", mBaby.getBabyId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.grow_file)
    public void goToGrowFile() {
        if (mBaby != null) {
            Intent intent = new Intent(this, BabyGrowFileActivity.class);
            intent.putExtra("baby_id", mBaby.getBabyId());
            startActivity(intent);
        }
    }

    /**
     * Besides the baby id, this screen receives the whole cycle list.
     */
    @OnClick(R.id.baby_game)
    public void goBabyGame() {
        if (mBaby != null) {
            Intent intent = new Intent(this, BabyGameActivity.class);
            intent.putExtra("cycle_list", mCycleList);
            intent.putExtra("baby_id", mBaby.getBabyId());
            startActivity(intent);
        }
    }

    /**
     * The letter screen also receives the leader flag read at startup.
     */
    @OnClick(R.id.tutor_message)
    public void goTutorMessage() {
        if (mBaby != null) {
            Intent intent = new Intent(this, BabyTutorLetterActivity.class);
            intent.putExtra("is_leader", isLeader);
            intent.putExtra("cycle_list", mCycleList);
            intent.putExtra("baby_id", mBaby.getBabyId());
            startActivity(intent);
        }
    }


    /**
     * Both progress callbacks are empty, so no loading indicator is shown.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The baby is stored first because the pager and the header both read it. A null baby makes
     * the pager construction throw at getBabyId.
     */
    @Override
    public void setData(GDTDetail gdtDetail) {
        mBaby = gdtDetail.getBaby();
        mCycleList = gdtDetail.getCycle();
        mCycleAdapter.setData(gdtDetail.getCycle());

        // TreeMap iterates its five series in the String order of their keys, not in the order
        // they are put. The raw ArrayList casts let the typed bean lists go in as GraphBean lists.
        TreeMap<String, ArrayList<? extends GraphBean>> initBean = new TreeMap<>();
        initBean.put("自我情绪认知", (ArrayList) gdtDetail.getSelfCognitive());
        initBean.put("自我激励", (ArrayList) gdtDetail.getSelfReward());
        initBean.put("自我情绪管理", (ArrayList) gdtDetail.getSelfManage());
        initBean.put("认知他人情绪", (ArrayList) gdtDetail.getOtherCognitive());
        initBean.put("人际关系", (ArrayList) gdtDetail.getOtherRelation());

        // Each setData call builds a new pager adapter and replaces the previous one.
        mPagerAdapter = new GrowDataPagerAdapter(getSupportFragmentManager(), gdtDetail.getCycle(),
                mBaby.getBabyId(), initBean);
        mViewPager.setAdapter(mPagerAdapter);
        // Swiping is turned off so that the page can only follow a cycle tap, which keeps the list
        // and the pager in step.
        mViewPager.setPagingEnabled(false);

        mAvatarView.setImageURI(mBaby.getBabyImg());
        // The sex value is used as a drawable level, which picks one of the image's level states.
        mSexView.setImageLevel(mBaby.getBabySex());
        mNameView.setText(mBaby.getBabyName());
        // The age is computed from the birth value by DateTimeUtils and shown as a plain number.
        mAgeView.setText(String.valueOf(DateTimeUtils.getAge(mBaby.getBabyBirth())));
    }

    /**
     * Mirrors the view's selected state in isSelected, and lets the activity's listener coordinate
     * which row is highlighted.
     */
    class GrowStageViewHolder extends SelectableViewHolder<GDTDetail.Cycle> {

        protected OnSelectListener mOnSelectListener;
        boolean isSelected = false;

        public GrowStageViewHolder(View itemView, OnSelectListener listener) {
            super(itemView);
            this.mOnSelectListener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the row that is already selected are ignored. Otherwise the listener
                    // runs first, unselecting the previous row and moving the pager, and then this
                    // row highlights itself.
                    if (!isSelected) {
                        mOnSelectListener.onSelect(GrowStageViewHolder.this, getAdapterPosition());
                        select(false);
                    }
                }
            });
        }

        @Override
        public void setData(GDTDetail.Cycle cycle) {
            // On rebind, the view's highlight follows the listener's current position; a holder
            // reused for another position is unselected, so a tap on it selects again.
            if (getAdapterPosition() != mOnSelectListener.getSelectingPos()) {
                if (isSelected) {
                    unSelect(false);
                }
            } else {
                if (!isSelected) {
                    itemView.setSelected(true);
                }
            }

            // The row label is the cycle's plan name.
            setTextView(R.id.tv, cycle.getPlanName());
        }

        /**
         * select and unSelect ignore withAnim; each sets the view state and the flag together.
         */
        @Override
        public void select(boolean withAnim) {
            itemView.setSelected(true);
            isSelected = true;
        }

        @Override
        public void unSelect(boolean withAnim) {
            itemView.setSelected(false);
            isSelected = false;
        }
    }
}
