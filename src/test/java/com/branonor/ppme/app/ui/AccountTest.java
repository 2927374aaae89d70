package com.branonor.ppme.app.ui;

import android.content.Intent;

import com.branonor.ppme.app.AppTest;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.ui.parent.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    @Test
    public void pickingASideOpensLoginWithItsType() {
        ChooseClientActivity activity = Robolectric.setupActivity(ChooseClientActivity.class);
        activity.findViewById(R.id.bt_teacher_client).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivity.TYPE_TUTOR, next.getIntExtra("login_type", 0));
    }

    @Test
    public void parentLogsInToMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("login_type", LoginActivity.TYPE_PARENT)).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        ((android.widget.EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.bt_login).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
