/*
 * Runs the parent's user center screen: the account header, a row of baby avatars with a sliding
 * triangle under the selected one, that baby's tutor list, up to four family contact slots, and
 * buttons that open other screens. setupView wires the views and asks the presenter for the babies
 * and the family list. The presenter answers through setBabys and setFamilyList, which rebuild the
 * baby row and the contact slots. The selected baby's id is stored in the "key" preferences under
 * "default_baby_id", so a later setBabys selects that baby again. mBabyInfos and
 * mCurrentSelectedBabyPos are shared by the selection, order and edit handlers.
 */
package com.branonor.ppme.app.ui.parent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.branonor.ppme.app.AppContext;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.BaseAdapter;
import com.branonor.ppme.app.adapter.ServiceDialogAdapter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.Tutor;
import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.bean.parent.BabyInfo;
import com.branonor.ppme.app.bean.parent.FamilyBean;
import com.branonor.ppme.app.presenter.parent.UserCenterPresenter;
import com.branonor.ppme.app.presenter.parent.UserCenterPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.ui.SettingActivity;
import com.branonor.ppme.app.util.AnimatorUtils;
import com.branonor.ppme.app.util.DateTimeUtils;
import com.branonor.ppme.app.util.DensityUtil;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.parent.UserCenterView;
import com.branonor.ppme.app.widget.LockableScrollView;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.ListHolder;
import com.branonor.ppme.app.widget.ThemeDialog.OnFooterClickListener;
import com.branonor.ppme.app.widget.ThemeDialog.OnItemClickListener;
import com.branonor.ppme.app.widget.ThemeDialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity implements UserCenterView {

    /**
     * Fresco resource URI for the add-contact drawable, built from the package name and the
     * drawable id; setupContacts shows it in the fourth contact slot when fewer than four family
     * members exist.
     */
    public static final String ADD_CONTACT_RES = "res://com.branonor.ppme.app/" + R.drawable.ic_add_contact;
    /**
     * 编辑宝宝信息
     */
    private static final int REQUEST_EDIT_BABY = 1;
    /**
     * 请求编辑基本信息
     */
    private static final int REQUEST_EDIT_INFO = 2;
    /**
     * onActivityResult compares this only with resultCode, so any screen that returns it makes all
     * baby data reload, whatever the request code was.
     */
    public static final int RESULT_REFRESH = 3;
    /**
     * 添加宝宝信息
     */
    private static final int REQUEST_ADD_BABY = 0;

    @BindView(R.id.scroll_view) LockableScrollView mBgScrollView;
    @BindView(R.id.iv_triangle) View mTriangle;
    @BindView(R.id.layout_baby_container) LinearLayout mBabyContainer;
    @BindView(R.id.tv_user_name) TextView mUserNameTextView;
    @BindView(R.id.tv_identity) TextView mIdentityTextView;
    @BindView(R.id.rv) RecyclerView mTutroRecyclerView;
    @BindView(R.id.bt_edit) View mEditButton;
    @BindView(R.id.iv_user_avatar) SimpleDraweeView mUserAvatar;

    private UserCenterPresenter mPresenter;
    /**
     * Id of the last selected baby. It is read from preferences in initVariables and rewritten
     * whenever selectBaby changes the selection; setBabys uses it to pick which baby to select
     * first.
     */
    private String mSelectingBabyId;
    private SharedPreferences mSharedPreferences;
    private Account mAccount;
    private List<BabyInfo> mBabyInfos;
    private List<FamilyBean> mFamilyBeens;
    /**
     * Used to defer work until after layout, when view widths and screen positions have been
     * measured.
     */
    private Handler mHandler;

    /**
     * One listener is shared by every baby row; the row's tag is its index in mBabyInfos, set in
     * setBabys.
     */
    private View.OnClickListener mBabyAvatarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectBaby((Integer) v.getTag());
            scrollTriangleTo(v);
        }
    };
    private BaseAdapter<Tutor> mTutorAdapter;
    /**
     * -1 means no baby is selected. setBabys resets it to -1 whenever it rebuilds the row, because
     * the old child views are gone.
     */
    private int mCurrentSelectedBabyPos = -1;
    /**
     * Correction from screen x to the triangle's translation, set once by the delayed task in
     * setupView. It is minus the outer container's screen x and minus half the triangle width; for
     * example, a container at x=40 and a triangle 20 wide give -50.
     */
    private int mBaseOffset = 0;
    /**
     * A single animator is reused for every triangle move; scrollTriangleTo only changes its
     * target value before each start.
     */
    private ObjectAnimator mTriangleAnim;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initVariables() {
        mPresenter = new UserCenterPresenterImpl(this);
        // The "key" preferences file keeps the default baby id across launches of this screen.
        mSharedPreferences = getSharedPreferences("key", Context.MODE_PRIVATE);
        mSelectingBabyId = mSharedPreferences.getString("default_baby_id", null);
        mAccount = AppContext.getInstance().getLoginAccount();
        // Each tutor cell shows the tutor's head image, name and nickname in the shared
        // avatar-and-name layout.
        mTutorAdapter = new BaseAdapter<Tutor>(R.layout.item_avatar_name_vertical) {
            @Override
            protected BaseViewHolder<Tutor> creatingHolder(View view, Context context, int viewType) {
                return new BaseViewHolder<Tutor>(view) {
                    @Override
                    public void setData(Tutor tutor) {
                        setFrescoImageUrl(R.id.iv_avatar, tutor.getHeadImg());
                        setTextView(R.id.tv_avatar_1, tutor.getName());
                        setTextView(R.id.tv_avatar_2, tutor.getNickname());
                        setIsRecyclable(false);
                    }
                };
            }
        };
        // This layout appears when the tutor list is empty, for example after setBabys receives no
        // babies and clears the adapter.
        mTutorAdapter.setEmptyViewLayoutRes(R.layout.layout_baby_tutor_empty);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mHandler = new Handler();
        mBgScrollView.setLocked(true);
        mTutroRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTutroRecyclerView.setAdapter(mTutorAdapter);
        setupAccountInfo();

        initContactsView();

        // Delayed by 50 ms so that layout has run and the screen location and triangle width are
        // real values. If the outer container is not found, its location stays {0,0} and only half
        // the triangle width is subtracted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 右边三角形的位移偏移量. 减去外部父布局在屏幕上的偏移量
                FrameLayout babyContainerOutside = (FrameLayout) findViewById(R.id.layout_baby_container_outside);
                int[] outsideLayoutLocation = new int[2];
                if (babyContainerOutside != null) {
                    babyContainerOutside.getLocationOnScreen(outsideLayoutLocation);
                }
                mBaseOffset = mBaseOffset - outsideLayoutLocation[0];
                mBaseOffset = mBaseOffset - mTriangle.getWidth() / 2;
            }
        }, 50);

        // Created with a placeholder end value of 0; scrollTriangleTo sets the real value before
        // every start.
        mTriangleAnim = ObjectAnimator.ofFloat(mTriangle, "TranslationX", 0f);

        // The results arrive later through setBabys and setFamilyList; neither method is called
        // here directly.
        mPresenter.loadContent();
        mPresenter.loadFamilyList();
    }

    /**
     * Fills the header from the Account captured once in initVariables. It does nothing when
     * nobody is logged in. onActivityResult calls it again after the info editor returns
     * RESULT_OK.
     */
    private void setupAccountInfo() {
        if (mAccount != null) {
            mIdentityTextView.setText(mAccount.getIdentity());
            mUserNameTextView.setText(mAccount.getName());
            mUserAvatar.setImageURI(mAccount.getHeadImg());
        }
    }

    /**
     * Runs only once the family list is loaded and all four slot views exist. Slot i shows member
     * i with a delete button tagged with that member. With fewer than four members, slot 4 becomes
     * the add button and the other empty slots turn invisible. For example, two members fill slots
     * 1 and 2, hide slot 3, and turn slot 4 into the add button.
     */
    private void setupContacts() {
        if (mFamilyBeens != null && mContactsView.size() == 4) {
            // 添加按钮
            if (mFamilyBeens.size() < 4) {
                View addView = mContactsView.get(3);
                SimpleDraweeView avatar = (SimpleDraweeView) addView.findViewById(R.id.iv_avatar);
                avatar.setImageURI(ADD_CONTACT_RES);
                addView.findViewById(R.id.bt_delete).setVisibility(View.GONE);
                addView.setVisibility(View.VISIBLE);
                addView.setOnClickListener(mAddContactsClickListener);
            }

            // Index 3 is excluded from the invisible branch, so the add button set up above stays
            // visible when members run out.
            for (int i = 0; i < mContactsView.size(); i++) {
                View view = mContactsView.get(i);
                if (i < mFamilyBeens.size()) {
                    SimpleDraweeView avatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
                    avatar.setImageURI(mFamilyBeens.get(i).getHeadImg());
                    view.setVisibility(View.VISIBLE);
                    View delete = view.findViewById(R.id.bt_delete);
                    delete.setTag(mFamilyBeens.get(i));
                    delete.setVisibility(View.VISIBLE);
                    delete.setOnClickListener(mOnDeleteClickListener);
                } else if (i != 3) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Removes the tagged member from the local list only and redraws the slots. Deleting one of
     * four members leaves three, so slot 4 turns into the add button.
     */
    private View.OnClickListener mOnDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mFamilyBeens.remove(v.getTag());
            setupContacts();
        }
    };

    private List<View> mContactsView;

    /**
     * Opens a dialog with a phone input field. OK passes the typed text to the presenter's
     * addFamily and closes the dialog.
     */
    private View.OnClickListener mAddContactsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ThemeDialogHelper.newInstance(UserCenterActivity.this)
                    .setHeaderString(R.string.hint)
                    .setSubHeaderString("请输入关联人的手机号码")
                    .setSingleButton(android.R.string.ok, new OnFooterClickListener() {
                        @Override
                        public void onClick(FloatDialog dialog, View view) {
                            EditText phoneView = (EditText) dialog.getHolderView().findViewById(R.id.et_phone);
                            mPresenter.addFamily(phoneView.getText().toString());
                            dialog.dismiss();
                        }
                    })
                    .toDialogPlusBuilder()
                    .setContentHolder(new ViewHolder(R.layout.dialog_simple_edit_text_phone))
                    .create()
                    .show(getSupportFragmentManager());
        }
    };

    /**
     * The four slot views are kept in layout order; setupContacts relies on index 3 being the last
     * slot.
     */
    private void initContactsView() {
        mContactsView = new ArrayList<>();
        mContactsView.add(findViewById(R.id.layout_contact1));
        mContactsView.add(findViewById(R.id.layout_contact2));
        mContactsView.add(findViewById(R.id.layout_contact3));
        mContactsView.add(findViewById(R.id.layout_contact4));
    }

    /**
     * 根据传入的索引选择baby的信息 <br/>
     *
     * @param pos 指定的索引 <br/>
     */
    private void selectBaby(int pos) {
        // Does nothing for the position already selected, so repeated taps do not reset views or
        // rewrite preferences. With no previous selection (-1), getChildAt returns null and the
        // clearing step is skipped. pos must index both the container rows and mBabyInfos, which
        // setBabys builds in the same order.
        if (pos != mCurrentSelectedBabyPos) {
            // 取消上一个选中
            View old = mBabyContainer.getChildAt(mCurrentSelectedBabyPos);
            if (old != null) {
                SimpleDraweeView avatar = (SimpleDraweeView) old.findViewById(R.id.iv_avatar);
                setBorderWidth(avatar, 0);
                TextView textView1 = (TextView) old.findViewById(R.id.tv_avatar_1);
                TextView textView2 = (TextView) old.findViewById(R.id.tv_avatar_2);
                textView1.setSelected(false);
                textView2.setSelected(false);
            }

            // 选中当前的
            View newOne = mBabyContainer.getChildAt(pos);
            SimpleDraweeView avatar = (SimpleDraweeView) newOne.findViewById(R.id.iv_avatar);
            setBorderWidth(avatar, 5);
            TextView textView1 = (TextView) newOne.findViewById(R.id.tv_avatar_1);
            TextView textView2 = (TextView) newOne.findViewById(R.id.tv_avatar_2);
            textView1.setSelected(true);
            textView2.setSelected(true);
            mCurrentSelectedBabyPos = pos;

            // 显示导师并保存当前宝宝的id
            mTutorAdapter.setData(mBabyInfos.get(pos).getTutors());
            mSelectingBabyId = mBabyInfos.get(pos).getId();
            // The id is saved on every change, so the next setBabys, in this session or a later
            // one, selects the same baby again.
            mSharedPreferences.edit().putString("default_baby_id", mSelectingBabyId).apply();
        }
    }

    /**
     * The rounding params are set back after the change so the hierarchy uses the new border
     * width. Avatars without rounding params are left unchanged.
     */
    private void setBorderWidth(SimpleDraweeView avatar, int width) {
        if (avatar != null) {
            GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
            RoundingParams params = hierarchy.getRoundingParams();
            if (params != null) {
                params.setBorderWidth(width);
                hierarchy.setRoundingParams(params);
            }
        }
    }


    /**
     * Half the width of the first baby avatar, measured the first time the triangle moves and
     * never reset afterwards, so every avatar is treated as the same width.
     */
    private int mBabyAvatarHalfWidth = 0;

    /**
     * 设置baby信息
     *
     * @param babys baby数据 <br/>
     */
    @Override
    public void setBabys(List<BabyInfo> babys) {
        // Rebuilds the baby row from scratch. The saved id wins, otherwise the first baby is
        // chosen. An empty list clears the row and the tutors, selects nothing and hides the edit
        // button.
        mBabyInfos = babys;
        mBabyContainer.removeAllViews();
        // 视图已重建, 之前的选中状态失效
        mCurrentSelectedBabyPos = -1;
        int selectingPos = -1;
        for (int i = 0; i < babys.size(); i++) {
            BabyInfo babyInfo = babys.get(i);
            // Each row uses the same layout as a tutor cell but is forced to 100dp tall.
            View view = getLayoutInflater().inflate(R.layout.item_avatar_name_vertical, mBabyContainer, false);
            view.getLayoutParams().height = DensityUtil.dip2px(this, 100);

            TextView textView1 = (TextView) view.findViewById(R.id.tv_avatar_1);
            TextView textView2 = (TextView) view.findViewById(R.id.tv_avatar_2);
            textView1.setText(babyInfo.getName());
            // The second line formats the nickname and the age worked out from the birth value
            // through the baby_info_format string.
            textView2.setText(getString(R.string.baby_info_format,
                    babyInfo.getNickname(), DateTimeUtils.getAge(babyInfo.getBirth())));

            SimpleDraweeView avatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
            avatar.setImageURI(babyInfo.getAvatar());

            // 点击头像切换宝宝
            view.setTag(i);
            view.setOnClickListener(mBabyAvatarOnClickListener);

            // 添加到布局
            mBabyContainer.addView(view);

            // 找出上次缓存的宝宝信息
            if (mSelectingBabyId != null && selectingPos == -1) {
                if (babyInfo.getId().equals(mSelectingBabyId)) {
                    selectingPos = i;
                }
            }
        }

        // 有宝宝信息时移动三角并选中宝宝
        if (!babys.isEmpty()) {
            // The position falls back to 0 when no saved id matches; for example, a saved id
            // matching the third baby gives 2.
            final int finalSelectingPos = selectingPos == -1 ? 0 : selectingPos;
            // Posted so the new rows are laid out before their screen position is read. selectBaby
            // below runs at once, so the tutors update before the triangle moves.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    scrollTriangleTo(mBabyContainer.getChildAt(finalSelectingPos));
                    mEditButton.setVisibility(View.VISIBLE);
                }
            });
            selectBaby(finalSelectingPos);
        } else {
            // With no babies, the edit button is hidden and the tutor list is emptied.
            mEditButton.setVisibility(View.INVISIBLE);
            mTutorAdapter.setData(new ArrayList<Tutor>());
        }
    }

    @Override
    public void setFamilyList(List<FamilyBean> data) {
        mFamilyBeens = data;
        setupContacts();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * 跳转到消息页面 <br/>
     */
    @OnClick(R.id.layout_my_message)
    public void goMyMessage() {
        Intent intent = new Intent(UserCenterActivity.this, MyMessageActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到订单页面 <br/>
     */
    @OnClick(R.id.layout_orders)
    public void goOrderList() {
        // Does nothing until a baby is selected, and passes the selected baby to the order list.
        if (mBabyInfos != null && mCurrentSelectedBabyPos != -1) {
            Intent intent = new Intent(UserCenterActivity.this, OrderListActivity.class);
            intent.putExtra("baby_info", mBabyInfos.get(mCurrentSelectedBabyPos));
            startActivity(intent);
        }
    }

    /**
     * 添加宝宝 <br/>
     */
    @OnClick(R.id.bt_add)
    public void addBaby() {
        Intent intent = new Intent(UserCenterActivity.this, EditBabyInfoActivity.class);
        // The type extra separates adding (1) from editBaby's editing (0), which also passes the
        // selected baby.
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQUEST_ADD_BABY);
    }

    /**
     * 跳转到生长数据页面 <br/>
     */
    @OnClick(R.id.layout_grow_data)
    public void goGrowData() {
        navigateTo(GrowDataActivity.class, false);
    }

    /**
     * 显示联系客服的dialog <br/>
     */
    @OnClick(R.id.layout_contact_service)
    public void showContactServiceDialog() {
        // Entry 0 is shown with a "wechat:" prefix when tapped, and every other entry with
        // "phone:".
        final List<String> data = new ArrayList<>();
        data.add("123456");
        data.add("100000000000");
        ThemeDialogHelper.newInstance(this)
                .setHeaderString("客服联系方式")
                .toDialogPlusBuilder()
                .setAdapter(new ServiceDialogAdapter(this, data))
                .setContentHolder(new ListHolder())
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(FloatDialog dialog, Object item, View view, int position) {
                        if (position == 0) {
                            ToastUtils.showToast(UserCenterActivity.this, "wechat:" + data.get(position), Toast.LENGTH_SHORT);
                        } else {
                            ToastUtils.showToast(UserCenterActivity.this, "phone:" + data.get(position), Toast.LENGTH_SHORT);
                        }
                        dialog.dismiss();
                    }
                }).create()
                .show(getSupportFragmentManager());
    }

    /**
     * 跳转到编辑宝宝信息页面 <br/>
     */
    @OnClick(R.id.bt_edit)
    public void editBaby() {
        // Reads the selected baby. The edit button becomes visible only after setBabys receives a
        // non-empty list, which always selects a baby.
        Intent intent = new Intent(UserCenterActivity.this, EditBabyInfoActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("baby_info", mBabyInfos.get(mCurrentSelectedBabyPos));
        startActivityForResult(intent, REQUEST_EDIT_BABY);
    }

    /**
     * 跳转到课程商店页面 <br/>
     */
    @OnClick(R.id.layout_course_shop)
    public void goShopping() {
        navigateTo(OrderTypeChooseActivity.class, false);
    }

    /**
     * 滚动三角形到指定位置 <br/>
     */
    private void scrollTriangleTo(View avatar) {
        // The triangle is shown on its first move.
        if (mTriangle.getVisibility() == View.INVISIBLE) {
            mTriangle.setVisibility(View.VISIBLE);
        }

        if (mBabyAvatarHalfWidth == 0) {
            // 以第一个头像宽度的一半作为三角形的居中偏移
            mBabyAvatarHalfWidth = mBabyContainer.getChildAt(0).getWidth() / 2;
        }

        int[] location = new int[2];
        avatar.getLocationOnScreen(location);
        // The target is the avatar's screen x plus mBaseOffset plus half the avatar width. For
        // example, an avatar at x=140, a container at 40, a triangle 20 wide and an avatar 80 wide
        // give 140 - 50 + 40 = 130, which centres the triangle under the avatar within the
        // container.
        mTriangleAnim.setFloatValues(location[0] + mBaseOffset + mBabyAvatarHalfWidth);
        mTriangleAnim.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_center, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            // The settings item opens SettingActivity and then still hands the item to super,
            // whose return value is used.
            if (item.getItemId() == R.id.action_setting) {
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
            }
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @OnClick(R.id.bt_edit_info)
    public void goEditMyInfo() {
        Intent i = new Intent(this, EditMyInfoActivity.class);
        startActivityForResult(i, REQUEST_EDIT_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新所有宝宝数据
        if (resultCode == RESULT_REFRESH) {
            mPresenter.loadContent();
        }

        // Only a successful return from the info editor redraws the header.
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_INFO) {
            setupAccountInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the triangle animation when the screen is destroyed.
        AnimatorUtils.cancelAnim(mTriangleAnim);
    }
}
