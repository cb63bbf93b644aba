package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashIdent;
import asam.d.MCDDbFlashIdents;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbFlashIdents}.
 *
 */
public class FlashIdents extends AbstractNamedCollection<MCDDbFlashIdent> implements MCDDbFlashIdents {

    /**
     * Public constructor to create a new instance of {@link FlashIdents}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public FlashIdents(int pInitialCapacity) {
        // This is the only constructor, so callers must always pass an initial capacity.
        super(pInitialCapacity);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 1215;
    }

}
