/*
 * Dialog that lets the user pick a time on a 12-hour TimePicker and schedule a daily repeating
 * alarm. Each click on the add button appends an AlarmData to the shared Dataset_R list shown in
 * the ListView and saves its fields to the "alarm" SharedPreferences. It then registers an
 * AlarmManager alarm that opens ShowAlramActivity. The alarm time is computed in the fixed
 * GMT+09:00 zone, and onCreate must run before any click because it binds the views, preferences
 * and alarm manager the listeners use.
 */
package ng.exciting.weatherapp;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Customdialog_morning_alramset extends Dialog {

    //알람 요청코드
    public final static int DEFAULT_ALARM_REQUEST = 800;

    /**
     * Built in onCreate over arrayListAlarmTimeItem, so notifyDataSetChanged after an add
     * refreshes the list on screen.
     */
    AdapterAlarm arrayAdapterAlarmList;

    //시간설정을 위한 TimerPicker
    TimePicker timePickerAlarmTime;
    Button btnAddAlarm;
    Button btnbackpross;
    ListView listViewAlarm;


    /**
     * Same list object as the static Dataset_R field, so alarms added here persist across dialog
     * instances for the life of the process.
     */
    ArrayList<AlarmData> arrayListAlarmTimeItem = Dataset_R.arrayListAlarmTimeItem;

    //현재시간정보
    GregorianCalendar currentCalendar
            = new GregorianCalendar(TimeZone.getTimeZone("GMT+09:00"));

    // 알람 매니져
    private AlarmManager alarmManager;

    private Context mContext;


    private SharedPreferences sharedPref;
    private SharedPreferences.Editor sharedEditor;


    /**
     * Uses a translucent, title-less theme; onCreate then sets a dim of 0.8 behind the window.
     */
    public Customdialog_morning_alramset(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        setContentView(R.layout.activity_custom_dialog_monning_alramset);
        mContext = getContext();
        timePickerAlarmTime = (TimePicker) findViewById(R.id.timePickerAlarmTime);
        btnAddAlarm = (Button) findViewById(R.id.add_setalarm);
        btnbackpross = (Button) findViewById(R.id.back_proce);
        listViewAlarm = (ListView) findViewById(R.id.listViewAlarm);

        // Both the reads and the writes below use the "alarm" preferences file in private mode.
        sharedPref = super.getContext().getSharedPreferences("alarm", Context.MODE_PRIVATE);
        sharedEditor = sharedPref.edit();
        // Shows the picker in 12-hour mode, but getCurrentHour still reports 0–23, which the click
        // handler relies on.
        timePickerAlarmTime.setIs24HourView(false);

        arrayAdapterAlarmList = new AdapterAlarm(mContext, arrayListAlarmTimeItem);

        listViewAlarm.setAdapter(arrayAdapterAlarmList);

        // Must be set before any click, because the add listener calls setRepeating on it.
        alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        OnClickSet();
    }

    void OnClickSet() {
        btnAddAlarm.setOnClickListener(AddSetClickListener);
        btnbackpross.setOnClickListener(BackprosClickListener);
    }

    /**
     * Each click creates one alarm: it records it in the list, saves it to preferences, computes
     * the next trigger time and schedules a daily repeat.
     */
    private View.OnClickListener AddSetClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String apm;
            //TimePicker 로부터 시간분 얻어오기
            int hh = timePickerAlarmTime.getCurrentHour();
            int mm = timePickerAlarmTime.getCurrentMinute();
            // Hours 0–11 take the first label and 12–23 take the second, so noon falls into the
            // second group.
            if (hh < 12) {
                apm = "\uc624\uc804";
            } else {
                apm = "\uc624\ud6c4";
            }
            // 12-hour value for display, e.g. 14 becomes 2 and 12 stays 12; the alarm itself is
            // set from the 24-hour hh.
            int hh12 = AlarmData.hour12(hh);
            // Request codes start at 800 and grow with the list, e.g. the first alarm gets 800 and
            // the third 802, so each PendingIntent stays distinct and FLAG_UPDATE_CURRENT does not
            // overwrite another alarm's intent.
            int reqCode = DEFAULT_ALARM_REQUEST + arrayListAlarmTimeItem.size();

            //생성한 갯수 유지
            int i = arrayListAlarmTimeItem.size();
            // Adds the item before saving, so i is the index of the new entry (the size before the
            // add).
            arrayListAlarmTimeItem.add(new AlarmData(hh, mm, reqCode, apm));
            arrayAdapterAlarmList.notifyDataSetChanged();


            //저장
            sharedEditor.putInt("list"+i+"hh", hh);
            // Keys are built from the index, e.g. the first alarm writes list0hh, list0mm and
            // list0reqCode.
            sharedEditor.putInt("list"+i+"mm", mm);
            sharedEditor.putInt("list"+i+"reqCode", reqCode);
            // Stores the index just written, not the new count: after the first alarm "size" holds
            // 0.
            sharedEditor.putInt("size", i);
            // commit writes synchronously, so the values are on disk before the alarm is
            // registered.
            sharedEditor.commit();

            //현재 날짜의 시분으로 월, 일을 바꿔서 calendar 변수 생성
            GregorianCalendar gregorianCalendarAlarmSetTime
                    = new GregorianCalendar(TimeZone.getTimeZone("GMT+09:00"));

            // Both the date and the past-time check below use the click time.
            currentCalendar.setTimeInMillis(System.currentTimeMillis());
            // Year, month and date come from now in GMT+09:00, so the alarm is first placed on
            // today's date in that zone.
            int year = currentCalendar.get(GregorianCalendar.YEAR);
            int month = currentCalendar.get(GregorianCalendar.MONTH);
            int date = currentCalendar.get(GregorianCalendar.DATE);



            // Seconds are zeroed so the alarm fires at the start of the chosen minute.
            gregorianCalendarAlarmSetTime.set(
                    year, month, date, hh, mm, 0);

      
            // If the chosen time has already passed today, it moves to tomorrow; the lenient
            // calendar rolls date+1 over month ends, e.g. 31 becomes the 1st of the next month.
            if (gregorianCalendarAlarmSetTime.getTimeInMillis()
                    < currentCalendar.getTimeInMillis()) {
                //설정시간이 현재시간 이전이면 + 1일
                gregorianCalendarAlarmSetTime.set(
                        year, month, date+1, hh, mm, 0);

                Log.i("TAG",gregorianCalendarAlarmSetTime.getTimeInMillis()+ ":");

            }

            //알람이 되면 실행할 액티비티
            Intent alarmIntent = new Intent(mContext, ShowAlramActivity.class);
            // The extras carry the display label and the 12-hour time, e.g. picker 14:05 gives the
            // second label followed by "2:5", since minutes are not zero-padded.
            alarmIntent.putExtra("time", apm +hh12 + ":" + mm);
            alarmIntent.putExtra("data", "\uc54c\ub78c: " +
                    currentCalendar.getTime().toLocaleString());

            Toast.makeText(mContext,  apm +hh12 + "\uc2dc" + mm + "\ubd84\uc5d0" + "\uc54c\ub824\uc904\uae68",Toast.LENGTH_SHORT).show();


            // getActivity, so the alarm launches ShowAlramActivity directly; the per-alarm reqCode
            // keeps this PendingIntent separate from the others.
            PendingIntent pi = PendingIntent.getActivity(
                    mContext,
                    reqCode,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);


            // RTC_WAKEUP fires on wall-clock time and wakes the device.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    gregorianCalendarAlarmSetTime.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pi);
        }
    };

    /**
     * Only shows a toast and closes the dialog; alarms already scheduled stay registered.
     */
    private View.OnClickListener BackprosClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Toast.makeText(mContext, "\uc548\uc54c\ub824\uc918\ub3c4\ub418 ?", Toast.LENGTH_SHORT).show();
            dismiss();
        }


    };

}
