/*
 * Named collection of database functional groups with only the implicit no-argument constructor;
 * its one addition to the superclass is the fixed getObjectType value.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFunctionalGroup;
import asam.d.MCDDbFunctionalGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbFunctionalGroups}.
 *
 */
public class FunctionalGroups extends AbstractNamedCollection<MCDDbFunctionalGroup> implements MCDDbFunctionalGroups {

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        return 1163;
    }

}
