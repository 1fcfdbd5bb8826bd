/*
 * Drives the morning-alarm dialog end to end under Robolectric. It clears the shared alarm list,
 * opens the dialog through the settings toggle, adds two times with the picker, and checks the
 * list row, the "alarm" preferences and the AlarmManager schedule. The order matters, because the
 * second add is checked against the keys and request code that the first one left behind.
 */
package ng.exciting.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

// The morning-alarm dialog, opened from the settings toggle as the app opens it.
@RunWith(RobolectricTestRunner.class)
public class Customdialog_morning_alramsetTest {

    @Test
    public void addListsSavesAndSchedulesTheTimeDailyAndBackDismisses() {
        // Dataset_R's list is static and outlives earlier tests, so clearing it makes the first
        // add land at index 0.
        Dataset_R.arrayListAlarmTimeItem.clear();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.set_morning_alarm).performClick();
        Customdialog_morning_alramset dialog = activity.mCustomDialog;
        // Taken before the add, so the trigger time can be bounded to the next 24 hours from this
        // moment, with a second of slack.
        long opened = System.currentTimeMillis();
        // Opening the dialog leaves the device's time zone alone.
        assertNotEquals("GMT+09:00", TimeZone.getDefault().getID());

        TimePicker picker = dialog.findViewById(R.id.timePickerAlarmTime);
        picker.setCurrentHour(7);
        picker.setCurrentMinute(5);
        dialog.findViewById(R.id.add_setalarm).performClick();

        ListView list = dialog.findViewById(R.id.listViewAlarm);
        assertEquals(1, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        // The escaped prefix is the apm label, followed by hour 7 and minute 5 without zero
        // padding.
        assertEquals("\uc624\uc8047:5", row.getText().toString());

        SharedPreferences prefs = activity.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        assertEquals(7, prefs.getInt("list0hh", -1));
        assertEquals(5, prefs.getInt("list0mm", -1));
        // Request codes start at 800 for index 0, and the second add gets 801. size holds the last
        // index rather than the count, so it is 0 after one add and 1 after two.
        assertEquals(800, prefs.getInt("list0reqCode", -1));
        assertEquals(0, prefs.getInt("size", -1));

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(24L * 60 * 60 * 1000, alarm.getIntervalMs());
        long at = alarm.getTriggerAtMs();
        assertTrue(at >= opened - 1000 && at < opened + 24L * 60 * 60 * 1000);
        // Hour and minute are read in the fixed +09:00 zone, so the dialog must compute the
        // trigger in that zone whatever the device default is.
        Calendar fires = new GregorianCalendar(TimeZone.getTimeZone("GMT+09:00"));
        fires.setTimeInMillis(at);
        assertEquals(7, fires.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, fires.get(Calendar.MINUTE));
        assertEquals(ShowAlramActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Only the hour changes; the minute stays at 5 from before.
        picker.setCurrentHour(21);
        dialog.findViewById(R.id.add_setalarm).performClick();
        assertEquals(801, prefs.getInt("list1reqCode", -1));
        assertEquals(1, prefs.getInt("size", -1));

        dialog.findViewById(R.id.back_proce).performClick();
        // The back button must close the dialog.
        assertFalse(dialog.isShowing());
    }
}
