/*
 * Caf variant that holds DataGroupExternal entries in insertion order. It offers lookups over
 * those groups, visitor traversal for one main series, FDL generation into a copy of an NCD, and
 * checks on whether a main series or FP version is supported. The header values and the NCD copy
 * logic come from AbstractCaf.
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

public class CafExternal extends AbstractCaf {
   private final List<DataGroupExternal> mDataGroups = new ArrayList();

   public void accept(MainSeriesSpecificCafVisitor pVisitor, String pMainSeries) {
      // The visitor sees the caf itself first. Then each data group accepts it in list order, with
      // the same main series passed on.
      pVisitor.visit(this);

      DataGroupExternal dataGroup;
      for(Iterator iterator = this.getDataGroups().iterator(); iterator.hasNext(); dataGroup.accept(pVisitor, pMainSeries)) {
         dataGroup = (DataGroupExternal)iterator.next();
      }

   }

   public void addDataGroup(DataGroupExternal pDataGroup) {
      this.mDataGroups.add(pDataGroup);
   }

   public List<DataGroupExternal> getDataGroups() {
      return this.mDataGroups;
   }

   /**
    * Returns the first non-null interpretation found, searching the data groups in list order, or
    * null if none has one. A PSdZRuntimeException is first reported to BasicExceptionHandler with
    * the DATA context and then rethrown unchanged.
    */
   public InterpretationExternal getInterpretation(String pFunctionName) {
      try {
         Iterator iterator = this.mDataGroups.iterator();

         InterpretationExternal res;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            DataGroupExternal dataGroup = (DataGroupExternal)iterator.next();
            res = dataGroup.getInterpretation(pFunctionName);
         } while(res == null);

         return res;
      } catch (PSdZRuntimeException e) {
         BasicExceptionHandler.handleAPIException(e, ContextCategory.DATA);
         throw e;
      }
   }

   /**
    * Searches the list that is passed in, not necessarily this caf's own groups. A group with a
    * null name throws NullPointerException when it is reached.
    */
   public boolean hasDataGroup(List<DataGroupExternal> pListOf, String pDataGroup) {
      Iterator iterator = pListOf.iterator();

      DataGroupExternal current;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         current = (DataGroupExternal)iterator.next();
      } while(!current.getName().equals(pDataGroup));

      return true;
   }

   /**
    * True as soon as one group's class equals the given string. An empty list gives false.
    */
   public boolean hasDatagroupsWithClass(List<DataGroupExternal> pListOf, String pDatagroupClass) {
      Iterator iterator = pListOf.iterator();

      DataGroupExternal current;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         current = (DataGroupExternal)iterator.next();
      } while(!current.getDataGroupClass().equals(pDatagroupClass));

      return true;
   }

   public void makeFDL(NCD pNCD) {
      // The groups receive a copy that carries this caf's memory layout, default value and
      // addresses, not pNCD itself.
      NCD copyWithCorrectMemoryLayout = this.copyWithCorrectMemoryLayout(pNCD);

      DataGroupExternal dataGroup;
      // Every data group writes into the same copy, one after another in list order.
      for(Iterator iterator = this.getDataGroups().iterator(); iterator.hasNext(); dataGroup.makeFDL(copyWithCorrectMemoryLayout)) {
         dataGroup = (DataGroupExternal)iterator.next();
      }

   }

   /**
    * The FP id for the series must have an equal main version, and its sub version must be no
    * later than the one asked for; equal sub versions also need a patch version no later. With FP
    * id 05.10.03, asking for 05, 12 and 00 gives true, while 05, 10 and 02 gives false. A null
    * patch always passes. The version parts are compared as strings, character by character.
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
    * Gives true only if every data group has an activating condition for the series. An empty
    * group list therefore gives true.
    */
   public boolean supportsMainSeries(String pMainSeries) {
      Iterator iterator = this.getDataGroups().iterator();

      DataGroupExternal dataGroup;
      do {
         if (!iterator.hasNext()) {
            return true;
         }

         dataGroup = (DataGroupExternal)iterator.next();
      } while(dataGroup.getActivatingCondition(pMainSeries) != null);

      return false;
   }
}
