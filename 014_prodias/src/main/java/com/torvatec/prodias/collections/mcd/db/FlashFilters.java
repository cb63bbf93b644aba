package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashFilter;
import asam.d.MCDDbFlashFilters;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbFlashFilters}.
 *
 */
public class FlashFilters extends AbstractNamedCollection<MCDDbFlashFilter> implements MCDDbFlashFilters {

    /**
     * Public constructor to create a new instance of {@link FlashFilters}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public FlashFilters(int pInitialCapacity) {
        // This is the only constructor, so callers must always pass an initial capacity.
        super(pInitialCapacity);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 1213;
    }

}
