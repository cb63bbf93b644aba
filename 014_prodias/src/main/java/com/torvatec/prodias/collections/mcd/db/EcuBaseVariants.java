/*
 * Named collection of database ECU base variants, built through the implicit no-argument
 * constructor and differing from its superclass only by its fixed object type.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuBaseVariants;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbEcuBaseVariants}.
 *
 */
public class EcuBaseVariants extends AbstractNamedCollection<MCDDbEcuBaseVariant> implements MCDDbEcuBaseVariants {

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        return 1157;
    }

}
