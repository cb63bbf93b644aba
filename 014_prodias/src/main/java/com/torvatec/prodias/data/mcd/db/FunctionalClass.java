/*
 * Represents a functional class that is bound to a location, either by the copy constructor or by
 * a single setDbLocation call; until then the location-dependent getters fail their availability
 * check. Its data primitives are recomputed on each call by keeping only those primitives of the
 * location whose functional classes contain this class's short name.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFunctionalClass;
import asam.d.MCDDbLocation;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.DataPrimitives;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class FunctionalClass extends AbstractDbObject implements MCDDbFunctionalClass {

	private MCDDbLocation mDbLocation;

	public FunctionalClass(DbObject pDbObject) {
		super(pDbObject);
	}

	/**
	 * Builds a location-bound copy that shares the source class's DbObject, so the names stay the
	 * same while the location differs.
	 */
	public FunctionalClass(FunctionalClass pFunctionalClass, MCDDbLocation pDbLocation) throws MCDException {

		super(pFunctionalClass.getDbObject());

		MCDPrecondition.notNull(pDbLocation);
		mDbLocation = pDbLocation;
	}

	public void setDbLocation(MCDDbLocation pDbLocation) {

		Precondition.notNull(pDbLocation, "DbLocation");

		// The location can be set only once; a second call fails this check, even when it passes
		// the same location.
		Precondition.check(mDbLocation == null, "DbLocation set twice");

		mDbLocation = pDbLocation;
	}

	@Override
	public MCDDbDataPrimitives getDbDataPrimitives() throws MCDException {

		MCDPrecondition.isAvailable(mDbLocation);

		final MCDDbDataPrimitives dataPrimitives = mDbLocation.getDbDataPrimitives();

		final DataPrimitives back = new DataPrimitives((int) dataPrimitives.getCount());

		MCDDbDataPrimitive dataPrimitive;
		// Matching is by short name only, so two functional classes with equal short names select
		// the same primitives; with zero primitives the result is empty.
		for (long i = 0; i < dataPrimitives.getCount(); i++) {

			dataPrimitive = dataPrimitives.getItemByIndex(i);

			if (dataPrimitive.getDbFunctionalClasses().containsShortName(getShortName())) {
				back.addItem(dataPrimitive);
			}
		}

		return back;
	}

	@Override
	public MCDDbLocation getDbLocation() throws MCDException {

		MCDPrecondition.isAvailable(mDbLocation);

		return mDbLocation;
	}

	@Override
	public int getObjectType() throws MCDException {
		return 1160;
	}

}
