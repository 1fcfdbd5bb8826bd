/*
 * Drives SpleshActivity under Robolectric with a saved zone code and the local forecast server
 * that TestHost starts, and again with every network reported disconnected. TestHost clears the
 * app's static state before each test and stops the server after it. The online case checks the
 * toast, the fetched data and MainActivity's delayed start; the offline case checks that the
 * splash finishes without starting anything.
 */
package ng.exciting.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

// The app's start.
@RunWith(RobolectricTestRunner.class)
public class SpleshActivityTest {

    @Before
    public void setUp() throws Exception {
        // The feeds follow the real clock, so only time-independent values are asserted: the zone
        // name and the mid-term city.
        TestHost.start(Clock.systemUTC());
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void onlineItFetchesTheSavedZoneAndOpensTheMainScreenAfterThreeSeconds() throws Exception {
        // The splash reads its zone code from this file; 2611051000 is a serch_code key that the
        // server turns into the name checked below.
        File folder = new File(Environment.getExternalStorageDirectory(), "Serch");
        folder.mkdirs();
        Files.write(new File(folder, "Serch_Code.txt").toPath(), "2611051000".getBytes());

        SpleshActivity splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        assertEquals("2611051000", Dataset_R.dongcode);
        assertEquals("기상청에서 데이터를 불러오고 있습니다.", ShadowToast.getTextOfLatestToast());
        // The fetches run on the app's own threads, so wait for them before checking the parsed
        // data.
        TestHost.joinThreads();
        assertEquals("부산광역시 중구 중앙동", Weather_Information.sCategory);
        assertEquals("서울", Weather_information_Week.sCity02[0]);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The move to MainActivity needs three seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineItToastsAndClosesAfterThreeSeconds() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi and mobile are both disconnected, so the splash sees no connection.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        SpleshActivity splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        assertEquals("데이터를 활성화 해주세요 ", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        // Offline, no town feed is fetched, so sCategory keeps TestHost's null.
        assertNull(Weather_Information.sCategory);

        // A device without a mobile radio gets no mobile network info.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // With no mobile info at all, the splash still finishes after three seconds.
        splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
    }
}
