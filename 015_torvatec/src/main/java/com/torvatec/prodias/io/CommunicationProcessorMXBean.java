/*
 * Exposes a wrapped CommunicationProcessorMBean's statistics to JMX as a read-only open MBean. A
 * static block builds one shared OpenMBeanInfoSupport that describes nine attributes. getAttribute
 * maps each attribute name to a getter that delegates to the wrapped bean. The CommunicationInfos
 * attribute is rebuilt on every read into TabularData keyed by communicationAddress. Writes and
 * operation calls are rejected or ignored, and getAttributes gathers values one by one, recording
 * null for any that fail.
 */
package com.torvatec.prodias.io;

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
 * Wraps a {@link CommunicationProcessor} to provide a <a
 * href="http://java.sun.com/javase/6/docs/api/javax/management/MXBean.html">MXBean</a>
 * for it.
 * 
 */
public class CommunicationProcessorMXBean implements DynamicMBean {
    /**
     * Shared by getAttribute and getAttributes to log failures before they are wrapped or
     * swallowed.
     */
    private static final Log sLog = LoggerFactory.create();

    /**
     * Communicaion processor to wrap.
     */
    private CommunicationProcessorMBean mCommunicationProcessorMBean;

    /**
     * Static name for the attribute of the {@link #getChannelName} method.
     */
    private static final String CHANNEL_NAME_ATTRIBUTE = "ChannelName";

    /**
     * Static name for the attribute of the {@link #getTesterPresentStatus} method.
     */
    private static final String TESTER_PRESENT_STATUS_ATTRIBUTE = "TesterPresentStatus";

    /**
     * Static name for the attribute of the {@link #getActiveCommunicationUnits} method.
     */
    private static final String ACTIVE_COMMUNICATION_UNITS_ATTRIBUTE = "ActiveCommunicationUnits";

    /**
     * Static name for the attribute of the {@link #getQueuedCommunicationUnitCount} method.
     */
    private static final String QUEUED_COMMUNICATION_UNIT_COUNT_ATTRIBUTE = "QueuedCommunicationUnitCount";

    /**
     * Static name for the attribute of the {@link #getDispatchedCommunicationReplyCount}
     * method.
     */
    private static final String DISPATCHED_COMMUNICATION_REPLY_COUNT_ATTRIBUTE = "DispatchedCommunicationReplyCount";

    /**
     * Static name for the attribute of the {@link #getDiscardedCommunicationReplyCount}
     * method.
     */
    private static final String DISCARDED_COMMUNICATION_REPLY_COUNT_ATTRIBUTE = "DiscardedCommunicationReplyCount";

    /**
     * Static name for the attribute of the {@link #getTotalSendSize} method.
     */
    private static final String TOTAL_SEND_SIZE_ATTRIBUTE = "TotalSendSize";

    /**
     * Static name for the attribute of the {@link #getTotalReceiveSize} method.
     */
    private static final String TOTAL_RECEIVE_SIZE_ATTRIBUTE = "TotalReceiveSize";

    /**
     * Static name for the attribute of the {@link #getCommunicationInfos} method.
     */
    private static final String COMMUNICATION_INFOS_ATTRIBUTE = "CommunicationInfos";

    /**
     * Tabular type to model the {@link #getCommunicationInfos()} method for open types.
     */
    private static final TabularType COMMUNICATION_INFOS_TYPE;

    /**
     * Bean info storing the attributes and operations of the bean.
     */
    private static final OpenMBeanInfoSupport BEAN_INFO;

