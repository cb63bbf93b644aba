/*
 * Publishes the job processor's monitoring values over JMX as a read-only dynamic open MBean. A
 * static block builds the metadata once: nine readable attributes, with the open logical links
 * published as a table of composite rows keyed by short name. Each getter delegates to the wrapped
 * JobProcessorMBean. getAttribute maps an attribute name to the matching getter, and getAttributes
 * reads several names while tolerating failures per name. Writes and operations are refused.
 */
package com.torvatec.prodias.execution;

import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.util.List;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.RuntimeOperationsException;
import javax.management.openmbean.ArrayType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenMBeanAttributeInfoSupport;
import javax.management.openmbean.OpenMBeanInfoSupport;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import org.apache.commons.logging.Log;

/**
 * MX bean for the job processor<br>
 */
public class JobProcessorMXBean implements DynamicMBean
{
  private static final Log sLog = LoggerFactory.create();
  /**
   * This is the source of every value. It is set once in the constructor and cannot be null after
   * the precondition.
   */
  private JobProcessorMBean mJobProcessorMBean;

  /**
   * These names serve both as the attribute names published in BEAN_INFO and as the keys matched
   * in getAttribute, so a rename must change both together.
   */
  private static final String MCDVERSION_ATTRIBUTE = "McdVersion";
  private static final String SYSTEM_STATE_ATTRIBUTE = "SystemState";
  private static final String PROJECT_NAME_ATTRIBUTE = "ProjectName";
  private static final String VEHICLE_INFO_NAME_ATTRIBUTE = "VehicleInfoName";
  private static final String PROJECT_ROOT_PATH_ATTRIBUTE = "ProjectRootPath";
  private static final String DEVICE_NAME_ATTRIBUTE = "DeviceName";
  private static final String JOB_JAR_FILE_NAMES_ATTRIBUTE = "JobJarFileNames";
  private static final String LOGICAL_LINK_COUNT_ATTRIBUTE = "LogicalLinkCount";
  private static final String LOGICAL_LINKS_ATTRIBUTE = "LogicalLinks";

  private static final TabularType LOGICAL_LINKS_TYPE;
  private static final OpenMBeanInfoSupport BEAN_INFO;

  static
  {
    try
    {

      // Rows are indexed by the shortName item of LogicalLinkCD's composite type, so each open
      // link needs a distinct short name. TabularDataSupport.put rejects a second row with the
      // same key.
      LOGICAL_LINKS_TYPE = new TabularType(LOGICAL_LINKS_ATTRIBUTE, "List of logical liks", LogicalLinkCD
          .getCompositeType(), new String[]{"shortName"});

      // Each attribute is readable, not writable and not an is-getter, following the three boolean
      // flags. JobJarFileNames is a one-dimensional String array.
      OpenMBeanAttributeInfoSupport[] attributes = new OpenMBeanAttributeInfoSupport[]{
          new OpenMBeanAttributeInfoSupport(MCDVERSION_ATTRIBUTE, "The D-System version", SimpleType.STRING, true,
              false, false),
          new OpenMBeanAttributeInfoSupport(SYSTEM_STATE_ATTRIBUTE, "The system state", SimpleType.STRING, true, false,
              false),
          new OpenMBeanAttributeInfoSupport(PROJECT_NAME_ATTRIBUTE, "The selected project name", SimpleType.STRING,
              true, false, false),
          new OpenMBeanAttributeInfoSupport(VEHICLE_INFO_NAME_ATTRIBUTE, "The selected vehicle info name",
              SimpleType.STRING, true, false, false),
          new OpenMBeanAttributeInfoSupport(PROJECT_ROOT_PATH_ATTRIBUTE, "Path to the project root",
              SimpleType.STRING, true, false, false),
          new OpenMBeanAttributeInfoSupport(DEVICE_NAME_ATTRIBUTE, "The selected communication device name",
              SimpleType.STRING, true, false, false),
          new OpenMBeanAttributeInfoSupport(JOB_JAR_FILE_NAMES_ATTRIBUTE, "the file names of all loaded job jars",
              new ArrayType(1, SimpleType.STRING), true, false, false),
          new OpenMBeanAttributeInfoSupport(LOGICAL_LINK_COUNT_ATTRIBUTE, "Number of open logical links",
              SimpleType.INTEGER, true, false, false),
          new OpenMBeanAttributeInfoSupport(LOGICAL_LINKS_ATTRIBUTE, "Detailed information about logical links",
              LOGICAL_LINKS_TYPE, true, false, false),
      };
      // No constructors, operations or notifications are declared, hence the three nulls.
      BEAN_INFO =
          new OpenMBeanInfoSupport(JobProcessorMXBean.class.getName(), "MXBean for the JobProcessor", attributes,
              null, null, null);
    }
    catch (OpenDataException e)
    {
      // A failure here aborts class initialization, so no instance can be created.
      throw new RuntimeException("could not set up open types for JMX", e);
    }
  }

