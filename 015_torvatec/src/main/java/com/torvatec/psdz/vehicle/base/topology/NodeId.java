package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * Identifies a node of the topology: the ECU and, for several nodes on one ECU (e.g. a system
 * function), the extension of its logical link name.
 */
public final class NodeId {

	private final ECUIdentifier mEcuId;
	private final String mNodeNameExtension;

	public NodeId(ECUIdentifier pEcuId) {
		this(pEcuId, "");
	}

	public NodeId(ECUIdentifier pEcuId, String pNodeNameExtension) {
		mEcuId = pEcuId;
		mNodeNameExtension = pNodeNameExtension == null ? "" : pNodeNameExtension;
	}

	public ECUIdentifier getECUId() {
		return mEcuId;
	}

	public String getNodeNameExtension() {
		return mNodeNameExtension;
	}

	public boolean hasNodeNameExtension() {
		return !mNodeNameExtension.trim().isEmpty();
	}

	/**
	 * Creates &lt;BaseName&gt;_&lt;NodeNameExtension&gt;, or only &lt;BaseName&gt; if there is no extension.
	 */
	public String getConcatenatedBaseNameAndNameExtension() {
		if (hasNodeNameExtension()) {
			return mEcuId.getBaseVariant() + "_" + mNodeNameExtension;
		}
		return mEcuId.getBaseVariant();
	}

	public String getNodeNameExtensionForLogging() {
		return mNodeNameExtension.isEmpty() ? "" : "[" + mNodeNameExtension + "]";
	}

	@Override
	public boolean equals(Object pOther) {
		if (!(pOther instanceof NodeId)) {
			return false;
		}
		NodeId other = (NodeId) pOther;
		return java.util.Objects.equals(mEcuId, other.mEcuId) && mNodeNameExtension.equals(other.mNodeNameExtension);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(mEcuId, mNodeNameExtension);
	}

	@Override
	public String toString() {
		return String.valueOf(mEcuId) + getNodeNameExtensionForLogging();
	}
}
