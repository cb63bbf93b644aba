/*
 * Holds an immutable set of per-ECU flags plus an integer certificate version, built either from
 * direct values or from a pdxInfos DOM element. When built from the element, each flag is read
 * under a primary attribute name, with an alternate name as fallback. It writes itself back as a
 * single empty pdxInfos element through a SAX TransformerHandler, using only the primary names.
 * The certificate version is kept as a raw int and interpreted by three predicates against fixed
 * codes.
 */
package com.torvatec.psdz.api.data.to.ecu;

import com.torvatec.psdz.api.data.PdxInfos;

import javax.annotation.Nonnull;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Transfer object for ECU properties.
 */
public class ECUPdxInfosCto {
    private static final String PDX_INFOS = "pdxInfos";
    private static final String CDATA = "CDATA";

    /**
     * Codes compared by isNotCertEnabled, isCert2018 and isCertCert2021. The constructors store
     * any other value unchecked, and such a value makes all three predicates return false.
     */
    private static final int CERT_VERSION_ENABLED = 0;
    private static final int CERT_VERSION_2018 = 1;
    private static final int CERT_VERSION_2021 = 2;

    private final boolean mSfaEnabled;

    /**
     * Filled from the SECOC attributes and reported by isSecOcEnabled.
     */
    private final boolean mSecOnEn;

    private final int mCertVersion;

    private final boolean mIPSecEnabled;

    private final boolean mLcsServicePackSupported;

    private final boolean mLcsSystemTimeSwitchSupported;

    private final boolean mMirrorProtocolSupported;

    private final boolean mEcuAuthEnabled;

    /**
     * The arguments take SFA before SecOC, which is the reverse of the order toString prints them
     * in.
     */
    public ECUPdxInfosCto(
        boolean pSfaEnabled,
        boolean pSecOnEnabled,
        int pCertVersion,
        boolean pIPSecEnabled,
        boolean pLcsServicePackSupported,
        boolean pLcsSystemTimeSwitchSupported,
        boolean pMirrorProtocolSupported,
        boolean pEcuAuthEnabled
    ) {
        mSfaEnabled = pSfaEnabled;
        mSecOnEn = pSecOnEnabled;
        mCertVersion = pCertVersion;
        mIPSecEnabled = pIPSecEnabled;
        mLcsServicePackSupported = pLcsServicePackSupported;
        mLcsSystemTimeSwitchSupported = pLcsSystemTimeSwitchSupported;
        mMirrorProtocolSupported = pMirrorProtocolSupported;
        mEcuAuthEnabled = pEcuAuthEnabled;
    }

    /**
     * Each flag prefers the primary attribute and uses the alternate constant's attribute only
     * when the primary is absent. When both are absent, DOM getAttribute yields an empty string,
     * and Boolean.valueOf turns that into false, as it does any text other than true in any letter
     * case. The certificate version has no fallback, so a missing or non-numeric attribute makes
     * Integer.parseInt throw NumberFormatException.
     */
    public ECUPdxInfosCto(@Nonnull Element pPdxInfosElement) {
        this(
        Boolean.valueOf(pPdxInfosElement
                .hasAttribute(PdxInfos.SFA_ENABLED.getAttributeName())
                ? pPdxInfosElement.getAttribute(
                PdxInfos.SFA_ENABLED.getAttributeName())
                : pPdxInfosElement.getAttribute(
                PdxInfos.SFA_ENABLED2
                        .getAttributeName()))
                .booleanValue(),

        Boolean.valueOf(pPdxInfosElement
                                        .hasAttribute(PdxInfos.SECOC_ENABLED.getAttributeName())
                        ? pPdxInfosElement.getAttribute(
                                        PdxInfos.SECOC_ENABLED.getAttributeName())
                        : pPdxInfosElement
                                        .getAttribute(
                                        PdxInfos.SECOC_ENABLED2.getAttributeName()))
                        .booleanValue(),

        Integer.
                        parseInt(pPdxInfosElement.getAttribute(PdxInfos.CERT_VERSION.getAttributeName())),

        Boolean.valueOf(pPdxInfosElement
                .hasAttribute(PdxInfos.IPSEC_ENABLED.getAttributeName())
                ? pPdxInfosElement.getAttribute(
                PdxInfos.IPSEC_ENABLED.getAttributeName())
                : pPdxInfosElement.getAttribute(
                PdxInfos.IPSEC_ENABLED2
                        .getAttributeName()))
                .booleanValue(),

        Boolean.valueOf(pPdxInfosElement
                .hasAttribute(
                        PdxInfos.LCS_SERVICE_PACK_SUPPORTED
                                .getAttributeName())
                ? pPdxInfosElement
                .getAttribute(
                        PdxInfos.LCS_SERVICE_PACK_SUPPORTED
                                .getAttributeName())
                : pPdxInfosElement
                        .getAttribute(
                                PdxInfos.LCS_SERVICE_PACK_SUPPORTED2
                                        .getAttributeName()))
                .booleanValue(),

        Boolean.valueOf(pPdxInfosElement
                .hasAttribute(
                        PdxInfos.LCS_SYSTEM_TIME_SWITCH_SUPPORTED
                                .getAttributeName())
                ? pPdxInfosElement
                .getAttribute(
                        PdxInfos.LCS_SYSTEM_TIME_SWITCH_SUPPORTED
                                .getAttributeName())
                : pPdxInfosElement
                        .getAttribute(
                                PdxInfos.LCS_SYSTEM_TIME_SWITCH_SUPPORTED2
                                        .getAttributeName()))
                .booleanValue(),

        Boolean.valueOf(pPdxInfosElement
                .hasAttribute(PdxInfos.MIRROR_PROTOCOL_SUPPORTED
                        .getAttributeName())
                ? pPdxInfosElement.getAttribute(
                PdxInfos.MIRROR_PROTOCOL_SUPPORTED
                        .getAttributeName())
                : pPdxInfosElement.getAttribute(
                PdxInfos.MIRROR_PROTOCOL_SUPPORTED2
                        .getAttributeName()))
                .booleanValue(),

        Boolean.valueOf(
                pPdxInfosElement.hasAttribute(PdxInfos.ECU_AUTH_ENABLED.getAttributeName())
                        ? pPdxInfosElement.getAttribute(PdxInfos.ECU_AUTH_ENABLED.getAttributeName())
                        : pPdxInfosElement.getAttribute(
                                PdxInfos.ECU_AUTH_ENABLED2.getAttributeName())
        ).booleanValue());
    }

