/*
 * Drives the login screen end to end under Robolectric against AppTest's in-process server. Each
 * test opens the screen for one side, types into its fields, clicks, and then reads which activity
 * it starts next or which toast it shows. Changes on the server are checked through a separate
 * login request, loginError, which yields an empty string on success and the server's message on
 * failure.
 */
package com.branonor.ppme.app.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.branonor.ppme.app.AppTest;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.ui.parent.EditMyInfoActivity;
import com.branonor.ppme.app.ui.parent.MainActivity;
import com.branonor.ppme.app.ui.tutor.TutorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import ppmeserver.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * The login_type extra selects the parent or the tutor side; setup() takes the activity
     * through create, start and resume.
     */
    private LoginActivity openLogin(int type) {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("login_type", type)).setup().get();
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void logIn(LoginActivity activity, String phone, String password) {
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_password, password);
        // click() also idles the main looper, so whatever the button posted runs before this
        // returns; the network answer still needs waitFor.
        click(activity.findViewById(R.id.bt_login));
    }

    private static String nextScreen(LoginActivity activity) {
        // The wait uses peek so it does not take the started intent; getNextStartedActivity then
        // removes it, so a second call sees the following start, as when two screens open in a
        // row.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the register or reset form, fills it in and sends it. */
    private static void fillForm(LoginActivity activity, int link, int send, String phone, String pw, String confirm) {
        click(activity.findViewById(link));
        // The form is swapped in after the link is clicked, so its send button may not exist yet.
        waitFor(() -> activity.findViewById(send) != null);
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_password, pw);
        type(activity, R.id.et_password_confirm, confirm);
        click(activity.findViewById(send));
    }

    /**
     * Both callbacks are subscribed so a failure does not throw. The one-slot array lets the
     * lambdas hand back a result, and "" rather than null marks success so that waitFor can stop.
     */
    private static String loginError(String phone, String password, int type) {
        final String[] error = new String[1];
        ParentHttpMethods.getInstance().login(phone, password, type)
                .subscribe(a -> error[0] = "", t -> error[0] = t.getMessage());
        waitFor(() -> error[0] != null);
        return error[0];
    }

    @Test
    public void recreatedLoginShowsOneLoginForm() {
        // recreate() destroys and rebuilds the activity; the restored container must hold a single
        // login form, not one per creation.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("login_type", LoginActivity.TYPE_PARENT)).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void pickingASideOpensLoginWithItsType() {
        ChooseClientActivity activity = Robolectric.setupActivity(ChooseClientActivity.class);
        click(activity.findViewById(R.id.bt_teacher_client));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivity.TYPE_TUTOR, next.getIntExtra("login_type", 0));
    }

    @Test
    public void logInOpensEachSidesHome() {
        LoginActivity parent = openLogin(LoginActivity.TYPE_PARENT);
        logIn(parent, "13800000001", "123456");
        assertEquals(MainActivity.class.getName(), nextScreen(parent));

        LoginActivity tutor = openLogin(LoginActivity.TYPE_TUTOR);
        logIn(tutor, "13900000001", "123456");
        assertEquals(TutorActivity.class.getName(), nextScreen(tutor));
    }

    @Test
    public void incompleteProfileOpensEditingOverMain() {
        LoginActivity activity = openLogin(LoginActivity.TYPE_PARENT);
        logIn(activity, "13800000003", "123456");
        // One login starts two screens in order: editing first, then main.
        assertEquals(EditMyInfoActivity.class.getName(), nextScreen(activity));
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void loginPrefillsTheLastAccount() {
        login("13800000001", "123456", LoginActivity.TYPE_PARENT);
        LoginActivity activity = openLogin(LoginActivity.TYPE_PARENT);
        assertEquals("13800000001", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("123456", ((EditText) activity.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // The server's error text is fetched first, so the toast is compared against the server's
        // own wording.
        String message = loginError("13800000001", "bad", LoginActivity.TYPE_PARENT);
        LoginActivity activity = openLogin(LoginActivity.TYPE_PARENT);
        logIn(activity, "13800000001", "bad");
        waitFor(() -> message.equals(latestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerLogsTheNewAccountIn() {
        LoginActivity activity = openLogin(LoginActivity.TYPE_PARENT);
        fillForm(activity, R.id.tv_register, R.id.bt_register, "13700000009", "pw1", "pw1");
        assertEquals(EditMyInfoActivity.class.getName(), nextScreen(activity));
        assertEquals("", loginError("13700000009", "pw1", LoginActivity.TYPE_PARENT));
    }

    @Test
    public void registerRefusesMismatchedPasswordsAndATakenPhone() {
        LoginActivity activity = openLogin(LoginActivity.TYPE_PARENT);
        fillForm(activity, R.id.tv_register, R.id.bt_register, "13700000009", "pw1", "pw2");
        assertEquals("两次密码不一致！", latestToast());
        // Because the mismatched registration was refused, the new phone fails login exactly like
        // a phone that was never used.
        assertEquals(loginError("13700000008", "pw1", 1), loginError("13700000009", "pw1", 1));

        type(activity, R.id.et_phone, "13800000001");
        type(activity, R.id.et_password_confirm, "pw1");
        click(activity.findViewById(R.id.bt_register));
        // This retries with matching passwords but a phone that is already registered, and waits
        // until the server's answer replaces the mismatch toast.
        waitFor(() -> !"两次密码不一致！".equals(latestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refused registration leaves the existing account's password unchanged.
        assertEquals("", loginError("13800000001", "123456", 1));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        LoginActivity activity = openLogin(LoginActivity.TYPE_TUTOR);
        fillForm(activity, R.id.tv_forget_password, R.id.bt_ok, "13900000001", "newpw", "newpw");
        waitFor(() -> "密码重置成功".equals(latestToast()));
        assertEquals("", loginError("13900000001", "newpw", LoginActivity.TYPE_TUTOR));
    }

    @Test
    public void leavingTheResetFormBeforeItsAnswerKeepsTheLoginScreen() throws Exception {
        LoginActivity activity = openLogin(LoginActivity.TYPE_TUTOR);
        click(activity.findViewById(R.id.tv_forget_password));
        type(activity, R.id.et_phone, "13900000001");
        type(activity, R.id.et_password, "newpw");
        type(activity, R.id.et_password_confirm, "newpw");
        activity.findViewById(R.id.bt_ok).performClick();
        // the server has reset it, but the answer is not yet handed to the form
        for (int i = 0; i < 1000 && !"newpw".equals(Rows.user(server, "U2001", "passWord")); i++) {
            Thread.sleep(10);
        }
        // Back is pressed while the answer is still pending. After that the activity must stay
        // open and no toast may appear.
        activity.onBackPressed();
        assertEquals("", loginError("13900000001", "newpw", LoginActivity.TYPE_TUTOR));
        assertFalse(activity.isFinishing());
        assertNull(latestToast());
    }
}
