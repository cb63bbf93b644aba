/*
 * Plain, unnamed collection of special data groups, with a shared sentinel that refuses addItem
 * and a constructor that concatenates two existing collections into a new one.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

public class SpecialDataGroups extends AbstractCollection<MCDDbSpecialDataGroup> implements MCDDbSpecialDataGroups
{
    /**
     * Shared empty instance; addItem throws ProgramViolationException with COLLECTION_WRONG_STATE.
     */
    public static final MCDDbSpecialDataGroups NO_SDGS = new SpecialDataGroups()
    {
        @Override
        public void addItem(final MCDDbSpecialDataGroup pItem) throws MCDException
        {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    public SpecialDataGroups()
    {
        super();
    }

    public SpecialDataGroups(final MCDDbSpecialDataGroups pDbSDGs1, final MCDDbSpecialDataGroups pDbSDGs2) throws MCDException
    {
        // The capacity is the sum of both counts, narrowed from long to int; for counts 2 and 3 it
        // is 5.
        super((int) (pDbSDGs1.getCount() + pDbSDGs2.getCount()));

        // Items of the first collection come first, then those of the second, each in index order
        // and each copied by its own addItem call.
        for (long i = 0, count = pDbSDGs1.getCount(); i < count; ++i)
        {
            addItem(pDbSDGs1.getItemByIndex(i));
        }

        for (long i = 0, count = pDbSDGs2.getCount(); i < count; ++i)
        {
            addItem(pDbSDGs2.getItemByIndex(i));
        }
    }

    @Override
    public int getObjectType() throws MCDException
    {
        return 3239;
    }
}
