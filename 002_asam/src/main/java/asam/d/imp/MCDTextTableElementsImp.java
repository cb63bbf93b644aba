package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;

/**
 * JNI - Implementation for MCDTextTableElements interface.
 */

class MCDTextTableElementsImp
  implements MCDTextTableElements {

  /**
   * This variable is used internaly by the MCD-2D server.
   * It stores a pointer to a real C++ object, which was
   * created by the MCD-2D server.
   *
   * Don't change the name of this variable in any case!
   * The name of this variable is equals to the name which
   * is hardcoded in the MCD-2D server. Changeing this name
   * produces problems.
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
  * Returns the number of elements in MCDTextTableElements.
  *
  * @return The number of elements in MCDTextTableElements.
  * @throws MCDException If an error occurs.
  */

  public native long getCount()
    throws MCDException;


  /**
   *  Retrieves the indexed item of the MCDTextTableElements object.
   *
   *  @return An object of type MCDTextTableElement.
   *  @throws  MCDException If an error occurs.
   */

  public native MCDTextTableElement getItemByIndex( 
    long key )
    throws MCDException;

}
