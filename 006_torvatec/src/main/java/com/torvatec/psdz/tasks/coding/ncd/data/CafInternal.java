/*
 * Caf variant that holds DataGroupInternal entries in insertion order. Apart from having no
 * visitor entry point, it mirrors CafExternal's lookups, FDL generation and support checks. It is
 * the source that CafConverter turns into a CafExternal.
 */
package com.torvatec.psdz.tasks.coding.ncd.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.core.common.exceptions.BasicExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CafInternal extends AbstractCaf {
   private final List<DataGroupInternal> mDataGroups = new ArrayList();

   public void addDataGroup(DataGroupInternal pDataGroup) {
      this.mDataGroups.add(pDataGroup);
   }

   public List<DataGroupInternal> getDataGroups() {
      // Returns the live list, so groups added through it belong to this caf.
      return this.mDataGroups;
   }

   /**
    * Stops at the first data group that yields an interpretation for the name. Exceptions of type
    * PSdZRuntimeException are passed to BasicExceptionHandler and then thrown on.
    */
   public InterpretationInternal getInterpretation(String pFunctionName) {
      try {
         Iterator iterator = this.mDataGroups.iterator();

         InterpretationInternal res;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            DataGroupInternal dataGroup = (DataGroupInternal)iterator.next();
            res = dataGroup.getInterpretation(pFunctionName);
         } while(res == null);

         return res;
      } catch (PSdZRuntimeException e) {
         BasicExceptionHandler.handleAPIException(e, ContextCategory.DATA);
         throw e;
      }
   }

   /**
    * Works on whatever list is passed in. It is true when some group's name equals pDataGroup
    * exactly.
    */
   public boolean hasDataGroup(List<DataGroupInternal> pListOf, String pDataGroup) {
      Iterator iterator = pListOf.iterator();

      DataGroupInternal current;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         current = (DataGroupInternal)iterator.next();
      } while(!current.getName().equals(pDataGroup));

      return true;
   }

   public boolean hasDatagroupsWithClass(List<DataGroupInternal> pListOf, String pDatagroupClass) {
      Iterator iterator = pListOf.iterator();

      DataGroupInternal current;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         current = (DataGroupInternal)iterator.next();
      } while(!current.getDataGroupClass().equals(pDatagroupClass));

      return true;
   }

   public void makeFDL(NCD pNCD) {
      // The NCD handed to the groups is the merged copy built from this caf's header, so the
      // caller's NCD is not the one passed on.
      NCD copyWithCorrectMemoryLayout = this.copyWithCorrectMemoryLayout(pNCD);
      Iterator iterator = this.getDataGroups().iterator();

      while(iterator.hasNext()) {
         DataGroupInternal dataGroup = (DataGroupInternal)iterator.next();
         dataGroup.makeFDL(copyWithCorrectMemoryLayout);
      }

   }

   /**
    * Missing FP id or a different main version gives false, and so does a requested sub version
    * that sorts before the stored one. When the sub versions are equal, a non-null patch version
    * that sorts before the stored one also gives false.
    */
   public boolean supportsFpVersion(String pMainSeries, String pFpMajorVersion, String pFpMinorVersion, String pFpPatchVersion) {
      SGBMID id = this.getFpIdForMainSeries(pMainSeries);
      if (id == null) {
         return false;
      } else {
         boolean majorVersionConflict = !pFpMajorVersion.equals(id.getMainVersion());
         if (majorVersionConflict) {
            return false;
         } else {
            boolean minorVersionConflict = pFpMinorVersion.compareTo(id.getSubVersion()) < 0;
            if (minorVersionConflict) {
               return false;
            } else {
               boolean equalMinorVersion = pFpMinorVersion.equals(id.getSubVersion());
               boolean patchVersionConflict = pFpPatchVersion != null && pFpPatchVersion.compareTo(id.getPatchVersion()) < 0;
               return !equalMinorVersion || !patchVersionConflict;
            }
         }
      }
   }

   /**
    * Returns false at the first data group lacking an activating condition for pMainSeries.
    */
   public boolean supportsMainSeries(String pMainSeries) {
      Iterator iterator = this.getDataGroups().iterator();

      DataGroupInternal dataGroup;
      do {
         if (!iterator.hasNext()) {
            return true;
         }

         dataGroup = (DataGroupInternal)iterator.next();
      } while(dataGroup.getActivatingCondition(pMainSeries) != null);

      return false;
   }
}
