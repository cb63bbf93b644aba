package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbJob;
import asam.d.MCDDbJobs;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

import java.util.Collection;

/**
 * Implementation of {@link MCDDbJobs}.
 *
 */
public class Jobs extends AbstractNamedCollection<MCDDbJob> implements MCDDbJobs {

    /**
     * Public constructor to create a new instance of {@link Jobs} with an initial capacity of 20.
     */
    public Jobs() {
        super(20);
    }

    /**
     * Public constructor to create a new instance of {@link Jobs}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public Jobs(int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /**
     * Public constructor to create a new instance of {@link Jobs}.
     *
     * @param pDbJobs the Jobs to be added
     * @throws MCDException in case of any problems
     */
    public Jobs(Collection<? extends MCDDbJob> pDbJobs) throws MCDException {
        // The contents come from pDbJobs through the base collection constructor, so any
        // MCDException raised there ends the construction.
        super(pDbJobs);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 3229;
    }

}
