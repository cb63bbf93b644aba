/*
 * Serves ODX data lookups: the VCM diagnostic address, the diagnostic addresses for a programming
 * protocol, and the programming protocol for an application number. Each one checks its required
 * arguments for null and then forwards the call to the OdxDataAccessBCI given at construction. The
 * delegate's result is returned as is, and no other state is kept.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.OdxDataAccess;
import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.vehicle.connection.bci.OdxDataAccessBCI;

import java.util.List;

import javax.annotation.Nonnull;

public class OdxDataAccessBF implements OdxDataAccess {

	private final OdxDataAccessBCI mOdxDataAccessBCI;

	public OdxDataAccessBF(final OdxDataAccessBCI pOdxDataAccessBCI) {
		mOdxDataAccessBCI = pOdxDataAccessBCI;
	}

	@Override
	public DiagAddress getVcmDiagAddress(@Nonnull final TargetSelector pTargetSelector) {
		Precondition.notNull(pTargetSelector, "TargetSelector");
		return mOdxDataAccessBCI.getVcmDiagAddress(pTargetSelector);
	}

	@Override
	public List<DiagAddress> getDiagAddressesForProgrammingProtocol(final ProgrammingProtocol pProtocol ,@Nonnull final TargetSelector pTargetSelector, @Nonnull final SVT pSVT) {
		// Only the selector and SVT are required, and pProtocol is passed to the delegate without
		// a null check.
		Precondition.notNull(pTargetSelector, "TargetSelector");
		Precondition.notNull(pSVT, "SVT");
		return mOdxDataAccessBCI.getDiagAddressesForProgrammingProtocol(pProtocol, pTargetSelector, pSVT);
	}

	@Override
	public ProgrammingProtocol getProgrammingProtocolForApplicationNumber(@Nonnull final TargetSelector pTargetSelector, final int pApplicationNumber) {
		// The application number is a primitive int, so it is forwarded with no null or range
		// check here.
		Precondition.notNull(pTargetSelector, "TargetSelector");
		return mOdxDataAccessBCI.getProgrammingProtocolForApplicationNumber(pTargetSelector, pApplicationNumber);
	}

}
