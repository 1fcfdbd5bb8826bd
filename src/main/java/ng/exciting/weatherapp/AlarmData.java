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
	@Override
    public String toString() {
		
        return hh + ":" + mm + " and requestCode : " + reqCode+apm;
         
    }
}
