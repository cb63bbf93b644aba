/*
 * Describes a memory area by start and end offsets, a unit size and a bit mask, and converts it to
 * and from XML elements named start, end, size and mask. The string setters parse text read from
 * XML and delegate to the int setters, which enforce the ranges. addAsXML emits the four elements
 * through a SAX TransformerHandler, and parseXML reads them from a DOM node's children in any
 * order.
 */
package com.torvatec.psdz.api.data.caf;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.XMLHelper;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class StorageInfo {

   /**
    * Start and end both default to 0 and are limited to 0 to 254 by their setters.
    */
   private int mStart;

   private UnitSize mSize;

   private int mEnd;

   private int mMask;

   private static final String START = "start";

   private static final String END = "end";

   private static final String SIZE = "size";

   private static final String MASK = "mask";

   private static final Attributes NO_ATTRIBUTES = new AttributesImpl();

   /**
    * Size starts as US_UNKNOWN, so an object never given a size writes the text UNKNOWN.
    */
   public StorageInfo() {
      super();
      this.mSize = UnitSize.US_UNKNOWN;
   }

   /**
    * The mask is written in binary, left-padded with zeros to 8 or 16 digits and ended with 'b' so
    * setMask reads it back as binary; e.g. mask 5 with pEightBit gives 00000101b. Padding only
    * lengthens, so a mask above 255 keeps all its digits.
    */
   public void addAsXML(TransformerHandler pHandler, boolean pEightBit) throws SAXException {
      pHandler.startElement("", "", "start", NO_ATTRIBUTES);
      String start = this.getStart();
      pHandler.characters(start.toCharArray(), 0, start.length());
      pHandler.endElement("", "", "start");
      pHandler.startElement("", "", "end", NO_ATTRIBUTES);
      String end = this.getEnd();
      pHandler.characters(end.toCharArray(), 0, end.length());
      pHandler.endElement("", "", "end");
      pHandler.startElement("", "", "size", NO_ATTRIBUTES);
      String size = this.getSize().getName();
      pHandler.characters(size.toCharArray(), 0, size.length());
      pHandler.endElement("", "", "size");
      pHandler.startElement("", "", "mask", NO_ATTRIBUTES);
      StringBuffer mask = new StringBuffer(pEightBit ? 9 : 17);
      mask.append(Integer.toBinaryString(this.getMaskAsInt()));
      if (pEightBit) {
         while(mask.length() < 8) {
            mask.insert(0, '0');
         }
      } else {
         while(mask.length() < 16) {
            mask.insert(0, '0');
         }
      }

      mask.append('b');
      pHandler.characters(mask.toString().toCharArray(), 0, mask.length());
      pHandler.endElement("", "", "mask");
   }

   public void parseXML(Node pNode) {
      // Children with other names, including whitespace text nodes, are skipped, and a repeated
      // element overwrites the earlier value. Each value comes from the element's first child
      // node.
      for(Node child = pNode.getFirstChild(); child != null; child = child.getNextSibling()) {
         String nodeName = child.getNodeName();
         if (nodeName.equals("start")) {
            if (!child.hasChildNodes()) {
               throw new PSdZStateException("L_2_2", 163, "Empty START node in StorageInfo", -1);
            }

            this.setStart(child.getFirstChild().getNodeValue());
         }

         if (nodeName.equals("end")) {
            if (!child.hasChildNodes()) {
               throw new PSdZStateException("L_2_2", 164, "Empty END node in StorageInfo", -1);
            }

            this.setEnd(child.getFirstChild().getNodeValue());
         }

         if (nodeName.equals("size")) {
            if (!child.hasChildNodes()) {
               throw new PSdZStateException("L_2_2", 165, "Empty SIZE node in StorageInfo", -1);
            }

            UnitSize size = UnitSize.parse(child.getFirstChild().getNodeValue());
            this.setSize(size);
         }

         if (nodeName.equals("mask")) {
            if (!child.hasChildNodes()) {
               throw new PSdZStateException("L_2_2", 166, "Empty MASK node in StorageInfo", -1);
            }

            this.setMask(child.getFirstChild().getNodeValue());
         }
      }

   }

   public int getStartAsInt() {
      return this.mStart;
   }

   public String getStart() {
      return Integer.toString(this.mStart);
   }

   /**
    * The catch also wraps the range error from setStart(int), so out-of-range text such as 300
    * surfaces as code 168 with the original error as its cause.
    */
   public void setStart(String pStart) {
      if (pStart == null) {
         throw new PSdZArgumentException("L_2_1", 167, "Start must not be null.", -1);
      } else {
         try {
            this.setStart(Integer.parseInt(pStart));
         } catch (Exception e) {
            throw new PSdZArgumentException("L_2_2", 168, new StringBuffer().append(pStart).append(" is not a valid start value").toString(), -1, e, String.valueOf(pStart));
         }
      }
   }

   public void setStart(int pStart) {
      if (pStart >= 0 && pStart <= 254) {
         this.mStart = pStart;
      } else {
         throw new PSdZArgumentException("L_2_2", 169, new StringBuffer().append("Invalid offset in memory area: ").append(Integer.toString(pStart)).toString(), -1, (Throwable)null, String.valueOf(Integer.toString(pStart)));
      }
   }

   public int getEndAsInt() {
      return this.mEnd;
   }

   public String getEnd() {
      return Integer.toString(this.mEnd);
   }

   /**
    * As with start, parse errors and range errors both surface as code 171.
    */
   public void setEnd(String pEnd) {
      if (pEnd == null) {
         throw new PSdZArgumentException("L_2_1", 170, "End must not be null", -1);
      } else {
         try {
            this.setEnd(Integer.parseInt(pEnd));
         } catch (Exception e) {
            throw new PSdZArgumentException("L_2_2", 171, new StringBuffer().append(pEnd).append(" is not a valid end value").toString(), -1, e, String.valueOf(pEnd));
         }
      }
   }

   public void setEnd(int pEnd) {
      if (pEnd >= 0 && pEnd <= 254) {
         this.mEnd = pEnd;
      } else {
         throw new PSdZArgumentException("L_2_2", 169, new StringBuffer().append("Invalid offset in memory area: ").append(Integer.toString(pEnd)).toString(), -1, (Throwable)null, String.valueOf(Integer.toString(pEnd)));
      }
   }

   public int getMaskAsInt() {
      return this.mMask;
   }

   /**
    * The hex text comes from XMLHelper; addAsXML writes the binary form instead.
    */
   public String getMask() {
      return XMLHelper.toHexString(this.mMask);
   }

   /**
    * An h selects hex and a b binary, checked in that order, with the first such letter removed;
    * text with neither is hex. E.g. "1Fh" gives 31, "101b" gives 5, and "1b" gives 1 because it is
    * read as binary.
    */
   public void setMask(String pMask) {
      if (pMask == null) {
         throw new PSdZArgumentException("L_2_1", 172, "pMask must not be null.", -1);
      } else {
         try {
            if (pMask.indexOf("h") != -1) {
               this.setMask(Integer.parseInt(pMask.replaceFirst("h", ""), 16));
            } else if (pMask.indexOf("b") != -1) {
               this.setMask(Integer.parseInt(pMask.replaceFirst("b", ""), 2));
            } else {
               this.setMask(Integer.parseInt(pMask, 16));
            }
         } catch (Exception e) {
            throw new PSdZArgumentException("L_2_2", 173, new StringBuffer().append(pMask).append(" is not a value that can be interpreted.").toString(), -1, e, String.valueOf(pMask));
         }
      }
   }

   /**
    * Limited to 16 bits, the widest form addAsXML writes.
    */
   public void setMask(int pMask) {
      if (pMask >= 0 && pMask <= 65535) {
         this.mMask = pMask;
      } else {
         throw new PSdZArgumentException("L_2_2", 174, new StringBuffer().append("Invalid bit mask: ").append(Integer.toString(pMask)).toString(), -1, (Throwable)null, String.valueOf(Integer.toString(pMask)));
      }
   }

   public UnitSize getSize() {
      return this.mSize;
   }

   /**
    * UnitSize.parse never returns null, so sizes read by parseXML always pass this check.
    */
   public void setSize(UnitSize pSize) {
      if (pSize == null) {
         throw new PSdZArgumentException("L_2_1", 175, "pSize is null.", -1);
      } else {
         this.mSize = pSize;
      }
   }
}
