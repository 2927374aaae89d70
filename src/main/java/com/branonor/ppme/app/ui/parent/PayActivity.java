/*
 * Shows the price of the PayBean passed in the "pay_bean" intent extra and, when the pay button is
 * tapped, offers a two-cell grid dialog of WeChat Pay and Alipay. The tapped cell is mapped to
 * WEIXIN or ALIPAY, and goPay hands the bean to the matching PayPresenter method. The presenter
 * answers through the PayView callbacks, and onPayResult shows its message as a short toast.
 */
package com.branonor.ppme.app.ui.parent;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.SimpleGridDialogAdapter;
import com.branonor.ppme.app.bean.parent.PayBean;
import com.branonor.ppme.app.presenter.parent.PayPresenter;
import com.branonor.ppme.app.presenter.parent.PayPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.view.parent.PayView;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.GridHolder;
import com.branonor.ppme.app.widget.ThemeDialog.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity implements PayView {
    private static final String TAG = "PayActivity";
    /**
     * Pay-way codes for goPay: grid position 0 maps to WEIXIN and every other position to ALIPAY,
     * matching the order in which the channels are added to the dialog.
     */
    public static final int WEIXIN = 0;
    public static final int ALIPAY = 1;
    @BindView(R.id.tv_price)
    TextView mPriceTextView;
    private PayPresenter mPayPresenter;
    private PayBean mPayBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initVariables() {
        mPayPresenter = new PayPresenterImpl(this);
        // setupView reads this field, so it has to be set here first; it stays null when the
        // intent has no "pay_bean" extra.
        mPayBean = (PayBean) getIntent().getSerializableExtra("pay_bean");
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // A missing bean and a missing price are handled alike: only a log line, and the price
        // view keeps its layout text.
        if (mPayBean != null && mPayBean.getPrice() != null) {
            mPriceTextView.setText(mPayBean.getPrice().toPlainString());
        } else {
            Log.e(TAG, "payBean is null");
        }
    }

    @OnClick(R.id.bt_pay)
    public void showPayChannelDialog() {
        // Each pair holds an icon drawable and a label string resource, given to
        // SimpleGridDialogAdapter in display order.
        List<Pair<Integer, Integer>> mPayChannels = new ArrayList<>();
        mPayChannels.add(new Pair<>(R.drawable.ic_wechat, R.string.wechat_pay));
        mPayChannels.add(new Pair<>(R.drawable.ic_alipay, R.string.alipay));
        FloatDialog dialog = ThemeDialogHelper.newInstance(this)
                .setHeaderString(R.string.pay_choose_dialog_tips)
                .toDialogPlusBuilder()
                .setContentHolder(new GridHolder(2))
                .setContentHolder(new GridHolder(2))
                .setAdapter(new SimpleGridDialogAdapter(this, mPayChannels))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(FloatDialog dialog, Object item, View view, int position) {
                        if (position == 0) {
                            goPay(WEIXIN);
                        } else {
                            goPay(ALIPAY);
                        }
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show(getSupportFragmentManager());
    }

    private void goPay(int payWay) {
        // Any value other than WEIXIN goes to Alipay, and the bean is passed on as read, null
        // included.
        if (payWay == WEIXIN) {
            mPayPresenter.payByWeixin(mPayBean);
        } else {
            mPayPresenter.payByAlipay(mPayBean);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onPayResult(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public Activity getActivity() {
        return this;
    }
}
