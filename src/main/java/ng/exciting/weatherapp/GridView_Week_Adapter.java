/*
 * Adapter that renders a week grid: each GridView_item becomes a cell showing its two text fields
 * and an icon. The icon is chosen by using the item's weather_code as an index into the bitmap
 * array handed in by the caller.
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

public class GridView_Week_Adapter extends BaseAdapter {
	ArrayList<GridView_item> list;
	LayoutInflater mInflater;
	Context mContext;
	int layout;
	/**
	 * The 9-slot array made here is replaced by the caller's array in the constructor.
	 */
	Bitmap []weather_token= new Bitmap[9];
	
	public GridView_Week_Adapter(Context c, int layout,ArrayList<GridView_item> l, Bitmap [] weather_token1) {
	mContext = c;							//Context 보관
	this.layout=layout;
	this.list=l;
	mInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//xml을 inflate할 inflater 객체 얻어오기
	// Keeps the caller's array itself, so later changes to its bitmaps appear on the next getView.
	this.weather_token=weather_token1;
	}
	
	
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	//Adapter 객체의 역할은 getView() 메소드를 오버라이딩하여 return 하는 일
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = mInflater.inflate(layout, null);//어떤 xml문서를 inflate해서 View로 생성
			// New cells are fixed at 200 px high and full width; recycled cells keep the params
			// set here.
			convertView.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 200));
		}
		ImageView weatherimg=(ImageView)convertView.findViewById(R.id.grid_view_weather);
		TextView nal=		(TextView)convertView.findViewById(R.id.grid_view_dayofweek);
		TextView day=		(TextView)convertView.findViewById(R.id.grid_view_daylep);
		
		nal.setText(list.get(position).nal);
		day.setText(list.get(position).day);
		nal.setGravity(android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL);
		day.setGravity(android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL);
		
		// weather_code must lie within the caller's array; e.g. code 3 shows weather_token[3].
		weatherimg.setImageBitmap(weather_token[list.get(position).getWeather_code()]);
		//이 메소드에서 만들어진 뷰가 그리드 뷰에 붙게 된다.
		
		
		return convertView;
	}

	
}
