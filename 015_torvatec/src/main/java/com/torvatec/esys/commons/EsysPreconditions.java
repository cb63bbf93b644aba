package com.torvatec.esys.commons;

import java.util.Collection;
import java.util.Map;

/**
 * Checks of method parameters.
 */
public final class EsysPreconditions {

    private EsysPreconditions() {
    }

    public static void nonNull(Object obj) {
        nonNull(obj, "Parameter must not be null.");
    }

    public static void nonNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void nonEmpty(Collection<?> collection) {
        if (collection == null || collection.isEmpty()) {
            throw new IllegalArgumentException("Parameter must not be null or empty.");
        }
    }

    public static void nonEmpty(Map<?, ?> map) {
        if (map == null || map.isEmpty()) {
            throw new IllegalArgumentException("Parameter must not be null or empty.");
        }
    }
}
