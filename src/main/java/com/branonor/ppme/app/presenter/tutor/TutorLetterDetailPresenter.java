package com.branonor.ppme.app.presenter.tutor;

import android.net.Uri;

/**
 * Declares the actions of the tutor letter editor: loading a letter for an order, saving or
 * sending it with ratings, notes and photos, and uploading one image.
 */
public interface TutorLetterDetailPresenter {

    void loadContent(String letterId, String orderId);

    void saveOrSend(String letterId, int oper,
                    String babyId,
                    String courseId,
                    String orderId, int selfCognitive,
                    int selfReward, int selfManage,
                    int otherCognitive, int otherRelation,
                    String babyFocus,
                    String babyTips);

    void uploadImage(Uri image);
}
