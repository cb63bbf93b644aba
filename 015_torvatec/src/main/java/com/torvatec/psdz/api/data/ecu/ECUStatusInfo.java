package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Holds eight ECU status flags packed into one byte. Bit 0 is the identity response and bit 7 is
 * individual data, as the masks below define.
 */
public class ECUStatusInfo {

    /**
     * Identity Response is valid
     */
    public static final byte IDENTIY_RESPONSE_MASK = 0b00000001;

    /**
     * SVK was read
     */
    public static final byte SVKREAD_MASK = 0b00000010;

    /**
     * ECU is contained in the SVT-Soll
     */
    public static final byte SVTSOLL_MASK = 0b00000100;

    /**
     * ECU has a change with respect to its SGBM profile (e.g. Sub system, product list, product list history, VIN) in the SVT-IST
     * compared to the SVT-SOLL Relevant for Type C ECUs only.
     */
    public static final byte ECU_CHANGED = 0b00001000;

    /**
     * SVK version length of the ECU is unsupported
     */
    public static final byte UNSUPPORTED_SVK_VERSION_MASK = 0b00010000;

    /**
     * ECU with FlexRay-ISOTP connection
     */
    public static final byte IS_FLEXRAY_ISOTP = 0b00100000;

    /**
     * Certificate currently enabled for this ECU
     */
    @Deprecated
    public static final byte IS_CERT_ENABLED = 0b01000000;

    /**
     * 0b10000000 is 128, which does not fit in a byte, so the cast is needed and yields -128.
     * Masking still works: both operands widen to int with sign extension, so the result is
     * non-zero exactly when bit 7 is set.
     */
    public static final byte HAS_INDIVIDUAL_DATA_MASK = (byte) 0b10000000;

    /**
     * Two spellings of the attribute names are kept. Reading uses the names without the 2 suffix
     * when ecuContainedInSVTSoll is present, and the 2 set otherwise. Writing only ever uses the
     * names without the suffix. SVK_READ and SVK_READ2 hold the same text.
     */
    private static final String STATUS_INFO = "ecuStatusInfo";
    private static final String SVT_SOLL2 = "ECUcontainedInSVTSoll";
    private static final String SVK_READ2 = "RequestSVKResponse";
    private static final String IDENTITY2 = "IdentityCheck";
    private static final String ECUCHANGED2 = "bit3";
    private static final String UNSUPPORTED_SVK_VERSION2 = "UnsupportedSVKVersion";
    private static final String XML_FLEXRAY_ISO_TP_2 = "flexrayIsoTP";
    private static final String XML_CERT_ENABLED_2 = "certEnabled";
    private static final String HAS_INDIVIDUAL_DATA2 = "HasIndividualData";
    private static final String SVT_SOLL = "ecuContainedInSVTSoll";
    private static final String SVK_READ = "RequestSVKResponse";
    private static final String IDENTITY = "identityCheck";
    private static final String ECUCHANGED = "ECUChanged";
    private static final String UNSUPPORTED_SVK_VERSION = "unsupportedSVKVersion";
    private static final String XML_FLEXRAY_ISO_TP = "FlexrayIsoTP";
    private static final String XML_CERT_ENABLED = "CertEnabled";
    private static final String HAS_INDIVIDUAL_DATA = "hasIndividualData";

    /**
     * Status info
     */
    private final byte mStatusInfo;

    /**
     * Creates a new instance of this type with given status info
     *
     * @param pStatusInfo Info
     */
    public ECUStatusInfo(final byte pStatusInfo) {
        mStatusInfo = pStatusInfo;
    }

