package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashSessionClass;
import asam.d.MCDDbFlashSessionClasses;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * Implementation of {@link MCDDbFlashSessionClasses}.
 *
 */
public class FlashSessionClasses extends AbstractNamedCollection<MCDDbFlashSessionClass> implements
        MCDDbFlashSessionClasses {

    /** Static instance to be used if there are no flash session classes to return. */
    public static final FlashSessionClasses NO_FLASH_SESSSION_CLASSES = new FlashSessionClasses(0) {
        // Shared empty sentinel with capacity 0. Adding throws COLLECTION_WRONG_STATE, so no
        // caller can put flash session classes into the instance every other caller receives.
        @Override
        public void addItem(MCDDbFlashSessionClass pItem) throws MCDException {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    /**
     * Public constructor to create a new instance of {@link FlashSessionClasses}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public FlashSessionClasses(int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 1223;
    }

}
