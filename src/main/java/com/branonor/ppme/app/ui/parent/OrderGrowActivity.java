/*
 * Lists growth course plans from the presenter, lets the user tick some or all of them, shows the
 * running total and starts payment for the ticked plans. The presenter delivers plans through
 * addData, which keeps them in mData and passes them to the adapter. The adapter reports each new
 * total through its price listener, which updates the label and mPrice. goPay joins the ticked
 * plan ids and sends them with mPrice to PayActivity in a PayBean.
 */
package com.branonor.ppme.app.ui.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.OrderGrowAdapter;
import com.branonor.ppme.app.bean.parent.CycleBean;
import com.branonor.ppme.app.bean.parent.PayBean;
import com.branonor.ppme.app.presenter.parent.PlanListPresenter;
import com.branonor.ppme.app.presenter.parent.PlanListPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.view.parent.PlanListView;

import java.math.BigDecimal;
import java.util.List;

//宝宝成长订单页面
public class OrderGrowActivity extends BaseActivity implements PlanListView {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    TextView mPriceView;
    @BindView(R.id.cb_select_all)
    AppCompatCheckBox mCheckBox;//全选
    @BindView(R.id.bt_buy)
    Button mBuyButton;
    private OrderGrowAdapter mAdapter;
    private PlanListPresenter mPresenter;
    /**
     * Last total reported by the adapter; it stays null until the first price change.
     */
    private BigDecimal mPrice;
    /**
     * The same list the adapter shows, so check positions map to indices in it.
     */
    private List<CycleBean> mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_grow;
    }

    @Override
    protected void initVariables() {
        mPresenter = new PlanListPresenterImpl(this);
        mAdapter = new OrderGrowAdapter(R.layout.item_grow_order_expand, new OrderGrowAdapter.OnPriceChangeListener() {
            @Override
            public void onPriceChange(BigDecimal price) {
                // toPlainString avoids exponent notation; for example, a value of 1E+2 is shown as
                // 100.
                mPriceView.setText(price.toPlainString());
                mPrice = price;
            }
        });

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking or unticking select-all forwards the new state to the adapter.
                mAdapter.selectAll(b);
            }
        });
        // Plans arrive later through addData.
        mPresenter.loadContent();
    }

    @OnClick(R.id.bt_buy)
    public void goPay() {
        final String planId = getCheckedPlanId();
        PayBean payBean = new PayBean(
                (String) SharePreferencesHelper.get("default_baby_id"), 1, planId, null, null, mPrice);
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("pay_bean", payBean);
        startActivity(intent);
    }


    @NonNull
    private String getCheckedPlanId() {
        // Walks keys 0 to size()-1 and looks each one up by key; a true entry appends the plan id
        // at that index and a comma. Example: entries 0 and 1 true with ids a and b give "a,b,",
        // then "a,b"; with nothing ticked the result is an empty string.
        SparseBooleanArray array = mAdapter.getCheckStatus();
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<array.size();i++) {
            if (array.get(i)) {
                sb.append(mData.get(i).getPlanId());
                sb.append(',');
            }
        }
        // The trailing comma is dropped only when at least one id was added.
        if (sb.length() > 0){
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public void addData(List<CycleBean> cycleBeen) {
        mData = cycleBeen;
        mAdapter.setData(cycleBeen);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
