package com.torvatec.ehl2.errorhandling.spi;

import com.torvatec.ehl2.errorhandling.FMData;
import com.torvatec.ehl2.errorhandling.FaultManagementCompatibleException;
import com.torvatec.ehl2.errorhandling.FaultManagementException;

/**
 * Interface for an arbitrary vendor specific fault management provider.
 * 
 */
public interface FMProvider {

	/**
	 * Executes fault management from within an application.
	 * 
	 * @param origin
	 *            the failure.
	 * @param fmData
	 *            fault management information.
	 * @exception FaultManagementException
	 *                thrown, if an exception occurs during fault management.
	 * @exception NullPointerException
	 *                may be thrown, depending on the implementation, if one of
	 *                the parmeters is <code>null</code>.
	 */
	void handle(Throwable origin, FMData fmData) throws FaultManagementException;

	/**
	 * Creates FMData from within an application.
	 * 
	 * @param origin
	 *            the class initiating fault management.
	 * @exception NullPointerException
	 *                may be thrown, depending on the implementation, if the
	 *                parameter is <code>null</code>.
	 */
	FMData createFMData(Class origin);

	/**
	 * Creates FMData depending on information read from the FaultManagement
	 * compatible exception.
	 * 
	 * @param fmException
	 *            fault management information.
	 * @exception NullPointerException
	 *                may be thrown, depending on the implementation, if the
	 *                parameter is <code>null</code>.
	 */
	FMData createFMData(FaultManagementCompatibleException fmException);

}
