/*
 * Named collection of database functional groups; storage, lookup and adding come from the
 * superclass, and only the object-type code is supplied here.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFunctionalGroup;
import asam.d.MCDDbFunctionalGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * All available functional groups.
 */
public class FunctionalGroups extends AbstractNamedCollection<MCDDbFunctionalGroup>
                              implements MCDDbFunctionalGroups {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;
   

    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Fixed code, independent of the items held.
        return 1163;
    }
}
