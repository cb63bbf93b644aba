package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * State of an Ethernet gateway after a mode change.
 */
public class EthernetGateway {

	private final ECUIdentifier mEcuIdentifier;
	private boolean mInErrorMode;
	private Node.Mode mMode;
	private List<DiagAddress> mReachableDiagnosticAddresses = new ArrayList<>();
	private URI mUri;

	public EthernetGateway(ECUIdentifier pEcuIdentifier) {
		mEcuIdentifier = pEcuIdentifier;
	}

	public ECUIdentifier getECUIdentifier() {
		return mEcuIdentifier;
	}

	public boolean isInErrorMode() {
		return mInErrorMode;
	}

	public void setInErrorMode(boolean pInErrorMode) {
		mInErrorMode = pInErrorMode;
	}

	public Node.Mode getMode() {
		return mMode;
	}

	public void setMode(Node.Mode pMode) {
		mMode = pMode;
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
}
