/*
 * Exercises the parent's main screen and the lesson detail screen against the in-process server,
 * logging in as the same parent before each main screen opens. Helpers advance the main looper in
 * 100 ms steps, switch the course pager to a page and return that page's card, find the current
 * FloatDialog by its fragment tag, and tap dates in the picker by computing cell coordinates.
 * Results are read both from the UI and from the server's rows through Rows, and free dates are
 * compared with what a fresh request returns.
 */
package com.branonor.ppme.app.ui.parent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.branonor.ppme.app.AppTest;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.CourseViewPagerAdapter;
import com.branonor.ppme.app.bean.parent.CourseDetail;
import com.branonor.ppme.app.bean.parent.SpaceDate;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.WaveView;
import com.branonor.ppme.app.widget.lollipopview.LollipopView;
import com.branonor.ppme.app.widget.slideview.SlideViewEx;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import cn.aigestudio.datepicker.bizs.calendars.DPUSCalendar;
import cn.aigestudio.datepicker.views.DatePicker;
import ppmeserver.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parent's cycle on the main screen, booking, inviting, the lesson's tabs, cancel, rate, share. */
public class LessonTest extends AppTest {

    private static void frames() {
        // Advances the main looper's clock by 100 ms and runs the tasks that come due, so
        // animations and posted steps can progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static MainActivity openMain(String babyId) {
        login("13800000001", "123456", 1);
        // The child id is stored before the activity is created, so the main screen loads with
        // that child; null keeps whatever login stored.
        if (babyId != null) SharePreferencesHelper.set("default_baby_id", babyId);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The title is filled once the plan's answer arrives, so an empty title means the data has
        // not loaded yet.
        waitFor(() -> text(a, R.id.tv_title).length() > 0);
        frames();
        return a;
    }

