/*
 * Defines a flash job whose state and behavior come wholly from AbstractJob; it adds only its own
 * object-type constant. The constructor forwards every argument in the same order, including the
 * programming information, and passes null as AbstractJob's last argument.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDVersion;

import com.torvatec.prodias.data.mcd.util.ProgInformation;
import com.torvatec.prodias.util.DbObject;

public class FlashJob extends AbstractJob implements MCDDbFlashJob
{
	public FlashJob(DbObject pDbObject, MCDDbFunctionalClasses pMCDDbFunctionalClasses, MCDDbRequest pMCDDbRequest,
			MCDDbResponses pMCDDbResponses, String pSemantic, boolean pApiExecutable,
			MCDDbAccessLevel pMCDDbAccessLevel, MCDDbSpecialDataGroups pMCDDbSDGs, boolean pContextDepended,
			RequestParameters pMCDDbPrimitiveComParams, MCDVersion pVersion, boolean pReducedResultEnabled,
			ProgInformation pProgInformation)
	{
		// The trailing argument is always null for a flash job; whatever AbstractJob does with
		// that parameter is decided there.
		super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable,
				pMCDDbAccessLevel, pMCDDbSDGs, pContextDepended, pMCDDbPrimitiveComParams, pVersion,
				pReducedResultEnabled, pProgInformation, null);
	}

	/*
	 * @see asam.d.MCDDbBase#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException
	{
		return 1216;
	}
}
