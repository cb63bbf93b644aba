/*
 * Holds one parsed mapping document: creation metadata, an SGBMID, a base-series string, a list of
 * FA elements and a list of element mappings. Content comes from the full constructor or from
 * parseXML, which hands the XML to a registry-supplied parser and copies each field of the parsed
 * object into this one. Both FP lookups pass mMappings to a registry-supplied utility. A static
 * flag set by noSignatureVerify is passed to every later parse in any instance.
 */
package com.torvatec.psdz.api.data.fa2fp;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;

import org.xml.sax.InputSource;

public class FA2FP {
   /**
    * Both helpers are fetched from the registry when the instance is built, so the registry must
    * already hold them before any FA2FP is created.
    */
   private final Fa2FpUtility mFa2FpUtility = Registry.getInstance().get(Fa2FpUtility.class);
   private final Fa2FpParser mFa2FpParser = Registry.getInstance().get(Fa2FpParser.class);
   private Date mCreationDate;
   private String mCreatedBy;
   private SGBMID mSGBMID;
   private String mBaureihenverbund;
   private List<ElementMap> mMappings;
   private List<FAElement> mFAElements;
   /**
    * Shared by the whole JVM, and nothing here sets it back to false once noSignatureVerify has
    * run.
    */
   private static boolean sNoSignatureVerify;

   public FA2FP() {
      this.mCreationDate = new Date();
      this.mSGBMID = new SGBMID(ProcessClass.PC_UNKNOWN_A, 0L, 0, 0, 0);
      this.mBaureihenverbund = null;
      this.mFAElements = new ArrayList();
      this.mMappings = new ArrayList();
   }

   /**
    * The lists are stored as given, not copied, so later changes by the caller show through this
    * object.
    */
   public FA2FP(Date pDate, SGBMID pSgbmid, String pBaureihenverbund, List<FAElement> pFAElements, List<ElementMap> pMappings) {
      this.mCreationDate = pDate;
      this.mSGBMID = pSgbmid;
      this.mBaureihenverbund = pBaureihenverbund;
      this.mFAElements = pFAElements;
      this.mMappings = pMappings;
   }

   public FPElement getFPElement(int pCategoryID, int pCriterionID) {
      return this.mFa2FpUtility.getFPElement(this.mMappings, pCategoryID, pCriterionID);
   }

   public void parseXML(@Nonnull String pFA2FPAsXML) {
      Precondition.notNull(pFA2FPAsXML, "pFA2FPAsXML");
      // Wrapping the string in an InputSource lets both overloads share a single parse path.
      this.parseXML(new InputSource(new StringReader(pFA2FPAsXML)));
   }

   public void parseXML(@Nonnull InputSource pInputSource) {
      // The parse fills a temporary instance first, so if it throws, no field of this one has been
      // changed yet.
      FA2FP mFa2fp = this.mFa2FpParser.parseFromXml(pInputSource, sNoSignatureVerify);
      this.mBaureihenverbund = mFa2fp.getBaureihenverbund();
      this.mCreatedBy = mFa2fp.getCreatedBy();
      this.mCreationDate = mFa2fp.getCreationDate();
      this.mSGBMID = mFa2fp.getSGBMID();
      this.mFAElements = mFa2fp.getFAElements();
      // Reads the field directly because getMappings would work too, but getFAElements returns a
      // read-only view and this keeps the parser's own list.
      this.mMappings = mFa2fp.mMappings;
   }

   public List<FPElement> getFPElements(@Nonnull String pKind, @Nonnull String pValue, int pZK) {
      return this.mFa2FpUtility.getFPElements(this.mMappings, pKind, pValue, pZK);
   }

   public List<FAElement> getFAElements() {
      // The view blocks callers from changing the list, but it still reflects any change made to
      // the underlying list.
      return Collections.unmodifiableList(this.mFAElements);
   }

   public String getCreatedBy() {
      return this.mCreatedBy;
   }

   public Date getCreationDate() {
      // Returns a copy so callers cannot change the stored date; a null date stays null.
      return this.mCreationDate == null ? null : (Date)this.mCreationDate.clone();
   }

   public List<ElementMap> getMappings() {
      // Unlike getFAElements, this returns the live list.
      return this.mMappings;
   }

   public SGBMID getSGBMID() {
      return this.mSGBMID;
   }

   public String getBaureihenverbund() {
      return this.mBaureihenverbund;
   }

   public static void noSignatureVerify() {
      sNoSignatureVerify = true;
   }

   static {
      sNoSignatureVerify = false;
   }
}
