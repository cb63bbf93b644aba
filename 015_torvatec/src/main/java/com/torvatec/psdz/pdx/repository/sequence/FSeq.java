package com.torvatec.psdz.pdx.repository.sequence;

import com.torvatec.psdz.api.data.tal.TACategories;

/**
 * Dependencies between the flash (fseq.xml) TAL lines of different ECUs.
 */
public class FSeq extends TALLinesIntraDependencies {

    public FSeq() {
    }

    @Override
    void adjustDepEntries() {
        // the entries are taken as the file gives them
    }

    @Override
    protected TACategories getCategory() {
        return TACategories.BL_FLASH;
    }
}
