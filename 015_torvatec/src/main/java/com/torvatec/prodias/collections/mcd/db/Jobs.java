package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbJob;
import asam.d.MCDDbJobs;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

import java.util.Collection;

/**
 * Class that holds the jobs.
 */
public class Jobs extends AbstractNamedCollection<MCDDbJob> 
                  implements MCDDbJobs {
    
    /** Defined by Java. */
    private static final long serialVersionUID = 1L;

    /**
     * Object ctor, creates an empty collection.
     */
    public Jobs() {
        // An empty collection with room for 20 items.
        super(20);
    }

    
    
    /**
     * Constructor.
     * 
     * @param pInitialCapacity the initial capacity.
     */
    public Jobs(final int pInitialCapacity) {
      super(pInitialCapacity);
    }

    
    /**
     * Constructor.
     * 
     * @param pDbJobs the jobs to hold in this new collection.
     * 
     * @throws MCDException in case of errors.
     */
    public Jobs(final Collection<? extends MCDDbJob> pDbJobs) throws MCDException {
        // Items are handed to the base constructor as given; any MCDException it raises propagates
        // from here.
        super(pDbJobs);
    }
    
    
    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Fixed per class.
        return 3229;
    }
    

}
