/*
 * Collects the SWE SGBMIDs of a TAL through SweBA. The plain SWE list is merged with the SwDelete
 * SGBMIDs unless the caller excludes them. Duplicates are dropped by collecting into a set first.
 */
package com.torvatec.psdz.tal.facade;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.tal.behavior.SweBA;
import com.torvatec.psdz.tal.specification.SweBCI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
 * service for collecting SWE-SGBMIDs of a TAL, optionally including those of
 * SwDeletes.
 * 
 */
public class SweBF implements SweBCI {

    private final SweBA mSweBA;

    public SweBF(SweBA pSweBA) {
        mSweBA = pSweBA;
    }

    @Override
    public List<SGBMID> requestSweList(TAL pTal, boolean pIgnoreSwDelete) {
        Precondition.notNull(pTal, "TAL");
        Precondition.notNull(pIgnoreSwDelete, "IgnoreSwDelete");

        // The HashSet removes SGBMIDs that appear in both lists, so the returned list has no fixed
        // order.
        Set<SGBMID> sweList = new HashSet<SGBMID>();
        if (!pIgnoreSwDelete) {
            sweList.addAll(mSweBA.requestSwDeleteSgbmids(pTal));
        }

        sweList.addAll(mSweBA.requestSweListWithoutSwDelete(pTal));
        return new ArrayList<SGBMID>(sweList);
    }
}
