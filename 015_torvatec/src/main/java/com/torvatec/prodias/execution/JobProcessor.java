package com.torvatec.prodias.execution;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbProject;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDResult;

import com.torvatec.prodias.data.DataProcessor;
import com.torvatec.prodias.data.mcd.db.ProjectDescription;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDataPrimitive;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;

import java.io.File;
import java.util.List;

/**
 * The job processor carries out the logic provided by the user jobs using the the MCD-3D API implementation<br>
 */
public interface JobProcessor
{
  /**
   * Tells if the device object exists<br>
   * 
   * @return <code>true</code> if yes, <code>false</code> if not
   */
  boolean isDeviceInitialized();

  /**
   * Initializes a device object<br>
   * <p>
   * It will not create a new device object if there exists already one<br>
   * Any open logical links and tester presents will be closed
   * 
   * @param pDeviceName the device the device object shall be bound to
   * @throws MCDException - executing the method
   * @see #cleanupDevice() to destruct the device object created by this method
   */
  void initDevice(String pDeviceName) throws MCDException;

  /**
   * Deletes the device object<br>
   * <p>
   * Any open logical links and tester presents will be closed
   * 
   * @throws MCDException - executing the method
   * @see #initDevice(String) to create a device object
   */
  void cleanupDevice() throws MCDException;

  /**
   * Create a database object and select it as active<br>
   * 
   * @param pDataProcessor data processor to get db information
   * @param pProjectDescription the project description to create the project from
   * @param pReloadDataFiles <code>true</code> to force a reload of the data files, <code>false</code> otherwise
   * @return the selected database object
   * @throws MCDException if there occurred an exception
   */
  MCDDbProject createDbProject(DataProcessor pDataProcessor, ProjectDescription pProjectDescription, boolean pReloadDataFiles) throws MCDException;

  /**
   * Get the currently selected database object<br>
   * 
   * @return currently selected database object
   * @throws MCDException project state is open or: unknown system exception has occurred during processing the
   *     operation of the function
   */
  MCDDbProject getDbProject() throws MCDException;

  /**
   * Deselects the currently selected db project<br>
   * 
   * @throws MCDException - executing the method
   */
  void deselectDbProject() throws MCDException;

  /**
   * Get the selected project <br>
   * 
   * @return the project
   * @throws MCDException if the method could not be executed
   */
  MCDProject getProject() throws MCDException;

  /**
   * Opens the specified project<br>
   * <p>
   * If a project is open it will be closed.
   * 
   * @param pProject project to open
   * @param pProjectRoot project root path
   * @throws MCDException - executing the method
   * @see #deselectProject()
   */
  void selectProject(MCDProject pProject, File pProjectRoot) throws MCDException;

  /**
   * Closes the project<br>
   * <p>
   * Does nothing if no project is open.
   * 
   * @return path of the project root
   */
  String deselectProject();

  /**
   * Returns the selected vehicle information<br>
   * 
   * @return the vehicle information object
   */
  MCDDbVehicleInformation getVehicleInformation();

  /**
   * Sets the selected vehicle information<br>
   * 
   * @param pVehicleInformation the vehicle information object
   * @throws MCDException - executing the method
   */
  void setVehicleInformation(MCDDbVehicleInformation pVehicleInformation) throws MCDException;

  /**
   * Get the state of the system<br>
   * 
   * @return the state of the system
   */
  int getState();

  /**
   * Gets a class loader tracking all the project files <br>
   * 
   * @return the generic class loader
   */
  ClassLoader getProjectClassLoader();

  /**
   * Add a class to the classloader<br>
   * 
   * @param pName the class full name
   * @param pFile the file to load the class from
   */
  void addJobClass(String pName, String pFile);

  /**
   * Add a jar file to the classpath of the class loader<br>
   * <p>
   * This can be used to add job dependencies
   * 
   * @param pFile the file to add
   */
  void addJobJar(String pFile);

  /**
   * Create a logical link corresponding to the database object<br>
   * 
   * @param pDbLogicalLink the database object (query object) for the link
   * @return the created logical link
   * @throws MCDException if there occurred an exception
   */
  MCDLogicalLink createLogicalLink(MCDDbLogicalLink pDbLogicalLink) throws MCDException;