    static {
        try {
            // The index name "communicationAddress" makes that composite item the row key, so
            // every row in the table must carry a distinct address.
            COMMUNICATION_INFOS_TYPE = new TabularType(COMMUNICATION_INFOS_ATTRIBUTE,
                    "List of communication statistics",
                    CommunicationInfoCD.getCompositeType(), new String[] { "communicationAddress" });

            // The array length must match the nine attributes filled in below; a leftover null
            // slot would break the OpenMBeanInfoSupport constructor.
            OpenMBeanAttributeInfoSupport[] attributes = new OpenMBeanAttributeInfoSupport[9];
            // The flags mean readable, not writable and not an "is" getter; each open type
            // declared here must match the Java type that getAttribute returns for that name, here
            // String.
            attributes[0] = new OpenMBeanAttributeInfoSupport(CHANNEL_NAME_ATTRIBUTE,
                    "The name of the channel this communication processor operates on.", SimpleType.STRING, true,
                    false, false);
            attributes[1] = new OpenMBeanAttributeInfoSupport(TESTER_PRESENT_STATUS_ATTRIBUTE,
                    "The status of TP handling as a ';' separated string in the form 'diag addr#TP PDU#TP period in msec#last send timestamp'.",
                    SimpleType.STRING, true, false, false);
            // SimpleType.INTEGER matches the boxed Integer returned by
            // getActiveCommunicationUnits, as with the next three counters.
            attributes[2] = new OpenMBeanAttributeInfoSupport(ACTIVE_COMMUNICATION_UNITS_ATTRIBUTE,
                    "The number of known futures, that is the number of active communication units.",
                    SimpleType.INTEGER, true, false, false);
            attributes[3] = new OpenMBeanAttributeInfoSupport(QUEUED_COMMUNICATION_UNIT_COUNT_ATTRIBUTE,
                    "The total number of all queued communication units.", SimpleType.INTEGER, true, false, false);
            attributes[4] = new OpenMBeanAttributeInfoSupport(DISPATCHED_COMMUNICATION_REPLY_COUNT_ATTRIBUTE,
                    "The total number of all dispatched communication replies.", SimpleType.INTEGER, true, false, false);
            attributes[5] = new OpenMBeanAttributeInfoSupport(DISCARDED_COMMUNICATION_REPLY_COUNT_ATTRIBUTE,
                    "The total number of all discarded communication replies.", SimpleType.INTEGER, true, false, false);
            // The two size attributes use SimpleType.LONG because their getters return Long.
            attributes[6] = new OpenMBeanAttributeInfoSupport(TOTAL_SEND_SIZE_ATTRIBUTE,
                    "The total send size of all communication units.", SimpleType.LONG, true, false, false);
            attributes[7] = new OpenMBeanAttributeInfoSupport(TOTAL_RECEIVE_SIZE_ATTRIBUTE,
                    "The total receive size of all communication replies.", SimpleType.LONG, true, false, false);
            // Uses the tabular type built above, so clients see rows typed by
            // CommunicationInfoCD's composite type.
            attributes[8] = new OpenMBeanAttributeInfoSupport(COMMUNICATION_INFOS_ATTRIBUTE,
                    "Detailed information for each communication address.", COMMUNICATION_INFOS_TYPE, true, false,
                    false);

            // Constructors, operations and notifications are all null, which matches invoke
            // rejecting every call.
            BEAN_INFO = new OpenMBeanInfoSupport(CommunicationProcessorMXBean.class.getName(),
                    "MXBean for the CommunicationProcessor", attributes, null, null, null);
        } catch (OpenDataException e) {
            // Thrown from a static initializer, this makes class loading fail with
            // ExceptionInInitializerError, so no instance can be created.
            throw new RuntimeException("could not set up open types for JMX", e);
        }
    }

    /**
     * Constructor.
     * 
     * @param pCommunicationProcessorMBean
     *            The communication processor to wrap for MXBean handling.
     */
    public CommunicationProcessorMXBean(CommunicationProcessorMBean pCommunicationProcessorMBean) {
        // Rejecting null here keeps every delegating getter below from failing later on a null
        // field.
        Precondition.notNull(pCommunicationProcessorMBean, "CommunicationProcessorMBean");

        mCommunicationProcessorMBean = pCommunicationProcessorMBean;
    }

    public String getChannelName() {
        return mCommunicationProcessorMBean.getChannelName();
    }

    public String getTesterPresentStatus() {
        return mCommunicationProcessorMBean.getTesterPresentStatus();
    }

    /**
     * Returned boxed so that getAttribute yields the Integer the bean info declares for this
     * attribute.
     */
    public Integer getActiveCommunicationUnits() {
        return mCommunicationProcessorMBean.getActiveCommunicationUnits();
    }

    public Integer getQueuedCommunicationUnitCount() {
        return mCommunicationProcessorMBean.getQueuedCommunicationUnitCount();
    }

    public Integer getDispatchedCommunicationReplyCount() {
        return mCommunicationProcessorMBean.getDispatchedCommunicationReplyCount();
    }

    public Integer getDiscardedCommunicationReplyCount() {
        return mCommunicationProcessorMBean.getDiscardedCommunicationReplyCount();
    }

    public Long getTotalSendSize() {
        return mCommunicationProcessorMBean.getTotalSendSize();
    }

    public Long getTotalReceiveSize() {
        return mCommunicationProcessorMBean.getTotalReceiveSize();
    }

