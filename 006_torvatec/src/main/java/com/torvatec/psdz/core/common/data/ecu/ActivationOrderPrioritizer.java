/*
 * Collects elements with integer priorities and returns them as a list sorted by priority, highest
 * first, or lowest first when reversed; elements must be added before get is called, and adding an
 * element again replaces its priority.
 */
package com.torvatec.psdz.core.common.data.ecu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for determining a proper activation order of ECUs by priority (highest first).
 */
public final class ActivationOrderPrioritizer<T> {

    private class ActivationOrderComparator implements Comparator<T> {

        @Override
        public int compare(T pElement1, T pElement2) {
            Integer p1 = mElementToPriority.get(pElement1);
            Integer p2 = mElementToPriority.get(pElement2);
            // Comparing p2 to p1 puts higher priorities first, e.g. 5 before 2; ties keep the
            // HashMap key order, which is unspecified.
            return p2.compareTo(p1);
        }
    }

    private final Map<T, Integer> mElementToPriority = new HashMap<>();

    public void add(T pTtype, int pPriority) {
        mElementToPriority.put(pTtype, new Integer(pPriority));
    }

    public List<T> get(boolean doReverse) {
        List<T> ecus = new ArrayList<>(mElementToPriority.keySet());
        Collections.sort(ecus, new ActivationOrderComparator());
        if (doReverse)
            Collections.reverse(ecus);
        return ecus;
    }
}
