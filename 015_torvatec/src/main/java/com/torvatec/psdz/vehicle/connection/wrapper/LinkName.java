package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.vehicle.connection.util.LinkHelper;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;

/**
 * Short name of a logical link of the D-server project.
 */
public class LinkName {

	/** Logical link of the jobs that address several ECUs at once: the one the D-server makes in each vehicle information. */
	public static final LinkName MULTIPLE_ECU_JOB = new LinkName("#RtGen_MultipleEcuJob_LogicalLink");

	private final String mShortName;

	public LinkName(String pShortName) {
		mShortName = pShortName;
	}

	public LinkName(MCDDbLogicalLink pDbLogicalLink) {
		this(shortNameOf(pDbLogicalLink));
	}

	private static String shortNameOf(MCDDbLogicalLink pDbLogicalLink) {
		try {
			return pDbLogicalLink.getShortName();
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e);
		}
	}

	/** Link for functional addressing of all ECUs on a bus by the software-enabling jobs. */
	public static LinkName forSWTFunctionalAddressing(BusName pBus) {
		return new LinkName("SWT_FUNCTIONAL_" + pBus);
	}

	/** The bus of a logical link is the physical vehicle link it runs on. */
	public static String getBusName(MCDDbLogicalLink pDbLogicalLink) throws MCDException {
		return pDbLogicalLink.getDbPhysicalVehicleLinkOrInterface().getShortName();
	}

	/** A bus link carries no diagnostic address of an ECU in its name. */
	public boolean isBus() {
		return !LinkHelper.getPatternFromDiagAddressInLogicalLink().matcher(mShortName).matches();
	}

	public String getShortName() {
		return mShortName;
	}

	@Override
	public boolean equals(Object pOther) {
		return pOther instanceof LinkName && mShortName.equals(((LinkName) pOther).mShortName);
	}

	@Override
	public int hashCode() {
		return mShortName.hashCode();
	}

	@Override
	public String toString() {
		return mShortName;
	}
}
