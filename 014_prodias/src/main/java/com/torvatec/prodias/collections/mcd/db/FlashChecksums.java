package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashChecksum;
import asam.d.MCDDbFlashChecksums;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbFlashChecksums}.
 *
 */
public class FlashChecksums extends AbstractNamedCollection<MCDDbFlashChecksum> implements MCDDbFlashChecksums {

    /**
     * Public constructor to create a new instance of {@link FlashChecksums}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public FlashChecksums(int pInitialCapacity) {
        // This is the only constructor, so callers must always pass an initial capacity.
        super(pInitialCapacity);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 1208;
    }

}