    /**
     * Creates a new instance of this type with given data
     *
     * @param pIsInSVTSoll                             Is the ecu in SVT soll
     * @param pIsSVKReadAnswered                       Is the SVK read answered
     * @param pIsIdentiyResponseValid                  Is the identity response valid
     * @param pECUChanged                              Is the ECU changed with respect to its SGBM profile (e.g. Sub system, product list, product list history, VIN) in SVT-IST compared to SVT-Soll. Relevant for Type C ECUs only.
     * @param pUnsupportedSVKVersion                   Is the SVKVersion Length unsupported
     * @param pIsFlexrayISOTP                          Is ECU with FlexRay-ISOTP connection?
     * @param pCertEnabled                             Certificate currently enabled?
     * @param pHasIndividualData                       Has ecu individual data?
     */
    public ECUStatusInfo(boolean pIsInSVTSoll, boolean pIsSVKReadAnswered, boolean pIsIdentiyResponseValid, boolean pECUChanged, boolean pUnsupportedSVKVersion, boolean pIsFlexrayISOTP, boolean pCertEnabled, boolean pHasIndividualData) {
        // Each flag becomes one bit, in the same order as the masks. For example, a valid identity
        // response plus SVT-Soll gives 1 + 4 = 5, and all flags true gives 255.
        int statusInfo = ((pIsIdentiyResponseValid ? 1 : 0) + ((pIsSVKReadAnswered ? 1 : 0) << 1) + ((pIsInSVTSoll ? 1 : 0) << 2)  + ((pECUChanged ? 1 : 0) << 3) + ((pUnsupportedSVKVersion ? 1 : 0) << 4)
                + ((pIsFlexrayISOTP ? 1 : 0) << 5) + ((pCertEnabled ? 1 : 0) << 6) + ((pHasIndividualData ? 1 : 0) << 7));
        // The narrowing cast keeps the low 8 bits, so 255 is stored as -1. getValue is negative
        // whenever bit 7 is set.
        mStatusInfo = (byte) statusInfo;
    }

