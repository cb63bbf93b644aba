/*
 * Parses a comma-separated list of single integers and inclusive ranges, such as "1,4-6", into a
 * set of distinct values. It then answers membership checks and returns the values sorted. All
 * parsing happens in the constructor, so the set does not change afterwards.
 */
package com.torvatec.prodias.drv.vectorflexray.data;

import com.torvatec.prodias.drv.vectorflexray.util.NumberParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.StringTokenizer;

public class IntGroups {

    /**
     * Holds every value from every group; a value given in two overlapping groups is stored once.
     */
    private final HashSet<Integer> allValues = new HashSet<>();

    public IntGroups(String groupsDefinition) throws IllegalArgumentException {
        if (groupsDefinition != null) {
            StringTokenizer tokenizer = new StringTokenizer(groupsDefinition, ",");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken().trim();
                // The hyphen search starts at index 1, so a leading minus sign stays part of a
                // single number. "-5" is one value, while "-3-2" splits at index 2 into "-3" and
                // "2".
                int hyphenIndex = token.indexOf('-', 1);
                if (hyphenIndex > 0) { //a hyphen could be a negative sign
                    String left = token.substring(0, hyphenIndex).trim();
                    String right = token.substring(hyphenIndex + 1).trim();
                    int iLeft = NumberParser.parseInt(left);
                    int iRight = NumberParser.parseInt(right);
                    // A reversed range such as "6-4" is rejected, while equal bounds such as "4-4"
                    // add just the one value.
                    if (iLeft > iRight) {
                        throw new IllegalArgumentException("Right value must equal or larger than left value: " + token);
                    }
                    for (int i = iLeft; i <= iRight; i++) {
                        allValues.add(i);
                    }
                } else {
                    allValues.add(NumberParser.parseInt(token));
                }
            }
        }

    }

    public boolean contains(int candidate) {
        return allValues.contains(candidate);
    }

    /**
     * Copies the set into an int array and sorts it ascending, so "9,1-3" gives [1, 2, 3, 9]. A
     * null definition or one with no tokens gives an empty array.
     */
    public int[] getAllValues() {
        Object[] objects = allValues.toArray();
        int[] result = new int[objects.length];
        for (int i = 0, m = objects.length; i < m; i++) {
            result[i] = (Integer) objects[i];
        }
        Arrays.sort(result);
        return result;
    }
}
