/*
 * Holds eight security and feature settings of an ECU: seven booleans and one certificate version
 * number. They are either passed in directly or read from the attributes of a pdxInfos DOM
 * element. Each value read from the element comes from a primary attribute name, then from an
 * alternate name, and otherwise defaults to false or 0. getAsXMLForSVT writes the values back
 * through a SAX TransformerHandler as one empty pdxInfos element, always under the primary names.
 * The certificate version is exposed raw and through checks for 0, 1 and 2.
 */
package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.data.PdxInfos;

import javax.annotation.Nonnull;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ECUPdxInfos {
   private static final String PDX_INFOS = "pdxInfos";
   private static final String CDATA = "CDATA";
   private static final int CERT_VERSION_UNSUPORTED = 0;
   private static final int CERT_VERSION_2018 = 1;
   private static final int CERT_VERSION_2021 = 2;
   private final boolean mSecOcEnabled;
   private final boolean mSfaEnabled;
   /**
    * 0 means no certificate support, and 1 and 2 select isCert2018 and isCert2021. Any other value
    * passes isCertEnabled but neither of those checks.
    */
   private final int mCertVersion;
   private final boolean mIPSecEnabled;
   private final boolean mlcsServicePackSupported;
   private final boolean mlcsSystemTimeSwitchSupported;
   private final boolean mMirrorProtocolSupported;
   private final boolean mEcuAuthEnabled;

   /**
    * Stores the values without checks, so any int is kept as the certificate version.
    */
   public ECUPdxInfos(boolean pSecOcEnabled, boolean pSfaEnabled, int pCertVersion, boolean pIPSecEnabled,
         boolean pLcsServicePackSupported, boolean pLcsSystemTimeSwitchSupported, boolean pMirrorProtocolSupported,
         boolean pEcuAuthEnabled) {
      super();
      this.mSecOcEnabled = pSecOcEnabled;
      this.mSfaEnabled = pSfaEnabled;
      this.mCertVersion = pCertVersion;
      this.mIPSecEnabled = pIPSecEnabled;
      this.mlcsServicePackSupported = pLcsServicePackSupported;
      this.mlcsSystemTimeSwitchSupported = pLcsSystemTimeSwitchSupported;
      this.mMirrorProtocolSupported = pMirrorProtocolSupported;
      this.mEcuAuthEnabled = pEcuAuthEnabled;
   }

   /**
    * Boolean.valueOf yields true only for "true" in any letter case, so a present attribute with
    * other text, including an empty one, gives false. When both forms of a name are present, the
    * primary one wins and the alternate is never read.
    */
   public ECUPdxInfos(@Nonnull Element pPdxInfosElement) {
      super();
      if (pPdxInfosElement.hasAttribute(PdxInfos.SECOC_ENABLED.getAttributeName())) {
         this.mSecOcEnabled = Boolean.valueOf(pPdxInfosElement.getAttribute(PdxInfos.SECOC_ENABLED.getAttributeName()))
               .booleanValue();
      } else if (pPdxInfosElement.hasAttribute(PdxInfos.SECOC_ENABLED2.getAttributeName())) {
         this.mSecOcEnabled = Boolean.valueOf(pPdxInfosElement.getAttribute(PdxInfos.SECOC_ENABLED2.getAttributeName()))
               .booleanValue();
      } else {
         this.mSecOcEnabled = false;
      }

      if (pPdxInfosElement.hasAttribute(PdxInfos.SFA_ENABLED.getAttributeName())) {
         this.mSfaEnabled = Boolean.valueOf(pPdxInfosElement.getAttribute(PdxInfos.SFA_ENABLED.getAttributeName()))
               .booleanValue();
      } else if (pPdxInfosElement.hasAttribute(PdxInfos.SFA_ENABLED2.getAttributeName())) {
         this.mSfaEnabled = Boolean.valueOf(pPdxInfosElement.getAttribute(PdxInfos.SFA_ENABLED2.getAttributeName()))
               .booleanValue();
      } else {
         this.mSfaEnabled = false;
      }

      // A present but non-numeric value makes Integer.parseInt throw NumberFormatException, so
      // construction fails, unlike the flags, which quietly become false.
      if (pPdxInfosElement.hasAttribute(PdxInfos.CERT_VERSION.getAttributeName())) {
         this.mCertVersion = Integer.parseInt(pPdxInfosElement.getAttribute(PdxInfos.CERT_VERSION.getAttributeName()));
      } else if (pPdxInfosElement.hasAttribute(PdxInfos.CERT_VERSION2.getAttributeName())) {
         this.mCertVersion = Integer.parseInt(pPdxInfosElement.getAttribute(PdxInfos.CERT_VERSION2.getAttributeName()));
      } else {
         this.mCertVersion = 0;
      }

      if (pPdxInfosElement.hasAttribute(PdxInfos.IPSEC_ENABLED.getAttributeName())) {
         this.mIPSecEnabled = Boolean.valueOf(pPdxInfosElement.getAttribute(PdxInfos.IPSEC_ENABLED.getAttributeName()))
               .booleanValue();
      } else if (pPdxInfosElement.hasAttribute(PdxInfos.IPSEC_ENABLED2.getAttributeName())) {
         this.mIPSecEnabled = Boolean.valueOf(pPdxInfosElement.getAttribute(PdxInfos.IPSEC_ENABLED2.getAttributeName()))
               .booleanValue();
      } else {
         this.mIPSecEnabled = false;
      }

      if (pPdxInfosElement.hasAttribute(PdxInfos.LCS_SERVICE_PACK_SUPPORTED.getAttributeName())) {
         this.mlcsServicePackSupported = Boolean
               .valueOf(pPdxInfosElement.getAttribute(PdxInfos.LCS_SERVICE_PACK_SUPPORTED.getAttributeName()))
               .booleanValue();
      } else if (pPdxInfosElement.hasAttribute(PdxInfos.LCS_SERVICE_PACK_SUPPORTED2.getAttributeName())) {
         this.mlcsServicePackSupported = Boolean
               .valueOf(pPdxInfosElement.getAttribute(PdxInfos.LCS_SERVICE_PACK_SUPPORTED2.getAttributeName()))
               .booleanValue();
      } else {
         this.mlcsServicePackSupported = false;
      }

      if (pPdxInfosElement.hasAttribute(PdxInfos.LCS_SYSTEM_TIME_SWITCH_SUPPORTED.getAttributeName())) {
         this.mlcsSystemTimeSwitchSupported = Boolean
               .valueOf(pPdxInfosElement.getAttribute(PdxInfos.LCS_SYSTEM_TIME_SWITCH_SUPPORTED.getAttributeName()))
               .booleanValue();
      } else if (pPdxInfosElement.hasAttribute(PdxInfos.LCS_SYSTEM_TIME_SWITCH_SUPPORTED2.getAttributeName())) {
         this.mlcsSystemTimeSwitchSupported = Boolean
               .valueOf(pPdxInfosElement.getAttribute(PdxInfos.LCS_SYSTEM_TIME_SWITCH_SUPPORTED2.getAttributeName()))
               .booleanValue();
      } else {
         this.mlcsSystemTimeSwitchSupported = false;
      }

      if (pPdxInfosElement.hasAttribute(PdxInfos.MIRROR_PROTOCOL_SUPPORTED.getAttributeName())) {
         this.mMirrorProtocolSupported = Boolean
               .valueOf(pPdxInfosElement.getAttribute(PdxInfos.MIRROR_PROTOCOL_SUPPORTED.getAttributeName()))
               .booleanValue();
      } else if (pPdxInfosElement.hasAttribute(PdxInfos.MIRROR_PROTOCOL_SUPPORTED2.getAttributeName())) {
         this.mMirrorProtocolSupported = Boolean
               .valueOf(pPdxInfosElement.getAttribute(PdxInfos.MIRROR_PROTOCOL_SUPPORTED2.getAttributeName()))
               .booleanValue();
      } else {
         this.mMirrorProtocolSupported = false;
      }

      if (pPdxInfosElement.hasAttribute(PdxInfos.ECU_AUTH_ENABLED.getAttributeName())) {
         this.mEcuAuthEnabled = Boolean
               .valueOf(pPdxInfosElement.getAttribute(PdxInfos.ECU_AUTH_ENABLED.getAttributeName())).booleanValue();
      } else if (pPdxInfosElement.hasAttribute(PdxInfos.ECU_AUTH_ENABLED2.getAttributeName())) {
         this.mEcuAuthEnabled = Boolean
               .valueOf(pPdxInfosElement.getAttribute(PdxInfos.ECU_AUTH_ENABLED2.getAttributeName())).booleanValue();
      } else {
         this.mEcuAuthEnabled = false;
      }

   }

   /**
    * The raw number as read or passed in, 0 when the element carried neither version attribute.
    */
   public int getCertVersionValue() {
      return this.mCertVersion;
   }

   /**
    * Values follow in field order without labels, e.g. "ECUPdxInfos=true, false, 2, false, false,
    * false, false, true".
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("ECUPdxInfos=");
      sb.append(this.isSecOcEnabled() + ", ");
      sb.append(this.isSfaEnabled() + ", ");
      sb.append(this.getCertVersionValue() + ", ");
      sb.append(this.isIPSecEnabled() + ", ");
      sb.append(this.isLcsServicePackSupported() + ", ");
      sb.append(this.isLcsSystemTimeSwitchSupported() + ", ");
      sb.append(this.isMirrorProtocolSupported() + ", ");
      sb.append(this.isEcuAuthEnabled());
      return sb.toString();
   }

   public boolean isSecOcEnabled() {
      return this.mSecOcEnabled;
   }

   public boolean isSfaEnabled() {
      return this.mSfaEnabled;
   }

   public boolean isIPSecEnabled() {
      return this.mIPSecEnabled;
   }

   public boolean isLcsServicePackSupported() {
      return this.mlcsServicePackSupported;
   }

   public boolean isLcsSystemTimeSwitchSupported() {
      return this.mlcsSystemTimeSwitchSupported;
   }

   public boolean isMirrorProtocolSupported() {
      return this.mMirrorProtocolSupported;
   }

   /**
    * True for any non-zero version, including values other than 1 and 2.
    */
   public boolean isCertEnabled() {
      return this.mCertVersion != 0;
   }

   public boolean isCert2018() {
      return this.mCertVersion == 1;
   }

   public boolean isCert2021() {
      return this.mCertVersion == 2;
   }

   public boolean isEcuAuthEnabled() {
      return this.mEcuAuthEnabled;
   }

   /**
    * Attributes are collected first because SAX takes them together with startElement. Only the
    * primary names are written, so reading the output back through the element constructor takes
    * the first branch for every value.
    */
   public void getAsXMLForSVT(@Nonnull TransformerHandler pHandler) throws SAXException {
      AttributesImpl pdxInfosAttr = new AttributesImpl();
      addAttribute(pdxInfosAttr, PdxInfos.SECOC_ENABLED, Boolean.toString(this.isSecOcEnabled()));
      addAttribute(pdxInfosAttr, PdxInfos.SFA_ENABLED, Boolean.toString(this.isSfaEnabled()));
      addAttribute(pdxInfosAttr, PdxInfos.CERT_VERSION, Integer.toString(this.getCertVersionValue()));
      addAttribute(pdxInfosAttr, PdxInfos.IPSEC_ENABLED, Boolean.toString(this.isIPSecEnabled()));
      addAttribute(pdxInfosAttr, PdxInfos.LCS_SERVICE_PACK_SUPPORTED,
            Boolean.toString(this.isLcsServicePackSupported()));
      addAttribute(pdxInfosAttr, PdxInfos.LCS_SYSTEM_TIME_SWITCH_SUPPORTED,
            Boolean.toString(this.isLcsSystemTimeSwitchSupported()));
      addAttribute(pdxInfosAttr, PdxInfos.MIRROR_PROTOCOL_SUPPORTED,
            Boolean.toString(this.isMirrorProtocolSupported()));
      addAttribute(pdxInfosAttr, PdxInfos.ECU_AUTH_ENABLED, Boolean.toString(this.isEcuAuthEnabled()));
      // endElement follows at once, so the element has attributes but no content.
      pHandler.startElement("", "", "pdxInfos", pdxInfosAttr);
      pHandler.endElement("", "", "pdxInfos");
   }

   /**
    * The namespace URI and local name are left empty, and the attribute name goes in as the
    * qualified name with type CDATA.
    */
   private static void addAttribute(AttributesImpl pdxInfosAttr, PdxInfos pAttribute, String pValue) {
      pdxInfosAttr.addAttribute("", "", pAttribute.getAttributeName(), "CDATA", pValue);
   }
}
