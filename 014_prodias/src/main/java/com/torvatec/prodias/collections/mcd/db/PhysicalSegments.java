/*
 * Named collection of database physical segments; inherited storage and lookup are used unchanged,
 * with getObjectType returning a fixed value.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbPhysicalSegment;
import asam.d.MCDDbPhysicalSegments;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbPhysicalSegments}.
 *
 */
public class PhysicalSegments extends AbstractNamedCollection<MCDDbPhysicalSegment> implements MCDDbPhysicalSegments {

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        return 3228;
    }

}
