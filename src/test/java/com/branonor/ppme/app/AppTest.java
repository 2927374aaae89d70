package com.branonor.ppme.app;

import android.os.Looper;

import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.util.SharePreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import ppmeserver.Server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend stand-in in-process on a free port that the app's base-URL setting names,
 * reset for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Server server;

    @Before
    public void startServer() {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("ppme.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        }
        server.reset();
    }

    /**
     * ButterKnife's click debouncing re-enables clicks by a post to the main looper; running it
     * keeps the next test's clicks working.
     */
    @After
    public void runPendingPosts() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and runs what the click posted. */
    protected static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (ToastUtils shows it in its own view), or null. */
    protected static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(R.id.tv)).getText().toString();
    }

    /** Runs the main looper until the condition holds (the io thread's answer has arrived). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the app's own request and keeps the account as the login screen does. */
    protected static Account login(String phone, String password, int type) {
        final Account[] account = new Account[1];
        ParentHttpMethods.getInstance().login(phone, password, type).subscribe(a -> account[0] = a);
        waitFor(() -> account[0] != null);
        SharePreferencesHelper.storeUserInfo(account[0]);
        SharePreferencesHelper.storeUserPassword(password);
        AppContext.getInstance().setLoginAccount(account[0]);
        return account[0];
    }
}
