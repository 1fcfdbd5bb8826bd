/*
 * Plain value holder for one week-grid cell: two display strings and an integer code that
 * GridView_Week_Adapter uses as an index into its bitmap array.
 */
package ng.exciting.weatherapp;

public class GridView_item {
	String nal;
	String day;
	int weather_code;
	
	public GridView_item(String nal, String day,int weather_code) {
		this.nal=nal;
		this.day=day;
		this.weather_code=weather_code;
	}

	public String getNal() {
		return nal;
	}

	public void setNal(String nal) {
		this.nal = nal;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}
	public int getWeather_code() {
		return weather_code;
	}


	public void setWeather_code(int weather_code) {
		this.weather_code = weather_code;
	}

}
