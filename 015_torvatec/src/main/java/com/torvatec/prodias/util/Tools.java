package com.torvatec.prodias.util;

/**
 * Null-safe comparisons.
 */
public final class Tools {

    private Tools() {
    }

    public static boolean safeEquals(Object pLeft, Object pRight) {
        return pLeft == null ? pRight == null : pLeft.equals(pRight);
    }

    /**
     * null sorts before any value.
     */
    public static <T extends Comparable<T>> int safeCompare(T pLeft, T pRight) {
        if (pLeft == null) {
            return pRight == null ? 0 : -1;
        }
        return pRight == null ? 1 : pLeft.compareTo(pRight);
    }
}
