/*
 * Named collection of database tables, plus a static filter that builds a new collection from the
 * tables whose semantic equals a given string.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbTable;
import asam.d.MCDDbTables;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

import java.util.Collection;

public class Tables extends AbstractNamedCollection<MCDDbTable> implements MCDDbTables
{
    public static MCDDbTables getBySemanticAttribute(final String pSemantic,
                                                     final MCDDbTables pDbTables)
            throws MCDException
    {
        MCDPrecondition.notNull(pSemantic);
        MCDPrecondition.notNull(pDbTables);

        // An empty input is returned as the same object rather than as a fresh Tables, so callers
        // get back the collection they passed.
        if (pDbTables.getCount() == 0)
        {
            return pDbTables;
        }

        // For three input tables of which two have the requested semantic, the result holds those
        // two in their original order; with no match it is a new empty Tables.
        Tables result = new Tables();

        for (int index = 0; index < pDbTables.getCount(); ++index)
        {
            MCDDbTable dbTable = pDbTables.getItemByIndex(index);

            // Calling equals on pSemantic means a table with a null semantic never matches.
            if (pSemantic.equals(dbTable.getSemantic()))
            {
                result.addItem(dbTable);
            }
        }

        return result;
    }

    public Tables(final Collection<? extends MCDDbTable> pValues) throws MCDException
    {
        super(pValues);
    }

    public Tables()
    {
        super();
    }

    @Override
    public int getObjectType() throws MCDException
    {
        return 3464;
    }

}
