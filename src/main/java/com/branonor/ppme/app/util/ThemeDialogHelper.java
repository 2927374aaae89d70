/*
 * Builds themed dialogs on top of FloatDialog's DialogBuilder from three parts: a header (title,
 * optional subtitle, left and right icons), a plain-text content view, and a footer with one or
 * two buttons. Each setter creates its part on first use and then fills a view inside it, so
 * setters can be called in any order. Button listeners are only kept in fields until
 * toDialogPlusBuilder hands them and the parts to the underlying builder. That call must therefore
 * come after all setters.
 */
package com.branonor.ppme.app.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.ThemeDialog.DialogBuilder;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.OnFooterClickListener;
import com.branonor.ppme.app.widget.ThemeDialog.ViewHolder;

public class ThemeDialogHelper {

    /**
     * 创建一个 ThemeDialogBuilder 对象
     *
     * @return ThemeDialogBuilder
     */
    public static ThemeDialogBuilder newInstance(Context context) {
        // The constructor is private, so this is the only way to get a ThemeDialogBuilder.
        return new ThemeDialogBuilder(context);
    }

    /**
     * 封装各种辅助类型的信息框建造器
     */
    public static class ThemeDialogBuilder {
        /**
         * The wrapped builder. The part methods inflate layouts through it and read the resulting
         * views back from it.
         */
        private DialogBuilder mDialogPlusBuilder;
        /**
         * Shared by setPositiveButton and setSingleButton, so whichever of them is called last
         * sets the listener.
         */
        private OnFooterClickListener mPositiveButtonListener;
        private OnFooterClickListener mNegativeButtonListener;
        /**
         * Stays null until a content setter or createContent runs. The header and footer likewise
         * stay null until first needed.
         */
        private View simpleContent;
        private View header;
        private View footer;

        // 构造方法私有化
        private ThemeDialogBuilder(Context context) {
            this.mDialogPlusBuilder = FloatDialog.newDialog(context);
        }

        // 必要信息的设置
        public ThemeDialogBuilder setHeaderString(@StringRes int resId) {
            // The header is created lazily. Title, subtitle and both icons are all looked up in
            // the same header view.
            if (header == null) {
                createHeader();
            }
            TextView title = header.findViewById(R.id.tv_title);
            title.setText(resId);
            return this;
        }

        public ThemeDialogBuilder setHeaderString(String text) {
            if (header == null) {
                createHeader();
            }
            TextView title = header.findViewById(R.id.tv_title);
            title.setText(text);
            return this;
        }

        public ThemeDialogBuilder setSubHeaderString(@StringRes int resId) {
            if (header == null) {
                createHeader();
            }
            TextView subTitle = header.findViewById(R.id.tv_sub_title);
            // Made visible on every call, so the subtitle shows once any text is set.
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(resId);
            return this;
        }

        public ThemeDialogBuilder setSubHeaderString(String text) {
            if (header == null) {
                createHeader();
            }
            TextView subTitle = header.findViewById(R.id.tv_sub_title);
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(text);
            return this;
        }

        public ThemeDialogBuilder setContentString(String text) {
            if (simpleContent == null) {
                createContent();
            }
            TextView content = simpleContent.findViewById(R.id.tv_content);
            content.setText(text);
            return this;
        }

        public ThemeDialogBuilder setContentString(@StringRes int resId) {
            if (simpleContent == null) {
                createContent();
            }
            TextView content = simpleContent.findViewById(R.id.tv_content);
            content.setText(resId);
            return this;
        }

        // 可选信息的设置
        public ThemeDialogBuilder setHeaderDrawableLeft(@DrawableRes int resId) {
            if (header == null) {
                createHeader();
            }
            ImageView drawableLeft = header.findViewById(R.id.iv_drawable_left);
            drawableLeft.setImageResource(resId);
            return this;
        }

        public ThemeDialogBuilder setHeaderDrawableRight(@DrawableRes int resId) {
            if (header == null) {
                createHeader();
            }
            ImageView drawableRight = header.findViewById(R.id.iv_drawable_right);
            drawableRight.setImageResource(resId);
            return this;
        }

        // 按钮选择的监听器
        public ThemeDialogBuilder setPositiveButton(@StringRes int resId, @Nullable OnFooterClickListener onClickListener) {
            // The first button setter decides the footer layout. Later setters reuse it, even if
            // they would have chosen the other type.
            if (footer == null) {
                createFooter(TYPE_DOUBLE_CHOICE);
            }

            TextView positiveButton = footer.findViewById(R.id.bt_positive);
            positiveButton.setText(resId);
            mPositiveButtonListener = onClickListener;
            return this;
        }

