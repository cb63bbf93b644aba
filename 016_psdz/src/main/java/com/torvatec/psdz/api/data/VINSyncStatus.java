package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;

/**
 * This class describes the status of a VIN update from the VIN master.
 */

public class VINSyncStatus 
{
    	  /**
    	   * The private constructor means only these three instances exist, so they can be
    	   * compared by identity.
    	   */
    	  public static final VINSyncStatus UPDATE_SUCCESSFUL              = new VINSyncStatus("update from VIN master was successful");
    	  public static final VINSyncStatus UPDATE_FAILED_OLD_VIN_KEPT     = new VINSyncStatus("update from VIN master failed: old VIN is kept");
        public static final VINSyncStatus UPDATE_FAILED_VIN_UNINITIALIZED= new VINSyncStatus("update from VIN master failed: VIN not initialized");

        private String mDescription;

    	/**
	         * Constructs a new instance.
	      */
    	private VINSyncStatus(String pDescription) 
        {
        	mDescription = pDescription;
    	}
    
    	/**
	         * Get description.
      	*
      	* @return Description.
      	*/
    	public String getDescription() 
        {
        	return mDescription;
    	}
    
    	/**
	         * Convert a status value to a VIN sync status object.
        * 
      	* @param pStatus Value to convert.
      	* @return VIN sync status object (corresponding to pStatus)
      	*/
    	public static VINSyncStatus parse(int pStatus) 
        {
        	// Only status values 1..3 are known. Any other value is treated as a communication
        	// error.
        	switch (pStatus) 
            {
                case 1:
			return UPDATE_SUCCESSFUL;
                case 2:
			return UPDATE_FAILED_OLD_VIN_KEPT;
                case 3:
			return UPDATE_FAILED_VIN_UNINITIALIZED;
                default:
			throw new PSdZCommunicationException("2_3", 4711, "unkown VIN sync status", -1);
        	}
    	}
}
