/*
 * Pairs a CAF identifier with the list of function entries that belong to it and gives value
 * equality over both. The list is stored as passed in, not copied, so changes the caller makes to
 * it show up through getFunctions and also change equals and hashCode. getAsXML builds an XML
 * serializer for the Caf type and turns a setup failure into an unchecked system exception.
 */
package com.torvatec.psdz.coding.coding2.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.Caf;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlSerializer;

import java.util.List;

/**
 * Data from the FWL object of the CAF
 * 
 *
 */
public final class FWL {

    private final SGBMID mCafId;
    private final List<CodingFunctionFwl> mFunctions;

    public FWL(SGBMID pCafId, List<CodingFunctionFwl> pFunctions) {
        mCafId = pCafId;
        mFunctions = pFunctions;
    }

    public SGBMID getCAFID() {
        return mCafId;
    }

    public List<CodingFunctionFwl> getFunctions() {
        return mFunctions;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mCafId == null) ? 0 : mCafId.hashCode());
        // List.hashCode depends on element order and on each entry's hash, which matches the
        // order-sensitive List.equals used below.
        result = prime * result + ((mFunctions == null) ? 0 : mFunctions.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FWL other = (FWL) obj;
        if (mCafId == null) {
            if (other.mCafId != null)
                return false;
        } else if (!mCafId.equals(other.mCafId))
            return false;
        if (mFunctions == null) {
            if (other.mFunctions != null)
                return false;
        } else if (!mFunctions.equals(other.mFunctions))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "FWL [mCafId=" + mCafId + ", mFunctions=" + mFunctions + "]";
    }

    public String getAsXML() {
        try {
            XmlSerializer.newInstance(Caf.class);
        } catch (XmlException xmlException) {
            // The checked XmlException is wrapped in an unchecked PSdZSystemException tagged
            // ERROR_PROCESSING_XML_DATA, so callers need no throws clause.
            throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        }
        return null;
    }
}
