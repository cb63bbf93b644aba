package com.torvatec.psdz.vehicle.connection.data.modechange;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * State of one Ethernet gateway as a mode change job reports it.
 */
public class EthernetGatewayData {

	private final ECUIdentifier mEcuIdentifier;
	private ModeData mMode = ModeData.APPLICATION;
	private boolean mInErrorMode;
	private List<DiagAddress> mReachableDiagnosticAddresses = new ArrayList<>();
	private URI mUri;

	public EthernetGatewayData(ECUIdentifier pEcuIdentifier) {
		mEcuIdentifier = pEcuIdentifier;
	}

	public ECUIdentifier getECUIdentifier() {
		return mEcuIdentifier;
	}

	public ModeData getMode() {
		return mMode;
	}

	public void setMode(ModeData pMode) {
		mMode = pMode;
	}

	public boolean isInErrorMode() {
		return mInErrorMode;
	}

	public void setInErrorMode(boolean pInErrorMode) {
		mInErrorMode = pInErrorMode;
	}

	public List<DiagAddress> getReachableDiagnosticAddresses() {
		return mReachableDiagnosticAddresses;
	}

	public void setReachableDiagnosticAddresses(List<DiagAddress> pAddresses) {
		mReachableDiagnosticAddresses = pAddresses;
	}

	public URI getURI() {
		return mUri;
	}

	public void setURI(URI pUri) {
		mUri = pUri;
	}

	@Override
	public String toString() {
		return mEcuIdentifier + " " + mMode + (mInErrorMode ? " (error)" : "") + " " + mUri;
	}
}
