package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * Class that holds the list of required flash-segment-elements.
 */
public class FlashSegments extends AbstractNamedCollection<MCDDbFlashSegment>
                           implements MCDDbFlashSegments {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param pInitialCapacity the initial capacity.
     */
    public FlashSegments(final int pInitialCapacity) {
      // Capacity 0 is used by NO_SEGMENTS, which never accepts items.
      super(pInitialCapacity);
    }
    
    
    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Fixed per class, also returned by NO_SEGMENTS.
        return 1220;
    }
    

    
    /** 
     * This class acts as NULL-object for all places where no flash segments needs to be provided.
     */
    public static final MCDDbFlashSegments NO_SEGMENTS = new FlashSegments(0) {        
        // The anonymous subclass is Serializable too and needs its own id.
        private static final long serialVersionUID = 1L;

        /**
         * {@inheritDoc}
         * @see com.torvatec.prodias.collections.mcd.db.FlashSegments#addItem(asam.d.MCDDbFlashSegment)
         */
        @Override
        public void addItem(final MCDDbFlashSegment pItem) throws MCDException {
            // NO_SEGMENTS is a shared static instance, so refusing addItem keeps it empty for
            // every caller. Only addItem is overridden.
            throw new ProgramViolationException(
                    com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

}
