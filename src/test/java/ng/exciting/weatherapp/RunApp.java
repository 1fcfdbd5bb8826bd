/*
 * Prints a walk-through of the app's start instead of asserting anything. With a ForecastServer
 * running on the system clock, it resolves the manifest's launcher activity, runs it and waits out
 * the splash delay. If the splash started another activity, it builds MainActivity from that
 * intent and prints the header and the text of pages 1 to 4. The server is stopped in finally, so
 * a failure does not leave it running.
 */
package ng.exciting.weatherapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Clock;
import java.time.Duration;

import kma.ForecastServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start as its host runs it: mvn -q test -Dtest=RunApp
 * With the forecast stand-in running, launches the manifest's launcher activity, lets the splash's
 * 3 s pass, follows its intent to the main screen and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        ForecastServer server = ForecastServer.start(Clock.systemUTC());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class is looked up by name, so the run follows whatever the manifest
            // declares.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("[" + launcher.getSimpleName() + "] toast: " + ShadowToast.getTextOfLatestToast());

            // Sleeping lets background threads run in real time. idleFor then advances the main
            // looper by three seconds so the splash's delayed step can fire.
            Thread.sleep(3000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // If no activity was started, the splash ended without moving on, so the run reports
            // that and stops.
            if (next == null) {
                System.out.println("[" + launcher.getSimpleName() + "] closed");
                return;
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println("[MainActivity] " + ((TextView) main.findViewById(R.id.zone_title_and_serch)).getText()
                    + " | " + ((TextView) main.findViewById(R.id.day_text)).getText());
            ViewPager pager = main.findViewById(R.id.ativity_view);
            // Pager positions 4 to 7 hold the four pages, which are printed as pages 1 to 4.
            for (int page = 4; page < 8; page++) {
                System.out.println("-- page " + (page - 3));
                print((View) pager.getAdapter().instantiateItem(pager, page));
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // Adapter views print one line per adapter row. Other groups recurse into their children,
        // plain TextViews print their own text, and any other view prints nothing.
        if (view instanceof AdapterView) {
            Adapter rows = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                System.out.println("   " + texts(rows.getView(i, null, (ViewGroup) view)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            System.out.println("   " + ((TextView) view).getText());
        }
    }

    private static String texts(View view) {
        // Flattens a row into its texts, each followed by a space, so a row with TextViews holding
        // 3 and 5 gives "3 5 ".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            line.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return line.toString();
    }
}
