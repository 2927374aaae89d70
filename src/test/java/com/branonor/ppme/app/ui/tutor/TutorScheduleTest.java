/*
 * Robolectric tests of the tutor's schedule: each test logs in, builds TutorActivity and drives
 * its DatePicker and the popup's TimeScheduleView with down/up touch events placed from the views'
 * own sizes. touch underlies swipe, showWeek and tapSlot, and openWeek first pages the calendar
 * from the current month to the wanted one. Results are checked through toasts, the week view's
 * data list, started intents and direct calls to the parent and tutor HTTP methods. page and
 * closeWeek treat a reload as the view holding a different list object.
 */
package com.branonor.ppme.app.ui.tutor;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branonor.ppme.app.AppTest;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.SpaceDate;
import com.branonor.ppme.app.bean.tutor.TutorCourseDetail;
import com.branonor.ppme.app.bean.tutor.TutorDateTime;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.util.DensityUtil;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.timeScheduleView.TimeScheduleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.aigestudio.datepicker.views.DatePicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tutor's month, a day's week of slots, free slots and a booked lesson's stages. */
public class TutorScheduleTest extends AppTest {
    private static final String[] SLOTS = {"10:00-11:30", "15:00-16:30", "17:00-18:30", "19:00-20:30"};

    /**
     * A down and an up event 50 ms apart with no move between them: equal start and end points
     * make a tap, distant ones a swipe.
     */
    private static void touch(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void swipe(DatePicker picker, boolean forward) {
        float w = picker.getWidth();
        // Forward drags from 90% to 10% of the width, which the picker reads as the next month.
        // For example, a width of 700 gives 630 to 70, so dx = -560.
        touch(picker, forward ? w * 0.9f : w * 0.1f, 200, forward ? w * 0.1f : w * 0.9f, 200);
    }

    /** Opens the tutor home, moves its calendar to the day's month, taps the day and gives the week view. */
    private static View openWeek(TutorActivity activity, LocalDate day) {
        DatePicker picker = (DatePicker) activity.findViewById(R.id.date_picker);
        waitFor(() -> picker.getWidth() > 0);
        // Signed month difference from the current month. For example, from November to the
        // following January it is 1 * 12 + 1 - 11 = 2 forward swipes; a negative value pages back.
        int months = (day.getYear() - LocalDate.now().getYear()) * 12 + day.getMonthValue() - LocalDate.now().getMonthValue();
        for (int i = 0; i < Math.abs(months); i++) swipe(picker, months > 0);
        return showWeek(picker, day);
    }

    /** Taps the day on the calendar's month and gives the week view. */
    private static View showWeek(DatePicker picker, LocalDate day) {
        // Week row in a Sunday-first grid: getDayOfWeek gives Monday 1 to Sunday 7, so % 7 puts
        // Sunday in column 0. For example, in a month starting on a Wednesday (3), day 10 is in
        // row (9 + 3) / 7 = 1, the second week.
        int row = (day.getDayOfMonth() - 1 + day.withDayOfMonth(1).getDayOfWeek().getValue() % 7) / 7;
        float x = picker.getWidth() / 7f * (day.getDayOfWeek().getValue() % 7 + 0.5f);
        // The picker is split into 8 rows, and the first two hold the title and weekday names,
        // hence + 2. Adding 0.5 aims at the cell's centre, as it does for the column.
        float y = picker.getHeight() / 8f * (row + 2.5f);
        AtomicReference<PopupWindow> popup = new AtomicReference<>();
        // The tap is sent again on every check, so it repeats until the latest popup window exists
        // and is showing.
        waitFor(() -> {
            touch(picker, x, y, x, y);
            popup.set(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            return popup.get() != null && popup.get().isShowing();
        });
        View week = popup.get().getContentView().findViewById(R.id.view_time_sche);
        waitFor(() -> week.getHeight() > 0);
        return week;
    }

    private static void tapSlot(View week, LocalDate day, int slot) {
        // The grid starts 50 dp from the left and 40 dp from the top, and the rest is split into
        // seven day columns and four slot rows. For example, at density 1 a 750 px view has 100 px
        // columns, so a Wednesday is tapped at x = 50 + 100 * 3.5 = 400.
        int axisX = DensityUtil.dip2px(week.getContext(), 50), axisY = DensityUtil.dip2px(week.getContext(), 40);
        float x = axisX + (week.getWidth() - axisX) / 7f * (day.getDayOfWeek().getValue() % 7 + 0.5f);
        float y = axisY + (week.getHeight() - axisY) / 4f * (slot + 0.5f);
        touch(week, x, y, x, y);
    }

    private static boolean parentIsOffered(LocalDate day, String time) {
        // Logs in with a parent account, so a caller acting as the tutor afterwards must log in
        // again, as the first test does.
        login("13800000001", "123456", 1);
        AtomicReference<SpaceDate> space = new AtomicReference<>();
        ParentHttpMethods.getInstance().getSpaceDate("").subscribe(space::set);
        waitFor(() -> space.get() != null);
        List<SpaceDate.SpaceTime> days = new ArrayList<>(space.get().getCurrent());
        days.addAll(space.get().getNext());
        for (SpaceDate.SpaceTime d : days) {
            for (SpaceDate.Times t : d.getTimes()) {
                // True only for a TYPE_NO_COURSE day whose date equals LocalDate.toString
                // (yyyy-MM-dd) and with a time equal to the slot string. Any other type is not
                // counted, even on the same day and time.
                if (d.getType() == SpaceDate.SpaceTime.TYPE_NO_COURSE && d.getDate().equals(day.toString())
                        && t.getSpaceTime().equals(time)) return true;
            }
        }
        return false;
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(latestToast()));
    }

    /** Pages the calendar a month and waits until the week view has that month's list. */
    private static void page(DatePicker picker, TimeScheduleView week, boolean forward) {
        // A reload is detected by a different list object, not by different contents. A view that
        // refilled the same list in place would keep this waiting.
        List<TutorDateTime> shown = week.getData();
        swipe(picker, forward);
        waitFor(() -> week.getData() != shown);
    }

    /** Closes the week view after a change, and waits until the month is loaded again. */
    private static void closeWeek(TimeScheduleView week) {
        List<TutorDateTime> shown = week.getData();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        waitFor(() -> week.getData() != shown);
    }

    @Test
    public void tutorMarksASlotFreeThenCancelsIt() {
        login("13900000001", "123456", 2);
        TutorActivity activity = Robolectric.buildActivity(TutorActivity.class).setup().get();
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Tomorrow keeps the slot out of the past, which the last test shows is refused. It may
        // fall in the next month, which openWeek pages to.
        LocalDate day = LocalDate.now().plusDays(1);
        View week = openWeek(activity, day);
        // the pixels right of the last column are no cell
        touch(week, week.getWidth() - 1, week.getHeight() - 1, week.getWidth() - 1, week.getHeight() - 1);

        tapSlot(week, day, 2);
        waitForToast("设置空闲时间段成功");
        assertTrue(parentIsOffered(day, SLOTS[2]));

        login("13900000001", "123456", 2);
        TimeScheduleView view = (TimeScheduleView) week;
        List<TutorDateTime> before = view.getData();
        // The view is closed and waited on, then the calendar is paged forward and back. This gets
        // the month's slots loaded again under the new login before the day is reopened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        waitFor(() -> view.getData() != before);
        List<TutorDateTime> reloaded = view.getData();
        DatePicker picker = (DatePicker) activity.findViewById(R.id.date_picker);
        swipe(picker, true);
        waitFor(() -> view.getData() != reloaded);
        swipe(picker, false);
        // Tapping the same slot again cancels it instead of setting it.
        tapSlot(showWeek(picker, day), day, 2);
        waitForToast("取消空闲时间段成功");
        assertFalse(parentIsOffered(day, SLOTS[2]));
    }

    @Test
    public void pagedMonthsShowTheirOwnSlotsNotThoseOfAnotherYearOrBeforeAChange() {
        login("13900000001", "123456", 2);
        TutorActivity activity = Robolectric.buildActivity(TutorActivity.class).setup().get();
        DatePicker picker = (DatePicker) activity.findViewById(R.id.date_picker);
        // Two months ahead, where the account must have no other slot, because the size check
        // below expects exactly one.
        LocalDate day = LocalDate.now().plusMonths(2);
        TimeScheduleView week = (TimeScheduleView) openWeek(activity, day);
        tapSlot(week, day, 0);
        waitForToast("设置空闲时间段成功");
        closeWeek(week);
        assertEquals(1, week.getData().size());
        // the same month of the next year has no slot
        for (int i = 0; i < 12; i++) page(picker, week, true);
        assertTrue(week.getData().isEmpty());
        for (int i = 0; i < 12; i++) page(picker, week, false);

        // the month's only slot is cancelled: paged away and back, it has none
        tapSlot(showWeek(picker, day), day, 0);
        waitForToast("取消空闲时间段成功");
        closeWeek(week);
        // Paging away and back means the final check reads a list loaded after paging, not only
        // the one loaded on closing.
        page(picker, week, true);
        page(picker, week, false);
        assertTrue(week.getData().isEmpty());
    }

    @Test
    public void bookedSlotOpensTheLessonWhoseStageTheTutorMovesOn() {
        // A second tutor account, whose slot 2 two days ahead is booked. Tapping it starts the
        // lesson's activity with date and time extras instead of toggling the slot.
        login("13900000002", "123456", 2);
        TutorActivity activity = Robolectric.buildActivity(TutorActivity.class).setup().get();
        LocalDate day = LocalDate.now().plusDays(2);
        tapSlot(openWeek(activity, day), day, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(day.toString(), next.getStringExtra("date"));
        assertEquals(SLOTS[2], next.getStringExtra("time"));

        TutorCourseDetailActivity detail = Robolectric.buildActivity(TutorCourseDetailActivity.class, next).setup().get();
        waitFor(() -> "生气的火山".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("普通课", ((TextView) detail.findViewById(R.id.tv_course_attr)).getText().toString());
        RecyclerView states = (RecyclerView) detail.findViewById(R.id.rv);
        // There are five stage rows. The row at index 1 opens a FloatDialog, found by its tag, and
        // its positive button confirms the change.
        waitFor(() -> states.getChildCount() == 5);
        click(states.getChildAt(1));
        FloatDialog dialog = (FloatDialog) detail.getSupportFragmentManager().findFragmentByTag("FloatDialog");
        click(dialog.getHolderView().getRootView().findViewById(R.id.bt_positive));
        waitForToast("课程状态已更新");

        AtomicReference<TutorCourseDetail> stored = new AtomicReference<>();
        TutorHttpMethods.getInstance().getCourseDetail(day.toString(), SLOTS[2]).subscribe(stored::set);
        waitFor(() -> stored.get() != null);
        assertEquals(2, stored.get().getCourseStatusList().size());
    }

    @Test
    public void pastDaysBookedSlotsAndStagesOutOfTurnAreRefused() {
        login("13900000001", "123456", 2);
        TutorActivity activity = Robolectric.buildActivity(TutorActivity.class).setup().get();
        // The first day of last month is always in the past, whatever today is.
        LocalDate past = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        tapSlot(openWeek(activity, past), past, 0);
        waitForToast("不能为已过期的日期设置空闲时间");

        // This account has a lesson in slot 1 three days ago. Cancelling it through the HTTP call
        // reaches the error handler, which keeps the server's message.
        String booked = LocalDate.now().minusDays(3).toString();
        AtomicReference<String> error = new AtomicReference<>();
        TutorHttpMethods.getInstance().cancelSpaceDateTime(booked, SLOTS[1]).subscribe(v -> { }, e -> error.set(e.getMessage()));
        waitFor(() -> error.get() != null);
        assertEquals("该时间段已有课程，不能取消", error.get());

        TutorCourseDetailActivity detail = Robolectric.buildActivity(TutorCourseDetailActivity.class,
                new Intent().putExtra("date", booked).putExtra("time", SLOTS[1])).setup().get();
        RecyclerView states = (RecyclerView) detail.findViewById(R.id.rv);
        waitFor(() -> states.getChildCount() == 5);
        // Stages 2 to 4 are clicked without the stage before each being done, and none opens the
        // confirmation dialog.
        for (int i : new int[]{2, 3, 4}) click(states.getChildAt(i));
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("FloatDialog"));
    }
}