    public int getCertVersionValue() {
        return mCertVersion;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ECUPdxInfos=");

        // Values are printed without labels in this order: SecOC, SFA, cert version, IPsec,
        // service pack, system time switch, mirror protocol, ECU authentication. For example:
        // ECUPdxInfos=true, false, 1, false, false, false, false, true.
        sb.append(isSecOcEnabled()).append(", ");
        sb.append(isSfaEnabled()).append(", ");
        sb.append(getCertVersionValue()).append(", ");
        sb.append(isIPSecEnabled()).append(", ");
        sb.append(isLcsServicePackSupported()).append(", ");
        sb.append(isLcsSystemTimeSwitchSupported()).append(", ");
        sb.append(isMirrorProtocolSupported()).append(", ");
        sb.append(isEcuAuthEnabled());

        return sb.toString();
    }

    public boolean isSecOcEnabled() {
        return mSecOnEn;
    }

    public boolean isSfaEnabled() {
        return mSfaEnabled;
    }

    public boolean isIPSecEnabled() {
        return mIPSecEnabled;
    }

    public boolean isLcsServicePackSupported() {
        return mLcsServicePackSupported;
    }

    public boolean isLcsSystemTimeSwitchSupported() {
        return mLcsSystemTimeSwitchSupported;
    }

    public boolean isMirrorProtocolSupported() {
        return mMirrorProtocolSupported;
    }

    /**
     * True only when the stored version equals 0.
     */
    public boolean isNotCertEnabled() {
        return mCertVersion == CERT_VERSION_ENABLED;
    }

    public boolean isCert2018() {
        return mCertVersion == CERT_VERSION_2018;
    }

    public boolean isCertCert2021() {
        return mCertVersion == CERT_VERSION_2021;
    }

    public boolean isEcuAuthEnabled() {
        return mEcuAuthEnabled;
    }

    /**
     * Writes one pdxInfos element with no content that carries all eight values as attributes.
     * Only primary attribute names are written, so values read through fallback names come back
     * out under the primary ones. Booleans become lowercase true or false and the version becomes
     * its decimal text, which the Element constructor reads back to the same values.
     */
    public void getAsXMLForSVT(@Nonnull TransformerHandler pHandler) throws SAXException {
        AttributesImpl pdxInfosAttr = new AttributesImpl();

        addAttribute(pdxInfosAttr, PdxInfos.SECOC_ENABLED, Boolean.toString(isSecOcEnabled()));

        addAttribute(pdxInfosAttr, PdxInfos.SFA_ENABLED, Boolean.toString(isSfaEnabled()));
        addAttribute(pdxInfosAttr, PdxInfos.CERT_VERSION, Integer.toString(getCertVersionValue()));
        addAttribute(pdxInfosAttr, PdxInfos.IPSEC_ENABLED, Boolean.toString(isIPSecEnabled()));
        addAttribute(pdxInfosAttr, PdxInfos.LCS_SERVICE_PACK_SUPPORTED, Boolean.toString(isLcsServicePackSupported()));
        addAttribute(pdxInfosAttr, PdxInfos.LCS_SYSTEM_TIME_SWITCH_SUPPORTED,
                Boolean.toString(isLcsSystemTimeSwitchSupported()));
        addAttribute(pdxInfosAttr, PdxInfos.MIRROR_PROTOCOL_SUPPORTED, Boolean.toString(isMirrorProtocolSupported()));
        addAttribute(pdxInfosAttr, PdxInfos.ECU_AUTH_ENABLED, Boolean.toString(isEcuAuthEnabled()));

        // Passes an empty namespace URI and local name, with PDX_INFOS as the qualified name.
        // Start and end are sent back to back, so the element has no children or text.
        pHandler.startElement("", "", PDX_INFOS, pdxInfosAttr);
        pHandler.endElement("", "", PDX_INFOS);
    }

    private static void addAttribute(AttributesImpl pdxInfosAttr, PdxInfos pAttribute, String pValue) {
        // CDATA is the SAX attribute type string for plain character data. The empty URI and local
        // name match the element call.
        pdxInfosAttr.addAttribute("", "", pAttribute.getAttributeName(), CDATA, pValue);
    }
}
