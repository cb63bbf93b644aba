/*
 * Exposes a DataProcessorMBean over JMX as a read-only open MBean whose metadata is built once in
 * the static block. getAttribute dispatches on the attribute name to the wrapped bean, and the
 * project description list is turned row by row into TabularData. invoke dispatches the single
 * operation. setAttribute always throws and setAttributes returns an empty list. The wrapped bean
 * is set once in the constructor and is the only instance state.
 */
package com.torvatec.prodias.data;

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
import javax.management.MBeanOperationInfo;
import javax.management.ReflectionException;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenMBeanAttributeInfoSupport;
import javax.management.openmbean.OpenMBeanInfoSupport;
import javax.management.openmbean.OpenMBeanOperationInfoSupport;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import org.apache.commons.logging.Log;

public class DataProcessorMXBean implements DynamicMBean {

    private static final Log sLog = LoggerFactory.create();

    /**
     * Source of every value and action; it cannot be null after construction because the
     * constructor checks it.
     */
    private DataProcessorMBean mDataProcessorMBean;

    /**
     * getAttribute and invoke compare these names with case-sensitive equals, so clients must pass
     * them exactly as written here.
     */
    private static final String CLEAR_PROJECT_DESCRIPTIONS_OPERATION = "clearProjectDescriptions";

    private static final String PROJECT_DESCRIPTION_COUNT_ATTRIBUTE = "ProjectDescriptionCount";

    private static final String PROJECT_DESCRIPTIONS_ATTRIBUTE = "ProjectDescriptions";

    /**
     * Rows are ProjectDescriptionCD composites indexed by the "projectName" item, so the project
     * names within one table must be distinct.
     */
    private static final TabularType PROJECT_DESCRIPTIONS_TYPE;

    private static final OpenMBeanInfoSupport BEAN_INFO;

    static {
        // The open type constructors throw the checked OpenDataException, which a static
        // initializer cannot throw, so it is wrapped and any failure leaves the class
        // uninitialized.
        try {
            PROJECT_DESCRIPTIONS_TYPE = new TabularType(PROJECT_DESCRIPTIONS_ATTRIBUTE,
                    "List of loaded project descriptions", ProjectDescriptionCD.getCompositeType(),
                    new String[]{"projectName"});
            // The operation takes no parameters (null signature) and is declared as ACTION,
            // meaning it changes state rather than only reading it.
            final OpenMBeanOperationInfoSupport[] operations = new OpenMBeanOperationInfoSupport[]{new OpenMBeanOperationInfoSupport(
                    CLEAR_PROJECT_DESCRIPTIONS_OPERATION, "clear all cached project descriptions", null,
                    SimpleType.VOID, MBeanOperationInfo.ACTION)};
            // The three flags are readable, writable and isIs, in that order, so both attributes
            // are read-only and neither is an "is" getter.
            final OpenMBeanAttributeInfoSupport[] attributes = new OpenMBeanAttributeInfoSupport[]{
                    new OpenMBeanAttributeInfoSupport(PROJECT_DESCRIPTION_COUNT_ATTRIBUTE,
                            "Number of loaded project descriptions", SimpleType.INTEGER, true, // readable
                            false, // writeable
                            false), // is
                    new OpenMBeanAttributeInfoSupport(PROJECT_DESCRIPTIONS_ATTRIBUTE,
                            "Detailed information about a project", PROJECT_DESCRIPTIONS_TYPE,


                            true, // readable
                            false, // writeable
                            false) // is
            };
            // The two nulls mean the bean describes no constructors and no notifications.
            BEAN_INFO = new OpenMBeanInfoSupport(DataProcessorMXBean.class.getName(), "MXBean for the DataProcessor",
                    attributes, null, operations, null);
        } catch (OpenDataException ode) {
            throw new RuntimeException("could not set up open types for JMX", ode); // cannot happen, shouldn't happen
        }
    }

    /**
     * Set up a new JMX MBean for the DataProcessor
     *
     * @param pDataProcessorMBean the actual DataProcessor that brings information and action
     */
    public DataProcessorMXBean(DataProcessorMBean pDataProcessorMBean) {
        // A missing bean fails here at construction, not later on the first JMX call.
        Precondition.notNull(pDataProcessorMBean, "DataProcessorMBean");
        this.mDataProcessorMBean = pDataProcessorMBean;
    }

