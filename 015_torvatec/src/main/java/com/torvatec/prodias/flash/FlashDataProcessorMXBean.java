/*
 * Exposes a flash data processor's state over JMX as a read-only dynamic bean. Each attribute read
 * goes to the wrapped FlashDataProcessorMBean at call time, so nothing is cached here. The static
 * block builds the open types once: a table of FlashInfoCD composite rows keyed by "id", and bean
 * metadata listing three readable, non-writable attributes and no operations. getAttribute picks
 * the delegate call by attribute name, getAttributes loops over it, and every write or invoke path
 * is refused.
 */
package com.torvatec.prodias.flash;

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
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenMBeanAttributeInfoSupport;
import javax.management.openmbean.OpenMBeanInfoSupport;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import org.apache.commons.logging.Log;

/**
 * DynamicMXBean to lookup the information about flash data managed by {@link
 * com.torvatec.prodias.flash.FlashDataProcessor}.
 */
public class FlashDataProcessorMXBean implements DynamicMBean {

    private static final Log sLog = LoggerFactory.create();

    /**
     * Delegate for every attribute value; the constructor rejects null and nothing else assigns
     * it.
     */
    private FlashDataProcessorMBean mFlashDataProcessorMBean;

    private static final String FLASH_DATA_ROOT_ATTRIBUTE = "FlashDataRootPath";
    private static final String ACTIVE_FLASH_FILE_COUNT_ATTRIBUTE = "ActiveFlashFileCount";
    private static final String FLASH_INFOS_ATTRIBUTE = "FlashInfos";

    private static final TabularType FLASH_INFOS_TYPE;
    private static final OpenMBeanInfoSupport BEAN_INFO;

    static {
        try {
            // Each row uses FlashInfoCD's composite type, and the "id" item is the row index, so
            // two rows with the same id cannot share one table.
            FLASH_INFOS_TYPE = new TabularType(FLASH_INFOS_ATTRIBUTE, "List of managed flash files", FlashInfoCD.getCompositeType(),
                    new String[]{"id"});
            OpenMBeanAttributeInfoSupport[] attributes = new OpenMBeanAttributeInfoSupport[]{
                    new OpenMBeanAttributeInfoSupport(FLASH_DATA_ROOT_ATTRIBUTE, "Path to the flash data root", SimpleType.STRING, true, false, false),
                    new OpenMBeanAttributeInfoSupport(ACTIVE_FLASH_FILE_COUNT_ATTRIBUTE, "Number of active files", SimpleType.INTEGER, true, false, false),
                    new OpenMBeanAttributeInfoSupport(FLASH_INFOS_ATTRIBUTE, "Detailed information about managed flash files", FLASH_INFOS_TYPE, true, false, false),
            };
            BEAN_INFO = new OpenMBeanInfoSupport(FlashDataProcessorMXBean.class.getName(), "MXBean for the FlashDataProcessor", attributes, null, null, null);
        } catch (OpenDataException e) {
            // An OpenDataException here makes loading the class fail, so no instance can be
            // created without valid metadata.
            throw new RuntimeException("could not set up open types for JMX", e);
        }
    }

    public FlashDataProcessorMXBean(FlashDataProcessorMBean pFlashDataProcessorMBean) {
        Precondition.notNull(pFlashDataProcessorMBean, "FlashDataProcessorMBean");
        mFlashDataProcessorMBean = pFlashDataProcessorMBean;
    }

    String getFlashDataRootPath() {
        return mFlashDataProcessorMBean.getFlashDataRootPath();
    }

    /**
     * Boxed to Integer so getAttribute can return the count as an Object matching
     * SimpleType.INTEGER.
     */
    Integer getActiveFlashFileCount() {
        return mFlashDataProcessorMBean.getActiveFlashFileCount();
    }

    /**
     * Builds a fresh table from the delegate's snapshot on every read; a duplicate id makes put
     * throw KeyAlreadyExistsException, which is not an OpenDataException and so passes through
     * getAttribute uncaught.
     */
    public TabularData getFlashInfos() throws OpenDataException {
        List<FlashInfoCD> flashInfoCDs = mFlashDataProcessorMBean.getFlashInfoCDs();
        TabularData flashInfos = new TabularDataSupport(FLASH_INFOS_TYPE);
        for (FlashInfoCD flashInfoCD : flashInfoCDs) {
            flashInfos.put(flashInfoCD.toCompositeData());
        }
        return flashInfos;
    }

    @Override
    public MBeanInfo getMBeanInfo() {
        return BEAN_INFO;
    }

    @Override
    public Object getAttribute(String pAttribute) throws AttributeNotFoundException, MBeanException, ReflectionException {
        // The constant is the receiver of equals, so a null name fails every check and ends in
        // AttributeNotFoundException.
        if (FLASH_DATA_ROOT_ATTRIBUTE.equals(pAttribute)) {
            return getFlashDataRootPath();
        } else if (ACTIVE_FLASH_FILE_COUNT_ATTRIBUTE.equals(pAttribute)) {
            return getActiveFlashFileCount();
        } else if (FLASH_INFOS_ATTRIBUTE.equals(pAttribute)) {
            try {
                return getFlashInfos();
            } catch (OpenDataException e) {
                sLog.warn("could not get flash infos", e);
                throw new MBeanException(e);
            }
        } else {
            throw new AttributeNotFoundException("Cannot find attribute " + pAttribute);
        }
    }

    @Override
    public void setAttribute(Attribute pAttribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException,
            ReflectionException {
        // Matches the metadata, which declares every attribute as not writable.
        throw new AttributeNotFoundException("No attribute can be set in this " + "MBean");
    }

    @Override
    public AttributeList getAttributes(String[] pAttributes) {
        // Check pAttributes is not null to avoid NullPointerException later
        // on
        AttributeList back = new AttributeList();
        // Null or empty input yields an empty list instead of an error.
        if ((pAttributes == null) || (pAttributes.length == 0)) {
            return back;
        }
        for (String pAttribute : pAttributes) {
            Object value = null;
            try {
                // A failing attribute is logged and still added with a null value, so the result
                // has one entry per requested name; for example {"FlashDataRootPath", "Foo"} gives
                // two entries, the second null.
                value = getAttribute(pAttribute);
            } catch (Exception ignored) {
                sLog.warn("got exception during getting attribute " + pAttribute + ", will ignore it", ignored);
            }
            back.add(new Attribute(pAttribute, value));
        }
        return back;
    }

    @Override
    public AttributeList setAttributes(AttributeList pAttributes) {
        // An empty result tells the caller that no attribute was set, without throwing.
        return new AttributeList();
    }

    @Override
    public Object invoke(String pActionName, Object[] pParams, String[] pSignature) throws MBeanException, ReflectionException {
        // Consistent with the metadata, which declares no operations.
        throw new RuntimeOperationsException(
                new IllegalArgumentException("No operations can be done on this MBean"));
    }
}
