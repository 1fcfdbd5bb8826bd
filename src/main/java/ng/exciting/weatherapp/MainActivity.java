/*
 * Main screen that runs once on creation. It first compacts the week forecast arrays in
 * Weather_information_Week, dropping repeated dates and adding weekday and MM.DD labels, and
 * records two indexes into the short-term arrays in Control_C. It then sets up a wrapping
 * ViewPager and the header views. onCreate fixes the order: the share item list is filled before
 * setView hands it to the grid adapter, and setView assigns the share grid and overlay button that
 * the click and back handlers later toggle. The forcucecheck flag ties those handlers together:
 * the share button sets it, and the others button or the back key clears it and hides the overlay.
 * Back with the flag clear finishes the activity.
 */
package ng.exciting.weatherapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends Activity {
    private ViewPager mPager;
    private Button title;
    private Button others;
    private int number=0;
    private RelativeLayout main;
    private Calendar c;
    private TextView daylep;

    Context mContext;
    boolean forcucecheck=false; //shere 됬나 판단하는 변수

    static GridView shere_gride_main;
    ArrayList<GridView_Custom_Sheres_Item> gCSheres_Items = new ArrayList<>();
    /**
     * Block size for the pager wrap in setLayout, which keeps the selection between COUNT and
     * 2*COUNT-1.
     */
    int COUNT = 4;
    private TextView title_day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
        // Fills gCSheres_Items first, because setView passes that list to the share grid adapter.
        lodeimg();
      // Compacts the week arrays and sets the Control_C indexes before the pager and header views
      // are set up.
      resetcheck();
        setLayout();
      setView();
    }
  public void lodeimg(){
      gCSheres_Items.add(new GridView_Custom_Sheres_Item(R.drawable.kakaolink_btn_medium));
  }
    public void additional(){
    }
    public void OnClick(View v){
        Intent i;
      // Both click handlers choose their action by the clicked view's id.
      switch(v.getId()){
        case (R.id.zone_title_and_serch) :
            // Opens the search screen and finishes this one, so this activity leaves the back
            // stack.
            i = new Intent(getApplicationContext(),SerchActivity.class );
            startActivity(i);
            finish();
            break;
          case  (R.id.main_notice_button):
              // Opens the settings screen without finishing, so back returns here.
              i = new Intent(getApplicationContext(),SettingActivity.class );
              startActivity(i);
              break;
          case (R.id.main_seting_button):
              Toast.makeText(getApplicationContext(),"미안해요 개발중이에요 ㅜ ㅜ",Toast.LENGTH_SHORT).show();
              break;
          case (R.id.main_shere_btn):
              Log.d("Dd","공유버튼 클릭!!");
              // Shows the share grid and its overlay button and sets forcucecheck, so the next
              // back press or others-button click hides them instead of leaving.
              others.setVisibility(View.VISIBLE);
              shere_gride_main.setVisibility(View.VISIBLE);
              forcucecheck=true;
              break;
      }
    }
  public void resetcheck(){
      //중복 제거
      int z = 0;
      int s = 0;
      // Adds k once if an earlier j has the same date, in ascending k. The single pointer z
      // below relies on that order.
      ArrayList<Integer> position = new ArrayList<>();
      // Example: dates [A, A, B, B, C] give position [1, 3]. A date seen three times adds each
      // later copy once, because the inner loop breaks on the first match.
      for (int k = 0; k < Weather_information_Week.sTmEf02.length; k++) {
          for (int j = 0; j < k; j++) {
              if (Weather_information_Week.sTmEf02[k].equals(Weather_information_Week.sTmEf02[j])) {
                  position.add(k);
                  break;
              }
          }
      }
      //중복 제거2
      for (int i = 0; i < Weather_information_Week.sTmx02.length; i++) {
          // Skips the listed duplicates and packs the rest forward with s. For [A, A, B, B, C],
          // indexes 0, 2 and 4 land at s = 0, 1 and 2, so s ends as the count of distinct dates.
          if (z < position.size() && i == position.get(z)) {
              z++;
          } else {
              setting_nal(Weather_information_Week.sTmEf02[i], s);
              // Turns text of the form YYYY-MM-DD into MM.DD by taking characters 5-6 and 8-9.
              // Shorter text throws StringIndexOutOfBoundsException.
              Weather_information_Week.sTmEf02_R[s] = Weather_information_Week.sTmEf02[i].substring(5,7) + "." + Weather_information_Week.sTmEf02[i].substring(8,10);
              // Row 0 takes sTmx02 and row 1 takes stmn02 at the packed index, so both rows stay
              // aligned with sTmEf02_R and sWg02.
              Weather_information_Week.RsTm02[0][s] = Weather_information_Week.sTmx02[i];
              Weather_information_Week.RsTm02[1][s] = Weather_information_Week.stmn02[i];
              s++;
          }
      }
      //초기 값넣기
      for(int t = 0;t<Weather_Information.sDay.length;t++){
          // Slots with a null day label are skipped. When several entries match, the last matching
          // index wins.
          if(Weather_Information.sDay[t]!=null){
              if(Weather_Information.sDay[t].equals("내일")&&Weather_Information.sHour[t].equals("12")){
                  Control_C.nextdaycheck=t;
              }
              if(Weather_Information.sDay[t].equals("모래")&&Weather_Information.sHour[t].equals("6")){
                  Control_C.Tdatcheck=t;
              }
          }
      }
      //최초 시작했나 판단
      Control_C.main=true;
  }

    @Override
    public void onBackPressed() {
        // The first back press only closes the share overlay; once it is closed, back finishes the
        // activity.
        if(forcucecheck){
            shere_gride_main.setVisibility(View.INVISIBLE);
            others.setVisibility(View.INVISIBLE);
            forcucecheck=false;
        }else{
            finish();
        }
    }
    public void On_others_Click(View v){
        switch (v.getId()){
            case(R.id.others_button):
                // Acts only while the share overlay is open and does the same hide as the back
                // key.
                if(forcucecheck){
                    shere_gride_main.setVisibility(View.INVISIBLE);
                    others.setVisibility(View.INVISIBLE);
                    forcucecheck=false;
                }
                break;
        }
    }

    public void setView(){
        // Assigns title, others and shere_gride_main, which the click and back handlers use, so
        // this must run before any of them.
        title = (Button) findViewById(R.id.zone_title_and_serch);
        title.setText(Weather_Information.sCategory);

        others = (Button)findViewById(R.id.others_button);
        daylep = (TextView)findViewById(R.id.day_text); //상단 월일
        shere_gride_main =(GridView)findViewById(R.id.main_sheres_app_list_gridview);
        main= (RelativeLayout)findViewById(R.id.defalt_main);

        c= Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to show January as 1.
        int Month = c.get(Calendar.MONTH)+1;
        int Day = c.get(Calendar.DATE);
        int Day_week = c.get(Calendar.DAY_OF_WEEK);

        // Writes the header as month, day and the weekday name for today's date.
        switch(Day_week){
            case Calendar.SUNDAY:daylep.setText(Month+"월"+" "+Day+"일"+" "+"일요일");
                break;
            case Calendar.MONDAY:daylep.setText(Month+"월"+" "+Day+"일"+" "+"월요일");
                break;
            case Calendar.TUESDAY:daylep.setText(Month+"월"+" "+Day+"일"+" "+"화요일");
                break;
            case Calendar.WEDNESDAY:daylep.setText(Month+"월"+" "+Day+"일"+" "+"수요일");
                break;
            case Calendar.THURSDAY:daylep.setText(Month+"월"+" "+Day+"일"+" "+"목요일");
                break;
            case Calendar.FRIDAY:daylep.setText(Month+"월"+" "+Day+"일"+" "+"금요일");
                break;
            case Calendar.SATURDAY:daylep.setText(Month+"월"+" "+Day+"일"+" "+"토요일");
                break;
        }


        GridView_Custom_sheres_Adapter gridView_Custom_sheres_Adapter = new GridView_Custom_sheres_Adapter(this, gCSheres_Items,R.layout.shere_grid_view_item);

        shere_gride_main.setAdapter(gridView_Custom_sheres_Adapter);
        // The grid starts hidden and appears only after the share button is pressed.
        shere_gride_main.setVisibility(View.INVISIBLE);
    }

    public void setLayout(){
        mPager = (ViewPager) findViewById(R.id.ativity_view);
        mPager.setAdapter(new PagerAdapterClass(getApplicationContext()));
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override  public void onPageScrolled(int i, float v, int i1) { }
            @Override  public void onPageScrollStateChanged(int i) { }
            @Override
            public void onPageSelected(int i) {
                // Keeps the selection in the middle block without animation. With COUNT = 4, page
                // 3 jumps to 7 and page 8 jumps back to 4.
                if(i < COUNT) { mPager.setCurrentItem(COUNT + (i), false);
                } else if(i >= COUNT*2) { mPager.setCurrentItem(i - (COUNT), false);
                }
            }
        });
    }

    //월화수목 배열값 넣어주기
    //날짜값/ 월화수목 들어갈 자리 인덱스 값
    private void setting_nal(String text,int s){

        Calendar cal = Calendar.getInstance ();
        // Reads year, month and day from fixed positions of a YYYY-MM-DD string. Non-digit text
        // there throws NumberFormatException.
        int year = Integer.parseInt(text.substring(0,4));
        Log.d(text.substring(0,4),"year");
        Log.d(text.substring(5,7),"month");
        Log.d(text.substring(8,10),"date");

        int Month = Integer.parseInt(text.substring(5,7));
        int Date = Integer.parseInt(text.substring(8,10));

        cal.set(Calendar.YEAR, year);

        // Maps 1-12 to the Calendar constants. Any other month leaves the current month in place.
        switch(Month){
            case  1:cal.set(Calendar.MONTH, Calendar.JANUARY);
                break;
            case  2:cal.set(Calendar.MONTH, Calendar.FEBRUARY);
                break;
            case  3:cal.set(Calendar.MONTH, Calendar.MARCH);
                break;
            case  4:cal.set(Calendar.MONTH, Calendar.APRIL);
                break;
            case  5:cal.set(Calendar.MONTH, Calendar.MAY);
                break;
            case  6:cal.set(Calendar.MONTH, Calendar.JUNE);
                break;
            case  7:cal.set(Calendar.MONTH, Calendar.JULY);
                break;
            case  8:cal.set(Calendar.MONTH, Calendar.AUGUST);
                break;
            case  9:cal.set(Calendar.MONTH, Calendar.SEPTEMBER);
                break;
            case  10:cal.set(Calendar.MONTH, Calendar.OCTOBER);
                break;
            case  11:cal.set(Calendar.MONTH, Calendar.NOVEMBER);
                break;
            case  12:cal.set(Calendar.MONTH, Calendar.DECEMBER);
                break;
        }

        // Uses the day before and shifts each label by one day, which gives the weekday of the
        // given date itself. If the day before is a Sunday, the date is a Monday. Date 1 gives
        // day 0, which the lenient Calendar rolls to the last day of the previous month.
        cal.set(Calendar.DATE, Date-1);

        // Writes the weekday label into sWg02 at the packed index s chosen by resetcheck.
        switch(cal.get(Calendar.DAY_OF_WEEK)){
            case Calendar.SUNDAY:Weather_information_Week.sWg02[s]="월";
                break;
            case Calendar.MONDAY:Weather_information_Week.sWg02[s]="화";
                break;
            case Calendar.TUESDAY:Weather_information_Week.sWg02[s]="수";
                break;
            case Calendar.WEDNESDAY:Weather_information_Week.sWg02[s]="목";
                break;
            case Calendar.THURSDAY:Weather_information_Week.sWg02[s]="금";
                break;
            case Calendar.FRIDAY:Weather_information_Week.sWg02[s]="토";
                break;
            case Calendar.SATURDAY:Weather_information_Week.sWg02[s]="일";
                break;
        }
    }
}
