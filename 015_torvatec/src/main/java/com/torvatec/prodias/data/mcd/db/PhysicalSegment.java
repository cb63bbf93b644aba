/*
 * A database object that adds nothing beyond the identity held by its DbObject base and a fixed
 * object type code; the class carries the @Unsupported marker.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbPhysicalSegment;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

/**
 * MCDDbPhysicalSegment implementation class.
 */
@Unsupported("FLASH-NOT")
public class PhysicalSegment extends AbstractDbObject implements MCDDbPhysicalSegment
{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * C'tor.
	 * 
	 * @param pDbObject
	 *          DbObject
	 */
	public PhysicalSegment(final DbObject pDbObject)
	{
		super(pDbObject);
	}

	/*
	 * @see asam.d.MCDDbObject#getObjectType() 
	 */
	public int getObjectType() throws MCDException
	{
		// A constant code, with no dependence on the wrapped DbObject.
		return 3227;
	}

}
