package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDVersion;

/**
 * All getters are native. Major, minor and revision come back as long, and assignedObject starts
 * at 0 and is not written here.
 */
class MCDVersionImp implements MCDVersion {

	public long assignedObject =0;


   /**
    * This function returns the type of the object instance in the type
    * MCDEnum.
   */
   public native int getObjectType() throws MCDException;



   /**
    * This function retrieves the 'major' version number of the current
    * version.
   */
   public native long getMajor() throws MCDException;



   /**
    * This function retrieves the 'minor' version number of the current
    * version.
   */
   public native long getMinor() throws MCDException;



   /**
    * This function retrieves the 'revision' version number of the current
    * version.
   */
   public native long getRevision() throws MCDException;


}
