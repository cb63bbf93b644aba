/*
 * Named collection of database physical memories, created through the implicit no-argument
 * constructor and adding only a constant object type.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbPhysicalMemories;
import asam.d.MCDDbPhysicalMemory;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbPhysicalMemories}.
 *
 */
public class PhysicalMemories extends AbstractNamedCollection<MCDDbPhysicalMemory> implements MCDDbPhysicalMemories {

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        return 3226;
    }

}
