/*
 * Declares creating, deleting and updating a baby record, where add and update may also carry an
 * avatar image Uri.
 */
package com.branonor.ppme.app.presenter.parent;

import android.net.Uri;

public interface AddOrEditBabyInfoPresenter {
    void addBaby(String babyName, String nickname, String birth, int sex,
                 Uri uri);
    void deleteBaby(String babyId);

    void updateBaby(String babyName, String nickname, String birth, int sex,
                    String babyId, Uri uri);
}
