/*
 * Robolectric tests of the dialog built by DialogUtil. Each helper call opens a dialog on a fresh
 * Activity with message "m" and flag "f", and records every listener callback in calls as a
 * string. The tests check which callback each button reports, that the buttons and the close icon
 * dismiss the dialog, and that the close icon reports nothing.
 */
package com.common.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogUtilTest {
    /**
     * Shared by every dialog shown within one test, so the expected list reads in the order the
     * clicks happened.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The helper returns the dialog Robolectric recorded as shown last, which is the one just
     * built here.
     */
    private AlertDialog show(String centerText) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtil.getInstance().builder(activity).setMessage("m").setFlag("f").setBtnCenterText(centerText)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void leftButtonClick(String flag) {
                        calls.add("left " + flag);
                    }

                    @Override
                    public void rightButtonClick(String flag, String message) {
                        calls.add("right " + flag + message);
                    }
                }).show();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void buttonsDismissAndReport() {
        // Empty centre text is passed for the dialogs tested through dialog_btn1 and dialog_btn2,
        // and "ok" for the one tested through button_center.
        AlertDialog dialog = show("");
        dialog.findViewById(R.id.dialog_btn1).performClick();
        assertFalse(dialog.isShowing());
        show("").findViewById(R.id.dialog_btn2).performClick();
        show("ok").findViewById(R.id.button_center).performClick();
        // "right fm" appears twice because the right button and the centre button each report flag
        // "f" followed by message "m".
        assertEquals(Arrays.asList("left f", "right fm", "right fm"), calls);
    }

    @Test
    public void closeIconOnlyDismisses() {
        AlertDialog dialog = show("");
        dialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, calls.size());
    }
}
