/*
 * Hands out one shared MCDEnumValueImp, built once when the class initializes and returned on
 * every call.
 */
package asam.d.imp;

import asam.d.MCDEnumValue;
import asam.d.MCDException;

public class MCDEnumValueFactory {

  static final MCDEnumValue instance = new MCDEnumValueImp();
  private MCDEnumValueFactory(){
    
  }

  public static final MCDEnumValue getMCDEnumValueInstance() throws MCDException{
    return instance;
  }

}
