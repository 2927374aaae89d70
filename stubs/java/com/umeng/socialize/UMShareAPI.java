// Stand-in for Umeng's com.umeng.socialize.UMShareAPI. ShareAction shares through the system send
// sheet, which hands no result back, so there is no pending share for onActivityResult to complete.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
