package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.common.base.Precondition;

public class ConditionParameterInternal extends AbstractConditionParameter {
   private String mMainSeries;
   /**
    * Starts as an empty array and is never null. setValue rejects null, and both accessors copy,
    * so callers cannot change the stored bytes.
    */
   private byte[] mValue = new byte[0];

   public String getMainSeries() {
      return this.mMainSeries;
   }

   public byte[] getValue() {
      byte[] copyOfValue = new byte[this.mValue.length];
      System.arraycopy(this.mValue, 0, copyOfValue, 0, this.mValue.length);
      return copyOfValue;
   }

   public void setMainSeries(String mMainSeries) {
      this.mMainSeries = mMainSeries;
   }

   public void setValue(byte... pValue) {
      Precondition.notNull(pValue, "pValue");
      this.mValue = new byte[pValue.length];
      System.arraycopy(pValue, 0, this.mValue, 0, pValue.length);
   }
}
