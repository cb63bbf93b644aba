/*
 * Holds an array of FSCECU entries, each a diagnostic address with its FSC list, and converts it
 * to and from XML. putInXML streams fscecu, fsc, id and bestellinfo elements through a SAX
 * TransformerHandler. parseXMLFromElement reads the same tag layout back from a DOM element and
 * replaces the array. requestFSCECU finds an entry by address offset, and toCompareString joins
 * addresses and FSC IDs into one string.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.xml.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.AttributesImpl;

public class FSCTable {
   /**
    * Starts empty, so lookup and serialisation work before any parse; the setter stores the
    * caller's array without copying it.
    */
   private FSCECU[] mECUs = new FSCECU[0];
   private static final String DIAGNOSTICADR = "diagnosticAddress";
   private static final String FSCECUTAG = "fscecu";
   private static final String FSCS = "fsc";
   private static final String ID = "id";
   private static final String BESTELLINFO = "bestellinfo";

   public FSCECU[] getFSCECUs() {
      return this.mECUs;
   }

   public void setFSCECUs(@Nonnull FSCECU[] pECUs) {
      this.mECUs = pECUs;
   }

   /**
    * Linear scan comparing integer offsets; returns the first match, or null when none matches or
    * the array is empty.
    */
   public FSCECU requestFSCECU(@Nonnull DiagAddress pDA) {
      for(int i = 0; i < this.mECUs.length; ++i) {
         FSCECU ecu = this.mECUs[i];
         if (ecu.getDiagAddress().getOffsetAsInt() == pDA.getOffsetAsInt()) {
            return ecu;
         }
      }

      return null;
   }

   public void putInXML(@Nonnull TransformerHandler pTransformerHandler) {
      try {
         // One empty attribute set is reused for every child element that carries no attributes.
         AttributesImpl stdAttr = new AttributesImpl();

         for(int i = 0; i < this.mECUs.length; ++i) {
            FSCECU ecu = this.mECUs[i];
            AttributesImpl ai = new AttributesImpl();
            // The offset is written as a decimal integer, for example 18 becomes "18", which
            // parseXMLFromElement reads back with Integer.parseInt.
            ai.addAttribute("", "", "diagnosticAddress", "CDATA", Integer.toString(ecu.getDiagAddress().getOffsetAsInt()));
            pTransformerHandler.startElement("", "", "fscecu", ai);
            FSC[] fscs = ecu.getFSCs();

            for(int j = 0; j < fscs.length; ++j) {
               FSC fsc = fscs[j];
               pTransformerHandler.startElement("", "", "fsc", stdAttr);
               pTransformerHandler.startElement("", "", "id", stdAttr);
               fsc.getID().addAsXML(pTransformerHandler);
               pTransformerHandler.endElement("", "", "id");
               List<String> sanr = fsc.getBestellInfo().getSachNrTAIS();

               // Each order number gets its own bestellinfo element; an empty list yields an fsc
               // holding only its id.
               for(int k = 0; k < sanr.size(); ++k) {
                  String s = sanr.get(k);
                  pTransformerHandler.startElement("", "", "bestellinfo", stdAttr);
                  pTransformerHandler.characters(s.toCharArray(), 0, s.length());
                  pTransformerHandler.endElement("", "", "bestellinfo");
               }

               pTransformerHandler.endElement("", "", "fsc");
            }

            pTransformerHandler.endElement("", "", "fscecu");
         }
      } catch (Exception e) {
         ExceptionHandler.handleXMLException(e);
      }

   }

   public void parseXMLFromElement(@Nonnull Element pRoot) {
      // getElementsByTagName matches descendants at any depth, not only direct children.
      NodeList nl = pRoot.getElementsByTagName("fscecu");
      FSCECU[] ecus = new FSCECU[nl.getLength()];

      for(int i = 0; i < nl.getLength(); ++i) {
         Element e = (Element)nl.item(i);
         // An absent attribute yields an empty string, and parseInt then throws
         // NumberFormatException, which is not caught here.
         int da = Integer.parseInt(e.getAttribute("diagnosticAddress"));
         NodeList inl = e.getElementsByTagName("fsc");
         FSC[] fscs = new FSC[inl.getLength()];

         for(int j = 0; j < inl.getLength(); ++j) {
            Element ie = (Element)inl.item(j);
            // Only the first id element under each fsc is used.
            SGBMID id = SGBMID.parseXML((Element)ie.getElementsByTagName("id").item(0));
            FSCBestellInfo fbi = new FSCBestellInfo();
            NodeList iinl = ie.getElementsByTagName("bestellinfo");
            List<String> sanrs = new ArrayList();

            for(int k = 0; k < iinl.getLength(); ++k) {
               Element iie = (Element)iinl.item(k);
               String bi = XmlUtil.getContent(iie);
               sanrs.add(bi);
            }

            fbi.setSachNrTAIS(sanrs);
            FSC fsc = new FSC(id, fbi);
            fscs[j] = fsc;
         }

         FSCECU fe = new FSCECU(new DiagAddress(da), fscs);
         ecus[i] = fe;
      }

      // The array is replaced only after every entry has parsed, so a failure part-way leaves the
      // earlier table in place.
      this.setFSCECUs(ecus);
   }

   /**
    * Appends each ECU's address string and then the hex form of each FSC ID, with no separators,
    * so equal strings need the same entries in the same order.
    */
   public String toCompareString() {
      String res = "";
      FSCECU[] ecuArray = this.mECUs;
      int ecuCount = ecuArray.length;
      int ecuIndex = 0;

      while(true) {
         if (ecuIndex >= ecuCount) {
            return res;
         }

         FSCECU fscecu = ecuArray[ecuIndex];
         // Uses the DiagAddress string form, not the integer offset that lookup and XML output
         // use.
         res = res + fscecu.getDiagAddress();

         for(int i = 0; i < fscecu.getFSCs().length; ++i) {
            res = res.concat(fscecu.getFSCs()[i].getID().toHexString());
         }

         ++ecuIndex;
      }
   }
}
