package com.torvatec.psdz.api.data.tal;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders technical actions by start time; actions not yet started come last.
 */
public class TechnicalActionStartTimeComparator implements Comparator<TechnicalTALExecutionAction> {

    @Override
    public int compare(TechnicalTALExecutionAction pFirst, TechnicalTALExecutionAction pSecond) {
        Date first = pFirst.getStartTime();
        Date second = pSecond.getStartTime();
        if (first == null || second == null) {
            return first == second ? 0 : (first == null ? 1 : -1);
        }
        return first.compareTo(second);
    }
}
