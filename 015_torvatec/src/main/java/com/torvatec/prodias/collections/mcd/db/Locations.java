package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbLocation;
import asam.d.MCDDbLocations;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * Holds available locations.
 */
public class Locations extends AbstractNamedCollection<MCDDbLocation> 
                       implements MCDDbLocations {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;

   /** 
    * {@inheritDoc}
    * @see asam.d.MCDBaseCollection#getObjectType()
    */
    public int getObjectType() throws MCDException {
        // Fixed per class.
        return 1031;
    }
    

    /**
     * Adds the provided collection of locations to myself.
     * 
     * @param pDbLocations the location to add.
     * @throws MCDException in case of error.
     */
    public synchronized void addItems(final MCDDbLocations pDbLocations) throws MCDException {
        MCDPrecondition.notNull(pDbLocations);
        // The bound is fixed before the first add, so passing this collection itself stops after
        // its original n items instead of following its own growth.
        final long n =  pDbLocations.getCount();
        for (long i = 0L; i < n; i++) {
            addItem(pDbLocations.getItemByIndex(i));
        }
    }

}
