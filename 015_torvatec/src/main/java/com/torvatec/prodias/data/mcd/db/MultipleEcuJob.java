package com.torvatec.prodias.data.mcd.db;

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

/**
 * Konkretisierung von JOB fuer Flash-MultipleEcuJobs.
 * 
 */
public class MultipleEcuJob extends AbstractJob implements MCDDbMultipleEcuJob {
	
	private static final long serialVersionUID = 1L;
	
	private MCDDbLocations mMCDDbLocations;
	
	/**
	 * Konstruiert einen MultipleEcuJob aus dem uebergebenen MCDDbObject.
	 * 
	 * @param pDbObject
	 *            Objekt aus S.Db
	 * @param pMCDDbFunctionalClasses
	 *            funktionelle Klassen
	 * @param pMCDDbRequest
	 *            Request
	 * @param pMCDDbResponses
	 *            Responses
	 * @param pSemantic
	 *            Semantik-Information
	 * @param pApiExecutable
	 *            API-Ausführbarkeitsinformation
	 * @param pMCDDbSDGs
	 *            SDGs
	 * @param pContextDepended
	 *            Kontextabhängigkeitsinformation
	 * @param pVersion
	 *            in Prodia kompatible Version
	 * @param pProgInformation
	 *            Impl-Infos zum JOB
	 * @param pMCDDbLocations
	 *            Locations zum Job
	 */
	public MultipleEcuJob(final DbObject pDbObject,
			final MCDDbFunctionalClasses pMCDDbFunctionalClasses,
			final MCDDbRequest pMCDDbRequest, final MCDDbResponses pMCDDbResponses,
			final String pSemantic, final boolean pApiExecutable,
			final MCDDbSpecialDataGroups pMCDDbSDGs, final boolean pContextDepended,
			final MCDVersion pVersion, final ProgInformation pProgInformation,
			final MCDDbLocations pMCDDbLocations) {
		
		// Java requires the super call first, so the locations check below runs after the base
		// class is built.
		super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses,
			  pSemantic, pApiExecutable, pMCDDbSDGs, pContextDepended, pVersion,
			  pProgInformation, null);
		
		// Locations must not be null. They are returned unchanged by getDbLocations.
		Precondition.notNull(pMCDDbLocations, "MCDDbLocations");
		
		mMCDDbLocations = pMCDDbLocations;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public MCDDbLocations getDbLocations() throws MCDException {
		return mMCDDbLocations;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getObjectType() throws MCDException {
		return 1168;
	}
}
