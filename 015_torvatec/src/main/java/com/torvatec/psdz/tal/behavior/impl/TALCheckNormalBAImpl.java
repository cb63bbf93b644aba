package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.List;

/**
 * In this behavior a TAL will be checked according to the normal rules.(tal
 * without any hdd update) An exception will be thrown if
 * <ul>
 * <li>a hdd update transaction was found
 * </ul>
 */
public class TALCheckNormalBAImpl {

    /**
     * constructor
     */
    public TALCheckNormalBAImpl() {
        // do nothing
    }

    /**
     * This operation checks a TAL according the normal rules.
     * 
     * @param pTAL
     *                 TAL which should be processed.
     * @throws PSdZArgumentException
     *                 if the TAL could not be processed by execute command
     */
    public void checkNormalTAL(TAL pTAL) {
        // A null TAL is rejected before any line is read.
        Precondition.notNull(pTAL, "TAL");
        List<TALLine> tallines = pTAL.getTALLines();
        for (TALLine talline : tallines) {
            // A single non-empty HDD update category rejects the whole TAL. The first one found
            // throws, so later lines are not inspected.
            if (!talline.getHDDUpdate()
                    .getTAs().isEmpty()) {
                throw new PSdZArgumentException(PSdZErrorCodes.HDDUPDATE_TAL_CANNOT_BE_EXECUTED_WITH_EXECUTE_SYNC_ASYNC_USE_EXECUTE_HDDUPDATE_INSTEAD);
            }
        }

    }

}
