package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbFlashDataBlocks}.
 *
 */
public class FlashDataBlocks extends AbstractNamedCollection<MCDDbFlashDataBlock> implements MCDDbFlashDataBlocks {

    /**
     * Public constructor to create a new instance of {@link FlashDataBlocks}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public FlashDataBlocks(int pInitialCapacity) {
        // This is the only constructor, so callers must always pass an initial capacity.
        super(pInitialCapacity);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 1211;
    }

}
