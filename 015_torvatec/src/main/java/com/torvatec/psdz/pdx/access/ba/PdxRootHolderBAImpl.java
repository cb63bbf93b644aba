package com.torvatec.psdz.pdx.access.ba;

import com.torvatec.psdz.pdx.access.bci.PdxAccessManagerBCI;
import com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI;
import com.torvatec.psdz.pdx.access.data.PdxRoot;
import com.torvatec.psdz.pdx.access.file.SweDirectory;

/**
 * The one holder of the data root: the configuration sets it, the repositories read it.
 */
public class PdxRootHolderBAImpl implements PdxRootHolderBA, PdxRootHolderBCI, PdxAccessManagerBCI {

    private volatile PdxRoot mPdxRoot;

    @Override
    public void setPdxRoot(PdxRoot pPdxRoot) {
        mPdxRoot = pPdxRoot;
    }

    @Override
    public void unsetPdxRoot() {
        mPdxRoot = null;
    }

    @Override
    public PdxRoot getPdxRoot() {
        PdxRoot root = mPdxRoot;
        if (root == null) {
            throw new IllegalStateException("no root directory set");
        }
        return root;
    }

    @Override
    public SweDirectory getSweDir() {
        return new SweDirectory(getPdxRoot());
    }
}
