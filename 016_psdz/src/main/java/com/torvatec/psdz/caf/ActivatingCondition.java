/*
 * Holds one CAF activating condition: a boolean expression, the four-character main-series codes
 * it applies to, and a mark flag. It round-trips through XML as a boolExpression element whose
 * mainSeries attribute lists the codes joined by ", ". Parsing reports an empty expression to the
 * owning CAF but lets invalid codes throw PSdZArgumentException.
 */
package com.torvatec.psdz.caf;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.XMLHelper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ActivatingCondition {
   private String mBoolExpression;
   /**
    * Holds only codes checked by addBaureihenVerbund, unless a caller changes the list returned by
    * getBaureihenVerbuende, which is this same object.
    */
   private List mBaureihenVerbuende = new ArrayList();
   private boolean mMarkedTrue;
   private static final String BOOLEXPRESSION = "boolExpression";
   private static final String BAUREIHENVERBUND = "mainSeries";
   private CAF mCAF;

   public ActivatingCondition(CAF pCAF) {
      this.mCAF = pCAF;
   }

   // expressions referring to "odx:" are evaluated as Java jobs
   public boolean isJavaJob() {
      // Matches "odx:" anywhere in the expression, not only as a prefix; calling this before an
      // expression is set throws NullPointerException.
      if (this.mBoolExpression.indexOf("odx:") > -1) {
         return true;
      }
      return false;
   }

   /**
    * Names go in as qualified names with an empty namespace URI and local name; the expression
    * must be set, or toCharArray throws.
    */
   public void addAsXML(TransformerHandler pHandler) throws SAXException {
      AttributesImpl attr = new AttributesImpl();
      attr.addAttribute("", "", "mainSeries", "CDATA", this.getBaureihenVerbuendeString());
      pHandler.startElement("", "", "boolExpression", attr);
      pHandler.characters(this.mBoolExpression.toCharArray(), 0, this.mBoolExpression.length());
      pHandler.endElement("", "", "boolExpression");
   }

   public void parseXML(Node pNode) {
      Node child = pNode.getFirstChild();
      // Clearing first makes a repeated parse replace the codes instead of appending; the
      // expression itself is not cleared and keeps its old value if no usable child is found.
      this.mBaureihenVerbuende.clear();

      // Only direct children are scanned; with several boolExpression children all their codes are
      // added and the last expression wins.
      for(; child != null; child = child.getNextSibling()) {
         String nodeName = child.getNodeName();
         if (nodeName.equals("boolExpression")) {
            if (child.hasChildNodes()) {
               NamedNodeMap nodeMap = child.getAttributes();
               // A missing mainSeries attribute makes getNamedItem return null and this line
               // throw; a split code whose length is not 4 aborts the parse via
               // addBaureihenVerbund.
               List bvs = XMLHelper.splitBaureihenVerbuende(nodeMap.getNamedItem("mainSeries").getNodeValue());

               for(int i = 0; i < bvs.size(); ++i) {
                  this.addBaureihenVerbund((String)bvs.get(i));
               }

               this.setBoolExpression(child.getFirstChild().getNodeValue());
            } else {
               // Reported rather than thrown, so the loop goes on to the next sibling.
               this.mCAF.reportException(new PSdZStateException("L_2_2", 64, "Empty BOOL expression in ActivatingCondition", -1));
            }
         }
      }

   }

   public String getBoolExpression() {
      return this.mBoolExpression;
   }

   public void setBoolExpression(String pBoolExpression) {
      this.mBoolExpression = pBoolExpression;
   }

   public void addBaureihenVerbund(String pBaureihenVerbund) {
      if (pBaureihenVerbund == null) {
         throw new PSdZArgumentException("L_2_1", 65, "Invalid Baureihenverbund, must not be null.", -1);
      } else if (pBaureihenVerbund.length() != 4) {
         throw new PSdZArgumentException("L_2_2", 66, "Invalid Baureihenverbund, length must be 4.", -1);
      } else {
         this.mBaureihenVerbuende.add(pBaureihenVerbund);
      }
   }

   public String getBaureihenVerbuendeString() {
      StringBuffer result = null;

      // Example: [F010, F020] becomes "F010, F020"; an empty list leaves result null and yields
      // "".
      for(int i = 0; i < this.mBaureihenVerbuende.size(); ++i) {
         if (result == null) {
            result = new StringBuffer((String)this.mBaureihenVerbuende.get(i));
         } else {
            result.append(", ").append(this.mBaureihenVerbuende.get(i));
         }
      }

      return result == null ? "" : result.toString();
   }

   public List getBaureihenVerbuende() {
      return this.mBaureihenVerbuende;
   }

   public boolean isMarkedTrue() {
      return this.mMarkedTrue;
   }

   public void markTrue() {
      this.mMarkedTrue = true;
   }

   public void mark(boolean pVal) {
      this.mMarkedTrue = pVal;
   }
}
