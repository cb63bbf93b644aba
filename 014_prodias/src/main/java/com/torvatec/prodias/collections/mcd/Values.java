package com.torvatec.prodias.collections.mcd;

import asam.d.MCDException;
import asam.d.MCDValue;
import asam.d.MCDValues;

import java.util.Collection;

/** collection class for {@link MCDValue} instances.  */
public class Values extends AbstractCollection<MCDValue> implements MCDValues {

    public Values () {
        super();
    }

    /**
     * Copies each value through addItem, so a null element fails the precondition and aborts
     * construction.
     */
    public Values (Collection<MCDValue> pValueCollection) throws MCDException{
        super(pValueCollection);
    }


    /**
     * @throws MCDException impossible
     * @return object type id of this collection
     */
    public int getObjectType() throws MCDException {
        // Fixed MCD object type id reported by every instance of this collection.
        return 1065;
    }

}
