package com.torvatec.prodias.collections.mcd;

import asam.d.MCDError;
import asam.d.MCDErrors;
import asam.d.MCDException;

/** collection class for {@link MCDError} instances. */
public class Errors extends AbstractCollection<MCDError> implements MCDErrors {

    /**
     * @throws MCDException impossible
     * @return object type id of this collection
     */
    public int getObjectType() throws MCDException {
        // Fixed MCD object type id reported by every instance of this collection.
        return 1230;
    }

}
