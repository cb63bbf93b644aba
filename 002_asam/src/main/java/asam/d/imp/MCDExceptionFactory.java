/*
 * Wraps an MCDError in a new MCDExceptionImp on every call; the private constructor prevents
 * instances of the factory itself.
 */
package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDException;

public class MCDExceptionFactory {

  /**
   * Creates a new MCDException instance.
   */
  public static final MCDException createtMCDExceptionInstance(MCDError error)throws MCDException{
    return new MCDExceptionImp(error);
  }

  private MCDExceptionFactory(){
    
  }

}
