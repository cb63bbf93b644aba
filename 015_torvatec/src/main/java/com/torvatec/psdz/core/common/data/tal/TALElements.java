package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALElement;

import java.util.ArrayList;

public final class TALElements {

    private TALElements() {
        // Do not instantiate this class.
    }

    /**
     * Carries the outcome of pFrom (a task extension's element) over to pTo (the element of the
     * task it belongs to): the status if it is worse than pTo's, and all throwables, events and
     * failure causes.
     */
    public static void propagateStatusToTALElement(TALElement pTo, TALElement pFrom) {
        ExecutionStatus fromStatus = pFrom.getStatus();
        if (fromStatus != null && (pTo.getStatus() == null || ExecutionStatuses.isWorseThen(fromStatus, pTo.getStatus()))) {
            pTo.setStatus(fromStatus);
        }
        pTo.addPSdZTALThrowables(new ArrayList<>(pFrom.getPSdZTALThrowables()));
        pTo.addPSdZTALEvents(new ArrayList<>(pFrom.getPSdZTALEvents()));
        pTo.addFailureCauses(pFrom.getFailureCauses());
    }
}
