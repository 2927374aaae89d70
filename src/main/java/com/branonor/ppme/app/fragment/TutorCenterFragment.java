/*
 * Shows the signed-in tutor's name and avatar and turns each button into a jump to another screen.
 * The account is read once in onCreate from AppContext. setupView, run on each view creation,
 * copies it into the bound views; with no account, those views keep their layout content. Guide
 * and introduction share TutorGuideActivity and differ only in the "TYPE" extra. The other buttons
 * go through startAct, the options menu adds a settings entry, and the customer-service button
 * opens a list dialog of contacts.
 */
package com.branonor.ppme.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.AppContext;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.ServiceDialogAdapter;
import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.ui.SettingActivity;
import com.branonor.ppme.app.ui.tutor.TutorGuideActivity;
import com.branonor.ppme.app.ui.tutor.TutorInforActivity;
import com.branonor.ppme.app.ui.tutor.TutorMessageActivity;
import com.branonor.ppme.app.ui.tutor.TutorOrdersActivity;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.ListHolder;
import com.branonor.ppme.app.widget.ThemeDialog.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TutorCenterFragment extends Fragment {

    @BindView(R.id.tv_name)
    TextView mNameView;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatar;
    private Account mAccount;
    /**
     * Kept so that onDestroyView can release the bindings; the fragment may later get a new view,
     * which onCreateView binds again.
     */
    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAccount = AppContext.getInstance().getLoginAccount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tutor_center, container, false);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
        mUnbinder = ButterKnife.bind(this, rootView);

        setupView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes their click listeners, so no code here may touch
        // mNameView or mAvatar between onDestroyView and the next onCreateView.
        mUnbinder.unbind();
    }

    private void setupView() {
        if (mAccount != null) {
            mNameView.setText(mAccount.getName());
            mAvatar.setImageURI(mAccount.getHeadImg());
        }
    }

    @OnClick(R.id.bt_tutor_guide)
    public void goGuide() {
        Intent intent = new Intent(getActivity(), TutorGuideActivity.class);
        // goPpwIntro starts the same activity; only this extra's value, "GUIDE" versus "PPWINTRO",
        // tells the two launches apart.
        intent.putExtra("TYPE", "GUIDE");
        startActivity(intent);
    }

    @OnClick(R.id.bt_orders)
    public void goOrders() {
        startAct(TutorOrdersActivity.class);
    }

    @OnClick(R.id.bt_my_news)
    public void goMessage() {
        startAct(TutorMessageActivity.class);
    }

    @OnClick(R.id.bt_intro)
    public void goPpwIntro() {
        Intent intent = new Intent(getActivity(), TutorGuideActivity.class);
        intent.putExtra("TYPE", "PPWINTRO");
        startActivity(intent);
    }

    @OnClick(R.id.bt_customer_service)
    public void showCustomerServices() {

    }

    @OnClick(R.id.iv_avatar)
    public void goTutorInfo() {
        startAct(TutorInforActivity.class);
    }

    /**
     * Starts the given activity from the hosting activity with no extras.
     */
    private void startAct(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_user_center, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            Intent intent = new Intent(getContext(), SettingActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.bt_customer_service)
    public void showContactServiceDialog() {
        // Declared final because the item listener reads it after this method has returned; it
        // holds two entries, in display order.
        final List<String> data = new ArrayList<>();
        data.add("123456");
        data.add("13900000000");

        ThemeDialogHelper.newInstance(getContext())
                .setHeaderString("客服联系方式")
                .toDialogPlusBuilder()
                .setAdapter(new ServiceDialogAdapter(getContext(), data))
                .setContentHolder(new ListHolder())
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(FloatDialog dialog, Object item, View view, int position) {
                        // Position 0 gets a "wechat:" prefix and any other position gets "phone:",
                        // so tapping the second row shows "phone:" followed by the second entry;
                        // every tap also closes the dialog.
                        if (position == 0)
                            ToastUtils.showToast(getActivity(), "wechat:" + data.get(position), Toast.LENGTH_SHORT);
                        else
                            ToastUtils.showToast(getActivity(), "phone:" + data.get(position), Toast.LENGTH_SHORT);
                        dialog.dismiss();
                    }
                })
                .create()
                .show(getFragmentManager());
    }
}
