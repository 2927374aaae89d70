/*
 * Runs a group's tutor letters through the list screen, the editor and the parent's course detail.
 * letters logs in as the leader or as a member and builds the list for baby B1001 with the first
 * cycle; open clicks a row and builds the editor from the captured intent. After a save or send,
 * the test passes RESULT_OK back to the list by hand before checking the row's state label. The
 * last tests call the private refresh listener with no cycles, and check how the pie and score
 * views draw and handle touch.
 */
package com.branonor.ppme.app.ui.tutor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.branonor.ppme.app.AppTest;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.CourseDetail;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.widget.pieview.PieBean;
import com.branonor.ppme.app.widget.pieview.PieView;
import com.branonor.ppme.app.widget.scorerankview.ScoreItem;
import com.branonor.ppme.app.widget.scorerankview.ScoreRankView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.branonor.ppme.app.ui.tutor.TutorGroupTest.firstCycle;
import static com.branonor.ppme.app.ui.tutor.TutorGroupTest.next;
import static com.branonor.ppme.app.ui.tutor.TutorGroupTest.row;
import static com.branonor.ppme.app.ui.tutor.TutorGroupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A group's letters, written, saved and sent by the tutors; the parent reads the sent one. */
public class TutorLetterTest extends AppTest {

    private BabyTutorLetterActivity letters(boolean leader) {
        // The leader flag picks which of two tutor accounts logs in; both use role 2.
        login(leader ? "13900000001" : "13900000002", "123456", 2);
        Intent intent = new Intent().putExtra("baby_id", "B1001").putExtra("is_leader", leader)
                .putExtra("cycle_list", firstCycle());
        BabyTutorLetterActivity list = Robolectric.buildActivity(BabyTutorLetterActivity.class, intent).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        // The list holds two letters once loaded.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        return list;
    }

    private static String state(BabyTutorLetterActivity list, int pos) {
        // A row's tv_content holds its state label, such as sent, saved or not filled.
        return ((TextView) row((RecyclerView) list.findViewById(R.id.rv), pos).findViewById(R.id.tv_content)).getText().toString();
    }

    /** Opens the letter at pos and waits for its content. */
    private static EditTutorMessageActivity open(BabyTutorLetterActivity list, int pos) {
        // The click starts the editor for a result; next removes the intent from the started list,
        // while the for-result record stays for a later getNextStartedActivityForResult.
        click(row((RecyclerView) list.findViewById(R.id.rv), pos));
        EditTutorMessageActivity edit = Robolectric.buildActivity(EditTutorMessageActivity.class, next(list)).setup().get();
        // The baby's name shows that the letter has loaded.
        waitFor(() -> text(edit, R.id.tv_name).equals("王小米"));
        return edit;
    }

    private static void write(Activity edit, String analysis, String tips) {
        ((EditText) edit.findViewById(R.id.et_anal)).setText(analysis);
        ((EditText) edit.findViewById(R.id.et_tips)).setText(tips);
    }

    /** Picks a photo, which is uploaded at once, and waits until the letter shows count photos. */
    private static void addPhoto(Activity edit, int count) throws Exception {
        File photo = File.createTempFile("show", ".png");
        // The file's bytes are never checked; only the upload and the photo count matter.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ((EditTutorMessageActivity) edit).onGetImageResult(Uri.fromFile(photo));
        RecyclerView images = (RecyclerView) edit.findViewById(R.id.rv);
        // Each photo is uploaded on pick, so the test waits until the image list counts count
        // entries.
        waitFor(() -> images.getAdapter().getItemCount() == count);
    }

    @Test
    public void leaderSavesALetterWithPhotosThenSendsItWithOneMoreAndTheParentReadsIt() throws Exception {
        BabyTutorLetterActivity list = letters(true);
        // Row 0 starts as sent and row 1 as not filled.
        assertEquals("已发送", state(list, 0));
        assertEquals("未填写", state(list, 1));
        EditTutorMessageActivity saved = open(list, 1);
        addPhoto(saved, 1);
        // Two photos go in before saving, and one more after reopening, so the parent's pic3 is
        // filled.
        addPhoto(saved, 2);
        write(saved, "能说出四种情绪", "多鼓励表达");
        click(saved.findViewById(R.id.bt_save));
        waitFor(saved::isFinishing);
        // The list is given the editor's RESULT_OK here, after which row 1 must read as saved.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> state(list, 1).equals("已保存"));

        EditTutorMessageActivity edit = open(list, 1);
        addPhoto(edit, 3);
        click(edit.findViewById(R.id.bt_send));
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> state(list, 1).equals("已发送"));

