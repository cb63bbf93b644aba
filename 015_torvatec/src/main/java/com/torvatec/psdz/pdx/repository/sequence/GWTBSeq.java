package com.torvatec.psdz.pdx.repository.sequence;

import com.torvatec.psdz.api.data.tal.TACategories;

/**
 * Dependencies between the gateway table deploy (gwtbseq.xml) TAL lines of different ECUs.
 */
public class GWTBSeq extends TALLinesIntraDependencies {

    public GWTBSeq() {
    }

    @Override
    void adjustDepEntries() {
        // the entries are taken as the file gives them
    }

    @Override
    protected TACategories getCategory() {
        return TACategories.GATEWAY_TABLE_DEPLOY;
    }
}
