package ng.exciting.weatherapp;

//주별날씨 액티비티에 사용되는 배열
public class Weather_information_Week {
	
	 /**
	  * Static weekly data, 13 slots per field, shared across the app.
	  */
	 static              String[] sCity02=new String [13];     	//도시 이름
     static              String[] sTmEf02=new String[13];   	//발표 시각
     static              String[] sTmEf02_R=new String[13];   	//발표 시각 (날짜 형식)
     static              int [] sWf02=new int[13];
     static              String[] sWg02=new String[13];   	//날씨 한글
     static            int[] sTmx02=new int[13];        		//최대 온도
     static            int []stmn02=new int[13];  			//최소 온도 
     /**
      * Fixed at 2 rows of 8 entries.
      */
     static            int[][] RsTm02=new int[2][8];

  
  
}
