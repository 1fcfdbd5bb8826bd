/*
 * Feeds the alarm dialog's ListView from the caller's AlarmData list, which it holds by reference
 * so later additions show up. Positions double as item ids. getView reuses a recycled row, or
 * otherwise inflates single_alarm_data_layout, before filling in its time text.
 */
package ng.exciting.weatherapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

//알람 다이얼로그의 리스트에 사용되는 아답터
public class AdapterAlarm extends BaseAdapter {
	ArrayList<AlarmData> list;
	LayoutInflater inflater;

	public AdapterAlarm(Context myc, ArrayList<AlarmData> list) {
		this.list = list;
		inflater = (LayoutInflater) myc.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.single_alarm_data_layout, null);
		}
		TextView textViewTime = (TextView) convertView.findViewById(R.id.textViewTime);
		// The label and time as the dialog's "time" extra writes them.
		AlarmData alarm = list.get(position);
		// mm is concatenated as an int without padding, so 7 h 5 m reads as the apm label followed
		// by 7:5, not 7:05.
		textViewTime.setText(alarm.apm + AlarmData.hour12(alarm.hh) + ":" + alarm.mm);
		return convertView;
	}
}
