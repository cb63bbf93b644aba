package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDTextTableElement;

/**
 * JNI - Implementation for MCDTextTableElement interface.
 */

class MCDTextTableElementImp
  implements MCDTextTableElement {

  /**
   * This variable is used internaly by the MCD-2D server.
   * It stores a pointer to a real C++ object, which was
   * created by the MCD-2D server.
   *
   * Don't change the name of this variable in any case!
   * The name of this variable is equals to the name which
   * is hardcoded in the MCD-2D server. Changeing this name produces
   * problems.
   */
  public long assignedObject = 0;

  /**
  * Returns the type of MCD object.
  *
  * @return The type of MCD object as integer value.
  * @throws MCDException If an error occurs.
  */
  public native int getObjectType()
    throws MCDException;

  /**
  * Returns the value of the interval attribute.
  *
  * @return Returns the value of the interval attribute.
  * @throws MCDException If an error occurs.
  */

  public native MCDInterval getInterval()
    throws MCDException;

  /**
  * Returns the value of the longName attribute.
  *
  * @return Returns the value of the longName attribute.
  * @throws MCDException If an error occurs.
  */

  public native String getLongName()
    throws MCDException;


  /**
  * Returns the value of the longNameID attribute.
  *
  * @return Returns the value of the longNameID attribute.
  * @throws MCDException If an error occurs.
  */

  public native String getLongNameID()
    throws MCDException;

}
