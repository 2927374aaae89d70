package com.branonor.ppme.app.widget.ThemeDialog;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.branonor.ppme.app.util.DensityUtil;

/**
 * Collects the parts of a FloatDialog: header, content holder, footer, and how they look and react.
 * Obtained from FloatDialog.newDialog; every part is optional.
 */
public class DialogBuilder {
    private Context mContext;
    View mHeaderView;
    View mFooterView;
    ViewHolder mContentHolder;
    @DrawableRes int mContentBackgroundResource;
    OnFooterClickListener mPositiveClickListener;
    OnFooterClickListener mNegativeClickListener;
    ListAdapter mAdapter;
    OnItemClickListener mOnItemClickListener;
    int mContentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private boolean mCancelable = true;
    int[] mPadding;

    DialogBuilder(Context context) {
        mContext = context;
        int side = DensityUtil.dip2px(context, 30);
        mPadding = new int[]{side, 0, side, 0};
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Inflates the header at once, so getHeaderView can be customised before create.
     */
    public DialogBuilder setHeader(@LayoutRes int layoutId) {
        return setHeader(inflate(layoutId));
    }

    public DialogBuilder setHeader(View view) {
        mHeaderView = view;
        return this;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * The footer's bt_positive and bt_negative, where present, get the positive and negative
     * listeners.
     */
    public DialogBuilder setFooter(@LayoutRes int layoutId) {
        return setFooter(inflate(layoutId));
    }

    public DialogBuilder setFooter(View view) {
        mFooterView = view;
        return this;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public DialogBuilder setContentHolder(ViewHolder holder) {
        mContentHolder = holder;
        return this;
    }

    /**
     * Background of the whole card: header, content and footer.
     */
    public DialogBuilder setContentBackgroundResource(@DrawableRes int resId) {
        mContentBackgroundResource = resId;
        return this;
    }

    /**
     * A null listener makes the button just dismiss the dialog.
     */
    public DialogBuilder setPositiveClickListener(OnFooterClickListener listener) {
        mPositiveClickListener = listener;
        return this;
    }

    public DialogBuilder setNegativeClickListener(OnFooterClickListener listener) {
        mNegativeClickListener = listener;
        return this;
    }

    /**
     * Items for a ListHolder or GridHolder content.
     */
    public DialogBuilder setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        return this;
    }

    public DialogBuilder setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /**
     * Width of the card, in pixels or MATCH_PARENT (default) / WRAP_CONTENT.
     */
    public DialogBuilder setContentWidth(int width) {
        mContentWidth = width;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    /**
     * Space in pixels between the screen and the card; 30dp left and right by default.
     */
    public DialogBuilder setPadding(int left, int top, int right, int bottom) {
        mPadding = new int[]{left, top, right, bottom};
        return this;
    }

    public FloatDialog create() {
        FloatDialog dialog = new FloatDialog();
        dialog.setBuilder(this);
        dialog.setCancelable(mCancelable);
        return dialog;
    }

    private View inflate(@LayoutRes int layoutId) {
        // A LinearLayout as parent keeps the layout's own layout params for the card.
        return LayoutInflater.from(mContext).inflate(layoutId, new LinearLayout(mContext), false);
    }
}