        // Switches to a parent, role 1, and reads course C12 through the parent API to see the
        // sent letter's text and third photo.
        login("13800000001", "123456", 1);
        CourseDetail[] detail = new CourseDetail[1];
        ParentHttpMethods.getInstance().getCourseDetail("C12").subscribe(d -> detail[0] = d);
        waitFor(() -> detail[0] != null);
        assertEquals("能说出四种情绪", detail[0].getTeachResult().getBabyFocus());
        assertEquals("多鼓励表达", detail[0].getTeachResult().getBabyTips());
        assertNotNull(detail[0].getTeachResult().getPic3());
    }

    @Test
    public void aLetterOpenedWithoutItsStateIsSavedOnceLoadedThenSent() {
        BabyTutorLetterActivity list = letters(true);
        click(row((RecyclerView) list.findViewById(R.id.rv), 1));
        Intent intent = next(list);
        // Without the state extra, the editor has no state from the list when it opens.
        intent.removeExtra("state");
        EditTutorMessageActivity saved;
        // the stand-in answers nothing while it is held, so the letter has not loaded yet
        synchronized (server) {
            saved = Robolectric.buildActivity(EditTutorMessageActivity.class, intent).setup().get();
            write(saved, "分析", "贴士");
            click(saved.findViewById(R.id.bt_save));
            assertFalse(saved.isFinishing());
        }
        // Once the lock is released and the letter loads, the fields are written again and the
        // save finishes the screen.
        waitFor(() -> text(saved, R.id.tv_name).equals("王小米"));
        write(saved, "分析", "贴士");
        click(saved.findViewById(R.id.bt_save));
        waitFor(saved::isFinishing);

        // A second editor from the same intent shows the saved tips before it sends.
        EditTutorMessageActivity sent = Robolectric.buildActivity(EditTutorMessageActivity.class, intent).setup().get();
        waitFor(() -> text(sent, R.id.et_tips).equals("贴士"));
        click(sent.findViewById(R.id.bt_send));
        waitFor(sent::isFinishing);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> state(list, 1).equals("已发送"));
    }

    @Test
    public void withoutPlansARefreshLoadsNothing() throws Exception {
        login("13900000001", "123456", 2);
        BabyTutorLetterActivity list = Robolectric.buildActivity(BabyTutorLetterActivity.class,
                new Intent().putExtra("baby_id", "B1001")).setup().get();
        // mListener is private in SwipeRefreshLayout, so it is read by reflection and called
        // directly; with no cycle_list extra, the title keeps its plain label.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.layout_refresh))).onRefresh();
        assertEquals("周期", text(list, R.id.rv_title));
    }

    @Test
    public void memberOnlySavesAndASentLetterStaysSent() {
        BabyTutorLetterActivity list = letters(false);
        EditTutorMessageActivity edit = open(list, 1);
        // A member's editor hides the send button.
        assertEquals(View.GONE, edit.findViewById(R.id.bt_send).getVisibility());
        click(edit.findViewById(R.id.bt_save));
        // Validation checks the analysis first, then the tips.
        assertEquals("关注点分析不能为空", latestToast());
        write(edit, "分析", "");
        click(edit.findViewById(R.id.bt_save));
        assertEquals("成长小贴士不能为空", latestToast());
        write(edit, "分析", "贴士");
        click(edit.findViewById(R.id.bt_save));
        waitFor(edit::isFinishing);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> state(list, 1).equals("已保存"));

        // the leader can't change a letter once it is sent
        EditTutorMessageActivity sent = open(letters(true), 0);
        // Sending a letter that is already sent only shows a toast and leaves the screen open.
        write(sent, "改写", "改写");
        click(sent.findViewById(R.id.bt_send));
        waitFor(() -> "导师来信已发送".equals(latestToast()));
        assertFalse(sent.isFinishing());
    }

    @Test
    public void pieRingClosesAndRefitsNewLabelsAndTheGapAtTheScoreLineClearsAScore() {
        EditTutorMessageActivity edit = open(letters(true), 1);
        PieView pie = (PieView) edit.findViewById(R.id.pie_view);
        Canvas canvas = new Canvas();
        // Drawing onto a plain Canvas lets the shadow record each arc.
        pie.draw(canvas);
        float sweep = 0;
        for (int i = 0; i < 5; i++) sweep += shadowOf(canvas).getDrawnArc(i).sweepAngle;
        // The five arcs must sweep exactly 360 degrees, with no tolerance, so the ring has no gap
        // or overlap.
        assertEquals(360, sweep, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width follows the content,
        // labels included.
        pie.measure(0, 0);
        int width = pie.getMeasuredWidth();
        List<PieBean> shorter = new ArrayList<>();
        for (int score : new int[]{1, 3, 5, 2, 4}) shorter.add(new PieBean("一", score));
        pie.setData(shorter);
        pie.measure(0, 0);
        // The new one-character labels must give a narrower width, so setData leads to a new
        // measurement.
        assertTrue(pie.getMeasuredWidth() < width);

        ScoreRankView scores = (ScoreRankView) edit.findViewById(R.id.view_score);
        ScoreItem item = (ScoreItem) ((ViewGroup) scores.getChildAt(0)).getChildAt(0);
        // Taps once above and once below the divider line, each half an offset away.
        for (int side : new int[]{-1, 1}) {
            long t = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                item.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, item.getDividerY() + side * item.getOffset() / 2, 0));
            }
            // Neither tap changes the first score, which stays at 0.
            assertEquals(0, scores.getScoreAt(0));
        }
    }
}