  /**
   * Removes the logical link <br>
   * 
   * @param pLogicalLink the link to remove
   * @throws MCDException if there occurred an exception
   */
  void removeLogicalLink(MCDLogicalLink pLogicalLink) throws MCDException;

  /**
   * Get the logical liks in use<br>
   * 
   * @return the logical liks in use
   */
  List<MCDLogicalLink> getOpenLogicalLinks();

  /**
   * Create a diagnostic primitive corresponding to the database object<br>
   * 
   * @param pLogicalLink the link to create this primitive for
   * @param pDbDiagcomPrimitive the database query object
   * @return the created primitive
   * @throws MCDException if there occurred an exception
   */
  MCDDiagComPrimitive createDiagComPrimitive(LogicalLink pLogicalLink, MCDDbDiagComPrimitive pDbDiagcomPrimitive) throws MCDException;

  /**
   * Create a diagnostic primitive corresponding to the database object<br>
   * 
   * @param pLogicalLink the link to create this primitive for
   * @param pShortName short name of the diagnostic primitive to create
   * @return the created primitive
   * @throws MCDException if there occurred an exception
   */
  MCDDiagComPrimitive createDiagComPrimitive(LogicalLink pLogicalLink, String pShortName) throws MCDException;

  /**
   * Create a diagnostic primitive corresponding to the database object<br>
   * 
   * @param pLogicalLink the link to create this primitive for
   * @param pId the ID of the diagnostic primitive to create
   * @return the created primitive
   * @throws MCDException if there occurred an exception
   */
  MCDDiagComPrimitive createDiagComPrimitive(LogicalLink pLogicalLink, int pId) throws MCDException;

  /**
   * Execute a diagnostic primitive<br>
   * 
   * @param pLogicalLink the link to create this primitive for
   * @param pDiagComPrimitive the primitive to execute
   * @param pSaveResult <code>true</code> if to save the result for later re-use, <code>false</code> if to discard the
   *     result
   * @return the result of the execution
   * @throws MCDException if there occurred an exception
   */
  MCDResult executeSync(MCDLogicalLink pLogicalLink, AbstractDiagComPrimitive pDiagComPrimitive,
      boolean pSaveResult) throws MCDException;

  /**
   * Execute a data primitive <br>
   * 
   * @param pLogicalLink the link to create this primitive for
   * @param pDataPrimitive the primitive to execute
   * @throws MCDException if there occurred an exception
   */
  void executeAsync(MCDLogicalLink pLogicalLink, AbstractDataPrimitive pDataPrimitive) throws MCDException;

  /**
   * Cancels the execution of a data primitive<br>
   * 
   * @param pLogicalLink the link to create this primitive for
   * @param pPrimitiveToCancel the primitive to cancel
   * @throws MCDException if there occurred an exception
   */
  void cancel(MCDLogicalLink pLogicalLink, final AbstractDiagComPrimitive pPrimitiveToCancel) throws MCDException;

  /**
   * Starts a tester present<br>
   * <p>
   * If there exist already a tester present, this tester present will be stopped.
   * 
   * @param pLogicalLink the link to create this primitive for
   * @param pDelay the delay between the request
   * @param pRequest the request
   * @param pInvertTimeoutControlByte <code>true</code> to invert the timeout control byte, <code>false</code>
   *     otherwise
   * @throws MCDException if there occurred an exception
   */
  void startTesterPresent(MCDLogicalLink pLogicalLink, long pDelay, byte[] pRequest, boolean pInvertTimeoutControlByte)
      throws MCDException;

  /**
   * Stop the tester present<br>
   * <p>
   * The tester present will be only stopped if it has been started for the same logical link.
   * 
   * @param pLogicalLink the link to create this primitive for
   * @throws MCDException if there occurred an exception
   */
  void stopTesterPresent(MCDLogicalLink pLogicalLink) throws MCDException;

  /**
   * Forces a reconnect of the given logical link<br>
   * 
   * @param pLogicalLink the link to create this primitive for
   * @throws MCDException - executing the method
   */
  void forceDoReconnect(MCDLogicalLink pLogicalLink) throws MCDException;
}
