/*
 * Builds error objects without exposing MCDErrorImp; each call creates a new instance, and the
 * private constructor keeps the factory itself from being instantiated.
 */
package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDException;

public class MCDErrorFactory {

  /**
   *Creates a new error object.
   */
  public static final MCDError createMCDErrorInstance(int errorCode, String errorCodeDescription, 
                                                      int severity, String vendorCodeDescription,
                                                      int vendorCode) throws MCDException{
    // Arguments pass through in the order the MCDErrorImp constructor expects, so vendorCode ends
    // up in the vendorcode field.
    return new MCDErrorImp(errorCode, errorCodeDescription, severity, vendorCodeDescription, vendorCode);
  }

  private MCDErrorFactory(){
    
  }
}
