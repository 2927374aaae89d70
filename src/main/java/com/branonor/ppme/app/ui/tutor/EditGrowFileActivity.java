/*
 * Lets the user write a growth-file entry for the baby whose id came in the intent, and submit it.
 * An empty text box only shows a toast. Otherwise the text goes to TutorHttpMethods.sendGrowFile.
 * On success the screen returns RESULT_OK to its caller and closes, and on failure the error goes
 * to ExceptionHandler.
 */
package com.branonor.ppme.app.ui.tutor;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.ToastUtils;

import rx.Subscription;
import rx.functions.Action1;

public class EditGrowFileActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText mGrowFileContent;
    private String mBabyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_grow_file;
    }

    @Override
    protected void initVariables() {
        mBabyId = getIntent().getStringExtra("baby_id");
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.bt_commit)
    public void commitGrowFile() {
        // Only a fully empty box is refused; text made only of spaces passes and is sent.
        if (mGrowFileContent.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "内容不能为空", Toast.LENGTH_SHORT);
        } else {
            Subscription subscription = TutorHttpMethods.getInstance().sendGrowFile(mBabyId, mGrowFileContent.getText().toString())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The screen stays open with its text on failure, so the user can
                            // submit again.
                            ExceptionHandler.handle(throwable);
                        }
                    });
            // The request is kept in mCompositeSubscription along with the activity's other
            // subscriptions.
            mCompositeSubscription.add(subscription);
        }
    }
}
