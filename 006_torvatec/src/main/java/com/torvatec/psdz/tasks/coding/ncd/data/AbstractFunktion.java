/*
 * Models one coding function with its block address, name, comment, optional expression, memory
 * layout, condition parameters and interpretations, on top of StorageInfo. A function counts as
 * FDL as soon as it holds at least one interpretation. Subclasses implement makeFDL to write into
 * an NCD. The static andShiftLeft helper pulls a bit field out of a value.
 */
package com.torvatec.psdz.tasks.coding.ncd.data;

import com.torvatec.psdz.api.data.caf.MemoryLayout;
import com.torvatec.psdz.api.data.caf.NCD;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFunktion<Interpretation, Condition> extends StorageInfo {
   private int mBlockAdress;
   private String mComment;
   private final List<Condition> mConditionParameters = new ArrayList();
   public String mExpression;
   /**
    * Kept in insertion order. The first entry is the one getInterpretation returns.
    */
   protected final List<Interpretation> mInterpretations = new ArrayList();
   private MemoryLayout mMemoryLayout;
   private String mName;

   // Masks the value and moves it down until the lowest mask bit sits at bit 0.
   public static int andShiftLeft(int pValue, int pMask) {
      // A zero mask has no set bit, so without this guard the loop below would halve zero forever.
      if (pMask == 0) {
         return 0;
      } else {
         int result = pValue & pMask;

         // For example, value 0xB4 with mask 0x30 is first masked to 0x30. Four halvings then
         // bring the mask to 0x03, and the result becomes 3.
         while((pMask & 1) == 0) {
            pMask = pMask / 2;
            result /= 2;
         }

         return result;
      }
   }

   public void addConditionParameter(Condition pConditionParameter) {
      this.mConditionParameters.add(pConditionParameter);
   }

   public void addInterpretation(Interpretation interpretation) {
      this.mInterpretations.add(interpretation);
   }

   public int getBlockAdress() {
      return this.mBlockAdress;
   }

   public String getComment() {
      return this.mComment;
   }

   public List<Condition> getConditionParameters() {
      // Returns the live list, so anything a caller adds becomes part of this function.
      return this.mConditionParameters;
   }

   public String getExpression() {
      return this.mExpression;
   }

   public Interpretation getInterpretation() {
      // Returns null when there are no interpretations, and otherwise the first one added.
      return !this.isFDL() ? null : this.mInterpretations.get(0);
   }

   public List<Interpretation> getInterpretations() {
      // Returns a copy, unlike getConditionParameters.
      return new ArrayList(this.mInterpretations);
   }

   public MemoryLayout getMemoryLayout() {
      return this.mMemoryLayout;
   }

   public String getName() {
      return this.mName;
   }

   public boolean hasExpression() {
      return this.mExpression != null;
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

   public void setExpression(String pExpression) {
      this.mExpression = pExpression;
   }

   public void setmMemoryLayout(MemoryLayout pMemoryLayout) {
      this.mMemoryLayout = pMemoryLayout;
   }

   public void setName(String pName) {
      this.mName = pName;
   }
}
