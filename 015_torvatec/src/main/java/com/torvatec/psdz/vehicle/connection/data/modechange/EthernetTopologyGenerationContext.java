package com.torvatec.psdz.vehicle.connection.data.modechange;

/**
 * How an Ethernet topology came about: its type and a description of its origin (for the logs).
 */
public class EthernetTopologyGenerationContext {

	/** INITIAL: read from the vehicle; FALLBACK: built from the ODX data when the vehicle gave none. */
	public enum EthernetTopologyType {
		INITIAL, FALLBACK
	}

	private final EthernetTopologyType mTopologyType;
	private final String mDescription;

	public EthernetTopologyGenerationContext(EthernetTopologyType pTopologyType, String pDescription) {
		mTopologyType = pTopologyType;
		mDescription = pDescription;
	}

	public EthernetTopologyType getTopologyType() {
		return mTopologyType;
	}

	public String getDescription() {
		return mDescription;
	}

	@Override
	public String toString() {
		return mTopologyType + ": " + mDescription;
	}
}
