package com.torvatec.psdz.api.data.swt;

import javax.xml.XMLConstants;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The SWT version of an ECU: its LH number and its SWT library version.
 */
public final class SWTVersion {

    private static final String SWTVERSION = "swtVersion";
    private static final String LHNUMBER = "lhNumber";
    private static final String SWTLIBVERSION = "swtLibVersion";

    /**
     * Both parts not available.
     */
    public static final SWTVersion SWT_VERSION_NOT_AVAILABLE = new SWTVersion(LHNumber.LH_NUMBER_NOT_AVAILABLE,
            SWTLibVersion.SWT_LIB_VERSION_NOT_AVAILABLE);

    private final LHNumber mLHnumber;
    private final SWTLibVersion mSWTLibVersion;

    public SWTVersion(LHNumber pLHnumber, SWTLibVersion pSWTLibVersion) {
        mLHnumber = pLHnumber;
        mSWTLibVersion = pSWTLibVersion;
    }

    public LHNumber getLHnumber() {
        return mLHnumber;
    }

    public SWTLibVersion getSWTLibVersion() {
        return mSWTLibVersion;
    }

    /**
     * Writes the swtVersion element with both parts as attributes.
     */
    public void setXML(TransformerHandler pHandler) throws SAXException {
        AttributesImpl attributes = new AttributesImpl();
        attributes.addAttribute(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, LHNUMBER, "CDATA",
                mLHnumber.getAsStringForXml());
        attributes.addAttribute(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SWTLIBVERSION, "CDATA",
                mSWTLibVersion.getAsStringForXml());
        pHandler.startElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SWTVERSION, attributes);
        pHandler.endElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SWTVERSION);
    }

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof SWTVersion)) {
            return false;
        }
        SWTVersion other = (SWTVersion) pOther;
        return java.util.Objects.equals(mLHnumber, other.mLHnumber)
                && java.util.Objects.equals(mSWTLibVersion, other.mSWTLibVersion);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mLHnumber, mSWTLibVersion);
    }

    @Override
    public String toString() {
        return "SWTVersion [lhNumber=" + mLHnumber + ", swtLibVersion=" + mSWTLibVersion + "]";
    }
}
