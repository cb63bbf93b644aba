/*
 * Exposes a job processor's read-only status to JMX as an open MBean, forwarding every attribute
 * read to a wrapped JobProcessorMBean delegate so values are fetched fresh on each call. A static
 * block builds the open types and the MBeanInfo once per class load. getAttribute dispatches by
 * attribute name to the typed getters, which must return exactly the declared open types. The
 * logical-link attribute is assembled as tabular data from LogicalLinkCD snapshots. Writes and
 * operations are refused: setAttribute and invoke throw, and setAttributes reports nothing as set.
 */
package com.torvatec.prodias.execution;

import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.util.List;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.ReflectionException;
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

public class JobProcessorMXBean implements DynamicMBean
{
    /**
     * Used only to log attribute read failures before they are rethrown or recorded as null
     * values.
     */
    private static final Log sLog = LoggerFactory.create();

    /**
     * Delegate that every getter forwards to; it is set once in the constructor and read on every
     * attribute access, so this bean keeps no status of its own.
     */
    private JobProcessorMBean mJobProcessorMBean;

    /**
     * These names are the keys clients pass to getAttribute and must match the names registered in
     * BEAN_INFO, or an attribute would be advertised but unreadable.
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
    /**
     * Row type of the LogicalLinks table, indexed by the shortName item of LogicalLinkCD's
     * composite type, so each row is keyed by the link's short name.
     */
    private static final TabularType LOGICAL_LINKS_TYPE;
    private static final OpenMBeanInfoSupport BEAN_INFO;

