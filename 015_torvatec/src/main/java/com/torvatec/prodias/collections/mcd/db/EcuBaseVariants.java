/*
 * Named collection of database ECU base variants that adds nothing to its superclass except a
 * fixed object-type code.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuBaseVariants;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Class that holds theoretical base variants.
 */
public class EcuBaseVariants extends AbstractNamedCollection<MCDDbEcuBaseVariant> 
                             implements MCDDbEcuBaseVariants {
  
    /** Defined by Java. */
    private static final long serialVersionUID = 1L;

    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Constant for every instance, whatever items the collection holds.
        return 1157;
    }
}
