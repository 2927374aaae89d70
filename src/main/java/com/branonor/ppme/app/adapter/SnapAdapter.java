/*
 * Lists SnapPerWeek entries under sticky month headers. setData copies the list, and when the
 * newest entry is not from today it puts a null placeholder at position 0 and sets ableToTakeSnap.
 * Rows and headers both treat position 0 as the today slot. The null row shows a today icon and
 * the current day of the month, and header id 0 gives it its own "today" header. One mCalendar
 * instance is shared by rows and headers, and each read sets it first.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.SnapPerWeek;
import com.branonor.ppme.app.util.DateTimeUtils;
import com.branonor.ppme.app.util.DensityUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SnapAdapter extends BaseAdapter<SnapPerWeek>
        implements StickyRecyclerHeadersAdapter<BaseViewHolder<String>>{
    public static final String TODAY_ICON_RES = "res://com.branonor.ppme.app/" + R.drawable.ic_today;
    /**
     * For example, day 5 formats as "5日", and in MONTH_FORMAT, month 3 formats as "3月".
     */
    public static final String DATE_FORMAT = "%d日";
    public static final String MONTH_FORMAT = "%d月";

    public static final int TYPE_TODAY = 1;

    private boolean ableToTakeSnap = false;
    private Calendar mCalendar;
    private BaseViewHolder.OnItemClickListener mOnItemClickListener;
    /**
     * Created on first need as a 100 dp square and reused for every later image request.
     */
    private ResizeOptions mResizeOptions;

    public SnapAdapter(@LayoutRes int itemLayoutRes) {
        super(itemLayoutRes);
        mCalendar = Calendar.getInstance();
    }

    @Override
    protected BaseViewHolder<SnapPerWeek> creatingHolder(View view, final Context context, int viewType) {
        BaseViewHolder<SnapPerWeek> holder = new BaseViewHolder<SnapPerWeek>(view) {
            @Override
            public void setData(SnapPerWeek snap) {
                SimpleDraweeView ivSnap = (SimpleDraweeView)findView(R.id.iv_snap);
                // A null item is the placeholder that setData inserts for today.
                if (snap == null) {
                    mCalendar.setTimeInMillis(System.currentTimeMillis());
                    ivSnap.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                    ivSnap.setImageURI(TODAY_ICON_RES);
                    // The text fields are cleared and tv_week is set to empty so a reused view
                    // does not keep the previous snap's text.
                    setTextView(R.id.tv_content, null);
                    setTextView(R.id.tv_location, null);
                    setTextView(R.id.tv_date, String.format(Locale.getDefault(),
                            DATE_FORMAT, mCalendar.get(Calendar.DAY_OF_MONTH)));
                    setTextView(R.id.tv_week, "");

                    setVisibility(R.id.tv_location, View.GONE);
                } else {
                    mCalendar.setTime(snap.getDate());
                    ivSnap.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    setTextView(R.id.tv_content, snap.getContent());
                    setTextView(R.id.tv_week, snap.getWeek());
                    mCalendar.setTime(snap.getDate());
                    // The location line appears only when the text is neither null nor empty.
                    // Otherwise it is removed from the layout.
                    if (snap.getLocation() != null && !snap.getLocation().isEmpty()) {
                        setVisibility(R.id.tv_location, View.VISIBLE);
                        setTextView(R.id.tv_location, snap.getLocation());
                    } else {
                        setVisibility(R.id.tv_location, View.GONE);
                    }
                    setTextView(R.id.tv_date, String.format(Locale.getDefault(),
                            DATE_FORMAT, mCalendar.get(Calendar.DAY_OF_MONTH)));
                    if (mResizeOptions == null) {
                        mResizeOptions = new ResizeOptions(DensityUtil.dip2px(context, 100), DensityUtil.dip2px(context, 100));
                    }
                    // Images are decoded at no more than the shared resize size, and Fresco turns
                    // them by their EXIF orientation. Passing the old controller lets the view
                    // reuse it.
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(snap.getImage()))
                            .setResizeOptions(mResizeOptions).setAutoRotateEnabled(true).build();
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setOldController(ivSnap.getController())
                            .setImageRequest(request).build();
                    ivSnap.setController(controller);
                }
            }
        };
        // The listener is read when each holder is built, so setOnItemClickListener only reaches
        // holders created after it is called.
        holder.setOnItemClickListener(mOnItemClickListener);
        return holder;
    }

    @Override
    public void setData(List<SnapPerWeek> data) {
        if (data == null) {
            this.mData = null;
        } else {
            mData = new ArrayList<>(data);

            // Only the first entry is compared with the current date.
            if (mData.isEmpty() || !DateTimeUtils.inSameDay(mData.get(0).getDate(), new Date())) {
                //插入一条占位数据 代表今天，并且允许上传图片
                mData.add(0, null);
                ableToTakeSnap = true;
            } else {
                ableToTakeSnap = false;
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // Each month of each year maps to year * 12 + month (1 to 12), never 0, so id 0 gives
        // position 0 a header of its own. For example, March 2017 gives 24207.
        if (position == 0) {
            // Position 0 gets id 0 even when it holds a real snap from today rather than the
            // placeholder.
            return 0;
        } else if (position >= mData.size()) {
            // Positions beyond the data share id -1.
            return -1;
        } else {
            mCalendar.setTime(mData.get(position).getDate());
            return mCalendar.get(Calendar.YEAR) * 12 + mCalendar.get(Calendar.MONTH) + 1;
        }
    }

    @Override
    public BaseViewHolder<String> onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_snap_per_week_header, parent, false);
        return new BaseViewHolder<String>(view) {
            @Override
            public void setData(String month) {
                setTextView(R.id.tv_month, month);
            }
        };
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public boolean isAbleToTakeSnap() {
        return ableToTakeSnap;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder<String> headerHolder, int pos) {
        // Positions past the data leave the header unbound.
        if (pos < mData.size()) {
            if (pos == 0) {
                headerHolder.setData(mContext.getString(R.string.today));
                TextView textView = (TextView)headerHolder.findView(R.id.tv_month);
                // The selected state is set in both branches because a header view can be reused
                // for either kind of header.
                textView.setSelected(true);
            } else {
                mCalendar.setTime(mData.get(pos).getDate());
                // Calendar.MONTH counts from 0, so March, stored as 2, shows as "3月".
                headerHolder.setData(String.format(Locale.getDefault(), MONTH_FORMAT,
                        mCalendar.get(Calendar.MONTH) + 1));
                TextView textView = (TextView)headerHolder.findView(R.id.tv_month);
                textView.setSelected(false);
            }

        }
    }
}
