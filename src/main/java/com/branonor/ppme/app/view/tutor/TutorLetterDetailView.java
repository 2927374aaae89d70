/*
 * View contract for a letter detail screen: shows the LetterDetail and its image Uris, supplies a
 * context, and is told when sending succeeds.
 */
package com.branonor.ppme.app.view.tutor;

import android.content.Context;
import android.net.Uri;

import com.branonor.ppme.app.bean.tutor.LetterDetail;
import com.branonor.ppme.app.view.BaseView;

import java.util.List;

public interface TutorLetterDetailView extends BaseView {

    void setData(LetterDetail letterDetail);

    void setImages(List<Uri> images);

    Context getContext();

    void onSendSuccess();
}
