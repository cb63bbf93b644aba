/*
 * Identifies an ECU by its diagnostic address and base variant, and both are required to be
 * non-null. Equality and hashing use exactly this pair. An identifier can be parsed from a compact
 * text form or read from a DOM element. It can also be streamed out as an empty ecuID element with
 * two attributes through a SAX transformer handler. The reader and writer share attribute names,
 * so parseXML reads back what setXML writes.
 */
package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ECUIdentifier {

    private static final String ECUID = "ecuID";
    private static final String BASE_VARIANT = "baseVariantName";
    private static final String DIAG_ADDRESS = "diagnosticAddress";

    private DiagAddress mDiagAddress;
    private String mBaseVariant;

    public ECUIdentifier(DiagAddress pDiagAddress, String pBaseVariant) {
        if (pDiagAddress == null) {
            throw new PSdZArgumentException(PSdZErrorCodes.ARGUMENTS_CONTAINING_NULL_AREN_T_ALLOWED);
        }
        if (pBaseVariant == null) {
            throw new PSdZArgumentException(PSdZErrorCodes.ARGUMENTS_CONTAINING_NULL_AREN_T_ALLOWED);
        }
        this.mDiagAddress = pDiagAddress;
        this.mBaseVariant = pBaseVariant;
    }

    /**
     * Parses an ECU id as written in configuration files: the diagnostic address in hex, an
     * underscore and the base variant, e.g. "10_ZGW".
     *
     * @throws IllegalArgumentException if pEcuId has not this form
     */
    public static ECUIdentifier valueOf(String pEcuId) {
        // A null input maps to -1, so the single check below rejects null, a missing underscore
        // (-1) and a leading underscore (0). The split is at the first underscore, so "10_A_B"
        // gives base variant "A_B".
        int separator = pEcuId == null ? -1 : pEcuId.indexOf('_');
        if (separator <= 0 || separator == pEcuId.length() - 1) {
            throw new IllegalArgumentException("not an ECU id: " + pEcuId);
        }
        // The prefix is read as hex, so "1F_X" gives address 31. A non-hex prefix makes parseInt
        // throw NumberFormatException, which is itself an IllegalArgumentException.
        return new ECUIdentifier(new DiagAddress(Integer.parseInt(pEcuId.substring(0, separator), 16)),
                pEcuId.substring(separator + 1));
    }

    public DiagAddress getDiagAddress() {
        return mDiagAddress;
    }

    public String getBaseVariant() {
        return this.mBaseVariant;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ECUIdentifier)) return false;
        ECUIdentifier ecuIdentifier = (ECUIdentifier) o;
        if (!mBaseVariant.equals(ecuIdentifier.mBaseVariant)) return false;
        if (!mDiagAddress.equals(ecuIdentifier.mDiagAddress)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = mDiagAddress.hashCode();
        // Mixes the same two fields that equals compares, so equal identifiers get equal hash
        // codes.
        result = 29 * result + mBaseVariant.hashCode();
        return result;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("ECUIdentifier: BaseVariant=");
        sb.append(this.mBaseVariant);
        sb.append(", ");
        sb.append(this.mDiagAddress.toString());

        return sb.toString();
    }

    public void setXML(TransformerHandler pHandler) throws SAXException {
        final AttributesImpl attr = new AttributesImpl();
        attr.addAttribute("", "", BASE_VARIANT, "CDATA", mBaseVariant);
        // The address is written as a decimal integer, not in the hex form that valueOf reads.
        String offset = String.valueOf(mDiagAddress.getOffsetAsInt());
        attr.addAttribute("", "", DIAG_ADDRESS, "CDATA", offset);
        pHandler.startElement("", "", ECUID, attr);
        pHandler.endElement("", "", ECUID);
    }

    public static ECUIdentifier parseXML(Node pNode) {
        // The node must be an Element, or the cast throws ClassCastException.
        final Element ecuIdElement = (Element) pNode;
        int offset;
        final String diagAddressString = ecuIdElement.getAttribute(DIAG_ADDRESS);
        try {
            // Reads the decimal form written by setXML. An attribute that is not a decimal number
            // falls back to address 0 instead of failing.
            offset = Integer.parseInt(diagAddressString);
        } catch (NumberFormatException e) {
            offset = 0;
        }
        DiagAddress diagAddress = new DiagAddress(offset);

        String baseVariant = ecuIdElement.getAttribute(BASE_VARIANT);
        ECUIdentifier ecu = new ECUIdentifier(diagAddress, baseVariant);
        return ecu;
    }
}
