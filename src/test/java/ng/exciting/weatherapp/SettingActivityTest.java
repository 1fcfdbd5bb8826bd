/*
 * Checks the settings screen's morning-alarm toggle. A click that checks it must turn its text red
 * and show the alarm dialog; a second click must turn it gray without opening any dialog.
 */
package ng.exciting.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The morning-alarm toggle of the settings screen.
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void checkingTheToggleTurnsItRedAndOpensTheAlarmDialogUncheckingTurnsItGray() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ToggleButton toggle = activity.findViewById(R.id.set_morning_alarm);

        toggle.performClick();
        assertEquals(Color.RED, toggle.getCurrentTextColor());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Customdialog_morning_alramset);
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // Clearing the shadow's record of dialogs lets the final null check show that unchecking
        // opens nothing new.
        ShadowDialog.reset();

        toggle.performClick();
        assertEquals(Color.GRAY, toggle.getCurrentTextColor());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
