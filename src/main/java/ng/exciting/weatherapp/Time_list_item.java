/*
 * Carries one hour's forecast for the list adapter: text for the day label, hour, temperature and
 * humidity, plus integer sky and precipitation codes that index the weather images.
 */
package ng.exciting.weatherapp;

public class Time_list_item {
	String today_tomorrow;      //오늘인지 내일인지 표시하기 위한 변수
	String time;                //시간
	int sSky;                 //하늘의 상태 표시
	String temp;                //온도
	String Reh;                 //습도
	/**
	 * A value above 4 makes the adapter show this code's image instead of the sky image.
	 */
	int sPty;
	
	
	/**
	 * The sky code comes after temperature and humidity here, though its field is declared before
	 * them.
	 */
	public Time_list_item(String today_tomorrow,String time,String temp,String Reh,int sSky,int sPty){
		this.today_tomorrow=today_tomorrow;
		this.time=time;
		this.temp=temp;
		this.Reh=Reh;
		this.sSky=sSky;
		this.sPty=sPty;
		
	}
	public String getToday_tomorrow() {
		return today_tomorrow;
	}
	public void setToday_tomorrow(String today_tomorrow) {
		this.today_tomorrow = today_tomorrow;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTemp() {
		return temp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public String getReh() {
		return Reh;
	}
	public void setReh(String reh) {
		Reh = reh;
	}
	public int getsSky() {
		return sSky;
	}
	public void setsSky(int sSky) {
		this.sSky = sSky;
	}
	public int getsPty() {
		return sPty;
	}
	public void setsPty(int sPty) {
		this.sPty = sPty;
	}
	
}