  public JobProcessorMXBean(JobProcessorMBean pJobProcessorMBean)
  {
    Precondition.notNull(pJobProcessorMBean, "JobProcessorMBean");
    mJobProcessorMBean = pJobProcessorMBean;
  }

  public String getMCDVersion()
  {
    return mJobProcessorMBean.getMCDVersion();
  }

  public String getSystemState()
  {
    return mJobProcessorMBean.getSystemState();
  }

  public String getProjectName()
  {
    return mJobProcessorMBean.getProjectName();
  }

  public String getVehicleInfoName()
  {
    return mJobProcessorMBean.getVehicleInfoName();
  }

  public String getProjectRootPath()
  {
    return mJobProcessorMBean.getProjectRootPath();
  }

  public String getDeviceName()
  {
    return mJobProcessorMBean.getDeviceName();
  }

  public String[] getJobJarFileNames()
  {
    return mJobProcessorMBean.getJobJarFileNames();
  }

  /**
   * Returns Integer to match the SimpleType.INTEGER declared for this attribute.
   */
  public Integer getLogicalLinkCount()
  {
    return mJobProcessorMBean.getLogicalLinkCount();
  }

  /**
   * Builds a new table on every call from the current link list. For example, two open links named
   * A and B give a table with two rows keyed A and B.
   */
  public TabularData getLogicalLinks() throws OpenDataException
  {
    List<LogicalLinkCD> logicalLinkCDs = mJobProcessorMBean.getLogicalLinkCDs();

    TabularData logicalLinks = new TabularDataSupport(LOGICAL_LINKS_TYPE);
    for (LogicalLinkCD logicalLinkCD : logicalLinkCDs)
    {
      logicalLinks.put(logicalLinkCD.toCompositeData());
    }
    return logicalLinks;
  }

  public MBeanInfo getMBeanInfo()
  {
    return BEAN_INFO;
  }

  /**
   * Names are compared exactly and case-sensitively, and a null or unknown name ends in
   * AttributeNotFoundException. For example, "DeviceName" is found but "deviceName" is not.
   */
  public Object getAttribute(String pAttribute) throws AttributeNotFoundException, MBeanException
  {
    if (MCDVERSION_ATTRIBUTE.equals(pAttribute))
    {
      return getMCDVersion();
    }
    if (SYSTEM_STATE_ATTRIBUTE.equals(pAttribute))
    {
      return getSystemState();
    }
    if (PROJECT_NAME_ATTRIBUTE.equals(pAttribute))
    {
      return getProjectName();
    }
    if (VEHICLE_INFO_NAME_ATTRIBUTE.equals(pAttribute))
    {
      return getVehicleInfoName();
    }
    if (PROJECT_ROOT_PATH_ATTRIBUTE.equals(pAttribute))
    {
      return getProjectRootPath();
    }
    if (DEVICE_NAME_ATTRIBUTE.equals(pAttribute))
    {
      return getDeviceName();
    }
    if (JOB_JAR_FILE_NAMES_ATTRIBUTE.equals(pAttribute))
    {
      return getJobJarFileNames();
    }
    if (LOGICAL_LINK_COUNT_ATTRIBUTE.equals(pAttribute))
    {
      return getLogicalLinkCount();
    }
    if (LOGICAL_LINKS_ATTRIBUTE.equals(pAttribute))
    {
      try
      {
        return getLogicalLinks();
      }
      catch (OpenDataException e)
      {
        sLog.warn("could not get logical link infos", e);
        // Only the table can fail with OpenDataException. That failure is logged and wrapped in
        // the MBeanException this method declares.
        throw new MBeanException(e);
      }
    }

    throw new AttributeNotFoundException("Cannot find attribute " + pAttribute);
  }

  public void setAttribute(Attribute pAttribute) throws AttributeNotFoundException
  {
    // Every attribute is read-only, so every write is rejected.
    throw new AttributeNotFoundException("No attribute can be set in this MBean");
  }

  public AttributeList getAttributes(String[] pAttributes)
  {
    AttributeList back = new AttributeList();

    // A null or empty request returns an empty list.
    if (pAttributes == null || pAttributes.length == 0)
    {
      return back;
    }

    for (String pAttribute : pAttributes)
    {
      Object value = null;
      try
      {
        value = getAttribute(pAttribute);
      }
      catch (Exception ignored)
      {
        sLog.warn("got exception during getting attribute " + pAttribute + ", will ignore it", ignored);
      }
      // A failing name still appears, with a null value and a logged warning, instead of failing
      // the whole request. For example, {"DeviceName", "Foo"} yields the device name plus Foo
      // mapped to null.
      back.add(new Attribute(pAttribute, value));
    }

    return back;
  }

  public AttributeList setAttributes(AttributeList pAttributes)
  {
    // Returns an empty list, meaning no attribute was set, instead of throwing.
    return new AttributeList();
  }

  public Object invoke(String pActionName, Object[] pParams, String[] pSignature)
  {
    // Always throws, because BEAN_INFO declares no operations.
    throw new RuntimeOperationsException(new IllegalArgumentException("No operations can be done " +
        "on this MBean"));
  }
}
