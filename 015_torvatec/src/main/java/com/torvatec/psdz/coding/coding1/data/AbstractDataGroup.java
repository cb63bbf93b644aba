/*
 * Base for a data group with a block address, a unit count, a class name and one activating
 * condition per main series. The block address and unit count setters check their value against
 * fixed ranges. On a bad value they throw PSdZArgumentException carrying that value and keep the
 * old value.
 */
package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractDataGroup<Function> {
  /**
   * Keyed by main series; adding a condition for a series already present overwrites it.
   */
  private final Map<String, ActivatingCondition> mActivatingConditions = new HashMap<>();
  
  private int mBlockAddress;
  
  private String mClass;
  
  private String mName;
  
  private int mUnits;

  public void addActivatingCondition(ActivatingCondition pCondition) {
    this.mActivatingConditions.put(pCondition.getMainSeries(), pCondition);
  }

  /**
   * Applied in the collection's iteration order, so when two conditions share a series the last
   * one is kept.
   */
  public void addActivatingConditions(Collection<ActivatingCondition> pConditions) {
    for (ActivatingCondition condition : pConditions) {
      addActivatingCondition(condition);
    } 
  }

  public ActivatingCondition getActivatingCondition(String pMainSeries) {
    return this.mActivatingConditions.get(pMainSeries);
  }

 
  public List<ActivatingCondition> getActivatingConditions() {
    return new ArrayList<>(this.mActivatingConditions.values());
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
    // The constant comes first, so a null class gives false instead of an exception.
    return "SYSTEM".equals(getDataGroupClass());
  }

  public void setBlockAddress(int pBlockAddress) {
    // 12288 and 14333 are 0x3000 and 0x37FD, the inclusive bounds named in the error code.
    if (pBlockAddress < 12288 || pBlockAddress > 14333)
      throw new PSdZArgumentException(PSdZErrorCodes.BLOCK_ADDRESS__IS_INVALID_SHOULD_BE_BETWEEN_0X3000_AND_0X37FD, new Object[] {
            Integer.valueOf(pBlockAddress) }); 
    this.mBlockAddress = pBlockAddress;
  }

  public void setDataGroupClass(String pClass) {
    this.mClass = pClass;
  }

  public void setName(String pName) {
    this.mName = pName;
  }

  public void setUnits(int pUnits) {
    // Accepts 1 through 254 inclusive; zero is rejected.
    if (pUnits < 1 || pUnits > 254)
      throw new PSdZArgumentException(PSdZErrorCodes.INVALID_NUMBER_OF_UNITS__, new Object[] { Integer.valueOf(pUnits) }); 
    this.mUnits = pUnits;
  }
}
