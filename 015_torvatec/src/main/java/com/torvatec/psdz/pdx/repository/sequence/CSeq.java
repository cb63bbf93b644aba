package com.torvatec.psdz.pdx.repository.sequence;

import com.torvatec.psdz.api.data.tal.TACategories;

/**
 * Dependencies between the coding (cseq.xml) TAL lines of different ECUs.
 */
public class CSeq extends TALLinesIntraDependencies {

    public CSeq() {
    }

    @Override
    void adjustDepEntries() {
        // the entries are taken as the file gives them
    }

    @Override
    protected TACategories getCategory() {
        return TACategories.CD_DEPLOY;
    }
}
