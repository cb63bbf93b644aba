package com.torvatec.prodias.collections.mcd;

import asam.d.MCDAccessKey;
import asam.d.MCDAccessKeys;
import asam.d.MCDException;

/**
 * collection class for {@link MCDAccessKey} instances.
 *
 */
public class AccessKeys extends AbstractCollection<MCDAccessKey> implements MCDAccessKeys {

    /**
     * @throws MCDException impossible
     * @return object type id of this collection
     */
    public int getObjectType() throws MCDException {
        // Fixed MCD object type id reported by every instance of this collection.
        return 1227;
    }

}
