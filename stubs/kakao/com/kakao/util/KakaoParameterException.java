/*
 * Stand-in for the KakaoTalk messaging SDK (KakaoLink), which Maven Central does not serve.
 * Only what GridView_Custom_sheres_Adapter calls; written from its calls, not from the SDK.
 */
package com.kakao.util;

/** A message part that can't be sent. */
public class KakaoParameterException extends Exception {
    public KakaoParameterException(String message) {
        super(message);
    }
}
