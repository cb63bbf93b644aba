/*
 * An ident description that carries only its database object and object type. Both lookups, for
 * the data primitive and for the request parameter, always throw the unsupported-operation
 * exception, so callers must treat them as unavailable.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbIdentDescription;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

@Unsupported("FLASH-NOT")
public class IdentDescription extends AbstractDbObject implements MCDDbIdentDescription {

	public IdentDescription(DbObject pDbObject) {
		super(pDbObject);
	}

	@Override
	@Unsupported("FLASH-NOT")
	public MCDDbDataPrimitive getDbDataPrimitive() throws MCDException {
		// Thrown on every call, whatever the DbObject contains.
		throw SystemException.createUnsupportedException();
	}

	@Override
	@Unsupported("FLASH-NOT")
	public MCDDbRequestParameter getDbRequestParameter() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Override
	public int getObjectType() throws MCDException {
		return 3224;
	}

}
