/*
 * Drives a tutor application from start to finish under Robolectric. It logs in, opens the tip
 * screen and follows its apply button into the form. It then fills the fields in stages and checks
 * each validation toast in turn, until a complete submission lands on the tutor home. Finally it
 * reads back, through the HTTP layer and the server rows, the message the application produced and
 * the birthday it stored. The helpers next and text are shared from TutorGroupTest, and the rest
 * come from the AppTest base.
 */
package com.branonor.ppme.app.ui.tutor;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.branonor.ppme.app.AppTest;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.MessageBean;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.List;

import ppmeserver.Rows;

import static com.branonor.ppme.app.ui.tutor.TutorGroupTest.next;
import static com.branonor.ppme.app.ui.tutor.TutorGroupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Applying to be a tutor. */
public class TutorApplyTest extends AppTest {

    /**
     * Replaces the whole text of the EditText with this id; the cast throws ClassCastException if
     * the id names another kind of view.
     */
    private static void type(TutorApplyInfoActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void applicationIsCheckedAndRecorded() {
        login("13900000002", "123456", 2);
        TutorApplyTipActivity tip = Robolectric.setupActivity(TutorApplyTipActivity.class);
        click(tip.findViewById(R.id.apply));
        // The form is built from the intent the tip screen recorded, so its extras reach the form
        // as they would on a device; the phone it shows must be the one used to log in.
        TutorApplyInfoActivity form = Robolectric.buildActivity(TutorApplyInfoActivity.class, next(tip)).setup().get();
        assertEquals("13900000002", text(form, R.id.tv_phone));

        type(form, R.id.et_name, "赵老师");
        click(form.findViewById(R.id.bt_ok));
        // With only a name set, the first complaint is about the birthday.
        assertEquals("生日不能为空", latestToast());
        click(form.findViewById(R.id.layout_birthday));
        FloatDialog picker = (FloatDialog) form.getSupportFragmentManager().findFragmentByTag("FloatDialog");
        // Before anything is picked, the date dialog's first column starts at 1990.
        assertEquals(1990, ((NumberPicker) ((ViewGroup) picker.getHolderView()).getChildAt(0)).getValue());
        // today's day of a past year is a date, not "今天"
        LocalDate birthday = LocalDate.now().minusYears(28);
        int[] values = {birthday.getYear(), birthday.getMonthValue(), birthday.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            NumberPicker field = (NumberPicker) ((ViewGroup) picker.getHolderView()).getChildAt(i);
            field.setValue(values[i]);
            // NumberPicker.setValue does not notify its OnValueChangeListener, so the test calls
            // the listener itself for the year and month columns; the day column only gets
            // setValue.
            if (i < 2) shadowOf(field).getOnValueChangeListener().onValueChange(field, 0, values[i]);
        }
        click(picker.getView().findViewById(R.id.bt_positive));
        // The label must match LocalDate.toString, the ISO yyyy-MM-dd form of the date 28 years
        // back from the run.
        assertEquals(birthday.toString(), text(form, R.id.tv_birthday));
        type(form, R.id.et_idea, "陪伴");
        type(form, R.id.et_spec, "绘本");
        type(form, R.id.et_work, "幼儿园五年");
        click(form.findViewById(R.id.bt_ok));
        // Once birthday, idea, speciality and work are filled, the WeChat id is the next field
        // checked, and nothing has been started yet.
        assertEquals("微信号不能为空", latestToast());
        assertNull(shadowOf(form).peekNextStartedActivity());

        type(form, R.id.et_wx, "zhao_wx");
        click(form.findViewById(R.id.tutor_female));
        click(form.findViewById(R.id.bt_ok));
        // Submission completes asynchronously, so the test polls until the form starts its next
        // screen.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent home = next(form);
        assertEquals(TutorActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(form.getString(R.string.apply_receive_toast), latestToast());

        // A one-element array lets the lambda hand the emitted list out of the subscription.
        List<?>[] messages = new List<?>[1];
        TutorHttpMethods.getInstance().getMessageList(1, 10).subscribe(m -> messages[0] = m);
        waitFor(() -> messages[0] != null);
        assertEquals("导师申请已提交，请等待审核", ((MessageBean) messages[0].get(0)).getTitle());
        // The stored application's birth column holds the same ISO string the form displayed.
        assertEquals(birthday.toString(), Rows.application(server, "birth"));
    }
}
