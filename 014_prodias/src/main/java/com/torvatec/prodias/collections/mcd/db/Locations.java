/*
 * Named collection of database locations that can append every item of another location
 * collection, in that collection's index order, through addItem.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbLocation;
import asam.d.MCDDbLocations;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * Implementation of {@link MCDDbLocations}.
 *
 */
public class Locations extends AbstractNamedCollection<MCDDbLocation> implements MCDDbLocations {

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        return 1031;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void addItems(MCDDbLocations pDbLocations) throws MCDException {
        MCDPrecondition.notNull(pDbLocations);
        // The bound is fixed before the loop, so passing this collection to itself copies only the
        // original items instead of looping forever.
        long n = pDbLocations.getCount();

        for (long i = 0; i < n; i++) {
            addItem(pDbLocations.getItemByIndex(i));
        }
    }

}
