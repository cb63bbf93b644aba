package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashSessionClass;
import asam.d.MCDDbFlashSessionClasses;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * Maps to flash session class objects which are properly configured.
 */
public class FlashSessionClasses extends AbstractNamedCollection<MCDDbFlashSessionClass>
                                 implements MCDDbFlashSessionClasses {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;
    
    /**
     * Constructor.
     * 
     * @param pInitialCapacity the initial capacity.
     */
    public FlashSessionClasses(final int pInitialCapacity) {
        // Capacity 0 is what the shared null object uses.
        super(pInitialCapacity);
    }

    /** 
     * This class acts as NULL-object for all places where no session classes need to be provided.
     */
    public static final FlashSessionClasses NO_FLASH_SESSSION_CLASSES = new FlashSessionClasses(0) {        
        /**
       * Defined by Java.
       */
        private static final long serialVersionUID = 1L;

        /**
         * {@inheritDoc}
         * @see com.torvatec.prodias.collections.mcd.db.FlashSessionClasses#
         *                                               addItem(asam.d.MCDDbFlashSessionClass)
         */
        @Override
        public void addItem(final MCDDbFlashSessionClass pItem) throws MCDException {
            // NO_FLASH_SESSSION_CLASSES is shared by all callers, so accepting an item here would
            // make it non-empty everywhere. Adds are refused with a wrong-state error instead.
            throw new ProgramViolationException(
                    com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    
    
    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    @Override
    public int getObjectType() throws MCDException {
        // Fixed per class; the null object inherits it unchanged.
        return 1223;
    }
}