    /**
     * Creates a new instance of this type with given data from xml
     */
    public ECUStatusInfo(@Nonnull Element pStatusInfoElement) {
        // The presence of ecuContainedInSVTSoll alone picks the spelling for all eight attributes.
        // An absent attribute reads as an empty string, and Boolean.valueOf turns anything other
        // than a case-insensitive "true" into false.
        this(Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(SVT_SOLL) : pStatusInfoElement.getAttribute(SVT_SOLL2)),
                Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(SVK_READ) : pStatusInfoElement.getAttribute(SVK_READ2)),
                Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(IDENTITY) : pStatusInfoElement.getAttribute(IDENTITY2)),
                Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(ECUCHANGED) : pStatusInfoElement.getAttribute(ECUCHANGED2)),
                Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(UNSUPPORTED_SVK_VERSION) : pStatusInfoElement.getAttribute(UNSUPPORTED_SVK_VERSION2)),
                Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(XML_FLEXRAY_ISO_TP) : pStatusInfoElement.getAttribute(XML_FLEXRAY_ISO_TP_2)),
                Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(XML_CERT_ENABLED) : pStatusInfoElement.getAttribute(XML_CERT_ENABLED_2)),
                Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(HAS_INDIVIDUAL_DATA) : pStatusInfoElement.getAttribute(HAS_INDIVIDUAL_DATA2)));
        // This runs after the bits are set. An exception discards the half-built object. Both
        // spellings are checked whichever one supplied the values. An explicit "false" passes, and
        // only an absent or empty attribute fails.
        String flexRayIsoTp = pStatusInfoElement.getAttribute(XML_FLEXRAY_ISO_TP);
        String flexRayIsoTp2 = pStatusInfoElement.getAttribute(XML_FLEXRAY_ISO_TP_2);
        if(flexRayIsoTp.isEmpty() && flexRayIsoTp2.isEmpty()) {
            throw new PSdZRuntimeException(PSdZErrorCodes.BIT5_FOUND_FLEXRAY_ISO_TP_EXPECTED);
        }
        String certEnabled = pStatusInfoElement.getAttribute(XML_CERT_ENABLED);
        String certEnabled2 = pStatusInfoElement.getAttribute(XML_CERT_ENABLED_2);
        if(certEnabled.isEmpty() && certEnabled2.isEmpty()) {
            throw new PSdZRuntimeException(PSdZErrorCodes.BIT6_FOUND_CERT_ENABLED_EXPECTED);
        }
    }

    /**
     * Returns the status info value
     */
    public byte getValue() {
        return mStatusInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Bits are appended from bit 0 upward, the reverse of the binary literals above. For
        // example, a value of 5 prints as ECUStatusInfo=10100000.
        StringBuilder sb = new StringBuilder("ECUStatusInfo=");
        sb.append(isIdentityResponseValid() ? '1' : '0');
        sb.append(isSVKReadAnswered() ? '1' : '0');
        sb.append(isInSVTSoll() ? '1' : '0');
        sb.append(isECUChanged() ? '1' : '0');
        sb.append(isUnsupportedSVKVersion() ? '1' : '0');
        sb.append(isFlexrayISOTP() ? '1' : '0');
        sb.append(isCertEnabled() ? '1' : '0');
        sb.append(isHasIndividualData() ? '1' : '0');
        return sb.toString();
    }

    /**
     * Returns whether the ECU is contained in the SVT-Soll or not.
     *
     * @return True if contained in SVT-Soll
     */
    public boolean isInSVTSoll() {
        return (mStatusInfo & SVTSOLL_MASK) != 0;
    }

    /**
     * Returns the the SVK was correctly read for this ECU or not.
     *
     * @return True if the SVK was read correctly
     */
    public boolean isSVKReadAnswered() {
        return (mStatusInfo & SVKREAD_MASK) != 0;
    }

    /**
     * Returns the identity response was correct or not
     *
     * @return True if it was correct
     */
    public boolean isIdentityResponseValid() {
        return (mStatusInfo & IDENTIY_RESPONSE_MASK) != 0;
    }

    /**
     * Returns whether the ECU has a profile change in SVT-IST compared to the SVT-SOLL
     * (e.g. Sub system, product list,product list history, VIN) . Relevant for Type C ECUs only.
     */
    public boolean isECUChanged() {
        return (mStatusInfo & ECU_CHANGED) != 0;
    }

    /**
     * Returns whether the ECU has individual data or not
     *
     * @return True if it has individual data
     */
    public boolean isHasIndividualData() {
        return (mStatusInfo & HAS_INDIVIDUAL_DATA_MASK) != 0;
    }

    /**
     * Returns whether the ECU is with FlexRay-ISOTP connection
     *
     * @return True if it is flexray-isoTP
     */
    public boolean isFlexrayISOTP() {
        return (mStatusInfo & IS_FLEXRAY_ISOTP) != 0;
    }

    /**
     * Returns whether a certificate is currently enabled for this ECU
     *
     * @return True if a certificate is currently enabled
     */
    public boolean isCertEnabled() {
        return (mStatusInfo & IS_CERT_ENABLED) != 0;
    }

    /**
     * Returns whether the SVK version of the ECU is unsupported or not
     *
     * @return True if unsupported
     */
    public boolean isUnsupportedSVKVersion() {
        return (mStatusInfo & UNSUPPORTED_SVK_VERSION_MASK) != 0;
    }

    /**
     * write the status info into the xml
     *
     * @param pHandler the handler
     * @throws SAXException
     */
    public void getAsXMLForSVT(@Nonnull final TransformerHandler pHandler) throws SAXException {
        AttributesImpl statusInfoAttr = new AttributesImpl();
        // Only the suffix-free names are written. Reading this output back takes the first branch
        // of the element constructor, and because the FlexRay and certificate attributes are
        // always present, their checks pass.
        statusInfoAttr.addAttribute("", "", IDENTITY, "CDATA", Boolean.toString(isIdentityResponseValid()));
        statusInfoAttr.addAttribute("", "", SVK_READ, "CDATA", Boolean.toString(isSVKReadAnswered()));
        statusInfoAttr.addAttribute("", "", SVT_SOLL, "CDATA", Boolean.toString(isInSVTSoll()));
        statusInfoAttr.addAttribute("", "", ECUCHANGED, "CDATA", Boolean.toString(isECUChanged()));
        statusInfoAttr.addAttribute("", "", UNSUPPORTED_SVK_VERSION, "CDATA", Boolean.toString(isUnsupportedSVKVersion()));
        statusInfoAttr.addAttribute("", "", XML_FLEXRAY_ISO_TP, "CDATA", Boolean.toString(isFlexrayISOTP()));
        statusInfoAttr.addAttribute("", "", XML_CERT_ENABLED, "CDATA", Boolean.toString(isCertEnabled()));
        statusInfoAttr.addAttribute("", "", HAS_INDIVIDUAL_DATA, "CDATA", Boolean.toString(isHasIndividualData()));
        // This produces an empty element carrying only attributes. The handler must already be
        // inside an open document for the start and end calls to be accepted.
        pHandler.startElement("", "", STATUS_INFO, statusInfoAttr);
        pHandler.endElement("", "", STATUS_INFO);
    }
}
