/*
 * Named collection of database logical links that relies on its superclass for storage and access
 * and only supplies a fixed object-type code.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Holds available logical links.
 */
public class LogicalLinks extends AbstractNamedCollection<MCDDbLogicalLink> 
                          implements MCDDbLogicalLinks {
    
    /** Defined by Java. */
    private static final long serialVersionUID = 1L;

    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Same value for every instance and any content.
        return 1033;
    }

}