    public TabularData getCommunicationInfos() throws OpenDataException {
        // A new table is filled on every call, so each read is a snapshot of the list the wrapped
        // bean returns at that moment.
        List<CommunicationInfoCD> communicationInfoCDs = mCommunicationProcessorMBean.getCommunicationInfoCDs();
        TabularData communicationInfos = new TabularDataSupport(COMMUNICATION_INFOS_TYPE);

        for (CommunicationInfoCD communicationInfoCD : communicationInfoCDs) {
            // The row must have the composite type used as the table's row type, and
            // TabularDataSupport.put throws KeyAlreadyExistsException if two entries share a
            // communicationAddress.
            communicationInfos.put(communicationInfoCD.toCompositeData());
        }

        return communicationInfos;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MBeanInfo getMBeanInfo() {
        // Every wrapper returns the same static instance, built once when the class loads.
        return BEAN_INFO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getAttribute(String pAttribute) throws AttributeNotFoundException, MBeanException, ReflectionException {
        // Calling equals on the constant means a null name matches nothing and reaches the
        // AttributeNotFoundException at the end instead of throwing NullPointerException.
        if (CHANNEL_NAME_ATTRIBUTE.equals(pAttribute)) {
            return getChannelName();
        } else if (TESTER_PRESENT_STATUS_ATTRIBUTE.equals(pAttribute)) {
            return getTesterPresentStatus();
        } else if (ACTIVE_COMMUNICATION_UNITS_ATTRIBUTE.equals(pAttribute)) {
            return getActiveCommunicationUnits();
        } else if (QUEUED_COMMUNICATION_UNIT_COUNT_ATTRIBUTE.equals(pAttribute)) {
            return getQueuedCommunicationUnitCount();
        } else if (DISPATCHED_COMMUNICATION_REPLY_COUNT_ATTRIBUTE.equals(pAttribute)) {
            return getDispatchedCommunicationReplyCount();
        } else if (DISCARDED_COMMUNICATION_REPLY_COUNT_ATTRIBUTE.equals(pAttribute)) {
            return getDiscardedCommunicationReplyCount();
        } else if (TOTAL_SEND_SIZE_ATTRIBUTE.equals(pAttribute)) {
            return getTotalSendSize();
        } else if (TOTAL_RECEIVE_SIZE_ATTRIBUTE.equals(pAttribute)) {
            return getTotalReceiveSize();
        } else if (COMMUNICATION_INFOS_ATTRIBUTE.equals(pAttribute)) {
            // Only this attribute can fail with a checked OpenDataException; it is logged and then
            // wrapped in MBeanException, which getAttribute's signature allows.
            try {
                return getCommunicationInfos();
            } catch (OpenDataException e) {
                sLog.warn("could not get communication infos", e);

                throw new MBeanException(e);
            }
        }

        // Reached for any unmatched name, including null and names whose case differs from the
        // constants.
        throw new AttributeNotFoundException("Cannot find attribute " + pAttribute);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAttribute(Attribute pAttribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException,
            ReflectionException {
        // Every attribute is declared non-writable, so any set request is reported as not found.
        throw new AttributeNotFoundException("No attribute can be set in this MBean");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("boxing")
    public AttributeList getAttributes(String[] pAttributes) {
        AttributeList back = new AttributeList();

        // A null or empty request yields an empty list rather than an exception.
        if (pAttributes == null || pAttributes.length == 0) {
            return back;
        }

        for (String pAttribute : pAttributes) {
            Object value = null;

            try {
                // A failure for one name, such as an unknown name, is logged and leaves value
                // null; the entry is still added, so {"ChannelName", "Foo"} yields two entries,
                // the second with a null value.
                value = getAttribute(pAttribute);
            } catch (Exception ignored) {
                sLog.warn("got exception during getting attribute " + pAttribute + ", will ignore it", ignored);
            }

            back.add(new Attribute(pAttribute, value));
        }

        return back;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AttributeList setAttributes(AttributeList pAttributes) {
        // Nothing is applied, and the empty result reports that no attribute was set.
        return new AttributeList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object invoke(String pActionName, Object[] pParams, String[] pSignature) throws MBeanException, ReflectionException {
        // RuntimeOperationsException is unchecked and wraps the IllegalArgumentException, so every
        // operation name fails the same way.
        throw new RuntimeOperationsException(new IllegalArgumentException("No operations can be done on this MBean"));
    }
}
