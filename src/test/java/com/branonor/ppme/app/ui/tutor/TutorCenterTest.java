/*
 * Exercises the logged-in tutor's home screen and the screens its "my" tab opens, with every test
 * starting from a fresh login and activity. Navigation is checked by reading the intent the shadow
 * activity recorded and then building the target activity from that intent, so extras travel as
 * they do in the app. Asynchronous loads are awaited with waitFor on visible state. Server-side
 * effects are read back through Rows on the shared server. Dialogs are reached by the fragment tag
 * FloatDialog after the main looper is drained.
 */
package com.branonor.ppme.app.ui.tutor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.branonor.ppme.app.AppTest;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.BaseAdapter;
import com.branonor.ppme.app.bean.tutor.TutorOrder;
import com.branonor.ppme.app.ui.SettingActivity;
import com.branonor.ppme.app.widget.EndlessRecyclerView;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import ppmeserver.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The tutor's tabs, news, orders and pay, messages, profile, guide, service and settings. */
public class TutorCenterTest extends AppTest {

    private static TutorActivity home() {
        // The login must come before setup so the home is created under the tutor session, role 2.
        login("13900000001", "123456", 2);
        return Robolectric.buildActivity(TutorActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Does the same lookup as the View overload, starting from the activity's decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.rv);
    }

    private static FloatDialog dialog(FragmentActivity a) {
        // The dialog fragment is added through a transaction, so pending main-looper work is run
        // first; otherwise the tag lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (FloatDialog) a.getSupportFragmentManager().findFragmentByTag("FloatDialog");
    }

    /** Opens "my" tab and clicks one of its entries; gives the screen it starts. */
    private static Intent fromCenter(TutorActivity a, int id) {
        // The tab click must switch the title before the entry is clicked; getNextStartedActivity
        // also consumes the intent, so a later call sees only newer starts.
        click(a.findViewById(R.id.tutor_center));
        assertEquals("我的", text(a, R.id.tv_title));
        click(a.findViewById(id));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void newsTabListsTheNewsNewestFirst() {
        TutorActivity a = home();
        click(a.findViewById(R.id.tutor_news));
        assertEquals("资讯", text(a, R.id.tv_title));
        // Four news rows appear once the load ends; the first is the newest, dated one day before
        // the run.
        waitFor(() -> list(a).getChildCount() == 4);
        assertEquals("导师培训：如何在互动课中引导小客人", text(list(a).getChildAt(0), R.id.tv_title));
        assertEquals(LocalDate.now().minusDays(1).toString(), text(list(a).getChildAt(0), R.id.tv_date));
    }

    @Test
    public void ordersOfAPickedMonthShowItsPayAndOpenTheirDetail() {
        Intent next = fromCenter(home(), R.id.bt_orders);
        TutorOrdersActivity o = (TutorOrdersActivity) Robolectric.buildActivity(TutorOrdersActivity.class, next).setup().get();
        // The lesson is 3 days back and the earlier order 14 days back, so their months match only
        // from the 15th on. On the 20th they fall on the 17th and the 6th of one month; on the
        // 10th the earlier one falls in the previous month.
        LocalDate lesson = LocalDate.now().minusDays(3), earlier = LocalDate.now().minusDays(14);
        boolean both = lesson.getMonthValue() == earlier.getMonthValue();
        // Waits for the initial load to fill the total, so the month pick below does not race it.
        waitFor(() -> !text(o, R.id.tv_price_sum).isEmpty());

        click(o.findViewById(R.id.bt_select_month));
        ViewGroup pickers = (ViewGroup) dialog(o).getHolderView();
        ((NumberPicker) pickers.getChildAt(0)).setValue(lesson.getYear());
        ((NumberPicker) pickers.getChildAt(1)).setValue(lesson.getMonthValue());
        // The positive button is found from the dialog's root view, not inside its holder view.
        click(dialog(o).getHolderView().getRootView().findViewById(R.id.bt_positive));
        // The button shows the year, a dash and the unpadded month, so month 3 ends in "-3".
        assertEquals(lesson.getYear() + "-" + lesson.getMonthValue(), text(o, R.id.bt_select_month));
        // When both orders share the month, there are two rows totalling 350; otherwise there is
        // one row with the lesson's 200.
        waitFor(() -> text(o, R.id.tv_price_sum).equals(both ? "350" : "200") && list(o).getChildCount() == (both ? 2 : 1));

        assertEquals("我的心情天气", text(list(o).getChildAt(0), R.id.tv_theme));
        click(list(o).getChildAt(0));
        Intent detail = shadowOf(o).getNextStartedActivity();
        // The row passes its TutorOrder as the serializable extra tutor_order, which the detail
        // screen is built from.
        assertEquals("L1002", ((TutorOrder) detail.getSerializableExtra("tutor_order")).getOrderId());
        TutorOrdersDetailActivity d = Robolectric.buildActivity(TutorOrdersDetailActivity.class, detail).setup().get();
        assertEquals("200", text(d, R.id.tv_price));
        assertEquals("互动课", text(d, R.id.tv_type));
    }

    @Test
    public void messagesListTheTutorsOwnNewestFirst() {
        Intent next = fromCenter(home(), R.id.bt_my_news);
        TutorMessageActivity m = Robolectric.buildActivity(TutorMessageActivity.class, next).setup().get();
        // Only this tutor's two messages are listed, newest first.
        waitFor(() -> list(m).getChildCount() == 2);
        assertEquals("请记得为王小米填写导师来信", text(list(m).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void aFailedNextPageOfMessagesIsAskedForAgain() {
        Intent next = fromCenter(home(), R.id.bt_my_news);
        // Seeds ten more messages for the tutor before the screen opens, making twelve in all: a
        // first page of ten and two left for the next page.
        Rows.messages(server, "U2001", 10);
        TutorMessageActivity m = Robolectric.buildActivity(TutorMessageActivity.class, next).setup().get();
        BaseAdapter<?> messages = (BaseAdapter<?>) list(m).getAdapter();
        waitFor(() -> messages.getData() != null && messages.getData().size() == 10);
        // The next msgList call fails once, so the scroll that follows must end in the network
        // toast.
        Rows.failNextTeacherCall(server, "msgList");
        ((EndlessRecyclerView) list(m)).getOnScrollToBottomListener().onScrollToBottom();
        waitFor(() -> "网络异常".equals(latestToast()));
        ((EndlessRecyclerView) list(m)).getOnScrollToBottomListener().onScrollToBottom();
        waitFor(() -> messages.getData().size() == 12);
    }

    @Test
    public void aRecreatedHomeShowsOneFragmentTheTabItShowedBefore() {
        login("13900000001", "123456", 2);
        ActivityController<TutorActivity> home = Robolectric.buildActivity(TutorActivity.class).setup();
        click(home.get().findViewById(R.id.tutor_news));
        // recreate saves and restores instance state, so the fragment manager brings back its
        // fragments; the count below checks that the home adds no second visible fragment.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("资讯", text(home.get(), R.id.tv_title));
        // Counts fragments that are present and not hidden; exactly one must remain, with the news
        // title restored.
        int shown = 0;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f != null && !f.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void profileSavesTheFieldsAndUploadsTheAvatar() throws Exception {
        Intent next = fromCenter(home(), R.id.iv_avatar);
        TutorInforActivity p = Robolectric.buildActivity(TutorInforActivity.class, next).setup().get();
        assertEquals("13900000001", text(p, R.id.tv_phone));
        assertFalse(text(p, R.id.et_name).isEmpty());

        // The avatar flow runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File image = File.createTempFile("pick", ".jpg");
        Files.write(image.toPath(), "tutor-avatar".getBytes());
        click(p.findViewById(R.id.iv_avatar));
        ((ListView) dialog(p).getHolderView()).performItemClick(null, 1, 1);
        // Item 1 of the avatar dialog starts an activity for result, which the test answers with
        // the temp file's URI as the picked image.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        // The upload has finished once the user's headImg column is no longer empty.
        waitFor(() -> !Rows.user(server, "U2001", "headImg").isEmpty());

        ((EditText) p.findViewById(R.id.et_wx)).setText("tutor_wx_2");
        ((EditText) p.findViewById(R.id.et_idea)).setText("玩中学");
        click(p.findViewById(R.id.bt_ok));
        waitFor(p::isFinishing);
        assertEquals("tutor_wx_2", Rows.user(server, "U2001", "wx"));
        assertEquals("玩中学", Rows.user(server, "U2001", "idea"));
        // The sex column reads 0 after the save, although the test never set it.
        assertEquals("0", Rows.user(server, "U2001", "sex"));
        // A new profile screen built without an intent shows the saved WeChat id.
        TutorInforActivity again = Robolectric.buildActivity(TutorInforActivity.class).setup().get();
        assertEquals("tutor_wx_2", text(again, R.id.et_wx));
    }

    @Test
    public void guideIntroServiceAndSettingsOpenFromTheCentre() {
        TutorActivity a = home();
        // Guide and intro both open TutorGuideActivity, and each intent decides which string
        // resource fills tv_content.
        Intent guide = fromCenter(a, R.id.bt_tutor_guide);
        assertEquals(a.getString(R.string.tutor_guide_content),
                text(Robolectric.buildActivity(TutorGuideActivity.class, guide).setup().get(), R.id.tv_content));
        click(a.findViewById(R.id.bt_intro));
        Intent intro = shadowOf(a).getNextStartedActivity();
        assertEquals(a.getString(R.string.ppw_intro_content),
                text(Robolectric.buildActivity(TutorGuideActivity.class, intro).setup().get(), R.id.tv_content));

        click(a.findViewById(R.id.bt_customer_service));
        ((ListView) dialog(a).getHolderView()).performItemClick(null, 1, 1);
        // Item 1 of the customer-service dialog leaves a toast holding "phone:" and the number.
        assertEquals("phone:13900000000", latestToast());

        // The settings item of the options menu starts SettingActivity.
        shadowOf(a).clickMenuItem(R.id.action_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
