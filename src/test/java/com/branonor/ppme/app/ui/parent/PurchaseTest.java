/*
 * Robolectric tests of the parent purchase flow: from the order-type chooser into the grow or
 * fu-heng plan screens, through the checked-plan totals, and on to the pay screen and its channel
 * dialog. Each screen is built by hand from the intent that the previous screen started, so its
 * extras carry over exactly as the app sent them. `next` clicks a button, checks which activity
 * was started and returns that intent. `pay` builds `PayActivity` from a `PayBean` and picks a
 * channel in its `FloatDialog`. The tests check results through view text, toasts and one direct
 * call to `ParentHttpMethods`.
 */
package com.branonor.ppme.app.ui.parent;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.branonor.ppme.app.AppTest;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.CycleBean;
import com.branonor.ppme.app.bean.parent.PayBean;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends AppTest {

    /**
     * Casts to TextView, so a view with this id that is not a TextView throws ClassCastException,
     * and a missing id throws NullPointerException.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView has no holder for a position it has not laid out yet, and the lookup then
     * returns null, so clicking before the wait would throw NullPointerException.
     */
    static void clickRow(RecyclerView rv, int pos, int id) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        click(rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id));
    }

    /**
     * Robolectric records the start without launching anything, and getNextStartedActivity removes
     * that record, so each call uses up one start; the caller passes the returned intent to
     * buildActivity to open the next screen.
     */
    private Intent next(android.app.Activity a, int buttonId, Class<?> expected) {
        click(a.findViewById(buttonId));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The bean goes in under the same "pay_bean" extra that the grow screen puts on its intent.
     */
    private PayActivity pay(PayBean bean, int channel) {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("pay_bean", bean)).setup().get();
        click(pay.findViewById(R.id.bt_pay));
        // The dialog fragment is found by its tag only after it has been added, so the lookup
        // waits instead of reading it right after the click.
        waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("FloatDialog") != null);
        FloatDialog dialog = (FloatDialog) pay.getSupportFragmentManager().findFragmentByTag("FloatDialog");
        ((AbsListView) dialog.getHolderView()).performItemClick(null, channel, channel);
        return pay;
    }

    @Test
    public void growPlansAddUpAndAlipayLeavesThemUnpaid() {
        login("13800000001", "123456", 1);
        OrderTypeChooseActivity choose = Robolectric.setupActivity(OrderTypeChooseActivity.class);
        OrderGrowActivity grow = Robolectric.buildActivity(OrderGrowActivity.class,
                next(choose, R.id.bt_grow_course, OrderGrowActivity.class)).setup().get();
        RecyclerView rv = (RecyclerView) grow.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2); // P1 is paid already: P2 1500, P3 1800
        clickRow(rv, 0, R.id.layout_checked);
        // Each checked row adds its price to the total: 1500 after P2, then 1500 + 1800 = 3300
        // after P3.
        assertEquals("1500", grow.mPriceView.getText().toString());
        clickRow(rv, 1, R.id.layout_checked);
        assertEquals("3300", grow.mPriceView.getText().toString());

        PayBean bean = (PayBean) next(grow, R.id.bt_buy, PayActivity.class).getSerializableExtra("pay_bean");
        // The plan ids of the checked rows are joined with a comma, in row order.
        assertEquals("P2,P3", bean.getPlanId());
        PayActivity pay = pay(bean, PayActivity.ALIPAY);
        assertEquals("3300", text(pay, R.id.tv_price));
        // The failure toast is the point where the Alipay path ends; the server is then asked for
        // the plans again to show that both are still offered.
        waitFor(() -> "支付失败".equals(latestToast()));

        // A one-slot array lets the lambda store the result, since a lambda may only capture
        // effectively final locals; the callback can run later, so the test waits for the slot to
        // fill.
        List<CycleBean>[] plans = new List[1];
        ParentHttpMethods.getInstance().getPlanCourseList().subscribe(p -> plans[0] = p);
        waitFor(() -> plans[0] != null);
        assertEquals(2, plans[0].size());
    }

    @Test
    public void fuHengRowsKeepTheirOwnStagesAndPrice() {
        OrderTypeChooseActivity choose = Robolectric.setupActivity(OrderTypeChooseActivity.class);
        OrderFuHengActivity fuHeng = Robolectric.buildActivity(OrderFuHengActivity.class,
                next(choose, R.id.bt_fuheng_course, OrderFuHengActivity.class)).setup().get();
        RecyclerView rv = (RecyclerView) fuHeng.findViewById(R.id.rv);
        // Waiting for the holder at position 1 makes sure both rows are bound before the first row
        // is touched.
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        // The row itself is clicked before the stage box inside it.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        clickRow(rv, 0, R.id.cb_stage_3); // checks stages one to three
        // The row's own price follows the stages checked in it: 300 after checking up to stage 3,
        // while row 1 later shows 100 for its first stage alone, so one row's choice does not
        // change the other row's price.
        assertEquals("300", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price)).getText());
        assertTrue(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_buy).isEnabled());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        clickRow(rv, 1, R.id.cb_stage_1);
        assertEquals("100", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_price)).getText());
    }

    @Test
    public void selectAllAndUncheckingKeepTheTotalAndBuyingNothingIsRefused() {
        login("13800000001", "123456", 1);
        OrderGrowActivity grow = Robolectric.setupActivity(OrderGrowActivity.class);
        RecyclerView rv = (RecyclerView) grow.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        ((TextView) grow.findViewById(R.id.cb_select_all)).performClick();
        assertEquals("3300", grow.mPriceView.getText().toString());
        clickRow(rv, 0, R.id.layout_checked);
        assertEquals("1800", grow.mPriceView.getText().toString());
        ((TextView) grow.findViewById(R.id.cb_select_all)).performClick();
        // A second tap on select-all, with one row still checked, clears the total to 0 and does
        // not check the first row again.
        assertEquals("0", grow.mPriceView.getText().toString());

        PayBean bean = (PayBean) next(grow, R.id.bt_buy, PayActivity.class).getSerializableExtra("pay_bean");
        // With nothing checked, the grow screen still starts the pay screen, and the bean carries
        // an empty plan id.
        assertEquals("", bean.getPlanId());
        pay(bean, PayActivity.WEIXIN);
        // The pay screen refuses an empty plan list with this toast and does not pay, and the grow
        // screen stays open.
        waitFor(() -> "请选择要购买的计划".equals(latestToast()));
        assertFalse(grow.isFinishing());
    }
}
