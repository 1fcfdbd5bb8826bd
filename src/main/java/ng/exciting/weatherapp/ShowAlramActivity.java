package ng.exciting.weatherapp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

//알람이 울렸을때 표시해 주는 활동
public class ShowAlramActivity extends Activity{

	Context myc;
	ImageView weathertoken;
	TextView titletext;
	TextView tempNow;
	TextView temphigh;
	TextView templow;
	/**
	 * Nine images, indexed 0–8 by the sky or precipitation value.
	 */
	Bitmap[] tokenimg =new Bitmap[9];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_alram);
		
		myc=getApplicationContext();
		
		// myc must be set before this call, because lodebitmep reads resources through it.
		lodebitmep();
		
		weathertoken=(ImageView)findViewById(R.id.show_weather_token_img);
		titletext=(TextView)findViewById(R.id.show_title);
		tempNow=(TextView)findViewById(R.id.show_temperature_now);
		temphigh=(TextView)findViewById(R.id.show_high_temperature);
		templow=(TextView)findViewById(R.id.show_low_temperature);
		
		titletext.setText(R.string.showalramtitle);
		tempNow.setText(Weather_Information.sTemp[0]+"C");
		temphigh.setText(Weather_Information.sTmx[0]+"C");
		templow.setText(Weather_Information.stmn[0]+"C");
		
	// A precipitation value above 4 selects its own image; otherwise the sky value decides. Both
	// must be in 0–8, or the array access throws.
	if((Weather_Information.spty[0]>4)){
		weathertoken.setImageBitmap(tokenimg[Weather_Information.spty[0]]);
		}
        else{
		weathertoken.setImageBitmap(tokenimg[Weather_Information.sSky[0]]);
		}
	weathertoken.setScaleType(ImageView.ScaleType.FIT_XY);
		
	}
	
	//미리 기존에 사용했떤 비트맵중 이용하는 것만 따로 담기위해 생성한 함수이다
	public void lodebitmep(){
	    Resources res=myc.getResources();
	    for(int i=0;i<tokenimg.length;i++){
	    	// Assumes the image ids follow app_weather_tonken_000 in order. For example, i=3 loads
	    	// the id of app_weather_tonken_000 plus 3.
	    	Bitmap img=BitmapFactory.decodeResource(res, R.drawable.app_weather_tonken_000+i); //맑음 비 구름등의 날씨를 표시하는 이미지
	    	   tokenimg[i]=img;
	    	   
	       }
		
	}
}
