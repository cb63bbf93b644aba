/*
 * Holds an error as plain public fields and returns them through getters, with no native code
 * involved.
 */
package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDObject;

class MCDErrorImp 
implements MCDError {

  /**
   * The fields are public and mutable, so any direct write shows up in later getter calls.
   */
  public int code = 0;
  public String codeDescription = null;
  public int severity = 0;

  public String vendorCodeDescription = null;
  public int vendorcode = 0;

  /**
   * Leaves code, severity and vendorcode at 0 and both descriptions null.
   */
  public MCDErrorImp(){
    
  }

  public MCDErrorImp(int code, String codeDescription, int severity, String vendorCodeDescription, int vendorCode){
    this.code = code;
    this.codeDescription = codeDescription;
    this.severity = severity;
    this.vendorCodeDescription = vendorCodeDescription;
    this.vendorcode=vendorCode;
  }

  /**
   * Returns the fixed constant 1042 whatever the error holds.
   */
  public int getObjectType() {
    return 1042;
  }

  /**
   * Always null, since the error keeps no link to a parent object.
   */
  public MCDObject getParent() {
    return null;
  }

  public int getCode() {
    return code;
  }

  public int getSeverity() {
    return severity;
  }

  public int getVendorCode() {
    return vendorcode;
  }

  public String getCodeDescription() {
    return codeDescription;
  }

  public String getVendorCodeDescription() {
    return vendorCodeDescription;
  }

}
