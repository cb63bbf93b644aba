package com.torvatec.swt.fstool.container;

/**
 * This class creates an application object.<p>
 * <p>
 *
 */
public class SwtApplication {
	public static final String VERSION="$Revision: #1 $/$DateTime: 2006/04/11 14:31:25 $";
	/**
	 * Both fields start at -1, but the only constructor always overwrites them.
	 */
	private int applicationId = -1;
	private int upgradeIndex = -1;

	/**
	 * Create an object of this type with the needed parameters.<br>
	 *
	 *
	 * @param	applicationId
	 * @param	upgradeIndex
	 */
	public SwtApplication(int applicationId, int upgradeIndex) {
		// There is no range check: any int, including a negative one, is stored as given, and the
		// setters behave the same.
		this.applicationId = applicationId;
		this.upgradeIndex = upgradeIndex;
	}

	/**
	 * Reset the application id with the given value.
	 *
	 * @param applicationId the application id to be set
	 */
	public void setApplicationId(int applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * Get the application id from an application object.
	 *
	 * @return the application id
	 */
	public int getApplicationId() {
		return applicationId;
	}

	/**
	 * Reset the upgradeIndex with the given value.
	 *
	 * @param upgradeIndex the upgradeIndex to be set
	 */
	public void setUpgradeIndex(int upgradeIndex) {
		this.upgradeIndex = upgradeIndex;
	}

	/**
	 * Get the upgradeIndex from an application object.
	 *
	 * @return the upgradeIndex
	 */
	public int getUpgradeIndex() {
		return upgradeIndex;
	}

}
