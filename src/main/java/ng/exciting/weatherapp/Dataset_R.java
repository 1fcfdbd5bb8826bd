/*
 * Static holders for data shared across screens; every field lives for the whole process and is
 * reachable without an instance.
 */
package ng.exciting.weatherapp;

import java.util.ArrayList;

public class Dataset_R {
    //동네 이름과 번호를 저장함
	public static ArrayList<String> dongcodelist =new ArrayList<String>();
	public static ArrayList<String> dongnamelist =new ArrayList<String>();
	public static String dongcode;

//알람에 관한 arraylist
	public static ArrayList<AlarmData> arrayListAlarmTimeItem=new ArrayList<AlarmData>();
}
