/*
 * Named collection of database services with a fixed object type code; its constructors either
 * choose an initial capacity or copy a given collection through the base class.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbService;
import asam.d.MCDDbServices;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

import java.util.Collection;

public class Services extends AbstractNamedCollection<MCDDbService> implements MCDDbServices
{
    public Services()
    {
        // Without an argument the capacity starts at 20 entries.
        super(20);
    }

    public Services(final int pInitialCapacity)
    {
        super(pInitialCapacity);

    }

    public Services(final Collection<? extends MCDDbService> pDbServices) throws MCDException
    {
        super(pDbServices);
    }

    @Override
    public int getObjectType() throws MCDException
    {
        return 1178;
    }

}
