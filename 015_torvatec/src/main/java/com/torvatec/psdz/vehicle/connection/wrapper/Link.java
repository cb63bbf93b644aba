package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProtocolParameterSet;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.util.LinkHelper;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A logical link of the D-server opened to one ECU (or to several for multiple-ECU jobs). Hands the
 * MCD calls on to the wrapped {@link MCDLogicalLink}.
 */
public class Link {

	/** MCD state of an online logical link. */
	static final int STATE_ONLINE = 771;
	private static final String BN2000_PROTOCOL = "ISO_14230";

	private static final Logger sLogger = LoggerFactory.create();

	private final MCDLogicalLink mLogicalLink;

	public Link(MCDLogicalLink pLogicalLink) {
		mLogicalLink = pLogicalLink;
	}

	/**
	 * Opens the link, takes it online and starts its communication; a link that is already online is
	 * left as it is.
	 */
	public static void safeOpen(MCDLogicalLink pLogicalLink) throws MCDException {
		safeOpen(pLogicalLink, new HashMap<String, String>());
	}

	/**
	 * As {@link #safeOpen(MCDLogicalLink)}; the given communication parameters (those of the access
	 * link: the gateway's address and port from the connection's URL) are set before the
	 * communication starts, since it connects with them.
	 */
	private static void safeOpen(MCDLogicalLink pLogicalLink, Map<String, String> pComParams)
			throws MCDException {
		synchronized (pLogicalLink) {
			if (pLogicalLink.getState() < STATE_ONLINE) {
				pLogicalLink.open();
				pLogicalLink.gotoOnline();
				if (!pComParams.isEmpty()) {
					// 1193: diag com primitive type of a protocol parameter set
					MCDProtocolParameterSet parameterSet = (MCDProtocolParameterSet) pLogicalLink.createDiagComPrimitiveByType(1193);
					try {
						for (Map.Entry<String, String> comParam : pComParams.entrySet()) {
							parameterSet.getRequest().getRequestParameters().getItemByName(comParam.getKey()).createValue()
									.setValueAsString(comParam.getValue());
						}
						parameterSet.executeSync();
					} finally {
						pLogicalLink.removeDiagComPrimitive(parameterSet);
					}
				}
				MCDDiagComPrimitive startCom = pLogicalLink.createDiagComPrimitiveByType(1201);
				try {
					startCom.executeSync();
				} finally {
					pLogicalLink.removeDiagComPrimitive(startCom);
				}
			}
		}
	}

	public void open(AccessLink pThrough) throws MCDException {
		sLogger.debug("opening link " + getShortName() + " through " + (pThrough == null ? null : pThrough.getBusName()));
		// the link of the multiple-ECU jobs speaks to no ECU and has no communication parameters
		boolean toEcu = pThrough != null && !LinkName.MULTIPLE_ECU_JOB.getShortName().equals(getShortName());
		safeOpen(mLogicalLink, toEcu ? pThrough.getComParams() : new HashMap<String, String>());
	}

	/**
	 * The stand-in D-server selects the ECU variant when the link is opened; there is nothing left to
	 * do here.
	 */
	public void identifyAndSelectECUVariant() throws MCDException {
		safeOpen(mLogicalLink);
	}

	public MCDLogicalLink getMCDLogicalLink() {
		return mLogicalLink;
	}

	public MCDDbLogicalLink getDbObject() throws MCDException {
		return mLogicalLink.getDbObject();
	}

	public String getShortName() {
		try {
			return mLogicalLink.getDbObject().getShortName();
		} catch (MCDException e) {
			return String.valueOf(mLogicalLink);
		}
	}

	public String getLogicalLinkName() {
		return getShortName();
	}

	public MCDDiagComPrimitive createDiagComPrimitiveByName(String pName) throws MCDException {
		return mLogicalLink.createDiagComPrimitiveByName(pName);
	}

	public MCDDiagComPrimitive createDiagComPrimitiveByType(int pType) throws MCDException {
		return mLogicalLink.createDiagComPrimitiveByType(pType);
	}

	public void removeDiagComPrimitive(MCDDiagComPrimitive pPrimitive) throws MCDException {
		mLogicalLink.removeDiagComPrimitive(pPrimitive);
	}

	public BusName getBusName() {
		return MCDLogicalLinkStaticMethods.createBusName(mLogicalLink);
	}

	/** BN2000 ECUs speak KWP 2000, whose protocol name is part of their link name. */
	public boolean isBN2000() {
		return getShortName().contains(BN2000_PROTOCOL);
	}

	/** The diagnostic address (offset) of the ECU, taken from the link name. */
	public int getDiagnosticAddress() {
		return LinkHelper.getDiagAddressFromLinkAsString(getShortName()).getOffsetAsInt();
	}

	public String getBaseVariant() throws MCDException {
		return MCDLogicalLinkStaticMethods.getBaseVariant(getDbObject());
	}

	public ECUIdentifier getECUIdentifier() throws MCDException {
		return new ECUIdentifier(LinkHelper.getDiagAddressFromLinkAsString(getShortName()), getBaseVariant());
	}

	/** A service of the ECU is a diag com primitive created by its short name. */
	public MCDDiagComPrimitive getService(String pServiceName) throws MCDException {
		return createDiagComPrimitiveByName(pServiceName);
	}

	/** Removes a primitive when its work is done, typically in a finally block; a failure is only logged. */
	public void remove(MCDDiagComPrimitive pPrimitive) {
		try {
			removeDiagComPrimitive(pPrimitive);
		} catch (MCDException e) {
			sLogger.warn("could not remove primitive from link " + getShortName(), e);
		}
	}

	public void remove(MCDProtocolParameterSet pParameterSet) {
		remove((MCDDiagComPrimitive) pParameterSet);
	}

	/** Removes every diag com primitive still created on the link. */
	public void removeDiagComPrimitives() throws MCDException {
		asam.d.MCDDiagComPrimitives primitives = mLogicalLink.getDiagComPrimitives();
		for (long i = primitives.getCount() - 1; i >= 0; i--) {
			mLogicalLink.removeDiagComPrimitive(primitives.getItemByIndex(i));
		}
	}

	public void close() throws MCDException {
		mLogicalLink.close();
	}

	/** Takes the link online again, e.g. after the ECU was reset. */
	public void wakeup() throws MCDException {
		safeOpen(mLogicalLink);
	}

	/**
	 * Reads a numeric communication parameter of the link; a parameter that is not numeric gives -1.
	 */
	public long getComParamValue(String pName) throws MCDException {
		MCDValue value = readComParam(pName);
		switch (value.getDataType()) {
		case 6:
			return value.getInt16();
		case 7:
			return value.getInt32();
		case 9:
			return value.getInt8();
		case 10:
			return value.getUint16();
		case 11:
			return value.getUint32();
		case 13:
			return value.getUint8();
		default:
			return -1;
		}
	}

	public String getComParamStringValue(String pName) throws MCDException {
		return readComParam(pName).getValueAsString();
	}

	private MCDValue readComParam(String pName) throws MCDException {
		// 1193: diag com primitive type of a protocol parameter set
		MCDProtocolParameterSet parameterSet = (MCDProtocolParameterSet) mLogicalLink.createDiagComPrimitiveByType(1193);
		try {
			return parameterSet.getRequest().getRequestParameters().getItemByName(pName).getValue();
		} finally {
			mLogicalLink.removeDiagComPrimitive(parameterSet);
		}
	}

	@Override
	public String toString() {
		return getShortName();
	}
}
