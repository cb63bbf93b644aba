package com.torvatec.psdz.common.base.collections;

import java.lang.reflect.Array;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

public final class Arrays {

    private Arrays() {
        // Do not instantiate util classes
    }

    /**
     * Merges any number of arrays into one set. Null arrays are skipped, duplicates collapse, and
     * order is not kept. A null varargs array itself throws NullPointerException.
     */
    public static <T> Set<T> asSet(T[]... pArrays) {
        Set<T> result = new HashSet<>();
        for (T[] array : pArrays) {
            if (array != null) {
                result.addAll(java.util.Arrays.asList(array));
            }
        }
        return result;
    }

    /**
     * Add the elements of the array to a set. If the array is null return an empty set
     *
     * @param pArray array that may be null
     * @param <T>    type of the insertable elements
     * @return never null
     */
    public static <T> Set<T> asSet(T[] pArray) {

        Set<T> result = new HashSet<>();

        if (pArray != null) {
            result.addAll(java.util.Arrays.asList(pArray));
        }

        return result;
    }

    /**
     * Add an single, maybe null element to a set. If the only element is null return an empty set
     *
     * @param pOnlyOneElement the element to add
     * @param <T> type of the insertable element
     * @return never null
     */
    public static <T> Set<T> asSet(@Nonnull T pOnlyOneElement) {
        // The element is annotated @Nonnull, but null is still handled here and yields an empty
        // set.
        Set<T> result = new HashSet<>();
        if (pOnlyOneElement != null) {
            result.add(pOnlyOneElement);
        }
        return result;

    }

    /**
     * Returns true, if the first array contains the elements of the second array in a row (compared by identity)
     *
     * @param pFirst the containing array
     * @param pSecond the contained array
     * @param <T> type of the elements
     * @return true if found, false otherwise.
     */
    public static <T> boolean firstContainsSecond(T[] pFirst, T[] pSecond) {
            // Elements are compared with != (identity, not equals). An empty pSecond always
            // matches, so the result is true. If pSecond is longer than pFirst, the upper bound is
            // negative and the result is false. Null arrays throw NullPointerException.
            outer:
            for (int index = 0; index <= pFirst.length - pSecond.length; index++) {

                for (int scndIndex = 0; scndIndex < pSecond.length; scndIndex++) {
                    if (pFirst[index + scndIndex] != pSecond[scndIndex]) {
                        continue outer;
                    }
                }
                return true;
            }
            return false;

    }

    /**
     * Returns a new array that is the sum of {@code array1} and {@code array2}.
     *
     * @param array1 array to add
     * @param array2 array to add after {@code array1}
     * @throws IllegalArgumentException if types don't match
     * @return the joined array
     */
    public static <T> T[] addAll(T[] array1, T... array2) {
        // The result's component type comes from array1's runtime class, not from T. For example,
        // String[] plus an Object[] holding an Integer fails on the second copy.
        Class<?> type1 = array1.getClass().getComponentType();
        T[] joinedArray = (T[]) Array.newInstance(type1, array1.length + array2.length);
        System.arraycopy(array1, 0, joinedArray, 0, array1.length);
        try {
            System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);
            return joinedArray;
        } catch (ArrayStoreException ase) {
            // An ArrayStoreException becomes an IllegalArgumentException only when array2's
            // component type cannot be assigned to array1's. Otherwise it is rethrown unchanged.
            Class<?> type2 = array2.getClass().getComponentType();
            if (!type1.isAssignableFrom(type2)) {
                throw new IllegalArgumentException(
                        "Cannot store " + type2.getName() + " in an array of " + type1.getName(), ase);
            }
            throw ase;
        }
    }
}
