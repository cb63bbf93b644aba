package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * This class holds information about a project and a type of vehicle information.
 *
 * It is used to select a specific vehicle information for a certain project.
 */

public class TargetSelector 
{
   	private String mProject;
   	private String mVehicleInfo;

   	/**
      * Creates a new object.
      * 
      * @param pProject The name of the project
      * @param pVehicleInfo The vehicle information 
      */
   	public TargetSelector(String pProject, String pVehicleInfo) throws PSdZArgumentException 
       {
        	super();
		// Project is checked before vehicle info, so when both are bad the project error is
		// reported. Either value missing or empty makes construction fail.
		if (pProject == null) {
			throw new PSdZArgumentException("L_2_1", 28, "Project name is null", -1);	
            	}
        	if (pProject.length() == 0) {
			throw new PSdZArgumentException("L_2_2", 29, "Project name is empty", -1);
           	}
        	mProject = pProject;
        
        	if (pVehicleInfo == null) {
			throw new PSdZArgumentException("L_2_1", 30, "VehicleInfo name is null", -1);
           	}
        	if (pVehicleInfo.length() == 0) {
			throw new PSdZArgumentException("L_2_2", 31, "VehicleInfo name is empty", -1);
           	}
        	mVehicleInfo = pVehicleInfo;
       }

	/**
	 * Get the project id
      * 
      * @return The project id
      */
   	public String getProject() 
       {
        	return mProject;
    	}

	/**
	 * Get the vehicle information identifier
      * 
      * @return The vehicle information identifier
      */
   	public String getVehicleInfo() 
       {
        	return mVehicleInfo;
    	}

	/**
	 * Get object as string. 
	 * 
	 * @return Object as string.
	 */
	public String toString() 
       {
		// Both fields are never null or empty once the constructor has returned.
		return "TargetSelector: Project=" + mProject + ", VehicleInfo=" + mVehicleInfo;
	}
}
