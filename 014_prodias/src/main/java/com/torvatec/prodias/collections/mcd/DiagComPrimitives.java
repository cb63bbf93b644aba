package com.torvatec.prodias.collections.mcd;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDDiagComPrimitives;
import asam.d.MCDException;

/**
 * collection class for {@link MCDDiagComPrimitive} instances.
 *
 */
public class DiagComPrimitives extends AbstractCollection<MCDDiagComPrimitive>
        implements MCDDiagComPrimitives {

	/**
	 * @return object type id of this collection
	 */
	public int getObjectType() throws MCDException {
	    // Fixed MCD object type id reported by every instance of this collection.
	    return 3222;
	}

}
