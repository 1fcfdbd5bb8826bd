package ng.exciting.weatherapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kma.ForecastServer;

import org.robolectric.Robolectric;

/** Does the host's part for the tests: the forecast stand-in, a clean process, the splash's 3 s. */
final class TestHost {
    static ForecastServer server;

    /** Clears the app's process-wide state, which outlives a test, and starts the stand-in. */
    static void start(Clock clock) throws Exception {
        for (Class<?> c : new Class<?>[] {Weather_Information.class, Weather_information_Week.class, Dataset_R.class, Control_C.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Object v = f.get(null);
                if (v instanceof int[][]) for (int[] row : (int[][]) v) Arrays.fill(row, 0);
                else if (v instanceof Object[]) Arrays.fill((Object[]) v, null);
                else if (v instanceof int[]) Arrays.fill((int[]) v, 0);
                else if (v instanceof long[]) Arrays.fill((long[]) v, 0);
                else if (v instanceof List) ((List<?>) v).clear();
                else if (f.getType() == boolean.class) f.setBoolean(null, false);
                else if (f.getType() == int.class) f.setInt(null, 0);
                else if (f.getType() == String.class) f.set(null, null);
            }
        }
        server = ForecastServer.start(clock);
    }

    static void stop() {
        server.stop();
    }

    /** Waits for the app's threads that it starts and does not keep: the fetches, the search's progress. */
    static void joinThreads() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith("ng.exciting.weatherapp.")) t.join(10000);
        }
    }

    /** Starts the splash, lets the fetch end and 3 s pass, and opens the screen it starts. */
    static MainActivity openMainScreen() throws InterruptedException {
        SpleshActivity splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        joinThreads();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The feed at the app's URL, as the stand-in serves it. */
    static String feed(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The texts of every element with this tag name, in order. */
    static List<String> values(String xml, String tag) {
        List<String> values = new ArrayList<>();
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(xml);
        while (m.find()) values.add(m.group(1));
        return values;
    }
}
