/*
 * Named collection of database responses that differs from its base class only in its fixed object
 * type code and a shared sentinel instance.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbResponse;
import asam.d.MCDDbResponses;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

public class Responses extends AbstractNamedCollection<MCDDbResponse> implements MCDDbResponses
{
    /**
     * Shared empty instance whose addItem throws a ProgramViolationException with
     * COLLECTION_WRONG_STATE, so code handing it out cannot have items added through that method.
     */
    public static final MCDDbResponses NO_RESPONSES = new Responses()
    {
        @Override
        public void addItem(final MCDDbResponse pItem) throws MCDException
        {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    public Responses()
    {
        super();
    }

    @Override
    public int getObjectType() throws MCDException
    {
        return 1176;
    }
}
