/*
 * Declares a lookup of an MCDParameter by a string DOP identifier.
 */
package com.torvatec.prodias.codec;

import asam.d.MCDException;
import asam.d.MCDParameter;

public interface DbBasedParameters
{

	MCDParameter getByDbDopId(String pDopId) throws MCDException;

}