    /**
     * @return the number of project descriptions held by the underlying DataProcessor
     */
    Integer getProjectDescriptionCount() {
        // The int is autoboxed so getAttribute can return it as an Object that matches
        // SimpleType.INTEGER.
        return mDataProcessorMBean.getProjectDescriptionCount();
    }

    /**
     * @return the project descriptions the underlying DataProcessor holds, as {@link TabularData}
     * @throws OpenDataException in case the project descriptions could not be converted correctly
     */
    public TabularData getProjectDescriptions() throws OpenDataException {
        // A new table is built on each read, so every read is a snapshot. For example,
        // descriptions named A and B give two rows, looked up by the keys {"A"} and {"B"}.
        final List<ProjectDescriptionCD> projectDescriptionCDs = mDataProcessorMBean.getProjectDescriptionCDs();
        final TabularData projectDescriptions = new TabularDataSupport(PROJECT_DESCRIPTIONS_TYPE);
        for (ProjectDescriptionCD projectDescriptionCD : projectDescriptionCDs) {
            // TabularDataSupport.put throws KeyAlreadyExistsException when a second row has a
            // project name that is already present.
            projectDescriptions.put(projectDescriptionCD.toCompositeData());
        }
        return projectDescriptions;
    }


    @Override
    public MBeanInfo getMBeanInfo() {
        return BEAN_INFO;
    }

    @Override
    public Object getAttribute(String pAttribute) throws AttributeNotFoundException, MBeanException, ReflectionException {
        if (PROJECT_DESCRIPTION_COUNT_ATTRIBUTE.equals(pAttribute)) {
            return getProjectDescriptionCount();
        } else if (PROJECT_DESCRIPTIONS_ATTRIBUTE.equals(pAttribute)) {
            try {
                return getProjectDescriptions();
            } catch (OpenDataException ode) {
                sLog.warn("could not get flash infos", ode);
                // The conversion failure is wrapped in MBeanException, the checked type that
                // getAttribute may throw to JMX clients.
                throw new MBeanException(ode);
            }
        } else {
            // A null name also lands here, because equals(null) is false, and gives the message
            // "Cannot find attribute null".
            throw new AttributeNotFoundException("Cannot find attribute " + pAttribute);
        }
    }

    @Override
    public void setAttribute(Attribute pAttribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
        throw new AttributeNotFoundException("No attribute can be set in this MBean");
    }

    @Override
    public AttributeList getAttributes(String[] pAttributes) {
        final AttributeList back = new AttributeList();
        // A null or empty request returns an empty list.
        if (pAttributes != null && pAttributes.length != 0) {
            for (String pAttribute : pAttributes) {
                Object value = null;
                // A failure for one name is logged, and that name is still added with a null
                // value. The result therefore has one entry per requested name, in request order.
                try {
                    value = getAttribute(pAttribute);
                } catch (Exception e) {
                    sLog.warn("got exception during getting attribute " + pAttribute + ", will ignore it", e);
                }
                back.add(new Attribute(pAttribute, value));
            }
            return back;
        } else {
            return back;
        }
    }

    @Override
    public AttributeList setAttributes(AttributeList pAttributes) {
        // nothing can be set via this bean
        return new AttributeList();
    }

    @Override
    public Object invoke(String pActionName, Object[] pParams, String[] pSignature) throws MBeanException, ReflectionException {
        if (CLEAR_PROJECT_DESCRIPTIONS_OPERATION.equals(pActionName)) {
            try {
                // The parameters and signature are ignored. The returned string is the wrapped
                // bean's message, and any exception it throws reaches the client inside
                // MBeanException.
                return mDataProcessorMBean.clearProjectDescriptions();
            } catch (Exception e) {
                throw new MBeanException(e, "clearProjectDescriptions didn't work");
            }
        } else {
            // Any other operation name is reported as a ReflectionException that wraps
            // NoSuchMethodException.
            throw new ReflectionException(new NoSuchMethodException(pActionName), "Cannot find the operation " + pActionName);
        }

    }
}
