/*
 * Offers three order types as buttons. Each button opens its own screen through navigateTo with
 * false: the course order list, the growth plan order or the payment screen. The activity holds no
 * state and does no setup.
 */
package com.branonor.ppme.app.ui.parent;

import android.os.Bundle;

import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.ui.BaseActivity;

//订单类型选择
public class OrderTypeChooseActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_type_choose;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

    }


    @OnClick(R.id.bt_fuheng_course)
    public void goBuyFuhengCourse() {
        navigateTo(OrderFuHengActivity.class, false);
    }

    @OnClick(R.id.bt_problem)
    public void goProblem() {
        navigateTo(PayActivity.class, false);
    }

    @OnClick(R.id.bt_grow_course)
    public void goBuyGrowCourse() {
        navigateTo(OrderGrowActivity.class, false);
    }
}
