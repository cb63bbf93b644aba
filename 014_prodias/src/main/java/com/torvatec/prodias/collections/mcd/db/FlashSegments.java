package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * Implementation of {@link MCDDbFlashSegments}.
 *
 */
public class FlashSegments extends AbstractNamedCollection<MCDDbFlashSegment> implements MCDDbFlashSegments {

    /** Static instance to be used if there are no segments to return. */
    public static final MCDDbFlashSegments NO_SEGMENTS = new FlashSegments(0) {
        // Shared empty sentinel with capacity 0. Adding throws COLLECTION_WRONG_STATE, so no
        // caller can put segments into the instance everyone else receives.
        @Override
        public void addItem(MCDDbFlashSegment pItem) throws MCDException {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    /**
     * Public constructor to create a new instance of {@link FlashSegments}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public FlashSegments(int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 1220;
    }

}
