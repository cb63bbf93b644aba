/*
 * Two list helpers: a byte-array membership test that compares contents, and a reversed view that
 * delegates to Guava.
 */
package com.torvatec.psdz.common.base.collections;

import com.torvatec.psdz.common.base.Precondition;

import java.util.List;

public final class Lists {

    private Lists() {
        // Do not instantiate util classes
    }

    /**
     * List.contains would compare byte[] elements by identity. Arrays.equals compares their
     * contents instead, so an equal copy of an element counts as found. A null element never
     * matches the required non-null needle.
     */
    public static boolean contains(List<byte[]> pStack, byte[] pNeedle) {
        Precondition.notNull(pStack, "pStack");
        Precondition.notNull(pNeedle, "pNeedle");

        for (byte[] value : pStack) {
            if (java.util.Arrays.equals(value, pNeedle)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Guava returns a view backed by pList, not a copy, so later changes to either list show in
     * the other.
     */
    public static <T> List<T> reverse(List<T> pList) {
        return com.google.common.collect.Lists.reverse(pList);
    }

}
