/*
 * Wraps one ECU status byte in which each of the eight bits is a flag. Bits 0 to 3 are named
 * checks, and bits 4 to 7 are generic, with bit 7 also read as individual data. The byte can be
 * given directly, packed from eight booleans, or read from an element. That element's eight
 * boolean attributes match those getAsXMLForSVT writes, so writing and reading back restores all
 * eight bits.
 */
package com.torvatec.psdz.api.data.ecu;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ECUStatusInfo {

    public static final byte SVTSOLL_MASK = 1;
    public static final byte SVKREAD_MASK = 2;
    public static final byte IDENTIY_RESPONSE_MASK = 4;
    public static final byte ECU_CHANGED = 8;
    public static final byte BIT4 = 16;
    public static final byte BIT5 = 32;
    public static final byte BIT6 = 64;
    /**
     * Bit 7 as a signed byte is -128, which is the byte 0x80.
     */
    public static final byte BIT7 = -128;

    private static final String STATUS_INFO = "ecuStatusInfo";
    private static final String SVT_SOLL = "ECUcontainedInSVTSoll";
    private static final String SVK_READ = "RequestSVKResponse";
    private static final String IDENTIY = "IdentityCheck";
    private static final String ECUCHANGED = "ECUChanged";
    private static final String XMLBIT4 = "Bit4";
    private static final String XMLBIT5 = "Bit5";
    private static final String XMLBIT6 = "Bit6";
    private static final String XMLBIT7 = "Bit7";

    private byte mStatusInfo;

    public ECUStatusInfo(byte pStatusInfo) {
        this.mStatusInfo = pStatusInfo;
    }

    public ECUStatusInfo(boolean pIsInSVTSoll, boolean pIsSVKReadAnswered, boolean pIsIdentiyResponseValid,
        boolean pECUChanged, boolean pBit4, boolean pBit5, boolean pBit6, boolean pBit7) {
        // Each true flag adds its bit value: with only the first and third flags true the sum is 1
        // + 4 = 5. Bit 7 alone gives 128, which the byte cast below turns into -128.
        int statusInfo = ((pIsInSVTSoll ? 1 : 0) << 0) + ((pIsSVKReadAnswered ? 1 : 0) << 1)
            + ((pIsIdentiyResponseValid ? 1 : 0) << 2) + ((pECUChanged ? 1 : 0) << 3) + ((pBit4 ? 1 : 0) << 4)
            + ((pBit5 ? 1 : 0) << 5) + ((pBit6 ? 1 : 0) << 6) + ((pBit7 ? 1 : 0) << 7);
        this.mStatusInfo = (byte) statusInfo;
    }

    public ECUStatusInfo(Element pStatusInfoElement) {
        // Boolean.valueOf is true only for the text "true", ignoring case, so an absent or
        // different attribute clears that bit.
        this(Boolean.valueOf(pStatusInfoElement.getAttribute(SVT_SOLL)).booleanValue(), Boolean
            .valueOf(pStatusInfoElement.getAttribute(SVK_READ)).booleanValue(), Boolean.valueOf(
            pStatusInfoElement.getAttribute(IDENTIY)).booleanValue(), Boolean.valueOf(
            pStatusInfoElement.getAttribute(ECUCHANGED)).booleanValue(), Boolean.valueOf(
            pStatusInfoElement.getAttribute(XMLBIT4)).booleanValue(), Boolean.valueOf(
            pStatusInfoElement.getAttribute(XMLBIT5)).booleanValue(),
            Boolean.valueOf(pStatusInfoElement.getAttribute(XMLBIT6)).booleanValue(), Boolean.valueOf(
                pStatusInfoElement.getAttribute(XMLBIT7)).booleanValue());
    }

    public byte getValue() {
        return mStatusInfo;
    }

    public String toString() {
        // Shows only bits 0, 1 and 2, in that order; the other five bits do not appear.
        StringBuffer sb = new StringBuffer("ECUStatusInfo=");
        sb.append(isInSVTSoll() ? '1' : '0');
        sb.append(isSVKReadAnswered() ? '1' : '0');
        sb.append(isIdentityResponseValid() ? '1' : '0');
        return sb.toString();
    }

    public boolean isInSVTSoll() {
        return (mStatusInfo & SVTSOLL_MASK) != 0;
    }

    public boolean isSVKReadAnswered() {
        return (mStatusInfo & SVKREAD_MASK) != 0;
    }

    public boolean isIdentityResponseValid() {
        return (mStatusInfo & IDENTIY_RESPONSE_MASK) != 0;
    }

    public boolean isECUChanged() {
        return (mStatusInfo & ECU_CHANGED) != 0;
    }

    public boolean isHasIndividualData() {
        // The byte is sign-extended before the mask, so the result is non-zero exactly when bit 7
        // is set. For example, -128 widens to ...FF80 and shares bits with the mask, while values
        // 0 to 127 give 0.
        return (mStatusInfo & 0xFFFFFF80L) != 0;
    }

    public boolean isBit5() {
        return (mStatusInfo & BIT5) != 0;
    }

    public boolean isBit6() {
        return (mStatusInfo & BIT6) != 0;
    }

    public boolean isBit4() {
        return (mStatusInfo & BIT4) != 0;
    }

    public void getAsXMLForSVT(TransformerHandler pHandler) throws SAXException {

        final AttributesImpl statusInfoAttr = new AttributesImpl();
        statusInfoAttr.addAttribute("", "", SVT_SOLL, "CDATA", Boolean.toString(isInSVTSoll()));
        statusInfoAttr.addAttribute("", "", SVK_READ, "CDATA", Boolean.toString(isSVKReadAnswered()));
        statusInfoAttr.addAttribute("", "", IDENTIY, "CDATA", Boolean.toString(isIdentityResponseValid()));
        statusInfoAttr.addAttribute("", "", ECUCHANGED, "CDATA", Boolean.toString(isECUChanged()));
        statusInfoAttr.addAttribute("", "", XMLBIT4, "CDATA", Boolean.toString(isBit4()));
        statusInfoAttr.addAttribute("", "", XMLBIT5, "CDATA", Boolean.toString(isBit5()));
        statusInfoAttr.addAttribute("", "", XMLBIT6, "CDATA", Boolean.toString(isBit6()));
        // The Bit7 attribute comes from isHasIndividualData, which tests bit 7.
        statusInfoAttr.addAttribute("", "", XMLBIT7, "CDATA", Boolean.toString(isHasIndividualData()));

        // Emits an empty element that carries every flag as an attribute.
        pHandler.startElement("", "", STATUS_INFO, statusInfoAttr);
        pHandler.endElement("", "", STATUS_INFO);
    }
}
