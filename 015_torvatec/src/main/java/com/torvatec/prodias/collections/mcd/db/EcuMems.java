package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuMems;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Class to hold theoretical addressable EcuMems.
 */
public class EcuMems extends AbstractNamedCollection<MCDDbEcuMem>
                     implements MCDDbEcuMems {
  
    /** Defined by Java. */
    private static final long serialVersionUID = 1L;
        
    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Constant for this collection class, identical for all instances whatever they hold.
        return 3212;
    }
}
