package com.torvatec.psdz.common.base.collections;

import com.torvatec.psdz.common.base.Precondition;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Provides the definition to 'Lists'.
 */
public final class Lists {

    /**
     * private constructor.
     */
    private Lists() {
    }

    /**
     * Checks if the given pStack contains the given pNeedle.
     * 
     * @param pStack
     *            List of byte arrays. Must not be null.
     * @param pNeedle
     *            Byte array which shall be checked. Must not be null.
     * @return returns true if needle was found, otherwise false.
     */
    public static boolean contains(final List<byte[]> pStack, final byte[] pNeedle) {

        // Both arguments are checked up front, so a null list or needle fails here before the loop
        // runs.
        Precondition.notNull(pStack, "pStack");
        Precondition.notNull(pNeedle, "pNeedle");

        for (byte[] stackElement : pStack) {
            // Arrays.equals compares contents; List.contains would compare byte[] references and
            // miss equal copies. A null element never matches, because the needle is non-null.
            if (Arrays.equals(stackElement, pNeedle)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reverses the given list.
     * 
     * @param pList
     *            the list which shall be reversed. Must not be null.
     * @param <T>
     *            the type of the objects in the list. Must not be null
     * @return Returns the reversed list. The same list will be returned.
     */
    public static <T> List<T> reverse(final List<T> pList) {
        // Reverses in place and returns the same instance, so the caller's list changes. Lists
        // without set support throw UnsupportedOperationException.
        Collections.reverse(pList);
        return pList;
    }

}
