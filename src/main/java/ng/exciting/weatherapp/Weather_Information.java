package ng.exciting.weatherapp;

//오늘날씨 액티비티에 사용되는 배열
public class Weather_Information {
	
	  /**
	   * Static and shared across the app, with 20 slots each. Index 0 is what the alarm screen
	   * shows.
	   */
	  static            String[]sHour=new String[20];    //시간별 수신
	  static            String[]sDay=new String[20];     //실제 수신 일자
	  static            String sCategory; 	 	 		//수신 자료 분류
      static            String sTm;       				//발표 시각
      static            String[]sTemp=new String[20];      //온도
      static            String[]sTmx=new String[20];       //최고 온도
      static            String[]stmn=new String[20]; 	   //최저 온도
      static        String[]sWdKor=new String[20];  
      static        String[]sReh=new String[20]; 		//습도
      static        String[]sWfKor=new String[20]; 	   //날씨 한글
      /**
       * Both sSky and spty are used directly as indexes into 9-entry image arrays.
       */
      static int [] sSky=new int[20];
      static int []spty=new int[20];
}
