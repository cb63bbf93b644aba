/*
 * Describes a data group by its block address, class, name and unit count, plus at most one
 * activating condition per main series. setBlockAddress and setUnits reject out-of-range values
 * with PSdZArgumentException, which leaves the old value in place. The Function type parameter is
 * not used by any member here.
 */
package com.torvatec.psdz.tasks.coding.ncd.data;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractDataGroup<Function> {
   /**
    * Keyed by main series. Adding a condition for a series that is already present replaces the
    * earlier condition.
    */
   private final Map<String, ActivatingCondition> mActivatingConditions = new HashMap<String, ActivatingCondition>();
   private int mBlockAddress;
   private String mClass;
   private String mName;
   private int mUnits;

   public void addActivatingCondition(ActivatingCondition pCondition) {
      this.mActivatingConditions.put(pCondition.getMainSeries(), pCondition);
   }

   /**
    * Conditions are added in iteration order. If two of them share a main series, the later one
    * wins.
    */
   public void addActivatingConditions(Collection<ActivatingCondition> pConditions) {
      Iterator iterator = pConditions.iterator();

      while(iterator.hasNext()) {
         ActivatingCondition condition = (ActivatingCondition)iterator.next();
         this.addActivatingCondition(condition);
      }

   }

   public ActivatingCondition getActivatingCondition(String pMainSeries) {
      return this.mActivatingConditions.get(pMainSeries);
   }

   public List<ActivatingCondition> getActivatingConditions() {
      // Returns a new list, so changing it does not touch the map. The order follows HashMap
      // iteration, not the order in which conditions were added.
      return new ArrayList<ActivatingCondition>(this.mActivatingConditions.values());
   }

   public int getBlockAddress() {
      return this.mBlockAddress;
   }

   public String getDataGroupClass() {
      return this.mClass;
   }

   public String getName() {
      return this.mName;
   }

   public int getUnits() {
      return this.mUnits;
   }

   public boolean isSystemClass() {
      // Needs the class to be set first, because a null class throws NullPointerException here.
      // The match is exact and case-sensitive.
      return this.getDataGroupClass().equals("SYSTEM");
   }

   public void setBlockAddress(int pBlockAddress) {
      // The char literals are 0x3000 and 0x37FD, and both bounds are inclusive. For example,
      // 0x37FD is accepted and 0x37FE throws.
      if (pBlockAddress >= '\u3000' && pBlockAddress <= '\u37fd') {
         this.mBlockAddress = pBlockAddress;
      } else {
         throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.BLOCK_ADDRESS__IS_INVALID_SHOULD_BE_BETWEEN_0X3000_AND_0X37FD, new Object[]{pBlockAddress});
      }
   }

   public void setDataGroupClass(String pClass) {
      this.mClass = pClass;
   }

   public void setName(String pName) {
      this.mName = pName;
   }

   public void setUnits(int pUnits) {
      // Only 1 through 254 pass, so both 0 and 255 throw.
      if (pUnits >= 1 && pUnits <= 254) {
         this.mUnits = pUnits;
      } else {
         throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_NUMBER_OF_UNITS__, new Object[]{pUnits});
      }
   }
}
