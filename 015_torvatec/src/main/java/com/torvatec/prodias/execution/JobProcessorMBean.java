package com.torvatec.prodias.execution;

import java.util.List;

/**
 * A JMX bean to monitor the job processor<br>
 */
public interface JobProcessorMBean
{
  /**
   * Get the D-System version <br>
   * 
   * @return the package version
   */
  String getMCDVersion();

  /**
   * Gets the state of the system <br>
   * 
   * @return the state of the system
   */
  String getSystemState();

  /**
   * Gets the name of the selected project
   * 
   * @return project name
   */
  String getProjectName();

  /**
   * Gets the name of the vehicle info object
   * 
   * @return the vehicle info
   */
  String getVehicleInfoName();

  /**
   * Gets the path of the currently used project
   * 
   * @return the path to the project root
   */
  String getProjectRootPath();

  /**
   * Gets the name of the device
   * 
   * @return the name of the device
   */
  String getDeviceName();

  /**
   * Get the names of all jar files that belong to an actual job<br>
   * 
   * @return the names of all job jar files
   */
  String[] getJobJarFileNames();

  /**
   * Gets the number of open logical links<br>
   * 
   * @return number of open logical links
   */
  int getLogicalLinkCount();

  /**
   * Gets infos about all the open logical links<br>
   * 
   * @return infos about all open logical links
   */
  List<LogicalLinkCD> getLogicalLinkCDs();
}
