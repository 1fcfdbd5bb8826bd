/*
 * Adapter that fills a share grid with one image button per item. The constructor prepares a
 * KakaoLink instance and message builder. Clicking the button in position 0 sends a KakaoTalk link
 * message with an image and a web button, then hides MainActivity.shere_gride_main. getView sets
 * the shared pos field, which each click listener reads when it fires.
 */
package ng.exciting.weatherapp;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.kakaolink.internal.Action;
import com.kakao.util.KakaoParameterException;

import java.util.ArrayList;

public class GridView_Custom_sheres_Adapter extends BaseAdapter {
		LayoutInflater inflater;
		ArrayList<GridView_Custom_Sheres_Item> list;
		Resources res;
		Context mContext;
		int layout;
		int pos;
		/**
		 * Set in the constructor; if getKakaoLink throws, this stays null and later sends use it
		 * as is.
		 */
		private KakaoLink kakaoLink;
		private KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder;
		
		public GridView_Custom_sheres_Adapter(Context context, ArrayList<GridView_Custom_Sheres_Item> list, int layout){
			
			this.list = list;
			mContext = context;
			this.layout = layout;
			
			inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			//이제 layout 파일을 inflate 할 준비가 되었음.
			
			try {
				
				// Failures are caught below and only printed, so construction always completes.
				kakaoLink = KakaoLink.getKakaoLink(mContext);
				kakaoTalkLinkMessageBuilder =
				kakaoLink.createKakaoTalkLinkMessageBuilder();
				 
				} catch (KakaoParameterException e) {
				e.printStackTrace();
				}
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
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Inflates only when no recycled view is offered; a reused view keeps its old listener
			// until the one below replaces it.
			if(convertView == null){
				convertView = inflater.inflate(layout, null);
			}
			
			ImageButton imageButton = (ImageButton)convertView.findViewById(R.id.shere_button_itme);
			

			imageButton.setImageResource(list.get(position).img);
			// A field, not a local, so every listener reads whatever position getView last
			// assigned when it is clicked.
			pos=position;
			imageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only position 0 has an action; clicks on other positions do nothing.
					switch(pos){
					case 0:
						KaKaoSend_messge();
						MainActivity.shere_gride_main.setVisibility(View.INVISIBLE);
						break;
					}
				}
			});
			return convertView;
		}

		/**
		 * Builds and sends a link message: a fresh builder, a 128 by 128 image and a web button
		 * labelled with the message text.
		 */
		public void KaKaoSend_messge() {
			final String messge = "\uc624\ube60.. \ub0a0\uc528 \uad81\uae08\ud574?";
			final String imgURI =
					"http://images.example/common_illust.png";
					// Replaces the builder from the constructor so each send starts from new
					// content.
					kakaoTalkLinkMessageBuilder =
					kakaoLink.createKakaoTalkLinkMessageBuilder();
					 
					// 카카오톡 보내기 클릭

			try {
				Action.newActionWeb("https://page.example/weather");
				// build() checks the content and can throw KakaoParameterException, which skips
				// sending and is only printed.
				kakaoTalkLinkMessageBuilder.addImage(imgURI, 128, 128)
						.addWebButton(messge, "https://page.example/weather")
						.build();
				kakaoLink.sendMessage(kakaoTalkLinkMessageBuilder, mContext);
			} catch (KakaoParameterException e) {
				e.printStackTrace();
			}
		}
		
}
