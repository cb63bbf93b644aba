package com.torvatec.psdz.common.base.collections;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Convenience class which provides additional functionarity to java.util.Arrays.
 */
@SuppressWarnings("UtilityClass")
public final class Arrays
{
    /**
     * Returns a Set that contain all elements from multiple arrays.
     * 
     * Null arrays are ignored <br />
     * Elements that exist in multiple arrays are added only once to the returned set
     * 
     * @param <T>
     *            the generic type of the Entries
     * 
     * @param pArrays
     *            the arrays from where the elements are extracted
     * @return a set with all elements from multiple arrays
     */
    @SuppressWarnings("reverseflow.interface.dependency")
    public static <T> Set<T> asSet( T[]... pArrays )
    {
        // Null entries in pArrays are skipped, but a null pArrays array itself throws a
        // NullPointerException. Duplicates collapse through the elements' equals and hashCode.
        final HashSet<T> result = new HashSet<T>();
        for (final T[] array : pArrays)
        {
            if (array != null)
            {
                result.addAll(java.util.Arrays.asList(array));
            }
        }
        return result;
    }

    /**
     * Returns a returns a Set containing the Arrays element
     * 
     * <br />
     * <br />
     * <b>null arrays returns an empty set</b>
     * 
     * @param <T>
     *            the generic type of the Entries
     * @param pArray
     *            the Array containing the elements to be returned from the set
     * 
     * @return a set containg the elements inside the pArrays param
     */
    public static <T> Set<T> asSet( final T[] pArray )
    {
        final HashSet<T> result = new HashSet<T>();
        if (pArray == null)
        {
            return result;
        }
        result.addAll(java.util.Arrays.asList(pArray));
        return result;
    }

    /**
     * Returns a Set containing the parameter {@code pOnlyOneElement}
     * 
     * @param <T>
     *            the generic type of the Entries
     * @param pOnlyOneElement
     *            the only entry in the returned set
     * @return a{@link Set} containing 1 entry
     */
    public static <T> Set<T> asSet( @Nonnull final T pOnlyOneElement )
    {
        final HashSet<T> result = new HashSet<T>();
        // Although the parameter is marked @Nonnull, a null argument gives an empty set rather
        // than a set holding null.
        if (pOnlyOneElement == null)
            return result;
        result.add(pOnlyOneElement);
        return result;
    }

    /**
     * Checks whether the {@code pFirst} Array of Element contains the {@code pSecond} Array as a contiguous sequence.
     * Elements are compared by identity.
     * 
     * @param <T>
     *            the generic type of the elements in the Array
     * @param pFirst
     *            the First array to be checked
     * @param pSecond
     *            the Array that is expected to be contained in the {@code pFirst} Array
     * @return true if the {@code pFirst} Array contains the same elements in the same order as the {@code pSecond}
     *         Array <br />
     *         false otherwise
     */
    public static <T> boolean firstContainsSecond( final T[] pFirst, final T[] pSecond )
    {
        // A null array throws a NullPointerException. An empty pSecond matches at offset 0 and
        // returns true, even when pFirst is empty.
        int i = 0;
        // The last start offset is pFirst.length - pSecond.length. For lengths 5 and 2, offsets
        // 0..3 are tried. If pSecond is longer, the bound is negative and false is returned.
        W_WHILE_1: while (i <= pFirst.length - pSecond.length)
        {
            for (int j = 0; j < pSecond.length; ++j)
            {
                // Elements are compared by reference (!=), not by equals, so equal but distinct
                // objects do not match.
                if (pFirst[i + j] != pSecond[j])
                {
                    ++i;
                    // On a mismatch, comparison restarts one offset further on. The worst case
                    // costs about pFirst.length * pSecond.length comparisons.
                    continue W_WHILE_1;
                }
            }
            return true;
        }
        return false;
    }

    private Arrays()
    {
        // util
    }
}
