/*
 * Feeds the hourly forecast list: each Time_list_item becomes one row showing the day, hour,
 * temperature, humidity and a weather image picked from a bitmap array. The caller passes in both
 * the list and the bitmaps, and the adapter keeps those same objects, so later changes to them
 * show up in later rows.
 */
package ng.exciting.weatherapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

//오늘 날씨 액티비티에서 아답터로 사용되는 클래스

public class Time_List_Item_Adepter extends BaseAdapter{
	Context myc;
	int layout;
	ArrayList<Time_list_item> list;
	LayoutInflater inflater;
	/**
	 * The constructor replaces this array with img, so the codes read in getView must be valid
	 * indexes into the caller's array.
	 */
	Bitmap [] tokenimg=new Bitmap[9];
	
		
		public Time_List_Item_Adepter(Context myc,int todayTimeListitem,ArrayList<Time_list_item> timelist,Bitmap []img){
			this.myc=myc;
			this.layout=todayTimeListitem;
			this.list=timelist;
			this.tokenimg=img;
			inflater=(LayoutInflater)myc.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			if(convertView==null){
				convertView=inflater.inflate(layout,null);
				// Recycled rows keep the params they were given when first inflated; only newly
				// inflated rows are set to match the width and be 100 pixels high.
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,100 ));
			}
			
			TextView list_item_day=(TextView)convertView.findViewById(R.id.list_item_day);
			TextView list_item_time=(TextView)convertView.findViewById(R.id.list_item_time);
			ImageView list_item_weatherimg=(ImageView)convertView.findViewById(R.id.list_item_weatherimg);
			TextView list_item_temp=(TextView)convertView.findViewById(R.id.list_item_temp);
			ImageView list_item_humidityimg=(ImageView)convertView.findViewById(R.id.list_item_humidityimg);
			TextView list_item_humiditytext=(TextView)convertView.findViewById(R.id.list_item_humiditytext);
			
			list_item_day.setText(list.get(position).getToday_tomorrow());
			// time holds only the hour, so a time of 9 shows as 9:00.
			list_item_time.setText(list.get(position).getTime()+":00");
			list_item_temp.setText(list.get(position).getTemp());
			list_item_humiditytext.setText(list.get(position).getReh()+"%");
			
			// A precipitation code above 4 picks its own image; otherwise the sky code does. For
			// example, sPty 5 shows tokenimg[5], while sPty 0 with sSky 3 shows tokenimg[3].
			if((list.get(position).getsPty()>4)){
				list_item_weatherimg.setImageBitmap(tokenimg[list.get(position).getsPty()]);
		
		
				}
		        else{
		        	
			list_item_weatherimg.setImageBitmap(tokenimg[list.get(position).getsSky()]);
		
		        }
			return convertView;
		}	
		
	}
