/*
 * Base for a function within a data group, holding its interpretations, condition parameters,
 * block address, memory layout and an optional calculation expression. A function counts as FDL
 * once at least one interpretation has been added. Subclasses write their data into an NCD through
 * makeFDL.
 */
package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.data.caf.NCD;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFunktion<Interpretation, Condition>  extends StorageInfo{
  private String mName;
  
  private String mComment;
  
  private int mBlockAdress;
  
  public String mCalcValue;
  
  private MemoryLayout mMemoryLayout;
  
  protected final List<Interpretation> mInterpretations = new ArrayList<>();
  
  private final List<Condition> mConditionParameters = new ArrayList<>();

  
  /**
   * Keeps the bits of pValue selected by pMask and moves them down so the lowest mask bit lands at
   * bit 0. Example: value 180 (0xB4) with mask 48 (0x30) gives 180 & 48 = 48, and four halvings of
   * both leave mask 3 and value 3. A zero mask returns 0 at once, because the loop would never
   * find a set bit.
   */
  public static int andShiftLeft(int pValue, int pMask) {
    if (pMask == 0)
      return 0; 
    pValue &= pMask;
    while ((pMask & 0x1) == 0) {
      pMask /= 2;
      pValue /= 2;
    } 
    return pValue;
  }

  
  public void addConditionParameter(Condition pConditionParameter) {
    this.mConditionParameters.add(pConditionParameter);
  }

  public void addInterpretation(Interpretation pInterpretation) {
    this.mInterpretations.add(pInterpretation);
  }

 

  
  public int getBlockAdress() {
    return mBlockAdress;
  }

  
  public String getComment() {
    return mComment;
  }

  
  public List<Condition> getConditionParameters() {
    // Returns the live list, unlike getInterpretations, which returns a copy.
    return this.mConditionParameters;
  }

 
  public String getCalcValue() {
    return this.mCalcValue;
  }

  
  public Interpretation getInterpretation() {
    // Returns only the first interpretation, or null when none exist.
    if (!isFDL())
      return null; 
    return this.mInterpretations.get(0);
  }

  
  public List<Interpretation> getInterpretations() {
    return new ArrayList<>(this.mInterpretations);
  }

  
  public MemoryLayout getMemoryLayout() {
    return this.mMemoryLayout;
  }

  
  public String getName() {
    return this.mName;
  }

  
  public boolean hasExpression() {
    // True whenever a calculation string was set, even an empty one.
    return this.mCalcValue != null;
  }

  
  public boolean isFDL() {
    return !this.mInterpretations.isEmpty();
  }

  
  public abstract void makeFDL(NCD pNcd);

  
  public void setBlockAdress(int pBlockAdress) {
    this.mBlockAdress = pBlockAdress;
  }

  
  public void setComment(String pComment) {
    this.mComment = pComment;
  }

  
  public void setCalcValue(String pCalcValue) {
    this.mCalcValue = pCalcValue;
  }

  
  public void setmMemoryLayout(MemoryLayout pMemoryLayout) {
    this.mMemoryLayout = pMemoryLayout;
  }

  
  public void setName(String pName) {
    this.mName = pName;
  }
}
