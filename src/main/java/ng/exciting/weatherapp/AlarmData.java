package ng.exciting.weatherapp;

/**
 * hh is 0–23 as read from the TimePicker, and apm is the label chosen from it.
 */
public class AlarmData {
	public int hh;
    public int mm;
    public int reqCode;
    String apm;
	   
	public AlarmData(int hh, int mm, int reqCode,String apm ) {
		
		this.hh = hh;
        this.mm = mm;
        this.reqCode = reqCode;
        this.apm = apm;
	}
	/**
	 * The hour that follows apm: 13–23 read as 1–11, as on the 12-hour picker.
	 */
	static int hour12(int hh) {
		return hh > 12 ? hh - 12 : hh;
	}
	@Override
    public String toString() {
		
        return hh + ":" + mm + " and requestCode : " + reqCode+apm;
         
    }
}
