/*
 * Holds the parameter name and test id of an interpretation, with plain accessors and no checks.
 */
package com.torvatec.psdz.coding.coding1.data;

public class AbstractInterpretation {
  private String mParamName;
  
  private String mTestId;

 
  public String getParamName() {
   return mParamName;
  }

  public String getTestID() {
    return mTestId;
  }

  public void setParamName(String pParamName) {
    this.mParamName = pParamName;
  }

  public void setTestID(String pTestId) {
    this.mTestId = pTestId;
  }
}
