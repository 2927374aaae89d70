/*
 * Robolectric tests of the weekly snap list and the screens it opens: posting today's snap with
 * text and a place, choosing a place, the snap detail and deleting a snap. `openList` logs in,
 * opens the list through the main screen's camera button and fills the `list` and `rv` fields that
 * `row` and the tests use. Robolectric never returns results from started activities, so `answer`
 * takes the parent's next for-result start and delivers the given code and data to it. Child
 * screens are built from the intent that the parent recorded, so a test moves through the same
 * chain of screens a user would.
 */
package com.branonor.ppme.app.ui.parent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.branonor.ppme.app.AppTest;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.SnapAdapter;
import com.branonor.ppme.app.bean.parent.Location;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SnapTest extends AppTest {

    /**
     * Both fields are null until openList has run, so `row` and any test that reads them must call
     * openList first.
     */
    private SnapPerWeekActivity list;
    private RecyclerView rv;

    private void openList(int rows) {
        login("13800000001", "123456", 1);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.bt_camera));
        list = Robolectric.buildActivity(SnapPerWeekActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        rv = (RecyclerView) list.findViewById(R.id.rv);
        // `rows` is the adapter count the test expects; waiting for it makes sure the list data
        // has arrived before any row is read.
        waitFor(() -> rv.getAdapter().getItemCount() == rows);
    }

    private View row(int pos) {
        // Scrolling first lets a position lie off screen: a holder exists only for positions that
        // have been laid out.
        rv.scrollToPosition(pos);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static FloatDialog dialog(FragmentActivity activity) {
        // The fragment is added after the click returns, so the lookup by its "FloatDialog" tag
        // waits until the transaction has run.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FloatDialog") != null);
        return (FloatDialog) activity.getSupportFragmentManager().findFragmentByTag("FloatDialog");
    }

    /** Hands the result of the activity that a started for result back to a. */
    private static ShadowActivity.IntentForResult answer(Activity a, int code, Intent data) {
        // getNextStartedActivityForResult removes the record it returns, so each call answers the
        // oldest start that is still open; a test that only peeked earlier leaves the record in
        // place for this call.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(started.intent, code, data);
        return started;
    }

    @Test
    public void listShowsTodayRowThenSnapsNewestFirst() {
        // openList is told to wait for 4 rows before any assertion reads the list.
        openList(4); // today's placeholder and three snaps
        // The adapter still allows a new snap here; it stops allowing one once today's snap has
        // been posted, as the posting test checks.
        assertTrue(((SnapAdapter) rv.getAdapter()).isAbleToTakeSnap());
        assertEquals("米米第一次自己搭好了积木城堡", text(row(1), R.id.tv_content));
        // The snap in row 3 has no place, so its location view is GONE in the list.
        assertEquals(View.GONE, row(3).findViewById(R.id.tv_location).getVisibility());
        assertEquals(0, ((SnapAdapter) rv.getAdapter()).getHeaderId(0));
        // Today's row has header 0, and rows 1 and 3 fall under different header ids.
        assertFalse(((SnapAdapter) rv.getAdapter()).getHeaderId(1) == ((SnapAdapter) rv.getAdapter()).getHeaderId(3));
    }

    @Test
    public void postTodaysSnapWithTextAndPlace() throws IOException {
        openList(4);
        // Row 0 is today's placeholder; clicking it opens the source dialog.
        row(0).performClick();
        ((AbsListView) dialog(list).getHolderView()).performItemClick(null, 1, 1); // from the gallery
        // The file gets real bytes so that the picked Uri points at something readable when the
        // list hands it to the new-snap screen.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "snap.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        answer(list, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Peek leaves the new-snap request queued, so the `answer` call after posting can still
        // take it and deliver the result to the matching request.
        Intent newSnapIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals(NewSnapActivity.class.getName(), newSnapIntent.getComponent().getClassName());

        NewSnapActivity newSnap = Robolectric.buildActivity(NewSnapActivity.class, newSnapIntent).setup().get();
        ((EditText) newSnap.findViewById(R.id.et_content)).setText("在天安门看升旗");
        click(newSnap.findViewById(R.id.tv_location));
        // The permission is granted before the place screen is built, because that screen asks for
        // it when it starts, as the place-rules test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // As with the list, peek keeps newSnap's request queued so that `answer` can take it once
        // a place is chosen.
        ChooseLocationActivity choose = Robolectric.buildActivity(ChooseLocationActivity.class,
                shadowOf(newSnap).peekNextStartedActivityForResult().intent).setup().get();
        RecyclerView places = (RecyclerView) choose.findViewById(R.id.rv);
        waitFor(() -> places.getAdapter().getItemCount() > 1 && places.findViewHolderForAdapterPosition(1) != null);
        // Row 0 is the option for showing no place, so the nearest place is in row 1.
        assertEquals("不显示", text(places.findViewHolderForAdapterPosition(0).itemView, R.id.tv_location1));
        places.findViewHolderForAdapterPosition(1).itemView.performClick(); // the nearest place
        assertTrue(choose.isFinishing());
        // The place screen's own result code and intent are passed on to newSnap, so newSnap
        // receives exactly what the place screen returned.
        answer(newSnap, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("天安门", text(newSnap.getWindow().getDecorView(), R.id.tv_location));

        click(newSnap.findViewById(R.id.bt_ok));
        waitFor(newSnap::isFinishing);
        // The result is delivered with null data, and the list still reloads.
        answer(list, shadowOf(newSnap).getResultCode(), null);
        // Once today's snap exists the adapter no longer allows taking one, and the count stays 4
        // because the new snap takes the placeholder's row.
        waitFor(() -> !((SnapAdapter) rv.getAdapter()).isAbleToTakeSnap());
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("在天安门看升旗", text(row(0), R.id.tv_content));
        assertEquals("天安门", text(row(0), R.id.tv_location));
    }

    @Test
    public void placeRulesTypedAddressNoPlaceAndDeniedPermission() {
        login("13800000001", "123456", 1);
        // Without the permission this screen requests it when it starts; the denial is fed back
        // through onRequestPermissionsResult as if the user had refused.
        ChooseLocationActivity denied = Robolectric.setupActivity(ChooseLocationActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> "需要定位权限".equals(latestToast()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseLocationActivity typed = Robolectric.setupActivity(ChooseLocationActivity.class);
        RecyclerView places = (RecyclerView) typed.findViewById(R.id.rv);
        waitFor(() -> places.getAdapter().getItemCount() == 17); // 不显示, a page of 15, the loading row
        // Scrolling far past the end makes the list load the next page; 20 rows means the no-place
        // row plus all 19 places, with the loading row gone.
        places.scrollBy(0, 100000);
        waitFor(() -> places.getAdapter().getItemCount() == 20); // all 19 places within 1 km
        ((EditText) typed.findViewById(R.id.et_location)).setText(" 花家地小区 ");
        click(typed.findViewById(R.id.bt_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(typed).getResultCode());
        com.branonor.ppme.app.bean.parent.Location location = (com.branonor.ppme.app.bean.parent.Location)
                shadowOf(typed).getResultIntent().getSerializableExtra("location");
        assertEquals("花家地小区", location.getLocation1());

        // This new-snap screen is built with no intent, so it has no photo.
        NewSnapActivity newSnap = Robolectric.setupActivity(NewSnapActivity.class);
        click(newSnap.findViewById(R.id.tv_location));
        // The typed place is delivered first, and then RESULT_NO_LOCATION, which puts the label
        // back to the default R.string.location text.
        answer(newSnap, Activity.RESULT_OK, shadowOf(typed).getResultIntent());
        click(newSnap.findViewById(R.id.tv_location));
        answer(newSnap, ChooseLocationActivity.RESULT_NO_LOCATION, null);
        assertEquals(newSnap.getString(R.string.location), text(newSnap.getWindow().getDecorView(), R.id.tv_location));
        click(newSnap.findViewById(R.id.bt_ok));
        // Pressing OK without a photo is refused with this toast, even though a place was chosen.
        assertEquals("照片不能为空", latestToast());
    }

    @Test
    public void placesWithANullPartDifferByTheOtherPart() {
        // With one part null, equality is decided by the other part: different second parts are
        // unequal, and equal ones are equal.
        assertFalse(new Location(null, "花家地小区").equals(new Location(null, "望京小区")));
        assertFalse(new Location("天安门", null).equals(new Location("故宫", null)));
        assertTrue(new Location(null, "望京小区").equals(new Location(null, "望京小区")));
    }

    @Test
    public void snapDetailShowsTheSnap() {
        openList(4);
        // Row 1 holds the newest snap, with both content and a place, which the detail screen
        // shows in full.
        row(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        SnapDetailActivity detail = Robolectric.buildActivity(SnapDetailActivity.class, intent).setup().get();
        assertEquals("米米第一次自己搭好了积木城堡", detail.mContent.getText().toString());
        assertEquals("北京市朝阳区花家地小区", detail.mLocation.getText().toString());
        assertEquals(View.VISIBLE, detail.mLocation.getVisibility());
    }

    @Test
    public void deleteSnapReloadsTheList() {
        openList(4);
        row(3).performClick();
        // Peek leaves the detail request queued so that `answer`, after the delete, delivers the
        // result to the list's matching request.
        Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        SnapDetailActivity detail = Robolectric.buildActivity(SnapDetailActivity.class, intent).setup().get();
        // A snap with no place hides its location as INVISIBLE on the detail screen, while the
        // list uses GONE for the same snap.
        assertEquals(View.INVISIBLE, detail.mLocation.getVisibility());
        click(detail.findViewById(R.id.bt_delete));
        // The delete goes through only after the positive button in the confirm dialog is pressed.
        dialog(detail).getView().findViewById(R.id.bt_positive).performClick();
        waitFor(detail::isFinishing);
        answer(list, shadowOf(detail).getResultCode(), null);
        // After the result the list reloads and drops one snap, going from 4 rows to 3.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);

        // Deleting it again: the server refuses and the screen stays.
        SnapDetailActivity again = Robolectric.buildActivity(SnapDetailActivity.class, intent).setup().get();
        click(again.findViewById(R.id.bt_delete));
        dialog(again).getView().findViewById(R.id.bt_positive).performClick();
        waitFor(() -> "照片不存在".equals(latestToast()));
        assertFalse(again.isFinishing());
        // No result intent is set, so nothing would make the list reload.
        assertNull(shadowOf(again).getResultIntent());
    }
}
