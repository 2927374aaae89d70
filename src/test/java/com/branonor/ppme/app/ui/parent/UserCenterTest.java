/*
 * Robolectric tests of the parent user centre and the screens it opens: babies and their tutors,
 * family contacts, editing a baby or the profile with an avatar upload, messages, orders, grow
 * data, the service dialog and settings. Some tests first change server data through `Rows` before
 * the screen loads, and some check what was saved by logging in again or by downloading the
 * uploaded avatar. Robolectric never returns results from started activities, so each child screen
 * is built from the recorded intent and its result is handed back to the centre with
 * receiveResult. The helpers read views, the `FloatDialog` found by its tag, the latest custom
 * toast and the data behind a RecyclerView adapter.
 */
package com.branonor.ppme.app.ui.parent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branonor.ppme.app.AppTest;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.BaseAdapter;
import com.branonor.ppme.app.bean.Tutor;
import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.bean.parent.BabyInfo;
import com.branonor.ppme.app.bean.parent.MessageBean;
import com.branonor.ppme.app.bean.parent.OrderBean;
import com.branonor.ppme.app.ui.SettingActivity;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import okio.Okio;
import ppmeserver.Rows;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterTest extends AppTest {

    /**
     * Returns once layout_contact2 turns INVISIBLE; tests that need the baby views still wait on
     * the baby count, since that is a separate condition.
     */
    private UserCenterActivity centre(String phone) {
        login(phone, "123456", 1);
        UserCenterActivity a = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.layout_contact2).getVisibility() == View.INVISIBLE);
        return a;
    }

    private static LinearLayout babies(Activity a) {
        return (LinearLayout) a.findViewById(R.id.layout_baby_container);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static FloatDialog dialog(FragmentActivity a) {
        // Idling the main looper runs the pending fragment transaction, so the dialog can be found
        // without waiting; this returns null if no dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (FloatDialog) a.getSupportFragmentManager().findFragmentByTag("FloatDialog");
    }

    private static String toast() {
        // The toast uses a custom view, so its text is read from that view's `tv` child; this
        // returns null when no toast has been shown since the last reset.
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView(), R.id.tv);
    }

    private static <T> List<T> rows(Activity a) {
        // Unchecked cast: the caller picks T, as in this.<Tutor>rows(a), and a wrong T fails only
        // when an element is used; getData can be null before the first load, which is why some
        // waits check for null.
        return ((BaseAdapter<T>) ((RecyclerView) a.findViewById(R.id.rv)).getAdapter()).getData();
    }

    /** Picks the file as the avatar through the screen's own gallery path. */
    private static void pickAvatar(FragmentActivity a, File image) {
        // External storage is set to mounted before the tap, and the assert then checks that
        // position 1 of the dialog starts an ACTION_PICK.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(a.findViewById(R.id.iv_avatar));
        ((ListView) dialog(a).getHolderView()).performItemClick(null, 1, 1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private static File image(byte[] data) throws Exception {
        // The file holds exactly the given bytes, so the uploaded avatar can later be compared
        // with them byte for byte.
        File f = File.createTempFile("pick", ".jpg");
        Files.write(f.toPath(), data);
        return f;
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole response into memory; the tests compare it with the bytes that were
        // picked to show that the server kept the avatar unchanged.
        try (InputStream in = new URL(url).openStream()) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }

    /** Runs the edit screen started for a result, then hands its result back to the centre. */
    private EditBabyInfoActivity editScreen(UserCenterActivity a, int button) {
        click(a.findViewById(button));
        // Peek keeps the centre's request queued, so finishEdit can take it with
        // getNextStartedActivityForResult and deliver the result to the matching request.
        return Robolectric.buildActivity(EditBabyInfoActivity.class,
                shadowOf(a).peekNextStartedActivityForResult().intent).setup().get();
    }

    private void finishEdit(UserCenterActivity a, EditBabyInfoActivity e, int button, int babiesAfter) {
        click(e.findViewById(button));
        waitFor(e::isFinishing);
        // Saving and deleting must both finish with RESULT_REFRESH; the result is passed back with
        // null data, and `babiesAfter` is the baby count the centre must reach after it reloads.
        assertEquals(UserCenterActivity.RESULT_REFRESH, shadowOf(e).getResultCode());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, shadowOf(e).getResultCode(), null);
        waitFor(() -> babies(a).getChildCount() == babiesAfter);
    }

    @Test
    public void centreShowsAccountBabiesTutorsAndFamily() {
        // a baby born a year ago tomorrow is not yet one
        Rows.baby(server, "B1002", "birth", LocalDate.now().plusDays(1).minusYears(1) + " 00:00:00");
        UserCenterActivity a = centre("13800000001");
        waitFor(() -> babies(a).getChildCount() == 2);
        assertEquals("王丽", text(a, R.id.tv_user_name));
        assertEquals("王小米", text(babies(a).getChildAt(0), R.id.tv_avatar_1));
        // The second baby's label pairs its nickname with age 0: born a year ago tomorrow, it has
        // not yet had a full year.
        assertEquals("豆豆 0", text(babies(a).getChildAt(1), R.id.tv_avatar_2));
        assertEquals("陈静", this.<Tutor>rows(a).get(0).getName());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_contact1).getVisibility());
        // The fourth contact slot shows no delete button.
        assertEquals(View.GONE, a.findViewById(R.id.layout_contact4).findViewById(R.id.bt_delete).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bt_edit).getVisibility());
    }

    @Test
    public void tappingABabyMakesItTheDefaultAndShowsItsTutors() {
        UserCenterActivity a = centre("13800000001");
        waitFor(() -> babies(a).getChildCount() == 2);
        babies(a).getChildAt(1).performClick();
        // Tapping a baby stores its id in preferences as the default baby, and the tutor list
        // switches to that baby's tutors.
        assertEquals("B1002", SharePreferencesHelper.get("default_baby_id"));
        assertEquals("张敏", this.<Tutor>rows(a).get(0).getName());
        assertTrue(babies(a).getChildAt(1).findViewById(R.id.tv_avatar_1).isSelected());
    }

    @Test
    public void familyMemberIsAddedByARegisteredParentPhoneOnly() {
        UserCenterActivity a = centre("13800000003");
        // This account starts with no family member, so the first contact slot is hidden.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.layout_contact1).getVisibility());
        // Of the four numbers, only 13800000002 is added; the other three, the user's own number
        // among them, get the not-found toast.
        for (String phone : Arrays.asList("13900000009", "13800000003", "13900000001", "13800000002")) {
            // Resetting the toasts makes the wait see only this round's toast and not the one left
            // from the round before.
            ShadowToast.reset();
            click(a.findViewById(R.id.layout_contact4));
            FloatDialog d = dialog(a);
            ((EditText) d.getHolderView().findViewById(R.id.et_phone)).setText(phone);
            click(d.getView().findViewById(R.id.bt_positive));
            waitFor(() -> toast() != null);
            // The phone number is the assertion message, so a failure shows which number got the
            // wrong toast.
            assertEquals(phone, phone.equals("13800000002") ? "添加成功" : "不存在该号码", toast());
        }
        // After the one successful add, the first contact slot becomes visible.
        waitFor(() -> a.findViewById(R.id.layout_contact1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void babyAddedWithAvatarShowsInTheCentre() throws Exception {
        UserCenterActivity a = centre("13800000001");
        EditBabyInfoActivity e = editScreen(a, R.id.bt_add);
        // Opened through bt_add, the edit screen is in add mode and hides its delete button.
        assertEquals(View.GONE, e.findViewById(R.id.bt_delete).getVisibility());
        ((EditText) e.findViewById(R.id.et_name)).setText("王小禾");
        ((EditText) e.findViewById(R.id.et_nickname)).setText("禾禾");
        // The bytes are not a real image; the test only checks that they come back unchanged.
        byte[] png = "avatar-bytes".getBytes();
        pickAvatar(e, image(png));
        finishEdit(a, e, R.id.bt_ok, 3);
        assertEquals("王小禾", text(babies(a).getChildAt(2), R.id.tv_avatar_1));
        babies(a).getChildAt(2).performClick();
        click(a.findViewById(R.id.bt_edit));
        BabyInfo added = (BabyInfo) shadowOf(a).getNextStartedActivityForResult().intent.getSerializableExtra("baby_info");
        // Sex was never set on the screen, so 1 is the value a newly added baby gets by default.
        assertEquals(1, added.getSex());
        assertArrayEquals(png, fetch(added.getAvatar()));
    }

    @Test
    public void babyEditedKeepsItsSelectionAndDeletedLeaves() throws Exception {
        UserCenterActivity a = centre("13800000001");
        waitFor(() -> babies(a).getChildCount() == 2);
        // The second baby is selected first so that bt_edit opens that baby.
        babies(a).getChildAt(1).performClick();
        EditBabyInfoActivity e = editScreen(a, R.id.bt_edit);
        assertEquals("王小豆", text(e, R.id.et_name));
        assertEquals("2015-09-01", text(e, R.id.tv_birthday));
        ((EditText) e.findViewById(R.id.et_name)).setText("王豆豆");
        byte[] png = "new-avatar".getBytes();
        pickAvatar(e, image(png));
        finishEdit(a, e, R.id.bt_ok, 2);
        waitFor(() -> text(babies(a).getChildAt(1), R.id.tv_avatar_1).equals("王豆豆"));
        // After the refresh the edited baby keeps both its place and its selection, and the stored
        // default is still its id.
        assertTrue(babies(a).getChildAt(1).findViewById(R.id.tv_avatar_1).isSelected());
        assertEquals("B1002", SharePreferencesHelper.get("default_baby_id"));

        e = editScreen(a, R.id.bt_edit);
        // The edit intent carries the avatar URL that the server now serves, and that URL returns
        // the new bytes.
        assertArrayEquals(png, fetch(((BabyInfo) e.getIntent().getSerializableExtra("baby_info")).getAvatar()));
        finishEdit(a, e, R.id.bt_delete, 1);
        assertEquals("王小米", text(babies(a).getChildAt(0), R.id.tv_avatar_1));
        // Deleting the selected baby makes the remaining baby the default.
        assertEquals("B1001", SharePreferencesHelper.get("default_baby_id"));
    }

    @Test
    public void deletingTheLastBabyHidesEditAndItsTutors() {
        UserCenterActivity a = centre("13800000001");
        waitFor(() -> babies(a).getChildCount() == 2);
        // Each edit opens the selected baby and deletes it, going from 2 babies to 1 and then to
        // 0.
        finishEdit(a, editScreen(a, R.id.bt_edit), R.id.bt_delete, 1);
        finishEdit(a, editScreen(a, R.id.bt_edit), R.id.bt_delete, 0);
        // With no baby left, the edit button is hidden and the tutor list is empty.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.bt_edit).getVisibility());
        assertTrue(this.<Tutor>rows(a).isEmpty());
    }

    @Test
    public void profileIsCheckedSavedAndKeptWithTheAvatar() throws Exception {
        UserCenterActivity a = centre("13800000003");
        click(a.findViewById(R.id.bt_edit_info));
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        EditMyInfoActivity e = Robolectric.buildActivity(EditMyInfoActivity.class, edit).setup().get();
        String[] missing = {"姓名不能为空", "身份不能为空", "地址不能为空"};
        // Each pass fills one more required field, and OK then names the next missing one: nothing
        // filled gives the name error, a name alone gives the identity error, and name plus
        // identity gives the address error.
        for (int i = 0; i < 3; i++) {
            if (i == 1) ((EditText) e.findViewById(R.id.et_name)).setText("赵敏");
            if (i == 2) {
                // Choosing "other" opens a dialog whose holder view is the EditText for a custom
                // identity.
                click(e.findViewById(R.id.rb_other));
                FloatDialog d = dialog(e);
                ((EditText) d.getHolderView()).setText("奶奶");
                click(d.getView().findViewById(R.id.bt_positive));
            }
            click(e.findViewById(R.id.bt_ok));
            assertEquals(missing[i], toast());
        }
        ((EditText) e.findViewById(R.id.et_address)).setText("北京市海淀区");
        byte[] png = "head-bytes".getBytes();
        pickAvatar(e, image(png));
        // The avatar is uploaded as soon as it is picked, before OK, so the test waits until the
        // server row has a headImg value.
        waitFor(() -> !Rows.user(server, "U1003", "headImg").isEmpty());
        click(e.findViewById(R.id.bt_ok));
        waitFor(e::isFinishing);
        // The intent was already taken at the start of this test, so the saved one is passed to
        // receiveResult directly.
        shadowOf(a).receiveResult(edit, shadowOf(e).getResultCode(), null);
        assertEquals("赵敏", text(a, R.id.tv_user_name));
        assertEquals("奶奶", text(a, R.id.tv_identity));
        // Logging in again reads the account from the server, which shows that identity, address
        // and avatar were saved and not only shown on screen.
        Account again = login("13800000003", "123456", 1);
        assertEquals("奶奶", again.getIdentity());
        assertEquals("北京市海淀区", again.getServiceAddr());
        assertArrayEquals(png, fetch(again.getHeadImg()));
    }

    @Test
    public void messagesArePagedNewestFirst() {
        Rows.messages(server, "U1001", 9);
        UserCenterActivity a = centre("13800000001");
        click(a.findViewById(R.id.layout_my_message));
        MyMessageActivity m = Robolectric.buildActivity(MyMessageActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The first page holds 10 messages, newest first.
        waitFor(() -> rows(m) != null && rows(m).size() == 10);
        assertEquals("消息0", this.<MessageBean>rows(m).get(0).getTitle());
        m.findViewById(R.id.rv).scrollBy(0, 100000);
        // Scrolling to the end loads the rest, 11 in all, with the oldest message last.
        waitFor(() -> rows(m).size() == 11);
        assertEquals("第一周期已购买成功，快去预约课程吧", this.<MessageBean>rows(m).get(10).getTitle());
    }

    @Test
    public void ordersOfTheSelectedBabyArePaged() {
        Rows.paidOrders(server, "B1001", 10);
        UserCenterActivity a = centre("13800000001");
        waitFor(() -> babies(a).getChildCount() == 2);
        click(a.findViewById(R.id.layout_orders));
        OrderListActivity o = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The first page holds 10 orders for the default baby, and the header shows that baby's
        // name and contact number.
        waitFor(() -> rows(o) != null && rows(o).size() == 10);
        assertEquals("王小米", text(o, R.id.tv_name));
        assertEquals("400-820-1234", text(o, R.id.tv_contact_way));
        o.findViewById(R.id.rv).scrollBy(0, 100000);
        // Scrolling loads one more order; it is the oldest one, D1001, with a complete count of 1.
        waitFor(() -> rows(o).size() == 11);
        OrderBean.Order first = this.<OrderBean.Order>rows(o).get(10);
        assertEquals("D1001", first.getOrderId());
        assertEquals(1, first.getCompleteCount());

        // Opened without a baby, the screen closes.
        assertTrue(Robolectric.setupActivity(OrderListActivity.class).isFinishing());
    }

    @Test
    public void growDataServiceDialogAndSettingsOpenFromTheMenu() {
        UserCenterActivity a = centre("13800000001");
        click(a.findViewById(R.id.layout_grow_data));
        GrowDataActivity g = Robolectric.buildActivity(GrowDataActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // Idling lets the stage list lay out its children before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stages = (RecyclerView) g.findViewById(R.id.rv);
        assertEquals(7, stages.getAdapter().getItemCount());
        assertEquals("成长周期1", text(stages.getChildAt(0), R.id.tv));
        stages.getChildAt(2).performClick();
        // Selection is single: tapping stage 3 selects it and clears stage 1.
        assertTrue(stages.getChildAt(2).isSelected());
        assertFalse(stages.getChildAt(0).isSelected());

        click(a.findViewById(R.id.layout_contact_service));
        ListView service = (ListView) dialog(a).getHolderView();
        // The service dialog has two entries, and choosing item 1 ends in the toast asserted
        // below.
        assertEquals(2, service.getCount());
        service.performItemClick(null, 1, 1);
        assertEquals("phone:100000000000", toast());

        shadowOf(a).clickMenuItem(R.id.action_setting);
        // The settings menu item starts SettingActivity.
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Large text: seven stages fill more than the screen, so rows are recycled while scrolling. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(fontScale = 1.5f)
    public void aRecycledStageRowIsChosenByItsFirstTap() {
        GrowDataActivity g = Robolectric.buildActivity(GrowDataActivity.class).setup().get();
        RecyclerView stages = (RecyclerView) g.findViewById(R.id.rv);
        // The first child view is kept so the test can follow that one view object after it is
        // recycled.
        View first = stages.getChildAt(0);
        assertTrue(first.isSelected());
        // Twenty steps of 40 px, 800 px in all, with the looper idled after each step, scroll far
        // enough that the kept view is reused for stage 7.
        for (int i = 0; i < 20; i++) {
            stages.scrollBy(40, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("成长周期7", text(first, R.id.tv));
        // The reused view must not keep the selection it had as stage 1, and one tap must select
        // it as stage 7.
        assertFalse(first.isSelected());
        click(first);
        assertTrue(first.isSelected());
    }
}
