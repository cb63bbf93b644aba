/*
 * Holds a physical vehicle link or interface as an immutable pairing of its connector pins
 * collection and a type string, on top of the DbObject base identity. Both values are fixed at
 * construction and returned unchanged by the getters, and the object type is a constant.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbPhysicalVehicleLinkOrInterface;
import asam.d.MCDDbVehicleConnectorPins;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * MCDDbPhysicalVehicleLinkOrInterface implementation class.
 */
public class PhysicalVehicleLinkOrInterface
	extends AbstractDbObject
	implements MCDDbPhysicalVehicleLinkOrInterface
{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * DbVehicleConnectorPins.
	 */
	private MCDDbVehicleConnectorPins mDbVehicleConnectorPins;

	/**
	 * Type.
	 */
	private String mType;

	/**
	 * C'tor.
	 * @param pDbObject
	 *   DbObject
	 * @param pDbVehicleConnectorPins
	 *   DbVehicleConnectorPins
	 * @param pType
	 *   Type
	 */
	public PhysicalVehicleLinkOrInterface(final DbObject pDbObject,
		final MCDDbVehicleConnectorPins pDbVehicleConnectorPins,
		final String pType)
	{
		super(pDbObject);

		// Both collaborators must be non-null, so the getters never return null.
		Precondition.notNull(pDbVehicleConnectorPins, "DbVehicleConnectorPins");
		Precondition.notNull(pType, "Type");

		// The caller's pins instance is stored by reference, so later changes made through it show
		// through getDbVehicleInformations here.
		mDbVehicleConnectorPins = pDbVehicleConnectorPins;
		mType = pType;
	}

	/*
	 * @see asam.d.MCDDbPhysicalVehicleLinkOrInterface#getDbVehicleConnectorPins() 
	 */
	public MCDDbVehicleConnectorPins getDbVehicleConnectorPins() throws MCDException
	{
		return  mDbVehicleConnectorPins;
	}

	/*
	 * @see asam.d.MCDDbPhysicalVehicleLinkOrInterface#getType() 
	 */
	public String getType() throws MCDException
	{
		return mType;
	}
	
	/*
	 * @see asam.d.MCDDbObject#getObjectType() 
	 */
	public int getObjectType() throws MCDException
	{
		// Constant code, independent of the stored pins and type.
		return 1034;
	}

}
