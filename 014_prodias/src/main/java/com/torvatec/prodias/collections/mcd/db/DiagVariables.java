/*
 * Named collection of database diagnostic variables; only the implicit no-argument constructor
 * exists, and the class adds nothing beyond a fixed getObjectType value.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbDiagVariable;
import asam.d.MCDDbDiagVariables;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbDiagVariables}.
 *
 */
public class DiagVariables extends AbstractNamedCollection<MCDDbDiagVariable> implements MCDDbDiagVariables {

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        return 3207;
    }

}
