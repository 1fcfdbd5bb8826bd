/*
 * Stand-in for the KakaoTalk messaging SDK (KakaoLink), which Maven Central does not serve.
 * Only what GridView_Custom_sheres_Adapter calls; written from its calls, not from the SDK.
 */
package com.kakao.kakaolink.internal;

/** What a message's button opens: here a web page. */
public class Action {
    public final String url;

    private Action(String url) {
        this.url = url;
    }

    public static Action newActionWeb(String url) {
        return new Action(url);
    }
}