    /** The card of page pos, made the current one. */
    private static View page(MainActivity a, int pos) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        // Switching pages first matters because the shared bottom button, found through the
        // activity, reflects the current page.
        pager.setCurrentItem(pos);
        frames();
        return ((CourseViewPagerAdapter) pager.getAdapter()).getItem(pos).getView();
    }

    private static FloatDialog dialog(FragmentActivity a) {
        frames();
        // frames() first lets a dialog shown or dismissed by the last click settle in the fragment
        // manager; the result is null when none is showing.
        return (FloatDialog) a.getSupportFragmentManager().findFragmentByTag("FloatDialog");
    }

    private static void tapDay(DatePicker picker, LocalDate day) {
        // For a date outside the current month, the picker is first swiped leftwards, from x 600
        // to x 100, to move it off the current month.
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            touch(picker, MotionEvent.ACTION_DOWN, 600, 300);
            touch(picker, MotionEvent.ACTION_UP, 100, 300);
        }
        // Rebuilds the month's grid of day labels with the picker library's calendar, then taps
        // each cell whose label equals the day's number.
        String[][] grid = new DPUSCalendar().buildMonthG(day.getYear(), day.getMonthValue());
        for (int r = 0; r < grid.length; r++) {
            for (int c = 0; c < 7; c++) {
                if (grid[r][c].equals(String.valueOf(day.getDayOfMonth()))) {
                    // The picker is treated as 7 columns and 8 rows, with two rows above the days.
                    // On a 700×800 view, row 0 column 3 is tapped at x = 3.5 × 100 = 350 and y =
                    // 2.5 × 100 = 250; the integer division truncates widths that do not divide
                    // evenly.
                    float x = (c + 0.5f) * (picker.getWidth() / 7), y = (r + 2.5f) * (picker.getHeight() / 8);
                    touch(picker, MotionEvent.ACTION_DOWN, x, y);
                    touch(picker, MotionEvent.ACTION_UP, x, y);
                }
            }
        }
    }

    private static void touch(View v, int action, float x, float y) {
        // A bare event with zero down and event times and no meta state, sent straight to the
        // view's dispatch.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Books page pos on tomorrow's first free time and answers the success dialog. */
    private static void book(MainActivity a, int pos) {
        page(a, pos);
        View bt = a.findViewById(R.id.bt);
        // The card must be bookable before the first click. That click opens the date picker,
        // which keeps the button disabled until a free day is tapped.
        assertEquals("我要上课", text(a, R.id.bt));
        click(bt);
        frames();
        assertFalse(bt.isEnabled());
        tapDay((DatePicker) a.findViewById(R.id.date_picker), LocalDate.now().plusDays(1));
        assertTrue(bt.isEnabled());
        click(bt);
        frames();
        RecyclerView times = (RecyclerView) a.findViewById(R.id.rv);
        // Tomorrow has exactly two free times on the server. The first one is picked, and OK then
        // opens a confirm dialog.
        assertEquals(2, times.getAdapter().getItemCount());
        click(times.getChildAt(0));
        click(a.findViewById(R.id.bt_ok));
        // Confirms the booking, then waits until the server's answer replaces the dialog with the
        // success one, whose positive button closes it.
        click(dialog(a).getView().findViewById(R.id.bt_positive));
        waitFor(() -> dialog(a) != null && text(dialog(a).getView(), R.id.tv_title).equals("预约成功"));
        click(dialog(a).getView().findViewById(R.id.bt_positive));
    }

    private static SpaceDate.SpaceTime day(LocalDate date) {
        SpaceDate[] got = new SpaceDate[1];
        // Fetches the free dates with an empty argument, then searches the current list and after
        // it the next list for the date; null if neither holds it.
        ParentHttpMethods.getInstance().getSpaceDate("").subscribe(d -> got[0] = d);
        waitFor(() -> got[0] != null);
        for (SpaceDate.SpaceTime t : got[0].getCurrent()) if (t.getDate().equals(date.toString())) return t;
        for (SpaceDate.SpaceTime t : got[0].getNext()) if (t.getDate().equals(date.toString())) return t;
        return null;
    }

    /** The lesson detail of page pos, opened from its card's detail button. */
    private static CourseActivity openDetail(int pos) {
        MainActivity main = openMain(null);
        click(page(main, pos).findViewById(R.id.bt_detail));
        // The detail button only records the intent for the course activity, so that intent is
        // used here to build the activity under Robolectric.
        Intent next = shadowOf(main).getNextStartedActivity();
        CourseActivity a = Robolectric.buildActivity(CourseActivity.class, next).setup().get();
        // The course name appears once the detail request has answered.
        waitFor(() -> text(a, R.id.tv_course_name).length() > 0);
        return a;
    }

    @Test
    public void mainScreenShowsTheBoughtCycle() {
        MainActivity a = openMain(null);
        // The bottom button's label follows the current page: the first page is done, the second
        // is booked and the fourth is still open for booking.
        assertEquals("第一周期", text(a, R.id.tv_title));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.layout_menu)).getChildCount());
        assertEquals("已完成", text(a, R.id.bt));
        assertEquals("我的心情天气", text(page(a, 1), R.id.tv_course_name));
        assertEquals("已预约", text(a, R.id.bt));
        page(a, 3);
        assertEquals("我要上课", text(a, R.id.bt));
    }

    @Test
    public void planMenuSwitchesTheCycleAndUnpaidLessonsGoToBuying() {
        MainActivity a = openMain("B1002");
        ViewGroup menu = (ViewGroup) a.findViewById(R.id.layout_menu);
        // The second child's plan lists four cycles. Picking the last one loads a lesson that is
        // not paid for, so its button leads to choosing an order type.
        assertEquals(4, menu.getChildCount());
        click(menu.getChildAt(3));
        waitFor(() -> text(page(a, 0), R.id.tv_course_name).equals("你的心情我知道"));
        assertEquals("第三周期", text(a, R.id.tv_title));
        click(a.findViewById(R.id.bt));
        assertEquals(OrderTypeChooseActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookingTakesTheTutorsFreeSlot() {
        MainActivity a = openMain(null);
        book(a, 3);
        waitFor(() -> "已预约".equals(text(a, R.id.bt)));
        // After booking, tomorrow's type on the server reads 1 and the lesson row stores the time
        // slot that was taken.
        assertEquals(1, day(LocalDate.now().plusDays(1)).getType());
        assertEquals("10:00-11:30", Rows.lesson(server, "B1001", "C14", "time"));
    }

    @Test
    public void interactiveLessonInvitesAGuestChild() {
        // Gives the second child one paid order on the server before the main screen loads.
        Rows.paidOrders(server, "B1002", 1);
        MainActivity a = openMain("B1002");
        book(a, 1);
        // Booking an interactive lesson leaves a further dialog open. Confirming it blank must be
        // refused with a toast, which leaves the guest form open for the name and age.
        click(dialog(a).getView().findViewById(R.id.bt_positive));
        waitFor(() -> "请填写小客人姓名".equals(latestToast()));
        FloatDialog invite = dialog(a);
        assertEquals("小客人信息", text(invite.getView(), R.id.tv_title));
        ((EditText) invite.getHolderView().findViewById(R.id.tv_name)).setText("李乐乐");
        ((EditText) invite.getHolderView().findViewById(R.id.tv_age)).setText("4");
        click(invite.getView().findViewById(R.id.bt_positive));
        waitFor(() -> "已预约".equals(text(a, R.id.bt)));
        assertTrue(Rows.lesson(server, "B1002", "C22", "invite").contains("李乐乐"));
        // Once the invite is stored, every shown dialog must be closed.
        assertTrue(dialogsClosed());
    }

    private static boolean dialogsClosed() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return false;
        return true;
    }

    @Test
    public void onlyAFreeDayLeadsToTheTimesAndBackStepsOut() {
        MainActivity a = openMain(null);
        page(a, 3);
        View bt = a.findViewById(R.id.bt);
        click(bt);
        DatePicker picker = (DatePicker) a.findViewById(R.id.date_picker);
        // Today is not a free day, so tapping it keeps the button disabled; tapping tomorrow
        // enables it.
        tapDay(picker, LocalDate.now());
        assertFalse(bt.isEnabled());
        tapDay(picker, LocalDate.now().plusDays(1));
        click(bt);
        frames();
        assertEquals(View.GONE, bt.getVisibility());
        // The first back press returns from the times to the date picker, with the button disabled
        // again. The second closes the picker and restores the bookable state.
        a.onBackPressed();
        frames();
        assertTrue(a.findViewById(R.id.date_picker) != null && !bt.isEnabled());
        a.onBackPressed();
        frames();
        assertTrue(bt.isEnabled());
        assertEquals("我要上课", text(a, R.id.bt));
        assertEquals(null, a.findViewById(R.id.date_picker));
    }

    @Test
    public void aCyclePickedWhileChoosingADateEndsTheBookingStep() {
        Rows.paidOrders(server, "B1001", 1);
        MainActivity a = openMain(null);
        // The button opens the date picker and is disabled while it is open. Picking another cycle
        // must end that step, enable the button and make the lollipop strip fully opaque again.
        click(a.findViewById(R.id.bt));
        assertFalse(a.findViewById(R.id.bt).isEnabled());
        click(((ViewGroup) a.findViewById(R.id.layout_menu)).getChildAt(1));
        waitFor(() -> text(page(a, 0), R.id.tv_course_name).equals("情绪小怪兽"));
        assertTrue(a.findViewById(R.id.bt).isEnabled());
        assertEquals(1f, a.findViewById(R.id.view_lollipop).getAlpha(), 0f);
    }

    @Test
    public void aPickerOpenedBeforeTheDatesLoadDrawsAndThenTakesAFreeDay() {
        MainActivity first = openMain(null);
        page(first, 3);
        click(first.findViewById(R.id.bt));
        // A second main screen is opened with an empty child id. Its picker is opened with
        // performClick, without idling, and drawn onto a 700×800 bitmap before the free dates
        // arrive. The tap is then retried inside waitFor until a free day enables the button.
        MainActivity a = openMain("");
        page(a, 3);
        View bt = a.findViewById(R.id.bt);
        bt.performClick();
        DatePicker picker = (DatePicker) a.findViewById(R.id.date_picker);
        picker.draw(new Canvas(Bitmap.createBitmap(700, 800, Bitmap.Config.ARGB_8888)));
        waitFor(() -> {
            tapDay(picker, LocalDate.now().plusDays(1));
            return bt.isEnabled();
        });
    }

    @Test
    public void introShowsADetailThatArrivedBeforeItsView() {
        MainActivity main = openMain(null);
        click(page(main, 0).findViewById(R.id.bt_detail));
        // The activity is only created here. The detail is fetched and awaited before start,
        // resume and visible build the intro, so the detail arrives before the intro's view
        // exists.
        ActivityController<CourseActivity> c = Robolectric.buildActivity(CourseActivity.class,
                shadowOf(main).getNextStartedActivity()).create();
        CourseDetail[] got = new CourseDetail[1];
        ParentHttpMethods.getInstance().getCourseDetail("C11").subscribe(d -> got[0] = d);
        waitFor(() -> got[0] != null);
        CourseActivity a = c.start().resume().visible().get();
        frames();
        assertEquals("情绪小怪兽", text(a, R.id.tv_course_name));
    }

    @Test
    public void unpaidLessonsCardShowsOnlyItsIntro() {
        MainActivity main = openMain("B1002");
        // Clicking the card itself of a lesson that is not paid for opens the detail with the tab
        // indicator hidden.
        click(page(main, 0).findViewById(R.id.card));
        CourseActivity a = Robolectric.buildActivity(CourseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> text(a, R.id.tv_course_name).equals("情绪小怪兽"));
        assertEquals(View.GONE, a.findViewById(R.id.layout_indicator).getVisibility());
    }

    @Test
    public void lessonDetailShowsItsFourTabs() {
        CourseActivity a = openDetail(0);
        assertEquals("情绪小怪兽", text(a, R.id.tv_course_name));
        click(a.findViewById(R.id.course_state));
        // The state tab of a finished lesson shows its finish time and no cancel button.
        View state = a.findViewById(R.id.state_finish);
        assertEquals("课程完成", text(state, R.id.state_name));
        assertFalse(text(state, R.id.state_time).isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.bt_cancel).getVisibility());
        click(a.findViewById(R.id.course_tutor_message));
        assertFalse(text(a, R.id.tv_anal).isEmpty());
        click(a.findViewById(R.id.course_family_game));
        assertFalse(text(a.findViewById(R.id.item_goal), R.id.tv_content).isEmpty());
        shadowOf(a).clickMenuItem(R.id.action_share);
        // The share dialog's content is a GridView, hence the cast; it offers five targets.
        assertEquals(5, ((GridView) dialog(a).getHolderView()).getAdapter().getCount());
    }

    @Test
    public void cancellingGivesTheSlotBackEachTime() {
        // Cancels page 2 with the second reason, which frees the day after tomorrow from 17:00 to
        // 18:30. It then books page 3 and cancels it with the first reason.
        cancel(2, 1);
        assertEquals("该时间段有其他安排", Rows.lesson(server, "B1001", "C13", "cancelReason"));
        SpaceDate.SpaceTime free = day(LocalDate.now().plusDays(2));
        assertEquals(2, free.getType());
        assertEquals("17:00-18:30", free.getTimes().get(0).getSpaceTime());
        book(openMain(null), 3);
        cancel(3, 0);
        assertEquals("宝宝生病了", Rows.lesson(server, "B1001", "C14", "cancelReason"));
    }

    /** Cancels the lesson of page pos with the reason at index, from its detail's state tab. */
    private static void cancel(int pos, int index) {
        CourseActivity a = openDetail(pos);
        // Clears earlier toasts so the wait below matches only this cancellation's toast.
        ShadowToast.reset();
        click(a.findViewById(R.id.course_state));
        click(a.findViewById(R.id.bt_cancel));
        // The first dialog asks for confirmation. Its positive button opens a second dialog that
        // holds the reason radio buttons.
        click(dialog(a).getView().findViewById(R.id.bt_positive));
        FloatDialog reason = dialog(a);
        RadioGroup group = (RadioGroup) reason.getHolderView().findViewById(R.id.layout_radio);
        // Checks the radio child at the index by its id, which selects it the way a tap would.
        group.check(group.getChildAt(index).getId());
        click(reason.getView().findViewById(R.id.bt_positive));
        waitFor(() -> "取消预约成功".equals(latestToast()));
        assertTrue(dialogsClosed());
    }

    @Test
    public void ratingNeedsBothBarsAndIsStored() {
        CourseActivity a = openDetail(0);
        click(a.findViewById(R.id.course_tutor_message));
        View ok = a.findViewById(R.id.bt_ok);
        rate((RatingBar) a.findViewById(R.id.rating_bar_course), 3);
        // One rated bar is not enough: OK stays disabled until both bars are rated and each has
        // its follow-up choice. For the game, the choice is the free-text other reason.
        assertFalse(ok.isEnabled());
        ((RadioGroup) a.findViewById(R.id.cb_advice1).getParent()).check(R.id.cb_advice1);
        rate((RatingBar) a.findViewById(R.id.rating_bar_game), 3);
        ((RadioGroup) a.findViewById(R.id.cb_reason_other).getParent()).check(R.id.cb_reason_other);
        ((EditText) a.findViewById(R.id.et_reason_other)).setText("游戏道具不好找");
        assertTrue(ok.isEnabled());
        click(ok);
        waitFor(() -> "发表成功！".equals(latestToast()));
        assertEquals(View.GONE, ok.getVisibility());
        assertEquals("3", Rows.lesson(server, "B1001", "C11", "courseRate"));
        assertEquals("内容太简单", Rows.lesson(server, "B1001", "C11", "courseRateReason"));
        assertEquals("游戏道具不好找", Rows.lesson(server, "B1001", "C11", "gameRateReason"));
        // A fresh detail screen built from the same intent must show the stored rating read-only,
        // with OK hidden.
        CourseActivity again = Robolectric.buildActivity(CourseActivity.class, a.getIntent()).setup().get();
        waitFor(() -> text(again, R.id.tv_course_name).length() > 0);
        click(again.findViewById(R.id.course_tutor_message));
        assertEquals(View.GONE, again.findViewById(R.id.bt_ok).getVisibility());
        assertTrue(((RatingBar) again.findViewById(R.id.rating_bar_course)).isIndicator());
    }

    private static void rate(RatingBar bar, int stars) {
        bar.setRating(stars);
        // The listener is called by hand with fromUser true, so the screen reacts as it would to a
        // tap.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    @Test
    public void sharingAGameResultStoresItAndOpensTheSharePanel() {
        CourseActivity a = openDetail(0);
        click(a.findViewById(R.id.course_family_game));
        EditText result = (EditText) a.findViewById(R.id.et_game_result);
        // Text of only spaces counts as empty and is refused with a toast before anything is
        // stored.
        result.setText("  ");
        click(a.findViewById(R.id.bt_ok));
        assertEquals("分享心得不能为空", latestToast());
        result.setText("米米学会了说出自己的心情");
        click(a.findViewById(R.id.bt_ok));
        // Once the result is stored, an AlertDialog list of five share targets opens. Its second
        // item starts a chooser whose inner intent carries the text.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        assertEquals("米米学会了说出自己的心情", Rows.lesson(server, "B1001", "C11", "gameResult"));
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, panel.getListView().getAdapter().getCount());
        shadowOf(panel).clickOnItem(1);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("米米学会了说出自己的心情",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dragsOnTheMainScreenEndWhereTheFingerLeftThem() {
        MainActivity a = openMain(null);
        LollipopView strip = (LollipopView) a.findViewById(R.id.view_lollipop);
        View second = ((ViewGroup) strip.getChildAt(0)).getChildAt(1);
        // Scrolls the strip so the second item's centre sits at the strip's centre, then lifts a
        // finger; after 300 ms of settling, the pager must be on page 1.
        strip.scrollTo(second.getLeft() + second.getWidth() / 2 - strip.getWidth() / 2, 0);
        touch(strip, MotionEvent.ACTION_UP, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());

        // the menu, opened and then closed by a relayout, follows a short drag from the edge and closes again
        SlideViewEx slide = (SlideViewEx) a.findViewById(R.id.slide_view);
        slide.openMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        slide.layout(0, 0, slide.getWidth(), slide.getHeight() - 1);
        // Down at x 10, moves to x 40 and x 50, then up at x 50: a 40 px drag that must leave the
        // menu closed.
        touch(slide, MotionEvent.ACTION_DOWN, 10, 300);
        touch(slide, MotionEvent.ACTION_MOVE, 40, 300);
        touch(slide, MotionEvent.ACTION_MOVE, 50, 300);
        touch(slide, MotionEvent.ACTION_UP, 50, 300);
        assertTrue(slide.isMenuClosed());
    }

    @Test
    public void waveAndSlideViewsBuiltInCodeLayOut() {
        // Both views are built in code with no attributes and laid out at 300×100. The wave is
        // given progress 300 first and must keep the full measured width.
        WaveView wave = new WaveView(RuntimeEnvironment.getApplication());
        wave.setProgress(300);
        View slide = new SlideViewEx(RuntimeEnvironment.getApplication(), null);
        for (View v : new View[]{wave, slide}) {
            v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 300, 100);
        }
        assertEquals(300, wave.getWidth());
    }
}
