/*
 * A job database object that keeps a required collection of locations in addition to everything it
 * hands to AbstractJob. The other arguments go to the base constructor unchanged, with null as its
 * final argument. The locations are then checked for null, stored, and returned as is by
 * getDbLocations.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbLocations;
import asam.d.MCDDbMultipleEcuJob;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDVersion;

import com.torvatec.prodias.data.mcd.util.ProgInformation;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class MultipleEcuJob extends AbstractJob implements MCDDbMultipleEcuJob {

	private MCDDbLocations mMCDDbLocations;

	public MultipleEcuJob(DbObject pDbObject,
	                      MCDDbFunctionalClasses pMCDDbFunctionalClasses,
	                      MCDDbRequest pMCDDbRequest,
	                      MCDDbResponses pMCDDbResponses,
	                      String pSemantic,
	                      boolean pApiExecutable,
	                      MCDDbAccessLevel pMCDDbAccessLevel,
	                      MCDDbSpecialDataGroups pMCDDbSDGs,
	                      boolean pContextDepended,
	                      RequestParameters pMCDDbPrimitiveComParams,
	                      MCDVersion pVersion,
	                      boolean pReducedResultEnabled,
	                      ProgInformation pProgInformation,
	                      MCDDbLocations pMCDDbLocations) {

		// The base constructor runs first, so any failure raised there comes before a null
		// locations argument is detected.
		super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable, pMCDDbAccessLevel, pMCDDbSDGs, pContextDepended,
		      pMCDDbPrimitiveComParams, pVersion, pReducedResultEnabled, pProgInformation, null);

		Precondition.notNull(pMCDDbLocations, "MCDDbLocations");

		mMCDDbLocations = pMCDDbLocations;

	}

	@Override
	public MCDDbLocations getDbLocations() throws MCDException {
		// Returns the stored collection itself, so changes made through another reference to it
		// show up here too.
		return mMCDDbLocations;
	}

	@Override
	public int getObjectType() throws MCDException {
		return 1168;
	}

}
