/*
 * Supplies the pages of a ViewPager that shows the parsed forecast: today's summary, an hourly
 * list, tomorrow's summary and a weekly grid. At construction it copies the usable entries of the
 * static Weather_Information and Weather_information_Week arrays into two item lists and loads the
 * token bitmaps. The list adapter, the grid adapter and the summary pages all share those bitmaps.
 * Pages are built on demand in instantiateItem from their position and removed again in
 * destroyItem.
 */
package ng.exciting.weatherapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class PagerAdapterClass extends PagerAdapter{
	boolean Dataset=false;
	  ListView mListview,sListview;
	  /**
	   * Number of distinct page kinds. getCount multiplies it, and instantiateItem takes positions
	   * modulo it.
	   */
	  int count=4;
	  ArrayList<Time_list_item> timelist=new ArrayList<Time_list_item>(); 
	  ArrayList<GridView_item> GridViewlist=new ArrayList<GridView_item>();
	  /**
	   * Icon bitmaps indexed either by sky code or by the parser's precipitation code shifted by
	   * five.
	   */
	  Bitmap[] tokenimg = new Bitmap[9];
	  
	
	  Context myc;
	  private LayoutInflater mInflater;
	  /**
	   * dataseting only reads static arrays, so it can run before the inflater and bitmaps are
	   * prepared. Both must be ready before the pager asks for pages.
	   */
	  public PagerAdapterClass(Context c)
	  {
		   myc = c;
		   Dataset=true;
		 dataseting();
		   this.mInflater = LayoutInflater.from(c);
		   tokenimgset();
	  } 
	  public void tokenimgset()
	  {
		   
		 		Resources res = myc.getResources();
		 	for(int i=0;i<tokenimg.length;i++)
		 	{
		 		// Bitmap i is decoded from the id app_weather_tonken_000 plus i, so the nine
		 		// drawables must have consecutive resource ids.
		 		Bitmap img = BitmapFactory.decodeResource(res, R.drawable.app_weather_tonken_000+i);
		 		tokenimg[i]=img;
		 	}
	  }
	  
	  private Bitmap tokenAt(int index)
	  {
		  // An out-of-range code gives null, so the image view gets no bitmap instead of raising
		  // ArrayIndexOutOfBoundsException.
		  return (index >= 0 && index < tokenimg.length) ? tokenimg[index] : null;
	  }
	  
//Apapter init!
	  public void dataseting()
	  {
		  int i=0;
		  
		  for(i=0;i<Weather_Information.sDay.length;i++)
		  {
			  // A null day marks an unused slot or an unrecognised day code, so that entry is left
			  // out of the hourly list.
			  if(Weather_Information.sDay[i]!=null){
				  timelist.add(new Time_list_item(Weather_Information.sDay[i] ,Weather_Information.sHour[i] ,
					  Weather_Information.sTemp[i] , Weather_Information.sReh[i] ,Weather_Information.sSky[i], Weather_Information.spty[i]));
			  }
		  }
		  
		  for(i=0;i<Weather_information_Week.sWg02.length;i++)
		  {
			  // Only filled week slots become grid items, each paired with the same-index values
			  // from sTmEf02_R and sWf02.
			  if(Weather_information_Week.sWg02[i]!=null)
			  {
				  GridViewlist.add(new GridView_item(Weather_information_Week.sWg02[i], Weather_information_Week.sTmEf02_R[i],Weather_information_Week.sWf02[i]));
			  }
		  }
		  
	  }
	  
	  
	@Override
	public int getCount() {
		// Twelve positions cycle through the four page kinds three times; for example, positions
		// 1, 5 and 9 all show the hourly list.
		return count*3;
	} 

	@Override
	public boolean isViewFromObject(View pager, Object obj) {
		return  pager == obj;
	}
	@Override
	public Object instantiateItem(View pager,int position) {
		
		    View v = null;
		    
		    
		    switch(position%count)
		    {
		       //오늘
		      case 0:
		    	  // Inflated without a parent because the view is attached to the pager at the end
		    	  // of this method.
		    	  v = mInflater.inflate(R.layout.default_today, null);
		    	  TextView titletext=(TextView)v.findViewById(R.id.today_title);
			      TextView tempNow= (TextView)v.findViewById(R.id.temperature_now);
			      TextView temphigh=(TextView)v.findViewById(R.id.high_temperature);
			      TextView templow=(TextView)v.findViewById(R.id.low_temperature);				      
			      ImageView weathertoken = (ImageView)v.findViewById(R.id.today_weather_token_img);
			      
			      
			      titletext.setText(R.string.pager_1);
			      tempNow.setText(Weather_Information.sTemp[0]+"℃");
			      temphigh.setText(Weather_Information.sTmx[0]+"℃");
			      templow.setText(Weather_Information.stmn[0]+"℃");
			      // 강수 형태 값(5 이상)이 있으면 하늘 상태 대신 강수 아이콘 사용
			      if(Weather_Information.spty[0]>4){
			      weathertoken.setImageBitmap(tokenAt(Weather_Information.spty[0]));
			      }else{
			      weathertoken.setImageBitmap(tokenAt(Weather_Information.sSky[0])); 
			      }
			      weathertoken.setScaleType(ImageView.ScaleType.FIT_XY);
		    			  break;
		       //시간별
		      case 1:
		    	  v = mInflater.inflate(R.layout.todaytime, null);
		    	  sListview= (ListView)v.findViewById(R.id.today_time_list);
		    	  Time_List_Item_Adepter adpter2 = new Time_List_Item_Adepter ( myc, R.layout.today_time_listitem, timelist, tokenimg);
		  		
		    	  // With no hourly entries, no adapter is attached and the list stays empty.
		    	  if(timelist.size()>0)
		    	  {
		  			sListview.setAdapter(adpter2);
		    	  }
		    			  break;
		       //내일날씨	  		    
		      case 2:
		    	  v = mInflater.inflate(R.layout.tomorrow, null);
		    	  TextView tomtitletext=(TextView)v.findViewById(R.id.tom_title);
			      TextView tomtempNow= (TextView)v.findViewById(R.id.tom_temperature_now);
			      TextView tomtemphigh=(TextView)v.findViewById(R.id.tom_high_temperature);
			      TextView tomtemplow=(TextView)v.findViewById(R.id.tom_low_temperature);				      
			      ImageView tomweathertoken = (ImageView)v.findViewById(R.id.tomorrow_weather_token_img);
			      
			      
			      tomtitletext.setText(R.string.pager_2);
			      // Control_C.nextdaycheck selects which stored entry stands for tomorrow, and the
			      // maximum and minimum arrays are read at that same index.
			      tomtempNow.setText(Weather_Information.sTemp[Control_C.nextdaycheck]+"℃");
			      tomtemphigh.setText(Weather_Information.sTmx[Control_C.nextdaycheck]+"℃");
			      tomtemplow.setText(Weather_Information.stmn[Control_C.nextdaycheck]+"℃");
			      if(Weather_Information.spty[Control_C.nextdaycheck]>4){
			      tomweathertoken.setImageBitmap(tokenAt(Weather_Information.spty[Control_C.nextdaycheck]));
			      }else{
			      tomweathertoken.setImageBitmap(tokenAt(Weather_Information.sSky[Control_C.nextdaycheck])); 
			      } 
		    			  break;
		       //주간예보
		      case 3:
		    	  // The week page is filled only when Control_C.main is true.
		    	  v = mInflater.inflate(R.layout.week, null);
		    	  // When this is false, the bare inflated layout is still added to the pager, with
		    	  // no title or grid adapter set.
		    	  if(Control_C.main){  
		    	          TextView weektitle=(TextView)v.findViewById(R.id.week_title);
		  		    	  GridView weekgrid=(GridView)v.findViewById(R.id.week_gridview);
		  		    	  GridView_Week_Adapter week_Adapter = new GridView_Week_Adapter( myc, R.layout.week_gridview_item, GridViewlist, tokenimg);
		  		    	  weekgrid.setAdapter(week_Adapter);
		  		    	  weektitle.setText(R.string.pager_3);
		  		    	   
		    		}
		    			  break;
		     }
		    
		    
		    ViewPager pagerView = (ViewPager)pager;
		    // The returned view serves as the page key: isViewFromObject compares it by identity,
		    // and destroyItem removes it.
		    pagerView.addView(v, 0);
		    return v; 
	}

	@Override
	public void destroyItem(View pager, int position, Object view) {
		((ViewPager) pager).removeView((View)view);
	}
 
}
