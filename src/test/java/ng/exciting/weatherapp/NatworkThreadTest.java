/*
 * Runs each of the three fetch threads against feeds served by TestHost and checks the static
 * Weather_Information and Weather_information_Week arrays they fill. run arms
 * Control_C.NatworkThread_On1, starts the thread and waits up to ten seconds. The assert helpers
 * then compare each stored field with the matching tag values of the same served feed, so the
 * expectations follow whatever the feed holds.
 */
package ng.exciting.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The three fetch threads against the forecast stand-in.
@RunWith(RobolectricTestRunner.class)
public class NatworkThreadTest {
    /**
     * Appending a zone code to this prefix gives the key that TestHost.feed uses to look up the
     * served body.
     */
    static final String TOWN = "http://www.kma.go.kr/wid/queryDFSRSS.jsp?zone=";
    /**
     * Labels indexed by the feed's day tag, which takes the values 0, 1 and 2.
     */
    static final List<String> DAYS = Arrays.asList("오늘", "내일", "모래");

    @Before
    public void setUp() throws Exception {
        // Noon in Korea: 16 entries, from today's 15 h to the day after tomorrow's 12 h.
        TestHost.start(Clock.fixed(Instant.parse("2026-12-16T03:00:00Z"), ZoneOffset.UTC));
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    private static void run(Thread thread) throws InterruptedException {
        // The threads must clear this flag when they finish; setting it first lets assertTown tell
        // a finished run from one that never touched it.
        Control_C.NatworkThread_On1 = true;
        thread.start();
        // join returns after ten seconds even if the thread is still running, so a hung fetch
        // shows up as failing assertions rather than a stuck test.
        thread.join(10000);
    }

    /** Checks the first entries of Weather_Information against the served town feed. */
    private static void assertTown(String feed, int entries, int ptyOffset) {
        assertEquals(TestHost.values(feed, "category").get(0), Weather_Information.sCategory);
        assertEquals(TestHost.values(feed, "tm").get(0), Weather_Information.sTm);
        for (int i = 0; i < entries; i++) {
            assertEquals(TestHost.values(feed, "hour").get(i), Weather_Information.sHour[i]);
            assertEquals(TestHost.values(feed, "temp").get(i), Weather_Information.sTemp[i]);
            assertEquals(TestHost.values(feed, "reh").get(i), Weather_Information.sReh[i]);
            assertEquals(TestHost.values(feed, "wdKor").get(i), Weather_Information.sWdKor[i]);
            assertEquals(TestHost.values(feed, "wfKor").get(i), Weather_Information.sWfKor[i]);
            assertEquals(Integer.parseInt(TestHost.values(feed, "sky").get(i)), Weather_Information.sSky[i]);
            // pty is stored shifted, by 4 for NatworkThread_01 and by 5 for NatworkThread_03, so a
            // feed value of 0 becomes 4 or 5.
            assertEquals(Integer.parseInt(TestHost.values(feed, "pty").get(i)) + ptyOffset, Weather_Information.spty[i]);
        }
        // The slot right after the last expected entry must stay null, which shows the thread
        // stored no more entries than expected.
        assertNull(Weather_Information.sHour[entries]);
        assertFalse(Control_C.NatworkThread_On1);
    }

    /** tmx and tmn skip "-999.0" and pack from index 0. */
    private static void assertPacked(String feed, String tag, String[] stored) {
        // For example, a feed listing tmx as 12.0, -999.0, 3.0 must leave 12.0 and 3.0 at indexes
        // 0 and 1 and null at index 2.
        List<String> given = TestHost.values(feed, tag).stream().filter(v -> !v.equals("-999.0")).collect(Collectors.toList());
        assertEquals(given, Arrays.asList(stored).subList(0, given.size()));
        assertNull(stored[given.size()]);
    }

    @Test
    public void townThreadStoresEveryEntryForTheDefaultZoneThenForTheChosenOne() throws Exception {
        run(new NatworkThread_01());
        String feed = TestHost.feed(TOWN + "1120054000");
        assertEquals("서울특별시 성동구 성수1가제2동", Weather_Information.sCategory);
        // With dongcode untouched, the thread fetches zone 1120054000.
        assertTown(feed, 16, 4);
        for (int i = 0; i < 16; i++) {
            assertEquals(DAYS.get(Integer.parseInt(TestHost.values(feed, "day").get(i))), Weather_Information.sDay[i]);
        }
        assertPacked(feed, "tmx", Weather_Information.sTmx);
        assertPacked(feed, "tmn", Weather_Information.stmn);

        // A second run after dongcode changes must overwrite every stored field with the new
        // zone's feed.
        Dataset_R.dongcode = "2611051000";
        run(new NatworkThread_01());
        assertTown(TestHost.feed(TOWN + "2611051000"), 16, 4);
    }

    @Test
    public void firstEntriesThreadStopsAfterTwoEntries() throws Exception {
        Dataset_R.dongcode = "1111053000";
        run(new NatworkThread_03());
        // NatworkThread_03 keeps only the first two entries and shifts pty by 5.
        assertTown(TestHost.feed(TOWN + "1111053000"), 2, 5);
    }

    @Test
    public void firstEntriesThreadEndsWithAFeedOfOneEntry() throws Exception {
        String feed = TestHost.feed(TOWN + "1120054000");
        // Cuts the feed after its first data element and closes the remaining tags, which gives a
        // well-formed feed with a single entry.
        byte[] one = (feed.substring(0, feed.indexOf("</data>") + 7) + "</body></description></item></channel></rss>").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, one.length);
            exchange.getResponseBody().write(one);
            exchange.close();
        });
        server.start();
        // Points the http.proxyPort property at this server's ephemeral port, so a fetch that
        // honours the proxy settings receives the one-entry body.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            run(new NatworkThread_03());
            // With only one entry, the thread must still end and clear the flag, and slot 1 stays
            // null.
            assertTown(feed, 1, 5);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anUnknownZoneLeavesTheArraysEmptyAndClearsTheFlag() throws Exception {
        // The host does not know this code, so both threads must leave category and the first hour
        // null and still clear the flag.
        Dataset_R.dongcode = "9999999999";
        for (Thread thread : new Thread[] {new NatworkThread_01(), new NatworkThread_03()}) {
            run(thread);
            assertNull(Weather_Information.sCategory);
            assertNull(Weather_Information.sHour[0]);
            assertFalse(Control_C.NatworkThread_On1);
        }
    }

    @Test
    public void midTermThreadStoresThirteenEntries() throws Exception {
        run(new NatworkThread_02());
        String feed = TestHost.feed("http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=109");
        // Each description maps to the code at the same index in codes. Both rain descriptions map
        // to 5, and no description gives 4.
        List<String> descriptions = Arrays.asList("맑음", "구름조금", "구름많음", "흐림", "구름많고 비", "흐리고 비", "흐리고 눈", "흐리고 눈/비", "구름많고 눈");
        int[] codes = {0, 1, 2, 3, 5, 5, 6, 7, 8};
        assertEquals("서울", Weather_information_Week.sCity02[0]);
        for (int i = 0; i < 13; i++) {
            // Only the first ten characters of tmEf are kept, which is the date part of a
            // date-time.
            assertEquals(TestHost.values(feed, "tmEf").get(i).substring(0, 10), Weather_information_Week.sTmEf02[i]);
            assertEquals(codes[descriptions.indexOf(TestHost.values(feed, "wf").get(i))], Weather_information_Week.sWf02[i]);
            assertEquals(Integer.parseInt(TestHost.values(feed, "tmx").get(i)), Weather_information_Week.sTmx02[i]);
            assertEquals(Integer.parseInt(TestHost.values(feed, "tmn").get(i)), Weather_information_Week.stmn02[i]);
        }
    }
}