        public ThemeDialogBuilder setPositiveButton(String text, @Nullable OnFooterClickListener onClickListener) {
            if (footer == null) {
                createFooter(TYPE_DOUBLE_CHOICE);
            }

            TextView positiveButton = footer.findViewById(R.id.bt_positive);
            positiveButton.setText(text);
            mPositiveButtonListener = onClickListener;
            return this;
        }

        public ThemeDialogBuilder setNegativeButton(@StringRes int resId, @Nullable OnFooterClickListener onClickListener) {
            if (footer == null) {
                createFooter(TYPE_DOUBLE_CHOICE);
            }

            TextView negativeButton = footer.findViewById(R.id.bt_negative);
            negativeButton.setText(resId);
            mNegativeButtonListener = onClickListener;
            return this;
        }

        public ThemeDialogBuilder setNegativeButton(String text, @Nullable OnFooterClickListener onClickListener) {
            if (footer == null) {
                createFooter(TYPE_DOUBLE_CHOICE);
            }

            TextView negativeButton = footer.findViewById(R.id.bt_negative);
            negativeButton.setText(text);
            mNegativeButtonListener = onClickListener;
            return this;
        }

        public ThemeDialogBuilder setSingleButton(@StringRes int resId, @Nullable OnFooterClickListener onClickListener) {
            if (footer == null) {
                createFooter(TYPE_SINGLE_CHOICE);
            }

            // The single-choice footer also uses the bt_positive id, so its listener goes in the
            // positive slot.
            TextView singleButton = footer.findViewById(R.id.bt_positive);
            singleButton.setText(resId);
            mPositiveButtonListener = onClickListener;
            return this;
        }

        public ThemeDialogBuilder setSingleButton(String text, @Nullable OnFooterClickListener onClickListener) {
            if (footer == null) {
                createFooter(TYPE_SINGLE_CHOICE);
            }

            TextView singleButton = footer.findViewById(R.id.bt_positive);
            singleButton.setText(text);
            mPositiveButtonListener = onClickListener;
            return this;
        }

        // 按钮的类型
        public static final int TYPE_DOUBLE_CHOICE = 0;
        public static final int TYPE_SINGLE_CHOICE = 1;

        /**
         * Any value other than the two TYPE constants leaves footer unchanged.
         */
        private void createFooter(int type) {
            switch (type) {
                case TYPE_DOUBLE_CHOICE:
                    mDialogPlusBuilder.setFooter(R.layout.dialog_footer_double_choice);
                    footer = mDialogPlusBuilder.getFooterView();
                    break;
                case TYPE_SINGLE_CHOICE:
                    mDialogPlusBuilder.setFooter(R.layout.dialog_footer_single_choice);
                    footer = mDialogPlusBuilder.getFooterView();
                    break;
            }
        }

        /**
         * Asks DialogBuilder to use the header layout, then keeps the view it returns. The text
         * and icon setters depend on this field being set.
         */
        public ThemeDialogBuilder createHeader() {
            mDialogPlusBuilder.setHeader(R.layout.dialog_header);
            header = mDialogPlusBuilder.getHeaderView();
            return this;
        }

        public ThemeDialogBuilder createContent() {
            // Inflated with no parent and not attached. It is then wrapped in a ViewHolder as the
            // dialog's content. Calling this again replaces the content view.
            simpleContent = LayoutInflater.from(mDialogPlusBuilder.getContext()).inflate(R.layout.dialog_simple_text_view, null, false);
            mDialogPlusBuilder.setContentHolder(new ViewHolder(simpleContent));
            return this;
        }

        // 获取特定模块, 可以对这些模块进行定制化开发
        public View getHeader() {
            return header;
        }

        public View getFooter() {
            return footer;
        }

        public View getSimpleContent() {
            return simpleContent;
        }

        // 转换成 DialogBuilder
        public DialogBuilder toDialogPlusBuilder() {
            // Hands back header and footer (null if never created), a white rounded background,
            // and both listeners, which may be null. It returns the wrapped builder for the caller
            // to finish and show.
            return this.mDialogPlusBuilder
                    .setHeader(header)
                    .setFooter(footer)
                    .setContentBackgroundResource(R.drawable.bg_round_rectangle_white)
                    .setPositiveClickListener(mPositiveButtonListener)
                    .setNegativeClickListener(mNegativeButtonListener);
        }
    }

}
