package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * Implementation of {@link MCDDbParameters}.
 *
 */
public class Parameters extends AbstractNamedCollection<MCDDbParameter> implements MCDDbParameters {

    /** Static instance to be used if there are no parameters to return. */
    public static final MCDDbParameters NO_CHILDREN = new Parameters(0) {
        // Shared empty sentinel with capacity 0. Adding throws COLLECTION_WRONG_STATE, so no
        // caller can put parameters into the instance that every other caller receives.
        @Override
        public void addItem(MCDDbParameter pItem) throws MCDException {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    /**
     * Public constructor to create a new instance of {@link Parameters} with an initial capacity of 5.
     */
    public Parameters() {
        // The default capacity is 5 here, smaller than the 20 used by the service and job
        // collections.
        super(5);
    }

    /**
     * Public constructor to create a new instance of {@link Parameters}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public Parameters(int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 1152;
    }

}
