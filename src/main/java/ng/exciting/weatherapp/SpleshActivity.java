package ng.exciting.weatherapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

//스플레쉬 화면을 설정한 액티비티 이다
public class SpleshActivity extends Activity{

	
	//전역변수 선언함
	Context mContext;
	Handler hd=new Handler();

	 
	 private String path;
	 public static final String forder="Serch";
	 public static final String seveserchcode="Serch_Code";
	
	//클래스가 생성될때 사용하는 메소드
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_splesh);
		// Must match the folder that SerchActivity writes to.
		path=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"/"+forder;
		
		// Runs before the network threads start, so dongcode already holds the saved code when
		// they use it.
		serchcodelode();
		
		
		mContext=getApplicationContext();
		ConnectivityManager NetWorkCheck=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo mobie=NetWorkCheck.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi=NetWorkCheck.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		int NatworkOn=0;
		// A device without a mobile radio gets no mobile network info.
		if((wifi.isConnected())||(mobie!=null&&mobie.isConnected())){
			NatworkOn=1;
			// hand schedules the 3000 ms move to MainActivity before the threads start. The move
			// happens on that timer, whether or not the threads have finished.
			hand(NatworkOn);
		openNatwork();							//와이파이나 모바일이 연결되었을때 데이터를 가져오기 위해 여는 두개의 쓰레드
		}else{
			hand(NatworkOn);
		}
		
	}

	//마지막 동네 코드로 초기화 해주는 함수 파일 이름이 Serch_code 인 곳에 저장되서 있는 값을 가져오게 된다.
	public void serchcodelode(){
		
        // The current dongcode is used as the log tag.
        Log.d(Dataset_R.dongcode, "적용이 됬냐~!!!!!!!!!!!!!!");
	    try {
	        File selecttext=new File(path + File.separator +seveserchcode+".txt");
	       
	        FileInputStream fis=new FileInputStream(selecttext);
	        BufferedReader bufferReader=new BufferedReader(new InputStreamReader(fis, "UTF-8"));
			
	         // Every line overwrites dongcode, so the last line wins. A missing file leaves
	         // dongcode unchanged.
	         while (true) {
	           String body = bufferReader.readLine();
	           if (body == null)
	             break;
	             
	             
	             Dataset_R.dongcode=body;
	     	 }
	         bufferReader.close();
	         
	    } catch (IOException e) {
	      
	    }
		
	}
	
	
	
	//네트워크 연결여부에 따라 연결이 되었을때 바로 메인엑티비티로 넘어가고
	//연결이 되지 않았을때 3초후 종료한다
	void hand(int NatworkOn){
		String messge = ""; //토스트 메시지
		// Only 0 and 1 are passed in. Any other value shows an empty toast and schedules nothing.
		switch (NatworkOn) {
		case 0://네트워크 off
			messge="데이터를 활성화 해주세요 ";
			// With no network the app closes after 3 s without opening MainActivity.
			closehand();  //메인엑티비티로 가지 않고 3초후 자동종료 handler메소드
			break;
		case 1://네트워크 on
			messge="기상청에서 데이터를 불러오고 있습니다.";
			openhand();//메인엑티비티로 넘어가는 handler메소드
			break;

		default:
			break;
		}

		Toast.makeText(getApplicationContext(),messge, Toast.LENGTH_LONG).show();
	}
	
	//메인엑티비티로 넘어가는 함수 이다
	void openhand(){
		final Intent i =new Intent(mContext,MainActivity.class);
		
       hd.postDelayed(new Runnable() {
		
		@Override
		public void run() {
			startActivity(i);
			finish();
		}
	},3000);
	}
	
	//네트워크가 연결되지 않았을때에는 3초후 자동 종료하는 함수
	void closehand(){
		
        hd.postDelayed(new Runnable() {
		
		@Override
		public void run() {
			finish();
		}
	},3000);
	}
	
	//네트워크를 개통하는 함수이다.
	//두개의 쓰레드를 사용해서 데이터를 얻는다.
	void openNatwork(){
		// The threads are started and not kept, so nothing here waits for or stops them.
		final NatworkThread_01 natworkThread_01=new NatworkThread_01();
		final NatworkThread_02 natworkThread_02=new NatworkThread_02();
		natworkThread_01.start();
		natworkThread_02.start();
		
	}
}
