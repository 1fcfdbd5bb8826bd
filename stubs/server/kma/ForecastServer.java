/*
 * Stand-in for the Korea Meteorological Administration's forecast server (the host that
 * NatworkThread_01, _02 and _03 read), which can't be reached here. A small working replacement:
 * it serves the town feed (/wid/queryDFSRSS.jsp?zone=CODE) and the mid-term feed
 * (/weather/forecast/mid-term-rss3.jsp?stnId=109) in the RSS layout that the app's parsers read,
 * computed for each request from its time, with the zone names of the app's own
 * src/main/res/raw/serch_code. The app keeps its URLs: start() points the JVM's standard proxy
 * settings (http.proxyHost, http.proxyPort) at this server, which then gets the absolute URIs.
 */
package kma;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

public class ForecastServer {
    static final ZoneId KST = ZoneId.of("Asia/Seoul");
    static final DateTimeFormatter TM = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    static final DateTimeFormatter TM_EF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Mean temperature of each month, in degrees. */
    static final int[] MONTH_TEMP = {-2, 0, 6, 12, 18, 22, 25, 26, 21, 14, 7, 0};
    /** Offset from the day's mean for the periods ending at hour 3, 6, ... 24. */
    static final int[] HOUR_TEMP = {-4, -5, -2, 2, 4, 2, 0, -2};
    static final String[] SKY = {"맑음", "구름 조금", "구름 많음", "흐림"};
    static final String[] PTY = {"", "비", "비/눈", "눈/비", "눈"};
    static final String[] WIND = {"북", "북동", "동", "남동", "남", "남서", "서", "북서"};
    /** The descriptions that NatworkThread_02 maps to images. */
    static final String[] WF = {"맑음", "구름조금", "구름많음", "흐림", "구름많고 비", "흐리고 비",
            "흐리고 눈", "흐리고 눈/비", "구름많고 눈"};
    static final String MID_TERM_STATION = "109";

    private final HttpServer server;
    private final Clock clock;
    private final Map<String, String> zones = new HashMap<>();

    private ForecastServer(Clock clock) throws IOException {
        this.clock = clock;
        for (String line : Files.readAllLines(Paths.get("src/main/res/raw/serch_code"), Charset.forName("EUC-KR"))) {
            if (line.length() > 11) {
                zones.put(line.substring(0, 10), line.substring(11));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/wid/queryDFSRSS.jsp", exchange -> {
            String zone = query(exchange, "zone");
            answer(exchange, zones.containsKey(zone) ? town(zone, zones.get(zone), now()) : null);
        });
        server.createContext("/weather/forecast/mid-term-rss3.jsp", exchange -> answer(exchange,
                MID_TERM_STATION.equals(query(exchange, "stnId")) ? midTerm(now()) : null));
    }

    /** Starts the server on a free loopback port and sends the JVM's plain HTTP through it. */
    public static ForecastServer start(Clock clock) throws IOException {
        ForecastServer forecastServer = new ForecastServer(clock);
        forecastServer.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(forecastServer.server.getAddress().getPort()));
        return forecastServer;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private ZonedDateTime now() {
        return ZonedDateTime.now(clock.withZone(KST));
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = (body == null ? "unknown zone or station" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain; charset=UTF-8" : "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * 3-hourly entries over the next 48 hours; each hour is the end of its 3-hour period, 24 for
     * midnight. Today's and tomorrow's entries carry their day's high and low, later ones -999.0.
     */
    static String town(String zone, String name, ZonedDateTime now) {
        StringBuilder xml = new StringBuilder(rssStart(name + " 동네예보"));
        xml.append("<category>").append(name).append("</category><description><header><tm>")
                .append(TM.format(now)).append("</tm></header><body>");
        LocalDate today = now.toLocalDate();
        ZonedDateTime end = now.truncatedTo(ChronoUnit.HOURS).withHour(now.getHour() / 3 * 3);
        int zoneShift = Integer.parseInt(zone.substring(8)) % 3;
        for (int seq = 0; seq < 16; seq++) {
            ZonedDateTime start = end;
            end = end.plusHours(3);
            int hour = end.getHour() == 0 ? 24 : end.getHour();
            int day = (int) ChronoUnit.DAYS.between(today, start.toLocalDate());
            int mean = MONTH_TEMP[start.getMonthValue() - 1] + zoneShift + start.getDayOfYear() % 3;
            int sky = 1 + (start.getDayOfYear() + hour / 6) % 4;
            int pty = sky == 4 ? 1 + start.getDayOfYear() % 4 : 0;
            xml.append("<data seq=\"").append(seq).append("\">")
                    .append(tag("hour", hour)).append(tag("day", day))
                    .append(tag("temp", (mean + HOUR_TEMP[hour / 3 - 1]) + ".0"))
                    .append(tag("tmx", day < 2 ? (mean + HOUR_TEMP[4]) + ".0" : "-999.0"))
                    .append(tag("tmn", day < 2 ? (mean + HOUR_TEMP[1]) + ".0" : "-999.0"))
                    .append(tag("sky", sky)).append(tag("pty", pty))
                    .append(tag("wfKor", pty == 0 ? SKY[sky - 1] : PTY[pty]))
                    .append(tag("wdKor", WIND[(hour / 3 + zoneShift) % WIND.length]))
                    .append(tag("reh", 40 + sky * 10 + pty * 5))
                    .append("</data>");
        }
        return xml.append("</body></description></item></channel></rss>").toString();
    }

    /** Days +3 to +7 at 00:00 and 12:00, then +8 to +10 once each: 13 entries. */
    static String midTerm(ZonedDateTime now) {
        StringBuilder xml = new StringBuilder(rssStart("중기예보"));
        xml.append("<description><header><tm>").append(TM.format(now))
                .append("</tm></header><body><location><city>서울</city>");
        LocalDate today = now.toLocalDate();
        for (int entry = 0; entry < 13; entry++) {
            LocalDate date = today.plusDays(entry < 10 ? 3 + entry / 2 : entry - 2);
            int mean = MONTH_TEMP[date.getMonthValue() - 1] + date.getDayOfYear() % 3;
            xml.append("<data>")
                    .append(tag("tmEf", TM_EF.format(date.atTime(entry < 10 && entry % 2 == 1 ? 12 : 0, 0))))
                    .append(tag("wf", WF[(date.getDayOfYear() + entry) % WF.length]))
                    .append(tag("tmn", mean - 5)).append(tag("tmx", mean + 4))
                    .append("</data>");
        }
        return xml.append("</location></body></description></item></channel></rss>").toString();
    }

    private static String rssStart(String title) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>" + title
                + "</title><item>";
    }

    private static String tag(String name, Object value) {
        return "<" + name + ">" + value + "</" + name + ">";
    }
}
