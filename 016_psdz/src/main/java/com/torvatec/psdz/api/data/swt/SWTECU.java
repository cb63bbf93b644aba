/*
 * Holds the per-ECU part of an SWT data set and moves all of it except the version to and from
 * XML: an ECU identifier, a VIN, three certificate and signature status values, a list of
 * SWTApplication objects and an SWTVersion. Setters reject null or invalid input with
 * PSdZArgumentException, passing the diagnostic address offset of the identifier when one is set
 * and -1 otherwise. setXML emits one swtECU element with the VIN and statuses as attributes and
 * the identifier and applications as nested elements. parseXML reads that layout back through the
 * same setters, so parsed data gets the same checks.
 */
package com.torvatec.psdz.api.data.swt;

import com.torvatec.psdz.api.data.Header;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.util.BaseList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class SWTECU {
   
   /**
    * setXML writes and parseXML reads these same element and attribute names, so a change here
    * must suit both directions.
    */
   private static final String SWTECU = "swtECU"; //$NON-NLS-1$
   private static final String SWTAPP = "SWTApplication"; //$NON-NLS-1$
   private static final String ECUID = "ecuID"; //$NON-NLS-1$
   
   private static final String VIN = "VIN"; //$NON-NLS-1$
   
   private static final String ROOTCERTSTATUS = "rootCertStatus"; //$NON-NLS-1$
   private static final String SIGSCERTSTATUS = "sigSCertStatus"; //$NON-NLS-1$
   private static final String SWSIGSTATUS = "swSigStatus"; //$NON-NLS-1$
   
   private ECUIdentifier mECUIdentifier;
   private String mVIN;
   /**
    * The three statuses start at STATUS_INVALID, and their setters refuse null, so their getters
    * never return null.
    */
   private RootCertStatus mRootCertStatus = RootCertStatus.STATUS_INVALID;
   private SigSCertStatus mSigSCertStatus = SigSCertStatus.STATUS_INVALID;
   private SWSigStatus mSWSigStatus = SWSigStatus.STATUS_INVALID;
   /**
    * The list is a SWTApplicationList, so its checkElement refuses anything that is not an
    * SWTApplication. setSWTApplications refills this instance rather than replacing it, so the
    * object keeps one list for its whole life.
    */
   private List mSWTApplications = new SWTApplicationList();
   /**
    * Neither setXML nor parseXML touches the version, so it does not survive a round trip through
    * XML.
    */
   private SWTVersion mSWTVersion = SWTVersion.SWT_VERSION_NOT_AVAILABLE;
   
   public SWTECU() {
   }

   public ECUIdentifier getECUIdentifier() {
      return mECUIdentifier;
   }
   
   public void setECUIdentifier(ECUIdentifier pECUIdentifier) {
      if (pECUIdentifier == null) {
          // The offset is passed as -1 here because the identifier being set is the source of the
          // offset.
          throw new PSdZArgumentException("L_2_1", 256, "ECUIdentifier must not be null", -1);
      }
      mECUIdentifier = pECUIdentifier;
   }
   
   public String getVIN() {
      return mVIN;
   }
   
   public void setVIN(String pVIN) {
      if (!Header.isValidVIN(pVIN)) {
         // The offset stays -1 when no identifier is set yet. This happens during parseXML, which
         // sets the VIN before the identifier.
         int diagAddressOffset = -1;
         if (getECUIdentifier() != null) {
            diagAddressOffset = getECUIdentifier().getDiagAddress().getOffsetAsInt();
         }
          // The rejected VIN is passed to the exception both inside the message and as a separate
          // argument.
          throw new PSdZArgumentException("L_2_2", 257, new StringBuffer().append("VIN ").append(pVIN).append(" not valid").toString(), //$NON-NLS-1$ //$NON-NLS-2$
            diagAddressOffset, null, pVIN);
      }
      mVIN = pVIN;
   }

   /**
    * @return (may not be null)
    */
   public RootCertStatus getRootCertStatus() {
      return mRootCertStatus;
   }
   
   /**
    * @param pRootCertStatus null not allowed
    */
   public void setRootCertStatus(RootCertStatus pRootCertStatus) {
      if (pRootCertStatus == null) {
         int diagAddressOffset = -1;
         if (getECUIdentifier() != null) {
            diagAddressOffset = getECUIdentifier().getDiagAddress().getOffsetAsInt();
         }
          throw new PSdZArgumentException("L_2_1", 258, "RootCertStatus must not be null", diagAddressOffset); //$NON-NLS-1$
      }
   
      mRootCertStatus = pRootCertStatus;
   }

   /**
    * @return (may not be null)
    */
   public SigSCertStatus getSigSCertStatus() {
      return mSigSCertStatus;
   }
   
   /**
    * @param pSigSCertStatus null not allowed
    */
   public void setSigSCertStatus(SigSCertStatus pSigSCertStatus) {
      if (pSigSCertStatus == null) {
         int diagAddressOffset = -1;
         if (getECUIdentifier() != null) {
            diagAddressOffset = getECUIdentifier().getDiagAddress().getOffsetAsInt();
         }
          throw new PSdZArgumentException("L_2_1", 259, "SigSCertStatus must not be null", diagAddressOffset); //$NON-NLS-1$
      }
   
      mSigSCertStatus = pSigSCertStatus;
   }

   /**
    * @return (may not be null)
    */
   public SWSigStatus getSWSigStatus() {
      return mSWSigStatus;
   }
   
   /**
    * @param pSWSigStatus null not allowed
    */
   public void setSWSigStatus(SWSigStatus pSWSigStatus) {
      if (pSWSigStatus == null) {
         int diagAddressOffset = -1;
         if (getECUIdentifier() != null) {
            diagAddressOffset = getECUIdentifier().getDiagAddress().getOffsetAsInt();
         }
          throw new PSdZArgumentException("L_2_1", 260, "SWSigStatus must not be null", diagAddressOffset); //$NON-NLS-1$
      }
   
      mSWSigStatus = pSWSigStatus;
   }

   /**
    * @return (never null, List of {@link SWTApplication} objects)
    */
   /**
    * SWT_VERSION_NOT_AVAILABLE until a version is set.
    */
   public SWTVersion getSWTVersion() {
      return mSWTVersion;
   }

   public void setSWTVersion(SWTVersion pSWTVersion) {
      // Unlike the other setters, this one accepts any value, including null, and getSWTVersion
      // returns whatever was stored.
      mSWTVersion = pSWTVersion;
   }

   public List getSWTApplications() {
      // Returns the live list, not a copy, so a caller's additions change this object and still go
      // through the element check.
      return mSWTApplications;
   }
   
   /**
    * @param pSWTApplications null not allowed, must not contain null objects
    */
   public void setSWTApplications(List pSWTApplications) {
      if (pSWTApplications == null) {
         int diagAddressOffset = -1;
         if (getECUIdentifier() != null) {
            diagAddressOffset = getECUIdentifier().getDiagAddress().getOffsetAsInt();
         }
          throw new PSdZArgumentException("L_2_1", 261, "SWTApplications must not be null", diagAddressOffset); //$NON-NLS-1$
      }
      // The elements are checked into a copy first, so a rejected element leaves the list unchanged,
      // and the list from getSWTApplications can be passed back without being emptied by clear.
      List swtApps = new SWTApplicationList();
      swtApps.addAll(pSWTApplications);
      mSWTApplications.clear();
      mSWTApplications.addAll(swtApps);
   }
   
   public void setXML(TransformerHandler pHandler) throws SAXException {
      AttributesImpl swtECUAttr = new AttributesImpl();
      // The VIN attribute is always added, while each status attribute is added only when the
      // field is non-null, which the setters keep true.
      swtECUAttr.addAttribute("", "", VIN, "CDATA", mVIN); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

      if (mRootCertStatus != null) {
         swtECUAttr.addAttribute("", "", ROOTCERTSTATUS, "CDATA", mRootCertStatus.getAsString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      if (mSigSCertStatus != null) {
         swtECUAttr.addAttribute("", "", SIGSCERTSTATUS, "CDATA", mSigSCertStatus.getAsString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      if (mSWSigStatus != null) {
         swtECUAttr.addAttribute("", "", SWSIGSTATUS, "CDATA", mSWSigStatus.getAsString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      // All attributes must be collected before startElement, because SAX takes them only with the
      // start event. Everything emitted before endElement becomes a child of swtECU.
      pHandler.startElement("", "", SWTECU, swtECUAttr); //$NON-NLS-1$ //$NON-NLS-2$
       /* mECUIdentifier Parameter (Objecttyp)
        * Argumenttyp: ECUIdentifier; 
        * Voraussetzung: not null;  */
      mECUIdentifier.setXML(pHandler);

       /* SWTApplications Parameter (Listentyp)
        * Listentyp: SWTApplication;  */
      int swtAppCount = mSWTApplications.size();
      // Applications are written in list order, and parseXML reads them back in document order, so
      // the order survives a round trip.
      for (int i = 0; i < swtAppCount; i++) {
         ((SWTApplication) mSWTApplications.get(i)).setXML(pHandler);
      }
      pHandler.endElement("", "", SWTECU); //$NON-NLS-1$ //$NON-NLS-2$
   }
   
   public void parseXML(Node pNode) {
      Element root = (Element) pNode;
      // mVIN (1st) Parameter 
      setVIN(root.getAttribute(VIN));
      // rootCertStatus
      String rootCertStatus = root.getAttribute(ROOTCERTSTATUS);
      if (rootCertStatus != null) {
         setRootCertStatus(RootCertStatus.parse(rootCertStatus));
      }
      // sigSCertStatus
      String sigSCertStatus = root.getAttribute(SIGSCERTSTATUS);
      if (sigSCertStatus != null) {
         setSigSCertStatus(SigSCertStatus.parse(sigSCertStatus));
      }
      // swSigStatus
      String swSigStatus = root.getAttribute(SWSIGSTATUS);
      if (swSigStatus != null) {
         setSWSigStatus(SWSigStatus.parse(swSigStatus));
      }
      // mECUIdentifier (2nd) Parameter 
      ECUIdentifier ecuID = ECUIdentifier.parseXML(root.getElementsByTagName(ECUID).item(0));      
      setECUIdentifier(ecuID);
      
      // mSWTApplications (3rd) Parameter 
      NodeList swtAppNodes = root.getElementsByTagName(SWTAPP);
      List swtApps = new ArrayList();
      for (int i=0;i<swtAppNodes.getLength();i++) {
         SWTApplication swtApp = new SWTApplication();
         swtApp.parseXML(swtAppNodes.item(i));
         swtApps.add(swtApp);
      }
      // Going through setSWTApplications checks every parsed element and keeps the existing list
      // instance.
      setSWTApplications(swtApps);
   }
   
   private static class SWTApplicationList extends BaseList {
      
      /* (non-Javadoc)
       * @see com.torvatec.psdz.util.BaseList#checkElement(java.lang.Object)
       */
      protected void checkElement(Object pElement) {
         // A null element also fails this test, since instanceof is false for null, so lists can
         // hold no nulls.
         if (!(pElement instanceof SWTApplication)) {
             throw new PSdZArgumentException("L_2_2", 262, "not an SWTApplication", -1);
         }
      }
   }
   
}
