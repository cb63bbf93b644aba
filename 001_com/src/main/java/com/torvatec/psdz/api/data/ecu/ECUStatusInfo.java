/*
 * Packs eight yes/no facts about an ECU into one byte, from bit 0 (identity response valid) up to
 * bit 7 (individual data), and reads each back with a mask test. A value can be built from a raw
 * byte, from eight booleans, or from the attributes of an XML element. The element form accepts
 * two spellings of attribute names and rejects elements that lack the FlexRay ISO TP or
 * cert-enabled attribute. getAsXMLForSVT writes the bits back as attributes with the first
 * spelling, so its output parses back to the same byte.
 */
package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The ECUStatusInfo is a set of 8 Bits representing certain information about a given ECU. 
 */
public  class ECUStatusInfo {
	/**
	 * Each mask selects one bit. (byte)0x80 is -128 as a byte, and the tests below still work
	 * because both operands are sign-extended alike when widened to int, so 0x80 & 0x80 gives
	 * -128, not zero.
	 */
	public static final byte IDENTIY_RESPONSE_MASK          = (byte)0x01;
	public static final byte SVKREAD_MASK                   = (byte)0x02;
	public static final byte SVTSOLL_MASK                   = (byte)0x04;
	public static final byte ECU_CHANGED                    = (byte)0x08;
	public static final byte UNSUPPORTED_SVK_VERSION_MASK   = (byte)0x10;
	public static final byte IS_FLEXRAY_ISOTP               = (byte)0x20;
	public static final byte IS_CERT_ENABLED               = (byte)0x40;
	public static final byte HAS_INDIVIDUAL_DATA_MASK       = (byte)0x80;

	private static final String STATUS_INFO                 = "ecuStatusInfo";
	
	/**
	 * The names ending in 2 are alternative attribute spellings that are only accepted when
	 * parsing and are never written; SVK_READ2 is the same string as SVK_READ.
	 */
	private static final String SVT_SOLL2                   = "ECUcontainedInSVTSoll";
	private static final String SVK_READ2                   = "RequestSVKResponse";
	private static final String IDENTITY2                   = "IdentityCheck";
	private static final String ECUCHANGED2                 = "bit3";
	private static final String UNSUPPORTED_SVK_VERSION2    = "UnsupportedSVKVersion";
	
	private static final String XML_FLEXRAY_ISO_TP_2        = "flexrayIsoTP";
	private static final String XML_CERT_ENABLED_2        = "certEnabled";
	private static final String HAS_INDIVIDUAL_DATA2        = "HasIndividualData";

	private static final String SVT_SOLL                    = "ecuContainedInSVTSoll";
	private static final String SVK_READ                    = "RequestSVKResponse";
	private static final String IDENTITY                    = "identityCheck";
	private static final String ECUCHANGED                  = "ECUChanged";
	private static final String UNSUPPORTED_SVK_VERSION     = "unsupportedSVKVersion";
	
	private static final String XML_FLEXRAY_ISO_TP          = "FlexrayIsoTP";
	private static final String XML_CERT_ENABLED          = "CertEnabled";
	private static final String HAS_INDIVIDUAL_DATA         = "hasIndividualData";

	private final byte mStatusInfo;

	/**
	 * The raw byte is stored unchecked, so every bit pattern is accepted.
	 */
	public ECUStatusInfo(byte pStatusInfo) {
		this.mStatusInfo = pStatusInfo;
	}

