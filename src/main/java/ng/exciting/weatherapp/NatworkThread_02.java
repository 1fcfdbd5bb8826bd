/*
 * Runs on its own thread, downloads a mid-term forecast feed for a fixed station as XML, and fills
 * the Weather_information_Week arrays that MainActivity.resetcheck later deduplicates by date. It
 * uses the same pattern as NatworkThread_01. A listed start tag raises a Control_C flag, the next
 * TEXT event stores the text and clears the flag, and each closing data tag moves the write index
 * on. Any exception stops the parse and is printed, and the stream is closed in finally.
 */
package ng.exciting.weatherapp;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class NatworkThread_02 extends Thread{
    /**
     * Write index shared by the city, date, weather code and both temperature arrays, so one data
     * element fills one slot in each.
     */
    int data = 0;

    @Override
    public void run() {
        InputStream is = null;
        try {
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            XmlPullParser xpp = parserFactory.newPullParser();
            String weatherUrl = "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=109";
            URL url = new URL(weatherUrl);
            is = url.openStream();

            xpp.setInput(is, "UTF-8");    //파서가 인터넷의 정보를 읽는다.

            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT: {
                        break;
                    }
                    case XmlPullParser.START_TAG:
                        switch (xpp.getName()) {
                            case ("city"):
                                Control_C.bCity02 = true;
                                break;
                            case ("tmEf"):
                                Control_C.bTmEf02 = true;
                                break;
                            case ("tmx"):
                                Control_C.bTmx02 = true;
                                break;
                            case ("tmn"):
                                Control_C.bTmn02 = true;
                                break;
                            case ("wf"):
                                Control_C.bWf02 = true;
                                break;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (Control_C.bCity02) {
                            Weather_information_Week.sCity02[data] = xpp.getText();
                            Control_C.bCity02 = false;
                        }
                        if (Control_C.bTmEf02) {
                            // Keeps the first ten characters, which MainActivity reads as year,
                            // month and day at fixed positions. Shorter text throws and ends the
                            // parse.
                            Weather_information_Week.sTmEf02[data] = xpp.getText().substring(0,10);
                            Control_C.bTmEf02 = false;
                        }
                        if (Control_C.bWf02) {
                            // Turns the weather text into a code. Text outside the list keeps 0,
                            // and both rain labels map to 5.
                            int number = 0;
                            switch(xpp.getText()){
                                case("맑음"):number=0;
                                    break;
                                case("구름조금"):number=1;
                                    break;
                                case("구름많음"):number=2;
                                    break;
                                case("흐림"):number=3;
                                    break;
                                case("구름많고 비"):number=5;
                                    break;
                                case("흐리고 비"):number=5;
                                    break;
                                case("흐리고 눈"):number=6;
                                    break;
                                case("흐리고 눈/비"):number=7;
                                    break;
                                case("구름많고 눈"):number=8;
                                    break;
                            }
                            Weather_information_Week.sWf02[data] = number;
                            Control_C.bWf02 = false;
                        }
                        if (Control_C.bTmx02) {
                            // Temperatures must be plain integers. Text such as 12.5 throws
                            // NumberFormatException, which stops the parse in the catch below.
                            Weather_information_Week.sTmx02[data] = Integer.parseInt(xpp.getText());
                            Control_C.bTmx02 = false;
                        }
                        if (Control_C.bTmn02) {
                            Weather_information_Week.stmn02[data] = Integer.parseInt(xpp.getText());
                            Control_C.bTmn02 = false;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Sets the same Control_C end-tag flags as NatworkThread_01.
                        if (xpp.getName().equals("item")) {
                            Control_C.tItem = true;
                        }
                        if (xpp.getName().equals("tm")) {
                            Control_C.tTm = true;
                        }
                        if (xpp.getName().equals("category")) {
                            Control_C.tCategory = true;
                        }
                        // Advances the shared write index after each data element.
                        if (xpp.getName().equals("data")) {
                            data++;
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            // Only prints the failure. Slots written before it keep their values, and the rest
            // keep whatever they held before.
            e.printStackTrace();
        } finally {
            try { if (is != null) is.close(); } catch (IOException e) { }
        }
    }
}
