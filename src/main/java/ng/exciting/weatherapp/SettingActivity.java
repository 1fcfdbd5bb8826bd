/*
 * Shows the settings screen; when the morning-alarm toggle is clicked, mOnClick recolours it and,
 * once it is checked, opens the alarm dialog.
 */
package ng.exciting.weatherapp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

//설정 액티비티 함수

public class SettingActivity extends Activity {

	Customdialog_morning_alramset mCustomDialog;
	ToggleButton setmoningbtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		setWigiht();
		
	}



	void setWigiht(){
		setmoningbtn=(ToggleButton)findViewById(R.id.set_morning_alarm);
	}
	//리스너 함수 이다
	public void mOnClick(View v)
	{
		
		switch (v.getId()) {
		
		//모닝알림설정 버튼이 눌려졌다면 커스텀 다이얼로그를 보여준다
		case R.id.set_morning_alarm:

			// isChecked already holds the new state when the click arrives, so every switch on
			// turns the text red and opens a fresh dialog, while switching off only greys the
			// text.
			if(setmoningbtn.isChecked()){
				setmoningbtn.setTextColor(Color.RED);
				
				mCustomDialog = new Customdialog_morning_alramset(this);
				mCustomDialog.show();
				
			}
			else{
				setmoningbtn.setTextColor(Color.GRAY);
			}
			break;

		}
	}
}