	/**
	 * Constructor: combines the info into a single byte according to the specific bit.
	 * 
	 * @param pIsInSVTSoll
	 *            <code>true</code> if the ECU has been found in the SVTSOLL
	 * @param pIsSVKReadAnswered
	 *            <code>true</code> if a SVK_READ was answered
	 * @param pIsIdentiyResponseValid
	 *            <code>true</code> if a identity response was valid
	 * @param pIsFlexrayISOTP
	 *            <code>true</code> if the ECU is specified in the SVTSOLL to communicate via FlexRay with ISO TP
	 * @param pIsCertEnabled
     *            <code>true</code> if Cert is enabled for this ECU
	 */
	public ECUStatusInfo(boolean pIsInSVTSoll, boolean pIsSVKReadAnswered, boolean pIsIdentiyResponseValid, boolean pECUChanged,
	                     boolean pUnsupportedSVKVersion, boolean pIsFlexrayISOTP, boolean pIsCertEnabled, boolean pHasIndividualData) {
		// Each flag becomes 0 or 1 shifted to its mask's bit. For example, SVK read and cert
		// enabled alone give 0x02 + 0x40 = 0x42. With all eight set the sum is 255, which the byte
		// cast turns into -1.
		int statusInfo = (pIsIdentiyResponseValid ? 1 : 0) + ((pIsSVKReadAnswered ? 1 : 0) << 1)
		        + ((pIsInSVTSoll ? 1 : 0) << 2)+ ((pECUChanged ? 1 : 0) << 3) + ((pUnsupportedSVKVersion ? 1 : 0) << 4) + ((pIsFlexrayISOTP ? 1 : 0) << 5)
		        + ((pIsCertEnabled ? 1 : 0) << 6) + ((pHasIndividualData ? 1 : 0) << 7);
		this.mStatusInfo = (byte) statusInfo;
	}

