/*
 * Turns a DialogBuilder's parts into a DialogFragment. create sets the builder, onCreateView
 * stacks header, content holder view and footer in a vertical card inside a padded frame, and
 * onStart makes the window transparent and full width so only the card shows. Footer buttons
 * bt_positive and bt_negative get the builder's listeners, and a missing listener just dismisses.
 * The builder lives only in this fragment instance and is not saved to the state bundle.
 */
package com.branonor.ppme.app.widget.ThemeDialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.branonor.ppme.app.R;

/**
 * Floating dialog built by a DialogBuilder: a card holding header, content and footer, centred on
 * a dimmed screen.
 */
public class FloatDialog extends DialogFragment {
    /**
     * Fragment tag used by show(FragmentManager).
     */
    private static final String TAG = "FloatDialog";

    private DialogBuilder mBuilder;

    /**
     * The entry point for a dialog: configure the returned builder, then call create and show.
     */
    public static DialogBuilder newDialog(Context context) {
        return new DialogBuilder(context);
    }

    void setBuilder(DialogBuilder builder) {
        mBuilder = builder;
    }

    /**
     * Every dialog shown this way uses the same tag.
     */
    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    /**
     * The content holder's view, or null without a holder.
     */
    public View getHolderView() {
        return mBuilder.mContentHolder == null ? null : mBuilder.mContentHolder.getView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the card is the whole visible dialog.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system, the dialog has lost its builder and goes away.
        if (mBuilder == null) {
            dismiss();
            return null;
        }
        Context context = inflater.getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // A resource id of 0, the builder's default, leaves the card with no background.
        card.setBackgroundResource(mBuilder.mContentBackgroundResource);
        addPart(card, mBuilder.mHeaderView);
        if (mBuilder.mContentHolder != null) {
            // The holder builds its view against the card, and bind then gives it this dialog, the
            // adapter and the item listener.
            addPart(card, mBuilder.mContentHolder.getView(context, card));
            mBuilder.mContentHolder.bind(this, mBuilder.mAdapter, mBuilder.mOnItemClickListener);
        }
        addPart(card, mBuilder.mFooterView);
        // Buttons are looked up only inside the footer view; a footer lacking either id leaves
        // that button unwired.
        if (mBuilder.mFooterView != null) {
            setFooterButton(R.id.bt_positive, mBuilder.mPositiveClickListener);
            setFooterButton(R.id.bt_negative, mBuilder.mNegativeClickListener);
        }

        FrameLayout root = new FrameLayout(context);
        int[] padding = mBuilder.mPadding;
        root.setPadding(padding[0], padding[1], padding[2], padding[3]);
        // The card is centred in the frame at the builder's width, MATCH_PARENT unless set, with
        // the frame's padding as the gap to the screen edges.
        root.addView(card, new FrameLayout.LayoutParams(mBuilder.mContentWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background removes the default dialog frame, so only the card's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window spans the screen width, so the root padding and the card width decide how
        // wide the card looks; height follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static void addPart(ViewGroup card, View part) {
        if (part != null) {
            // The header, content and footer views are created once in the builder and reused when
            // onCreateView runs again. Detaching them from the old card first avoids the
            // IllegalStateException for adding a child that already has a parent.
            if (part.getParent() != null) {
                ((ViewGroup) part.getParent()).removeView(part);
            }
            card.addView(part);
        }
    }

    private void setFooterButton(int id, final OnFooterClickListener listener) {
        View button = mBuilder.mFooterView.findViewById(id);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener means the button only closes the dialog, as
                    // setPositiveClickListener documents.
                    if (listener != null) {
                        listener.onClick(FloatDialog.this, v);
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }
}
