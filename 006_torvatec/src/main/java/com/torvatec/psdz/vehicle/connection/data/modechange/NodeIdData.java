/*
 * Pairs an ECU identifier with a node name extension and derives names from the pair. Instances
 * built through the public constructor carry an empty extension, so the name methods return the
 * base variant alone for them. equals and hashCode both use the identifier and the extension, so
 * they agree and instances work as hash keys.
 */
package com.torvatec.psdz.vehicle.connection.data.modechange;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;

import javax.annotation.Nonnull;

/**
 * Wrapper around {@link ECUIdentifier} along with an optional Node Name
 * Extension
 * 
 */
public class NodeIdData {

	/**
	 * Joins base variant and extension; for example base variant "X" and extension "Y" give "X_Y".
	 */
	private static final String SEPARATOR = "_";
	private final ECUIdentifier mEcuId;
	private final String mNodeNameExtension;

    public NodeIdData(@Nonnull ECUIdentifier pEcuId) {
        this(pEcuId, "");
    }
    
    public boolean hasDiagnosticAddress(DiagAddress pDiagAdd) {
    	return mEcuId.getDiagAddress().equals(pDiagAdd);
    }

	/**
	 * Rejects a null identifier; the extension is stored as given and must be non-null, because
	 * equals and hashCode call methods on it.
	 */
	private NodeIdData(@Nonnull ECUIdentifier pEcuId, @Nonnull String pNodeNameExtension) {
		Precondition.notNull(pEcuId, "pEcuId");
        mEcuId = pEcuId;
        mNodeNameExtension = pNodeNameExtension;
    }

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
        }
		if (obj == null) {
			return false;
        }
		if (getClass() != obj.getClass()) {
			return false;
        }
		NodeIdData other = (NodeIdData) obj;
		if (!mEcuId.equals(other.mEcuId)) {
			return false;
        }
		if (!mNodeNameExtension.equals(other.mNodeNameExtension)) {
			return false;
		}
		return true;
	}

    /**
     * Creates <BaseName>_<NodeNameExtension>, or only <BaseName> if there is no extension
     */
    public String getConcatenatedBaseNameAndNameExtension() {
        if (hasNodeNameExtension()) {
            return mEcuId.getBaseVariant() + SEPARATOR + mNodeNameExtension;
        }
        return mEcuId.getBaseVariant();
    }

	public ECUIdentifier getECUId() {
		return mEcuId;
	}

	public DiagAddress getDiagAddress() {
		return mEcuId.getDiagAddress();
	}

	public String getNodeNameExtension() {
		return mNodeNameExtension;
    }

    /**
     * Returns the extension with a trailing underscore so it can serve as a log prefix, or an
     * empty string when there is none.
     */
    public String getNodeNameExtensionForLogging() {
        if (hasNodeNameExtension()) {
            return getNodeNameExtension() + "_";
        }
        return "";
    }

	@Override
	public int hashCode() {
		final int prime = 31;
        int result = 1;
		result = prime * result + mEcuId.hashCode();
		result = prime * result + mNodeNameExtension.hashCode();
        return result;
    }

    /**
     * A whitespace-only extension counts as none here, while equals still tells "" and " " apart.
     */
    private boolean hasNodeNameExtension() {
        return !StringUtil.isNullEmptyOrOnlyWhitespace(mNodeNameExtension);
    }

	@Override
	public String toString() {
		return "Id [mEcuId=" + mEcuId + ", mNodeNameExtension=" + mNodeNameExtension + "]";
	}
}
