/*
 * Named collection of database logical links; it keeps the inherited behaviour and only reports a
 * fixed value from getObjectType.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbLogicalLinks}.
 *
 */
public class LogicalLinks extends AbstractNamedCollection<MCDDbLogicalLink> implements MCDDbLogicalLinks {

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        return 1033;
    }

}
