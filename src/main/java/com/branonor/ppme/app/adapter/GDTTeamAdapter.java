/*
 * Lists team entries with sticky section headers, showing each row's name and avatar. getHeaderId
 * returns the group-leader flag itself, so rows with the same flag fall under one header.
 * onBindHeaderViewHolder labels that header "GDT组长" when the flag equals GDTTeam.POSITIVE and "导师"
 * otherwise. Tapping a row opens TutorTeamActivity, passing that row's leader flag, group id and
 * name as extras.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.tutor.GDTTeam;
import com.branonor.ppme.app.ui.tutor.TutorTeamActivity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class GDTTeamAdapter extends BaseAdapter<GDTTeam> implements StickyRecyclerHeadersAdapter<BaseViewHolder<String>> {

    private Context mContext;

    public GDTTeamAdapter(@LayoutRes int itemLayoutRes, Context context) {
        super(itemLayoutRes);
        mContext=context;
    }

    @Override
    protected BaseViewHolder<GDTTeam> creatingHolder(View view, Context context, int viewType) {
        BaseViewHolder<GDTTeam> viewHolder = new BaseViewHolder<GDTTeam>(view) {

            @Override
            public void setData(GDTTeam data) {
                setTextView(R.id.name, data.getName());
                setFrescoImageUrl(R.id.iv_avatar, data.getBabyImg());
            }
        };
        // Every holder shares one listener, which uses the clicked position to index mData.
        viewHolder.setOnItemClickListener(mOnItemClickListener);
        return viewHolder;
    }

    @Override
    public long getHeaderId(int position) {
        // The flag value is used as the header id, so the header label is decided by the same
        // comparison made in onBindHeaderViewHolder.
        return mData.get(position).getIsGroupLeader();
    }

    @Override
    public BaseViewHolder<String> onCreateHeaderViewHolder(ViewGroup parent) {
        // The view is inflated against the parent for layout params, but not attached, because the
        // RecyclerView attaches header views itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gdt_header, parent, false);
        return new BaseViewHolder<String>(view) {
            @Override
            public void setData(String data) {
                setTextView(R.id.tv, data);
            }

        };
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder<String> viewHolder, int position) {
        if (mData.get(position).getIsGroupLeader() == GDTTeam.POSITIVE) {
            viewHolder.setData("GDT组长");
        } else {
            viewHolder.setData("导师");
        }
    }

    /**
     * Reads mContext and mData only when a click happens, so it always uses the list as it is at
     * that moment.
     */
    private BaseViewHolder.OnItemClickListener mOnItemClickListener = new BaseViewHolder.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            Intent intent = new Intent(mContext, TutorTeamActivity.class);
            // The extra is a boolean built from the same POSITIVE comparison the header uses, so
            // the opened screen agrees with the section label.
            intent.putExtra("is_leader", mData.get(position).getIsGroupLeader() == GDTTeam.POSITIVE);
            intent.putExtra("group_id", mData.get(position).getGroupId());
            intent.putExtra("title", mData.get(position).getName());
            mContext.startActivity(intent);
        }
    };
}
