/*
 * Runs on its own thread, downloads a short-term forecast feed as XML, and copies each field into
 * the static arrays of Weather_Information. Parsing works through flags in Control_C. A listed
 * start tag raises its flag, the next TEXT event stores the text and clears the flag, and the end
 * of each data element advances the entry index. The zone comes from Dataset_R.dongcode when it is
 * set; otherwise a fixed zone is used. When parsing ends or throws, the stream is closed and
 * Control_C.NatworkThread_On1 is set to false.
 */
package ng.exciting.weatherapp;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class NatworkThread_01 extends Thread{
    /**
     * Index of the current data element. Every per-entry array except sTmx and stmn is written at
     * this index, and it grows by one at each closing data tag.
     */
    int data = 0;
    /**
     * Write positions for sTmx and stmn. They advance only when a value other than -999.0 is
     * stored.
     */
    int tmxIndex=0;
    int tmnIndex=0;
    String serchcode;

    @Override
    public void run() {
        InputStream is = null;
        	try {
                // The parser is namespace-aware, so getName returns the local tag name that the
                // switches below compare.
                XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                parserFactory.setNamespaceAware(true);
                XmlPullParser xpp = parserFactory.newPullParser();
            // Dataset_R.dongcode가 없으면 기본 지역 코드를 사용

                String weatherUrl;
                if(Dataset_R.dongcode==null){
                    weatherUrl = "http://www.kma.go.kr/wid/queryDFSRSS.jsp?zone=1120054000";
                }else{
                    weatherUrl = "http://www.kma.go.kr/wid/queryDFSRSS.jsp?zone="+Dataset_R.dongcode;
                }
                    // openStream connects here; an unreachable host throws an IOException, which
                    // the catch below handles.
                    URL url = new URL(weatherUrl);
                    is = url.openStream();
                    xpp.setInput(is, "UTF-8");    //파서가 인터넷의 정보를 읽는다.

                    int eventType = xpp.getEventType();
                    // Each pass handles one event and next() at the end advances, so a break
                    // inside the switch just moves on to the next event.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                // Only raises a flag; the value comes from the following TEXT
                                // event. Tags not listed here leave all flags unchanged.
                                switch (xpp.getName()) {
                                    case ("category"):
                                        Control_C.bCategory01 = true;
                                        break;
                                    case ("temp"):
                                        Control_C.bTemp01 = true;
                                        break;
                                    case ("tm"):
                                        Control_C.bTm01 = true;
                                        break;
                                    case ("wdKor"):
                                        Control_C.bWdKor01 = true;
                                        break;
                                    case("wfKor"):
                                        Control_C.bWfKor01 = true;
                                        break;
                                    case ("tmx"):
                                        Control_C.btmx01 = true;
                                        break;
                                    case ("tmn"):
                                        Control_C.btmn01 = true;
                                        break;
                                    case ("reh"):
                                        Control_C.bReh01 = true;
                                        break;
                                    case ("hour"):
                                        Control_C.bHour01 = true;
                                        break;
                                    case ("day"):
                                        Control_C.bDay01 = true;
                                        break;
                                    case ("sky"):
                                        Control_C.bsky = true;
                                        break;
                                    case("pty"):
                                        Control_C.bpty = true;
                                        break;
                                }
                                break;
                            case XmlPullParser.TEXT:
                                // A flag stays raised until the next TEXT event, so that text is
                                // credited to the most recent listed start tag.
                                if (xpp.getText() != null) {
                                    if (Control_C.bCategory01) {
                                        // Category and tm are single values, so each later
                                        // occurrence overwrites the earlier one.
                                        Weather_Information.sCategory = xpp.getText();
                                        Control_C.bCategory01 = false;
                                    }
                                    if (Control_C.bTm01) {
                                        Weather_Information.sTm = xpp.getText();
                                        Control_C.bTm01 = false;
                                    }
                                    if (Control_C.bHour01) {
                                        Weather_Information.sHour[data] = xpp.getText();
                                        Control_C.bHour01 = false;
                                    }
                                    if (Control_C.bDay01) {
                                        String daytext = null;
                                        // Maps day text 0, 1 and 2 to three labels. Any other text
                                        // stores null, which resetcheck in MainActivity skips.
                                        switch (xpp.getText()){
                                            case("0"):daytext="오늘";
                                                break;
                                            case("1"):daytext="내일";
                                                break;
                                            case("2"):daytext="모래";
                                                break;
                                        }
                                        Weather_Information.sDay[data] = daytext;
                                        Log.d("Xp"+data,"//"+xpp.getText());
                                        Control_C.bDay01 = false;
                                    }
                                    if (Control_C.bTemp01) {
                                        // A value of -999.0 is not stored, which leaves the
                                        // earlier content of sTemp[data] in place.
                                        if (xpp.getText().equals("-999.0")) {
                                            Control_C.bTemp01 = false;
                                        } else {
                                            Weather_Information.sTemp[data] = xpp.getText();
                                            Control_C.bTemp01 = false;
                                        }

                                    }
                                    // Example: if the first two tmx texts are -999.0 and the third
                                    // is 25.0, sTmx[0] gets 25.0 and tmxIndex becomes 1.
                                    if (Control_C.btmx01) {
                                        if (xpp.getText().equals("-999.0")) {
                                            Control_C.btmx01 = false;
                                        } else {
                                            // Stored at tmxIndex, not data, so a tmx index need
                                            // not match the entry index.
                                            Weather_Information.sTmx[tmxIndex] = xpp.getText();
                                            Control_C.btmx01 = false;
                                            tmxIndex++;
                                        }
                                    }
                                    if (Control_C.btmn01) {
                                        if (xpp.getText().equals("-999.0")) {
                                            Control_C.btmn01 = false;
                                        } else {
                                            Weather_Information.stmn[tmnIndex] = xpp.getText();
                                            Control_C.btmn01 = false;
                                            tmnIndex++;
                                        }
                                    }
                                    if (Control_C.bWdKor01) {
                                        Weather_Information.sWdKor[data] = xpp.getText();
                                        Control_C.bWdKor01 = false;
                                    }
                                    if (Control_C.bReh01) {
                                        Weather_Information.sReh[data] = xpp.getText();
                                        Control_C.bReh01 = false;
                                    }
                                    if(Control_C.bWfKor01){
                                        Weather_Information.sWfKor[data]=xpp.getText();
                                        Control_C.bWfKor01 = false;
                                    }
                                    if(Control_C.bsky){
                                        // parseInt throws on non-integer text. The exception ends
                                        // the whole parse in the catch below, so entries after it
                                        // are not written.
                                        Weather_Information.sSky[data]=Integer.parseInt(xpp.getText());
                                        Log.d("sky","/"+xpp.getText());
                                        Control_C.bsky =false;
                                    }
                                    if(Control_C.bpty){
                                        // Stored as the parsed value plus 4, so a text of 0
                                        // becomes 4.
                                        Weather_Information.spty[data]=Integer.parseInt(xpp.getText())+4;
                                        Log.d("pty","/"+xpp.getText());
                                        Control_C.bpty =false;
                                    }
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                // These end-tag flags are also set by NatworkThread_02, and this
                                // class never clears them.
                                if(xpp.getName().equals("item")){
                                    Control_C.tItem = true;
                                }
                                if(xpp.getName().equals("tm")){
                                    Control_C.tTm = true;
                                }
                                if(xpp.getName().equals("category")){
                                    Control_C.tCategory = true;
                                }
                                if(xpp.getName().equals("data")){
                                    // A closing data tag moves to the next entry, so the fields of
                                    // one data element share one index.
                                    data++;
                                }
                                break;
                        }
                        eventType = xpp.next();
                    }
                } catch (Exception e) {
                // Any failure, such as a bad URL, a network error or a parse error, is only
                // printed. The arrays keep what was written before it.
                e.printStackTrace();
        } finally {
            try { if (is != null) is.close(); } catch (IOException e) { }
        }
        // Runs after the try, whether parsing finished or threw an Exception.
        Control_C.NatworkThread_On1=false;
    }

    private SharedPreferences getSharedPreferences() {
        return null;
    }
}
