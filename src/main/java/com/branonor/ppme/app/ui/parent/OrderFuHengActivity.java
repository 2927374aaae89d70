/*
 * Shows a vertical list of FuHengBean rows, each carrying a list of Stage entries, through
 * OrderFuHengAdapter. initVariables builds the adapter and fills it with 17 beans of three new
 * Stage objects each; setupView does nothing.
 */
package com.branonor.ppme.app.ui.parent;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.OrderFuHengAdapter;
import com.branonor.ppme.app.bean.FuHengBean;
import com.branonor.ppme.app.bean.Stage;
import com.branonor.ppme.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderFuHengActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private OrderFuHengAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_fu_heng;
    }

    @Override
    protected void initVariables() {
        adapter = new OrderFuHengAdapter(R.layout.item_fuheng_order_expand);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<FuHengBean> fuHengBeen=new ArrayList<>();
        List<Stage> stages=new ArrayList<>();
        for (int i=0;i<17;i++){
            FuHengBean fuHengBean=new FuHengBean();
            // A new list is made for each bean, so each bean owns its own three stages and no list
            // is shared between rows.
            stages=new ArrayList<>();
            for (int j=0;j<3;j++){
                Stage stage=new Stage();
                stages.add(stage);
            }
            fuHengBean.setStages(stages);
            fuHengBeen.add(fuHengBean);
        }
        adapter.setData(fuHengBeen);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

    }
}
