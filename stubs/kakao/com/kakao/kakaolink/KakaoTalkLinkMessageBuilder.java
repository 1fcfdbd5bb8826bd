/*
 * Stand-in for the KakaoTalk messaging SDK (KakaoLink), which Maven Central does not serve.
 * Only what GridView_Custom_sheres_Adapter calls; written from its calls, not from the SDK.
 */
package com.kakao.kakaolink;

import android.net.Uri;

import com.kakao.util.KakaoParameterException;

/** Collects a message's image and web button; build() gives them as one query string. */
public class KakaoTalkLinkMessageBuilder {
    private final Uri.Builder message = new Uri.Builder();

    KakaoTalkLinkMessageBuilder() {
    }

    public KakaoTalkLinkMessageBuilder addImage(String url, int width, int height) throws KakaoParameterException {
        if (url == null || width <= 0 || height <= 0) {
            throw new KakaoParameterException("image");
        }
        message.appendQueryParameter("image", url)
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height));
        return this;
    }

    public KakaoTalkLinkMessageBuilder addWebButton(String text, String url) throws KakaoParameterException {
        if (text == null || url == null) {
            throw new KakaoParameterException("button");
        }
        message.appendQueryParameter("button", text).appendQueryParameter("link", url);
        return this;
    }

    public String build() {
        return message.build().getEncodedQuery();
    }
}
