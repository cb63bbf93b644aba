/*
 * Unit group with no state; it only reports a fixed object type.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbUnitGroup;
import asam.d.MCDException;

public class UnitGroup implements MCDDbUnitGroup {

    /*
     * API methods
     */

    public int getObjectType() throws MCDException {
        return 3232;
    }

}
