/*
 * Checks the main screen after TestHost serves forecast data and opens it through the splash. It
 * covers the zone title and date header, how thirteen mid-term entries are compacted into the
 * eight-slot week arrays, the ViewPager pages, the share grid and the header buttons. Each test
 * gets a fresh host in setUp, which is stopped in tearDown. The week arrays are static, so
 * aDateGivenThreeTimesIsKeptOnce rewrites them in place and then calls resetcheck.
 */
package ng.exciting.weatherapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Clock;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// The main screen, opened by the splash after a fetch from the stand-in.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The system clock is used so the header check compares against today's real date.
        TestHost.start(Clock.systemUTC());
        main = TestHost.openMainScreen();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheZoneTheDateTheCompactedWeekAndFourWrappingPages() {
        assertEquals("서울특별시 성동구 성수1가제2동", text(main.getWindow().getDecorView(), R.id.zone_title_and_serch));
        Calendar now = Calendar.getInstance();
        // The expected header is built independently: the month plus one because Calendar months
        // start at 0, the day of month, then the full Korean weekday name.
        String weekday = LocalDate.of(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE))
                .getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.KOREAN);
        assertEquals((now.get(Calendar.MONTH) + 1) + "월 " + now.get(Calendar.DATE) + "일 " + weekday, text(main.getWindow().getDecorView(), R.id.day_text));

        // 13 entries on 8 dates: the last date's values land in slot 7, with its own weekday.
        assertEquals(8, new HashSet<>(Arrays.asList(Weather_information_Week.sTmEf02_R).subList(0, 8)).size());
        assertNull(Weather_information_Week.sTmEf02_R[8]);
        LocalDate last = LocalDate.parse(Weather_information_Week.sTmEf02[12]);
        // Dates are stored as zero-padded MM.DD, so an entry dated the 5th of March would read
        // 03.05.
        assertEquals(String.format("%02d.%02d", last.getMonthValue(), last.getDayOfMonth()), Weather_information_Week.sTmEf02_R[7]);
        assertEquals(last.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.KOREAN), Weather_information_Week.sWg02[7]);
        // RsTm02 row 0 holds maxima and row 1 minima, one column per compacted slot.
        assertEquals(Weather_information_Week.sTmx02[12], Weather_information_Week.RsTm02[0][7]);
        assertEquals(Weather_information_Week.stmn02[12], Weather_information_Week.RsTm02[1][7]);
        // nextdaycheck is the index of the first town entry labelled tomorrow, and that entry is
        // expected at 12 h.
        int tomorrow = Control_C.nextdaycheck;
        assertEquals("내일", Weather_Information.sDay[tomorrow]);
        assertEquals("12", Weather_Information.sHour[tomorrow]);

        ViewPager pager = main.findViewById(R.id.ativity_view);
        PagerAdapter pages = pager.getAdapter();
        // Positions 4 to 7 give the four pages in order: today, the hourly list, tomorrow and the
        // week.
        View today = (View) pages.instantiateItem(pager, 4);
        assertEquals(Weather_Information.sTemp[0] + "℃", text(today, R.id.temperature_now));
        View hourly = (View) pages.instantiateItem(pager, 5);
        // There are 16 hourly rows, one per town entry.
        assertEquals(16, ((AdapterView<?>) hourly.findViewById(R.id.today_time_list)).getAdapter().getCount());
        View tomorrowPage = (View) pages.instantiateItem(pager, 6);
        assertEquals(Weather_Information.sTemp[tomorrow] + "℃", text(tomorrowPage, R.id.tom_temperature_now));
        View week = (View) pages.instantiateItem(pager, 7);
        assertEquals(8, ((AdapterView<?>) week.findViewById(R.id.week_gridview)).getAdapter().getCount());
        assertTrue(((ViewGroup) week).getChildAt(2) instanceof Graphview);

        // Asking for position 3 leaves the pager on 7, four further on, where the week page also
        // sits.
        pager.setCurrentItem(3);
        assertEquals(7, pager.getCurrentItem());

        // Before the week is compacted, its page comes unfilled.
        Control_C.main = false;
        // Position 11 is four past 7. With Control_C.main cleared, it must still carry the
        // Graphview as child 2.
        assertTrue(((ViewGroup) pages.instantiateItem(pager, 11)).getChildAt(2) instanceof Graphview);
    }

    @Test
    public void aDateGivenThreeTimesIsKeptOnce() {
        // Thirteen dates: the 20th three times, the 21st to the 24th twice each, and the 25th and
        // 26th once, giving seven distinct days. sTmx02 gets each entry's index so the kept
        // maximum shows which duplicate won.
        String[] days = {"20", "20", "20", "21", "21", "22", "22", "23", "23", "24", "24", "25", "26"};
        for (int i = 0; i < days.length; i++) {
            Weather_information_Week.sTmEf02[i] = "2026-12-" + days[i];
            Weather_information_Week.sTmx02[i] = i;
        }
        main.resetcheck();
        assertEquals(Arrays.asList("12.20", "12.21", "12.22", "12.23", "12.24", "12.25", "12.26"),
                Arrays.asList(Weather_information_Week.sTmEf02_R).subList(0, 7));
        // Each date keeps the first of its entries, so the maxima are the indexes 0, 3, 5, 7, 9,
        // 11 and 12.
        assertArrayEquals(new int[] {0, 3, 5, 7, 9, 11, 12}, Arrays.copyOf(Weather_information_Week.RsTm02[0], 7));
    }

    @Test
    public void shareSendsAKakaoTalkLinkAndBackOrOthersCloseTheGrid() {
        AdapterView<?> grid = main.findViewById(R.id.main_sheres_app_list_gridview);
        View others = main.findViewById(R.id.others_button);
        assertEquals(View.INVISIBLE, grid.getVisibility());

        // The share button reveals both the grid and the others button; tapping a grid item sends
        // the link and hides the grid again.
        main.findViewById(R.id.main_shere_btn).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.VISIBLE, others.getVisibility());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.shere_button_itme).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.kakao.talk", sent.getPackage());
        // EXTRA_TEXT is a bare query string, so a scheme is prefixed to let getQueryParameter read
        // its image and link values.
        Uri message = Uri.parse("kakaolink://send?" + sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("http://images.example/common_illust.png", message.getQueryParameter("image"));
        assertEquals("https://page.example/weather", message.getQueryParameter("link"));
        assertEquals(View.INVISIBLE, grid.getVisibility());

        // While the others button is still shown, back hides it instead of leaving; once others
        // has closed both, back finishes the activity.
        main.onBackPressed();
        assertEquals(View.INVISIBLE, others.getVisibility());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.main_shere_btn).performClick();
        others.performClick();
        assertEquals(View.INVISIBLE, grid.getVisibility());
        assertEquals(View.INVISIBLE, others.getVisibility());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingButtonToastsThatItIsInDevelopmentNoticeOpensSettingsTitleOpensSearch() {
        // The setting button only shows a toast. The notice button opens SettingActivity, and the
        // title opens search and finishes the main screen.
        main.findViewById(R.id.main_seting_button).performClick();
        assertEquals("미안해요 개발중이에요 ㅜ ㅜ", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.main_notice_button).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.zone_title_and_serch).performClick();
        assertEquals(SerchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
