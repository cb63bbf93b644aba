/*
 * Maps the two HTTP schemes to their lowercase keys, which AbstractHttpClient compares against
 * proxy host prefixes.
 */
package com.torvatec.esys.commons.httpclient;

import java.util.HashMap;
import java.util.Map;

/**
 * Default protocols HTTP(S)
 */
public enum Protocol {
    HTTP("http"), HTTPS("https");

    private final String propertiesKey;
    private static final Map<String, Protocol> KEYS = new HashMap<>();
    static {
        for (Protocol m : values()) {
            KEYS.put(m.propertiesKey, m);
        }
    }

    Protocol(String key) {
        propertiesKey = key;
    }

    public String getKey() {
        return propertiesKey;
    }


}
