/*
 * Keeps a table of string entries keyed by language code, then by entry key, and builds a fresh
 * set of event handlers on request.
 */
package com.pridavo.sdk;

import com.pridavo.sdk.business.float_.FloatEventHandler;
import com.pridavo.sdk.business.social.SocialEventHandler;
import com.pridavo.sdk.common.event.EventHandler;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class StringTable {
    /**
     * Only "en" is present, and its values are kept as opaque strings with no decoding done here.
     */
    public static final LinkedHashMap<String, Map<String, String>> translations = MapsKt.linkedMapOf(
        TuplesKt.to("en", MapsKt.mapOf(
            TuplesKt.to("toyo_1", "xn43sefiL8ZTP4WGiPErVQ=="),
            TuplesKt.to("toyo_a", "yGghtOGrHd4cHYE="),
            TuplesKt.to("toyo_content", "2XQ0uffubtkWA4GckbQkAUUwjAyS6MNf7ELdBqfpeA=="),
            TuplesKt.to("toyo_g", "znc+v+jubvofDp0="),
            TuplesKt.to("toyo_title", "2n09vef/")
        ))
    );

    /**
     * Returns the same mutable map as the public field, not a copy.
     */
    public static final LinkedHashMap<String, Map<String, String>> getTranslations() {
        return translations;
    }

    /**
     * Each call makes new instances, the social handler first and the float handler second.
     */
    public static final EventHandler[] createHandlers() {
        return new EventHandler[] { new SocialEventHandler(), new FloatEventHandler() };
    }
}
