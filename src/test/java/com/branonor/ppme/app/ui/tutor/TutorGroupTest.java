/*
 * Covers the tutor's group screens: the group list, one group with its cycles and score pages, the
 * baby's profile and tutors, the grow file and the games. A tutor is logged in before every test.
 * Each test builds one screen from a hand-made or captured intent, waits for its load, reads rows
 * laid out by row and follows clicks through the intents the shadow records. Along the way it
 * checks the extras each screen passes on: group id, leader flag, baby id and cycle list. The
 * static helpers text, row, next and firstCycle are also used by the apply and letter tests.
 */
package com.branonor.ppme.app.ui.tutor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branonor.ppme.app.AppTest;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.GDTTeamAdapter;
import com.branonor.ppme.app.bean.tutor.GDTDetail;
import com.branonor.ppme.app.fragment.TutorTeamFragment;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import ppmeserver.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tutor's groups, a group's baby and cycles, its profile, tutors, grow file and games. */
public class TutorGroupTest extends AppTest {

    @Before
    public void tutor() {
        // Logs in as a tutor, role 2, before each test, so screens are built under that session.
        login("13900000001", "123456", 2);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at pos, laid out. */
    static View row(RecyclerView rv, int pos) {
        // The list is measured and laid out at exactly 480 by 1600 so that holders are bound; a
        // position that does not fit gives a null holder, and the call throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static Intent next(Activity activity) {
        // Consumes the recorded intent, so a second call returns the one started after it, or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds a one-element list holding cycle P1, passed as the Serializable cycle_list extra.
     */
    static ArrayList<GDTDetail.Cycle> firstCycle() {
        GDTDetail.Cycle cycle = new GDTDetail.Cycle();
        cycle.setPlanId("P1");
        cycle.setPlanName("第一周期");
        ArrayList<GDTDetail.Cycle> cycles = new ArrayList<>();
        cycles.add(cycle);
        return cycles;
    }

    @Test
    public void groupsListLeaderFirstAndOpenTheGroup() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow adds the fragment at once, so its RecyclerView exists before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TutorTeamFragment()).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        GDTTeamAdapter adapter = (GDTTeamAdapter) rv.getAdapter();
        // Header id 1 marks the group the tutor leads and 0 marks the others; the led group sorts
        // first.
        assertEquals(1, adapter.getHeaderId(0));
        assertEquals(0, adapter.getHeaderId(1));
        assertEquals("王小豆成长团", ((TextView) row(rv, 1).findViewById(R.id.name)).getText().toString());

        // Row 0 is the led group, so its click carries the group id G1001 and is_leader true.
        click(row(rv, 0));
        Intent intent = next(host);
        assertEquals("G1001", intent.getStringExtra("group_id"));
        assertTrue(intent.getBooleanExtra("is_leader", false));

        TutorTeamActivity team = Robolectric.buildActivity(TutorTeamActivity.class, intent).setup().get();
        waitFor(() -> text(team, R.id.tv_name).equals("王小米"));
        assertEquals("王小米成长团", text(team, R.id.tv_title));
        RecyclerView cycles = (RecyclerView) team.findViewById(R.id.rv);
        assertEquals("第一周期", ((TextView) row(cycles, 0).findViewById(R.id.tv)).getText().toString());
        // the first cycle's page graphs the sent letter's scores, a score list at a time
        View page = team.findViewById(R.id.view_pager);
        assertEquals("人际关系", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The right arrow moves the page on to the next score list.
        click(page.findViewById(R.id.bt_right));
        assertEquals("自我情绪管理", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        click(team.findViewById(R.id.iv_avatar));
        assertEquals("B1001", next(team).getStringExtra("baby_id"));
        click(team.findViewById(R.id.baby_game));
        // The games entry passes the group's cycles, one here.
        assertEquals(1, ((ArrayList<?>) next(team).getSerializableExtra("cycle_list")).size());
        click(team.findViewById(R.id.tutor_message));
        assertTrue(next(team).getBooleanExtra("is_leader", false));
    }

    @Test
    public void aCycleWhoseRowWasReusedCanBePicked() {
        // Gives the baby thirty paid plans so the first cycle's row can scroll out of view and be
        // recycled.
        Rows.paidPlans(server, "B1001", 30);
        Intent intent = new Intent().putExtra("group_id", "G1001");
        TutorTeamActivity team = Robolectric.buildActivity(TutorTeamActivity.class, intent).setup().get();
        waitFor(() -> text(team, R.id.tv_name).equals("王小米"));
        RecyclerView cycles = (RecyclerView) team.findViewById(R.id.rv);
        // Keeps the holder bound to cycle 0, the selected one.
        RecyclerView.ViewHolder selected = cycles.findContainingViewHolder(row(cycles, 0));
        // the selected first cycle's row scrolls away and comes back for a later cycle
        for (int i = 0; i < 100 && selected.getAdapterPosition() <= 0; i++) cycles.scrollBy(50, 0);
        int pos = selected.getAdapterPosition();
        assertTrue(pos > 0);
        click(selected.itemView);
        // A click on the reused holder must select the position it holds now, not the cycle it
        // first showed.
        assertEquals(pos, ((ViewPager) team.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void babyProfileAndTutors() {
        Intent intent = new Intent().putExtra("baby_id", "B1001");
        TutorBabyCenterActivity center = Robolectric.buildActivity(TutorBabyCenterActivity.class, intent).setup().get();
        waitFor(() -> text(center, R.id.tv_name).equals("王小米"));
        assertEquals("米米", text(center, R.id.tv_nickname));
        // tv_age shows the birth date itself.
        assertEquals("2013-05-20", text(center, R.id.tv_age));
        assertEquals("王丽", text(center, R.id.tv_home_contact));
        assertEquals("13800000001", text(center, R.id.tv_contact_way));

        TutorTeamMemIntroActivity tutors = Robolectric.buildActivity(TutorTeamMemIntroActivity.class, intent).setup().get();
        RecyclerView rv = (RecyclerView) tutors.findViewById(R.id.rv);
        // Two tutors appear, in the server's order.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("陈静", ((TextView) row(rv, 0).findViewById(R.id.tutor_name)).getText().toString());
        assertEquals("张敏", ((TextView) row(rv, 1).findViewById(R.id.tutor_name)).getText().toString());
    }

    @Test
    public void growFileListsAndAddsAnEntry() {
        Intent intent = new Intent().putExtra("baby_id", "B1001");
        BabyGrowFileActivity file = Robolectric.buildActivity(BabyGrowFileActivity.class, intent).setup().get();
        RecyclerView rv = (RecyclerView) file.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("陈静", ((TextView) row(rv, 0).findViewById(R.id.tutor_name)).getText().toString());

        click(file.findViewById(R.id.bt_add));
        // The add button starts the editor for a result, and the editor is built from that intent.
        Intent add = shadowOf(file).getNextStartedActivityForResult().intent;
        EditGrowFileActivity edit = Robolectric.buildActivity(EditGrowFileActivity.class, add).setup().get();
        click(edit.findViewById(R.id.bt_commit));
        // An empty submit only shows a toast and leaves the editor open.
        assertEquals("内容不能为空", latestToast());
        ((EditText) edit.findViewById(R.id.et_content)).setText("米米今天主动安慰了哭泣的同伴。");
        click(edit.findViewById(R.id.bt_commit));
        waitFor(edit::isFinishing);
        // The editor's result code is relayed to the list by hand, after which the list holds two
        // entries with the new one first.
        shadowOf(file).receiveResult(add, shadowOf(edit).getResultCode(), null);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("米米今天主动安慰了哭泣的同伴。", ((TextView) row(rv, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void gamesOfACycleAndOneGamesDetail() {
        Intent intent = new Intent().putExtra("baby_id", "B1001").putExtra("cycle_list", firstCycle());
        BabyGameActivity games = Robolectric.buildActivity(BabyGameActivity.class, intent).setup().get();
        RecyclerView rv = (RecyclerView) games.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("第一周期", text(games, R.id.rv_title));

        click(row(rv, 0));
        // A game's detail opens in a dialog, which the test waits for by its tag.
        waitFor(() -> games.getSupportFragmentManager().findFragmentByTag("FloatDialog") != null);
        FloatDialog dialog = (FloatDialog) games.getSupportFragmentManager().findFragmentByTag("FloatDialog");
        assertTrue(((TextView) dialog.getHolderView().findViewById(R.id.tv_content)).getText().toString().startsWith("游戏目标："));
    }
}
