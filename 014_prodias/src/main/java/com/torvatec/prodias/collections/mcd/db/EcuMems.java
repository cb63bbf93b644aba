/*
 * Named collection of database ECU memories; apart from the implicit constructor it only supplies
 * a fixed getObjectType value.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuMems;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbEcuMems}.
 *
 */
public class EcuMems extends AbstractNamedCollection<MCDDbEcuMem> implements MCDDbEcuMems {

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        return 3212;
    }

}
