/*
 * Lists saved searches by name. The caller's Lode_Serch_Item list is held by reference, positions
 * serve as ids, and getView writes getLode_Serch_name into serch_list_item_name. The row layout
 * comes in through the constructor, so it must contain a TextView with that id; otherwise
 * findViewById returns null and setText throws.
 */
package ng.exciting.weatherapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

//저장된 검색 리스트에 사용되는 아답터
public class Lode_Serch_Adapter extends BaseAdapter {
	int layout;
	ArrayList<Lode_Serch_Item> list;
	LayoutInflater inflater;

	public Lode_Serch_Adapter(Context myc, int layout, ArrayList<Lode_Serch_Item> list) {
		this.layout = layout;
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
			convertView = inflater.inflate(layout, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.serch_list_item_name);
		name.setText(list.get(position).getLode_Serch_name());
		return convertView;
	}
}