    /**
     * Runs once when the class loads, and referencing LogicalLinkCD.getCompositeType() initialises
     * that class first. An OpenDataException is rethrown unchecked, so a bad type definition makes
     * class initialisation fail instead of leaving the bean half described.
     */
    static
    {
        try
        {
            // The index name must be an item of the row type; a name that is not makes this
            // constructor throw OpenDataException.
            LOGICAL_LINKS_TYPE = new TabularType(LOGICAL_LINKS_ATTRIBUTE, "List of logical liks",
                    LogicalLinkCD.getCompositeType(), new String[] {"shortName"});

            // Nine attributes, each readable, not writable and not is-style. Each declared open
            // type must match its getter's Java type, e.g. String[] for the one-dimensional string
            // array and Integer for SimpleType.INTEGER.
            OpenMBeanAttributeInfoSupport[] attributes = new OpenMBeanAttributeInfoSupport[9];
            attributes[0] = new OpenMBeanAttributeInfoSupport(MCDVERSION_ATTRIBUTE, "The D-System version",
                    SimpleType.STRING, true, false, false);
            attributes[1] = new OpenMBeanAttributeInfoSupport(SYSTEM_STATE_ATTRIBUTE, "The system state",
                    SimpleType.STRING, true, false, false);
            attributes[2] = new OpenMBeanAttributeInfoSupport(PROJECT_NAME_ATTRIBUTE, "The selected project name",
                    SimpleType.STRING, true, false, false);
            attributes[3] = new OpenMBeanAttributeInfoSupport(VEHICLE_INFO_NAME_ATTRIBUTE, "The selected vehicle info name",
                    SimpleType.STRING, true, false, false);
            attributes[4] = new OpenMBeanAttributeInfoSupport(PROJECT_ROOT_PATH_ATTRIBUTE, "Path to the project root",
                    SimpleType.STRING, true, false, false);
            attributes[5] = new OpenMBeanAttributeInfoSupport(DEVICE_NAME_ATTRIBUTE, "The selected communication device name",
                    SimpleType.STRING, true, false, false);
            attributes[6] = new OpenMBeanAttributeInfoSupport(JOB_JAR_FILE_NAMES_ATTRIBUTE,"the file names of all loaded job jars",
                    new ArrayType(1, SimpleType.STRING), true, false, false);
            attributes[7] = new OpenMBeanAttributeInfoSupport(LOGICAL_LINK_COUNT_ATTRIBUTE, "Number of open logical links",
                    SimpleType.INTEGER, true, false, false);
            attributes[8] = new OpenMBeanAttributeInfoSupport(LOGICAL_LINKS_ATTRIBUTE, "Detailed information about logical links",
                    LOGICAL_LINKS_TYPE, true, false, false);

            // No constructors, operations or notifications are described, which matches invoke
            // refusing every call.
            BEAN_INFO = new OpenMBeanInfoSupport(JobProcessorMXBean.class.getName(), "MXBean for the JobProcessor",
                    attributes, null, null, null);
        } catch (OpenDataException e)
        {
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

    public Integer getLogicalLinkCount()
    {
        return mJobProcessorMBean.getLogicalLinkCount();
    }

    /**
     * Builds a new table on each call from the delegate's current list; an empty list yields an
     * empty table. Because rows are keyed by shortName, two links with the same short name make
     * put throw KeyAlreadyExistsException, which is unchecked and leaves getAttribute unwrapped.
     */
    public TabularData getLogicalLinks() throws OpenDataException
    {
        List<LogicalLinkCD> logicalLinkCDs = mJobProcessorMBean.getLogicalLinkCDs();
        TabularData logicalLinks = new TabularDataSupport(LOGICAL_LINKS_TYPE);
        for (LogicalLinkCD logicalLinkCD : logicalLinkCDs)
        {
            // toCompositeData may throw OpenDataException, which passes up to getAttribute to be
            // wrapped.
            logicalLinks.put(logicalLinkCD.toCompositeData());
        }
        return logicalLinks;
    }

    @Override
    public MBeanInfo getMBeanInfo()
    {
        // Returns the shared static description, the same instance for every bean of this class.
        return BEAN_INFO;
    }

    @Override
    public Object getAttribute(String pAttribute) throws AttributeNotFoundException, MBeanException, ReflectionException
    {
        if(MCDVERSION_ATTRIBUTE.equals(pAttribute))
        {
            return getMCDVersion();
        } else if(SYSTEM_STATE_ATTRIBUTE.equals(pAttribute))
        {
            return getSystemState();
        } else if(PROJECT_NAME_ATTRIBUTE.equals(pAttribute))
        {
            return getProjectName();
        } else if(VEHICLE_INFO_NAME_ATTRIBUTE.equals(pAttribute))
        {
            return getVehicleInfoName();
        } else if(PROJECT_ROOT_PATH_ATTRIBUTE.equals(pAttribute))
        {
            return getProjectRootPath();
        } else if(DEVICE_NAME_ATTRIBUTE.equals(pAttribute))
        {
            return getDeviceName();
        } else if(JOB_JAR_FILE_NAMES_ATTRIBUTE.equals(pAttribute))
        {
            return getJobJarFileNames();
        } else if(LOGICAL_LINK_COUNT_ATTRIBUTE.equals(pAttribute))
        {
            return getLogicalLinkCount();
        } else if(LOGICAL_LINKS_ATTRIBUTE.equals(pAttribute))
        {
            try
            {
                return getLogicalLinks();
            } catch (OpenDataException e)
            {
                // Only the table read can fail with a checked open-data error; it is logged, then
                // wrapped in MBeanException so the caller still receives the cause.
                sLog.warn("could not get logical link infos", e);
                throw new MBeanException(e);
            }
        }
        throw new AttributeNotFoundException("Cannot find attribute " + pAttribute);
    }

    @Override
    public void setAttribute(Attribute pAttribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException
    {
        // Every attribute is read-only, so any name, known or not, is reported as not found.
        throw new AttributeNotFoundException("No attribute can be set in this MBean");
    }

    @Override
    public AttributeList getAttributes(String[] pAttributes)
    {
        // Returns an empty list for a null or empty request. Otherwise it gives one entry per
        // requested name, in request order and with duplicates kept, because a failed read, such
        // as an unknown name, is logged and stored with a null value instead of being dropped.
        AttributeList back = new AttributeList();
        if(pAttributes == null || pAttributes.length == 0)
        {
            return back;
        }

        for (String pAttribute : pAttributes)
        {
            Object value = null;
            try
            {
                value = getAttribute(pAttribute);
            } catch (Exception ignored)
            {
                sLog.warn("got exception during getting attribute " + pAttribute + ", will ignore it", ignored);
            }
            back.add(new Attribute(pAttribute, value));
        }
        return back;
    }

    @Override
    public AttributeList setAttributes(AttributeList pAttributes)
    {
        // Nothing can be written, so an empty list reports that no requested attribute was set;
        // the input is not inspected.
        return new AttributeList();
    }

    @Override
    public Object invoke(String pActionName, Object[] pParams, String[] pSignature) throws MBeanException, ReflectionException
    {
        // Every operation call is refused with a runtime exception, whatever the name, parameters
        // or signature.
        throw new RuntimeOperationsException(new IllegalArgumentException("No operations can be done on this MBean"));
    }

}