	public ECUStatusInfo(@Nonnull Element pStatusInfoElement) {
		// Boolean.valueOf yields true only for "true" in any letter case, and getAttribute returns
		// an empty string for a missing attribute, so missing flags read as false. The SVT Soll
		// and SVK read values choose their spelling by their own presence. The other six use the
		// first spelling only when ecuContainedInSVTSoll is present, and the 2 spelling otherwise.
		this(
		        Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(SVT_SOLL) : pStatusInfoElement
		                .getAttribute(SVT_SOLL2)),
		        Boolean.valueOf(pStatusInfoElement.hasAttribute(SVK_READ) ? pStatusInfoElement.getAttribute(SVK_READ) : pStatusInfoElement
		                .getAttribute(SVK_READ2)),
		        Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(IDENTITY) : pStatusInfoElement
		                .getAttribute(IDENTITY2)),
		        Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(ECUCHANGED) : pStatusInfoElement
		                .getAttribute(ECUCHANGED2)),
		        Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(UNSUPPORTED_SVK_VERSION) : pStatusInfoElement
		                .getAttribute(UNSUPPORTED_SVK_VERSION2)),
		        Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(XML_FLEXRAY_ISO_TP) : pStatusInfoElement
		                .getAttribute(XML_FLEXRAY_ISO_TP_2)),
		        Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(XML_CERT_ENABLED) : pStatusInfoElement
		                .getAttribute(XML_CERT_ENABLED_2)),
		        Boolean.valueOf(pStatusInfoElement.hasAttribute(SVT_SOLL) ? pStatusInfoElement.getAttribute(HAS_INDIVIDUAL_DATA) : pStatusInfoElement
		                .getAttribute(HAS_INDIVIDUAL_DATA2))
		);
		// This runs after this(...), since Java requires that call to come first. It looks for the
		// FlexRay attribute under either spelling, whichever spelling was used above, and treats
		// an empty value as absent. If neither is found, construction fails with the bit 5 error
		// code.
		String isoTPAttributeName = XML_FLEXRAY_ISO_TP;
		String isoTPAttribute     = pStatusInfoElement.getAttribute(isoTPAttributeName);
		if (isoTPAttribute.isEmpty()) {
		    isoTPAttributeName = XML_FLEXRAY_ISO_TP_2;
		    isoTPAttribute     = pStatusInfoElement.getAttribute(isoTPAttributeName);
		}
		if (isoTPAttribute.isEmpty()) {
			throw new PSdZRuntimeException(PSdZErrorCodes.BIT5_FOUND_FLEXRAY_ISO_TP_EXPECTED);
		}
		// The same check for the cert-enabled attribute, failing with the bit 6 error code. Here
		// certEnabledAttribute holds the attribute name and certEnabledAttributeName holds its
		// value.
		String certEnabledAttribute = XML_CERT_ENABLED;
        String certEnabledAttributeName = pStatusInfoElement.getAttribute(certEnabledAttribute);
        if (certEnabledAttributeName.isEmpty()) {
            certEnabledAttribute     = XML_CERT_ENABLED_2;
            certEnabledAttributeName = pStatusInfoElement.getAttribute(certEnabledAttribute);
        }
        if (certEnabledAttributeName.isEmpty()) {
            throw new PSdZRuntimeException(PSdZErrorCodes.BIT6_FOUND_CERT_ENABLED_EXPECTED);
        }
	}

	/**
	 * Returns the raw byte, which is negative whenever bit 7 is set.
	 */
	public byte getValue() {
		return this.mStatusInfo;
	}


	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ECUStatusInfo=");
		// Bits are appended from bit 0 to bit 7, so the string reads in the reverse of usual
		// binary order: value 0x05 gives "ECUStatusInfo=10100000".
		sb.append(isIdentityResponseValid() ? '1' : '0');
		sb.append(isSVKReadAnswered() ? '1' : '0');
		sb.append(isInSVTSoll() ? '1' : '0');
		sb.append(isECUChanged() ? '1' : '0');
        sb.append(isUnsupportedSVKVersion() ? '1' :'0');
		sb.append(isFlexrayISOTP() ? '1' : '0');
		sb.append(isCertEnabled() ? '1' : '0');
		sb.append(isHasIndividualData() ? '1' : '0');
		return sb.toString();
	}

	/**
	 * @return boolean
	 */
	public boolean isInSVTSoll() {
		return (this.mStatusInfo & SVTSOLL_MASK) != 0;
	}
	/**
	 * @return boolean
	 */
	public boolean isSVKReadAnswered() {
		return (this.mStatusInfo & SVKREAD_MASK) != 0;
	}
	/**
	 * @return boolean
	 */
	public boolean isIdentityResponseValid() {
		return (this.mStatusInfo & IDENTIY_RESPONSE_MASK) != 0;
	}
	/**
	 * @return boolean
	 */
	public boolean isECUChanged() {
	return (this.mStatusInfo & ECU_CHANGED) != 0;
}
	/**
	 * @return boolean
	 */
	public boolean isHasIndividualData() {
		return (this.mStatusInfo & HAS_INDIVIDUAL_DATA_MASK) != 0;
	}
	/**
	 * @return boolean
	 */
	public boolean isFlexrayISOTP() {
		return (this.mStatusInfo & IS_FLEXRAY_ISOTP) != 0;
	}
	/**
	 * @return boolean
	 */
	public boolean isCertEnabled() {
		return (this.mStatusInfo & IS_CERT_ENABLED) != 0;
	}

	/**
	 * @return boolean
	 */
	public boolean isUnsupportedSVKVersion() {
	return (this.mStatusInfo & UNSUPPORTED_SVK_VERSION_MASK) != 0;
    }

	/**
	 * Returns the Information as an Attribute usable for an SVT
	 * 
	 * @param pHandler
	 * @throws SAXException
	 */
	public void getAsXMLForSVT(@Nonnull TransformerHandler pHandler) throws SAXException {
		// Writes one empty ecuStatusInfo element whose eight attributes use the first spelling,
		// with values "true" or "false". Because ecuContainedInSVTSoll and both checked attributes
		// are always present, the element constructor accepts this output.
		AttributesImpl statusInfoAttr = new AttributesImpl();

		statusInfoAttr.addAttribute("", "", IDENTITY, "CDATA", Boolean.toString(isIdentityResponseValid()));
		statusInfoAttr.addAttribute("", "", SVK_READ, "CDATA", Boolean.toString(isSVKReadAnswered()));
		statusInfoAttr.addAttribute("", "", SVT_SOLL, "CDATA", Boolean.toString(isInSVTSoll()));
		statusInfoAttr.addAttribute("", "", ECUCHANGED, "CDATA", Boolean.toString(isECUChanged()));
		statusInfoAttr.addAttribute("", "", UNSUPPORTED_SVK_VERSION, "CDATA", Boolean.toString(isUnsupportedSVKVersion()));
		statusInfoAttr.addAttribute("", "", XML_FLEXRAY_ISO_TP, "CDATA", Boolean.toString(isFlexrayISOTP()));
		statusInfoAttr.addAttribute("", "", XML_CERT_ENABLED, "CDATA", Boolean.toString(isCertEnabled()));
		statusInfoAttr.addAttribute("", "", HAS_INDIVIDUAL_DATA, "CDATA", Boolean.toString(isHasIndividualData()));
		pHandler.startElement("", "", STATUS_INFO, statusInfoAttr);
		pHandler.endElement("", "", STATUS_INFO);
	}

}
