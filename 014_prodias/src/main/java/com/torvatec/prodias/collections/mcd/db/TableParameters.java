/*
 * Named collection of table parameters that adds lookup by MCDValue key alongside the inherited
 * behaviour.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbTableParameter;
import asam.d.MCDDbTableParameters;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

import java.util.Collection;

public class TableParameters extends AbstractNamedCollection<MCDDbTableParameter> implements MCDDbTableParameters
{
    public TableParameters(final Collection<MCDDbTableParameter> pValues) throws MCDException
    {
        super(pValues);
    }

    public TableParameters()
    {
        super();
    }

    @Override
    public MCDDbTableParameter getItemByKey(final MCDValue pKey) throws MCDException
    {
        // Linear scan that re-reads getCount on each pass; the first parameter whose key equals
        // pKey wins, and null is returned when none does.
        for (long index = 0; index < getCount(); ++index)
        {
            MCDDbTableParameter currentParameter = getItemByIndex(index);
            MCDValue currentKey = currentParameter.getKey();

            /* found */
            if (pKey.equals(currentKey))
            {
                return currentParameter;
            }
        }

        /* not found */
        return null;
    }

    @Override
    public int getObjectType() throws MCDException
    {
        return 3461;
    }

}
