/*
 * Holds a project name and vehicle info pair fixed at construction, plus an active flag that
 * callers may toggle; toString joins the pair as, e.g., "P1 / V1".
 */
package com.torvatec.swt.fstool.container;

import org.apache.log4j.Logger;

/**
 * This class holds the project name and vehicle info of a connection.
 */
public class SwtConnectionInfo {

	public static final String VERSION="$Revision: #1 $/$DateTime: 2006/04/11 14:31:25 $";

	private static final Logger log = Logger.getLogger( SwtConnectionInfo.class );
	private String projectName = null;
	private String vehicleInfo = null;
	/**
	 * Starts false and changes only through setActive.
	 */
	private boolean active = false;
	
	public SwtConnectionInfo(String projectName, String vehicleInfo) {
		this.projectName = projectName;
		this.vehicleInfo = vehicleInfo;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getVehicleInfo() {
		return vehicleInfo;
	}
	
	/**
	 * A null field prints as "null", so (null, "V1") gives "null / V1".
	 */
	public String toString(){
		return new StringBuffer().append( projectName ).append( " / " ).append( vehicleInfo ).toString();
	}
}
