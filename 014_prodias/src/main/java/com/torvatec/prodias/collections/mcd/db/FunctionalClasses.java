package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFunctionalClass;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * Implementation of {@link MCDDbFunctionalClasses}.
 *
 */
public class FunctionalClasses extends AbstractNamedCollection<MCDDbFunctionalClass> implements MCDDbFunctionalClasses {

    /** Static instance to be used if there are no functional classes to return. */
    public static final MCDDbFunctionalClasses NO_FUNCTIONAL_CLASSES = new FunctionalClasses() {
        // Shared empty sentinel, built with the no-argument constructor. Adding throws
        // COLLECTION_WRONG_STATE, so no caller can fill the instance that every other caller
        // receives.
        @Override
        public void addItem(MCDDbFunctionalClass pItem) throws MCDException {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    /**
     * Public constructor to create a new instance of {@link FunctionalClasses}.
     */
    public FunctionalClasses() {
    }

    /**
     * Public constructor to create a new instance of {@link FunctionalClasses}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public FunctionalClasses(int pInitialCapacity) {
        // The initial capacity is passed on unchanged to the base collection.
        super(pInitialCapacity);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 1161;
    }

}
