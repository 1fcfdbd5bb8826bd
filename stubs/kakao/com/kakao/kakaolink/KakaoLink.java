/*
 * Stand-in for the KakaoTalk messaging SDK (KakaoLink), which Maven Central does not serve.
 * Only what GridView_Custom_sheres_Adapter calls; written from its calls, not from the SDK.
 */
package com.kakao.kakaolink;

import android.content.Context;
import android.content.Intent;

import com.kakao.util.KakaoParameterException;

/** Hands a built message to KakaoTalk with an Intent. */
public class KakaoLink {
    private static final String KAKAOTALK_PACKAGE = "com.kakao.talk";

    private KakaoLink() {
    }

    public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
        if (context == null) {
            throw new KakaoParameterException("context");
        }
        return new KakaoLink();
    }

    public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
        return new KakaoTalkLinkMessageBuilder();
    }

    public void sendMessage(KakaoTalkLinkMessageBuilder builder, Context context) throws KakaoParameterException {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(KAKAOTALK_PACKAGE)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, builder.build())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
