// Stand-in for Umeng's com.umeng.socialize.ShareAction: open() shows a panel of the display list's
// platforms; the chosen one's share goes out through the system send sheet, titled with its name.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = SHARE_MEDIA.values();
    private String mText;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        mDisplayList = displayList;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public void open() {
        new AlertDialog.Builder(mActivity)
                .setItems(labels(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only text is shared; Umeng's ShareAction also sends images and web links
                        // given through withMedia, which this stub lacks.
                        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, mText);
                        mActivity.startActivity(Intent.createChooser(send, mDisplayList[which].toString()));
                    }
                })
                .show();
    }

    private String[] labels() {
        String[] labels = new String[mDisplayList.length];
        for (int i = 0; i < labels.length; i++) labels[i] = mDisplayList[i].toString();
        return labels;
    }
}
