/*
 * Implements an MCD logical link that keeps a working set of com parameters, a stack of the diag
 * com primitives created on it, a four-step link state and an optional asynchronous dispatcher.
 * The constructor fills the com parameter map from the first protocol parameter set of the link's
 * location, with values from the link itself taking precedence, and then derives tester present
 * and TCP settings from that map. The state machine runs open, gotoOnline, start, then stop, close
 * or reset, and each step checks the current state first. Timing and retry getters read single com
 * parameters under the map's lock and fall back to defaults. Requests built elsewhere receive the
 * current values through updateRequestParams. Variant selection swaps the Db link, and close and
 * reset restore both the Db link and the initial com parameter values.
 */
package com.torvatec.prodias.execution.mcd;

import asam.d.MCDAccessKey;
import asam.d.MCDAccessKeys;
import asam.d.MCDDataPrimitive;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbDiagComPrimitives;
import asam.d.MCDDbLocation;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbObject;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDDbUnitGroup;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDDiagComPrimitives;
import asam.d.MCDDiagService;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDService;
import asam.d.MCDValue;
import asam.d.MCDValues;

import com.torvatec.prodias.codec.mcd.Request;
import com.torvatec.prodias.collections.mcd.AccessKeys;
import com.torvatec.prodias.collections.mcd.DiagComPrimitives;
import com.torvatec.prodias.collections.mcd.TextTableElements;
import com.torvatec.prodias.collections.mcd.db.Parameters;
import com.torvatec.prodias.data.mcd.db.DbLogicalLink;
import com.torvatec.prodias.data.mcd.db.RequestParameter;
import com.torvatec.prodias.data.mcd.db.RequestParameters;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.ComputationCategory;
import com.torvatec.prodias.data.mcd.util.LengthType;
import com.torvatec.prodias.data.mcd.util.Termination;
import com.torvatec.prodias.exceptions.mcd.CommunicationException;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.AsyncDispatcher;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.event.DSystemEvent;
import com.torvatec.prodias.execution.event.DefaultEventHandlerSupport;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDataPrimitive;
import com.torvatec.prodias.io.CommunicationAddress;
import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.io.CommunicationDevice;
import com.torvatec.prodias.io.DefaultCommunicationAddress;
import com.torvatec.prodias.mcd.AccessKey;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.apache.commons.logging.Log;

/**
 * Implementation of the <code>LogicalLink</code> MCD interface.
 * 
 * @see MCDLogicalLink
 */
public class LogicalLink implements MCDLogicalLink, Immutable {
    /**
     * Class-wide logger; the trace and debug calls are wrapped in level checks so their string
     * concatenation only runs when that level is on.
     */
    private static final Log sLog = LoggerFactory.create();
    /**
     * Delegate that stores the immutable flag; isImmutable, setImmutable and checkMutable forward
     * to it.
     */
    private final Immutable mImmutable;
    /**
     * Event support for this link, created with the parent handler passed to the constructor;
     * every state, queue and variant event of this link is fired through it.
     */
    private final EventHandlerSupport mEventHandlerSupport;
    private final JobProcessor mJobProcessor;
    private final CommunicationDevice mCommunicationDevice;
    /**
     * Db link given at construction; close and reset restore it, and createVariantAccessKey and
     * getLocationComParams always read from it rather than from the current link.
     */
    private final DbLogicalLink mInitialMCDDbDbLogicalLink;
    /**
     * Current Db link; selectVariant replaces it with a link bound to the selected variant's
     * location, and getSelectedVariantAccessKeys compares it with the initial link by reference.
     */
    private DbLogicalLink mMCDDbDbLogicalLink;
    /**
     * Access key of the last identified or selected variant; it stays null until variantIdentified
     * or selectVariant runs, and close and reset leave it unchanged.
     */
    private MCDAccessKey mIdentifiedAccessKey;
    private final String mShortName;
    /**
     * Link state, which starts as 769; getStateAsString names 769, 770, 771 and 772 as eCREATED,
     * eOFFLINE, eONLINE and eCOMMUNICATION, and the lifecycle methods only ever assign these four
     * values.
     */
    private int mState = 769;
    /**
     * Primitives created on this link, pushed in creation order; removeDiagComPrimitive takes them
     * out one by one, reset clears the stack, and an empty stack is required by isRemovable.
     */
    private final Stack<MCDDiagComPrimitive> mMCDDiagComPrimitives;
    /**
     * Created lazily by the first schedule call and dropped after cleanup by close and reset; a
     * null value means the link is not in async mode.
     */
    private AsyncDispatcher mAsyncDispatcher;
    /**
     * Working com parameter values by short name; the map doubles as the lock for every read and
     * write of these values, separate from the object monitor used by the lifecycle methods.
     */
    private final Map<String, Value> mComParams;
    /**
     * Snapshot of the com parameter values after construction, before the TCP entries are added;
     * close and reset copy it back over the working map.
     */
    private final Map<String, Value> mInitialComParams;
    /**
     * True only when the constructor found all three tester present settings with the expected
     * data types and a handling value of 0.
     */
    private boolean mDoTesterPresents;
    private boolean mTesterPresentAwaitAck;
    /**
     * Tester present period, in the unit given by the TimeTesterPresent or S3 com parameter; it is
     * handed unchanged to the job processor.
     */
    private long mTesterPresentPeriod;
    private byte[] mTesterPresentPdu;
    
    /**
     * Db description shared by every request that needs a host parameter; updateRequestParams
     * wraps it in a fresh request parameter each time.
     */
    private static final MCDDbRequestParameter TCP_HOST_DB_REQUEST_PARAM; 
    
    /**
     * Db description shared by every request that needs a port parameter, used the same way as the
     * host parameter above.
     */
    private static final MCDDbRequestParameter TCP_PORT_DB_REQUEST_PARAM; 
    
    static {
        // Both shared descriptions are built once when the class is loaded; they differ in short
        // name, data type code (11 for the host, 10 for the port) and the bit length passed to
        // their codec information (32 against 16).
        try {
            // single shared request parameter objects to reuse for all requests
            // transmitted over a Logical Link with TCPIP request parameters
            
            CodecInformation hostCodecInformation = new CodecInformation(null, null, ComputationCategory.IDENTICAL,
                    11, null, true, 32, null, Termination.NOT_APPLICABLE, TextTableElements.NO_TEXT_TABLE, null,
                    null, null, null, null, null, LengthType.getDefault(), null, null);   
            // The short name "TCPIP_Address" given here is the key that updateRequestParams looks
            // for on a request and under which the constructor stores the host value.
            TCP_HOST_DB_REQUEST_PARAM = 
                new RequestParameter(new DbObject("TCPIP_Address"), 11, (short) -1, -1, -1,
                        Parameters.NO_CHILDREN, -1, null, 10, null, -1, -1, 10, null, "", false, true, hostCodecInformation, false, 0, 1, -1);
            
            CodecInformation portCodecInformation = new CodecInformation(null, null, ComputationCategory.IDENTICAL,
                    10, null, true, 16, null, Termination.NOT_APPLICABLE, TextTableElements.NO_TEXT_TABLE, null,
                    null, null, null, null, null, LengthType.getDefault(), null, null); 
            // The short name "TCPIP_Port" matches the key the constructor stores the port under,
            // so updateRequestParams can copy the value onto the request.
            TCP_PORT_DB_REQUEST_PARAM = 
                new RequestParameter(new DbObject("TCPIP_Port"), 10, (short) -1, -1, -1,
                        Parameters.NO_CHILDREN, -1, null, 10, null, -1, -1, 10, null, "", false, true, portCodecInformation, false, 0, 1, -1);
        } catch (MCDException e) {
            // Wrapping the MCDException in a RuntimeException makes class loading fail, so no link
            // can exist without the two shared descriptions.
            sLog.warn("could not generate shared tcp host/port db request param", e);
            throw new RuntimeException(e);
        }
    }
    

    /**
     * Set of timing related parameters, such as <code>P2*</code> etc.
     */
    private static final Set<String> TIMING_PARAMS = new HashSet<String>(Arrays.asList("TXACK_MAX", "P2max", "P2Star",
            "P2_MAX_RX", "MAX_REPEAT_ON_TIMEOUTP2"));
    
    
    /**
     * Receive timeout returned by getRecvTimeout when P2max is absent or unreadable: 20 * 1000 =
     * 20000.
     */
    private static final long P2_MAX_DEFAULT = 20 * 1000;
    /**
     * Total receive timeout returned by getTotalRecvTimeout when P2_MAX_RX is absent or
     * unreadable: 10 * 1000 = 10000.
     */
    private static final long P2_MAX_RX_DEFAULT = 10 * 1000;
    /**
     * Busy retry count used when MAX_BUSY_REPEAT_REQUEST is absent, unreadable or outside 0 to
     * 100.
     */
    private static final int BUSY_RETRY_COUNT_DEFAULT = 10;
    /**
     * Also appears in the constructor's info message when OUT_OF_MEMORY_RETRY_ACTIVE is not set.
     */
    private static final boolean OUT_OF_MEMORY_RETRY_ACTIVE_DEFAULT = false;
    private static final int OUT_OF_MEMORY_RETRY_COUNT_DEFAULT = 3;
    private static final int OUT_OF_MEMORY_WAIT_PERIOD_DEFAULT = 50;


    /**
     * Map with com primitive types, used for debug output.
     */
    private static final Map<Integer, String> TYPE_2_COMPRIMITIVE_NAME = new HashMap<Integer, String>();
    static {
        TYPE_2_COMPRIMITIVE_NAME.put(1193, "ProtocolParameterSet");
        TYPE_2_COMPRIMITIVE_NAME.put(1201, "StartCommunication");
        TYPE_2_COMPRIMITIVE_NAME.put(1202, "StopCommunication");
        TYPE_2_COMPRIMITIVE_NAME.put(1205, "VariantIdentification");
        TYPE_2_COMPRIMITIVE_NAME.put(1206, "VariantIdentificationAndSelection");
    }


    /**
     * Creates a new instance of this class.
     * 
     * @param pParentEventHandler the parent event handler to forward events to
     * @param pJobProcessor the job processor to transmit requests through
     * @param pCommunicationDevice the assigned communication device here
     * @param pMCDDbDbLogicalLink the underlying Db logical link
     * @throws MCDException if instantiation fails
     */
    public LogicalLink(final EventHandlerSupport pParentEventHandler, final JobProcessor pJobProcessor,
            final CommunicationDevice pCommunicationDevice, final DbLogicalLink pMCDDbDbLogicalLink)
            throws MCDException {
        // All four collaborators are required; the null checks run before any field is assigned.
        Precondition.notNull(pParentEventHandler, "EventHandlerSupport");
        Precondition.notNull(pJobProcessor, "JobProcessor");
        Precondition.notNull(pMCDDbDbLogicalLink, "MCDDbLogicalLink");
        Precondition.notNull(pCommunicationDevice, "CommunicationDevice");


        // Every link starts mutable, and removeDiagComPrimitive and outside callers change this
        // flag through setImmutable.
        this.mImmutable = new DefaultImmutable();
        // Wrapping the parent handler lets this link fire its own events while passing them on to
        // the parent.
        this.mEventHandlerSupport = new DefaultEventHandlerSupport(pParentEventHandler);
        this.mJobProcessor = pJobProcessor;
        this.mCommunicationDevice = pCommunicationDevice;
        // The initial and current Db links start as the same object, so
        // getSelectedVariantAccessKeys returns no key until selectVariant replaces the current
        // one.
        this.mInitialMCDDbDbLogicalLink = pMCDDbDbLogicalLink;
        this.mMCDDbDbLogicalLink = pMCDDbDbLogicalLink;
        this.mShortName = pMCDDbDbLogicalLink.getShortName();
        this.mMCDDiagComPrimitives = new Stack<MCDDiagComPrimitive>();

        // The short name is checked after it has been read from the Db link, because it is the
        // identity used by equals, hashCode and every log line.
        Precondition.notEmpty(this.mShortName, "ShortName");

        if (sLog.isTraceEnabled()) {
            sLog.trace("will create com params for logical link " + this.mShortName + ':');
        }

        // Names and fallback defaults come from the location's protocol parameter set; when the
        // location has none, the loop below runs zero times and both maps stay empty.
        MCDDbRequestParameters locationComParams = getLocationComParams();

        // Com parameters defined on the link itself; a name found here overrides the location
        // default.
        RequestParameters linkComParams = pMCDDbDbLogicalLink.getDbLogicalLinkComParams();

        // Both maps are sized at twice the parameter count to leave room below the load factor;
        // the cast to int narrows the long count from the MCD collection.
        this.mComParams = new HashMap<String, Value>((int) locationComParams.getCount() * 2);
        this.mInitialComParams = new HashMap<String, Value>((int) locationComParams.getCount() * 2);
        for (long i = 0, n = locationComParams.getCount(); i < n; ++i) {
            MCDDbRequestParameter comParam = locationComParams.getItemByIndex(i);
            String comParamName = comParam.getShortName();
            // The value for each name comes from the link's own parameter when it has one, else
            // from the location default. For example, if the location default for P2max is 50 and
            // the link defines P2max with 100, both maps get 100.
            Value comParamValue = new Value(linkComParams.containsShortName(comParamName) ? linkComParams
                    .getItemByName(comParamName).getDefaultValue() : comParam.getDefaultValue());

            // The same Value instance goes into both maps; this works because updateLinkParams
            // stores new Value copies instead of changing existing ones, so the snapshot keeps its
            // values.
            this.mComParams.put(comParamName, comParamValue);
            this.mInitialComParams.put(comParamName, comParamValue);
            if (sLog.isTraceEnabled()) {
                sLog.trace("    name= " + comParamName + ", value= " + comParamValue.getValueAsString()
                        + ", MCD param type= " + comParamValue.getDataType());
            }
        }

        // log timing params
        if (sLog.isDebugEnabled()) {
            StringBuilder sb = new StringBuilder();
            for (String timingParam : TIMING_PARAMS) {
                // Timing parameters absent from this link are left out of the debug line rather
                // than printed as null.
                if (!this.mComParams.containsKey(timingParam)) {
                    continue;
                }
                // A separator goes before every entry except the first, giving "P2max=50,
                // TXACK_MAX=10" rather than a leading comma.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(timingParam).append('=').append(this.mComParams.get(timingParam).getValueAsString());
            }

            sLog.debug("timing com params for logical link " + this.mShortName + ": " + sb.toString());
        }

        // get tester present settings
        MCDValue tpHandling = this.mComParams.get("TesterPresentHandling");
        // TimeTesterPresent gives the tester present period, and S3 is used only when
        // TimeTesterPresent is absent.
        MCDValue tpPeriodValue = this.mComParams.get("TimeTesterPresent");        
        if ( null == tpPeriodValue ) {
          tpPeriodValue = this.mComParams.get("S3");
        }
        MCDValue tpPduValue = this.mComParams.get("TesterPresentMessage");
        // Tester presents are set up only when handling and period have data type 11 and the
        // message has data type 3; if any is missing or has another type, the three tester present
        // fields keep their defaults (false, 0, null).
        if (tpHandling != null && tpHandling.getDataType() == 11 && tpPeriodValue != null
                && tpPeriodValue.getDataType() == 11 && tpPduValue != null
                && tpPduValue.getDataType() == 3) {
            // A handling value of 0 switches tester presents on; any other value leaves them off,
            // although the period and message are still stored.
            this.mDoTesterPresents = tpHandling.getUint32() == 0;
            this.mTesterPresentPeriod = tpPeriodValue.getUint32();
            this.mTesterPresentPdu = tpPduValue.getBytefield();
        }

        // check whether we should wait for a positive response
        MCDValue tpAwaitAckValue = this.mComParams.get("AWAIT_TP_ACK");
        // Waiting for an acknowledgement is the default: only AWAIT_TP_ACK with data type 11 can
        // change it, and then only the value 1 keeps it on, so 0 or 2 both turn it off.
        if (tpAwaitAckValue != null && tpAwaitAckValue.getDataType() == 11) {
            this.mTesterPresentAwaitAck = tpAwaitAckValue.getUint32() == 1;
        } else {
            this.mTesterPresentAwaitAck = true;
        }

        // The PDU is formatted only when tester presents are on, and in that case the check above
        // has set it from the message value.
        if (this.mDoTesterPresents && sLog.isDebugEnabled()) {
            sLog.debug("tester present handling available for logical link " + this.mShortName
                    + " with a period of " + this.mTesterPresentPeriod + " msec" + " and the PDU "
                    + Hex.getHexFormattedString(this.mTesterPresentPdu) + ", waiting for ack is "
                    + (this.mTesterPresentAwaitAck ? "enabled" : "disabled"));
        }

        // Any one of the three TCP names is enough to add the derived TCP entries; a link with
        // none of them gets no TCPIP_Address or TCPIP_Port entry.
        boolean hasTcp = this.mComParams.containsKey("TCPIP_ADDRESS") || this.mComParams.containsKey("TCPIP_PORT")
                || this.mComParams.containsKey("TCPIP_AUTOCLOSETIME");
        if (hasTcp) {
            MCDValue addressValue = this.mComParams.get("TCPIP_ADDRESS");
            long ipAddress = 2130706433; // default is 127.0.0.1
            if (addressValue != null) {
                // The address is taken from the value's string form and parsed as a decimal long
                // only when its data type is 3; with any other data type the default stays in
                // place, and a string that is not a decimal number makes parseLong throw
                // NumberFormatException out of the constructor.
                if (addressValue.getDataType() == 3) {
                    ipAddress = Long.parseLong(addressValue.getValueAsString());
                }
            }

            // The host is stored under the mixed-case key TCPIP_Address, next to the original
            // TCPIP_ADDRESS entry; this key matches the shared host description used by
            // updateRequestParams.
            Value tcpHost = new Value(11);
            tcpHost.setUint32(ipAddress);
            // The derived entries are not added to the initial snapshot, but close and reset only
            // copy the snapshot over the working map, so these entries stay in place after a
            // close.
            this.mComParams.put("TCPIP_Address", tcpHost);

            MCDValue portValue = this.mComParams.get("TCPIP_PORT");
            int port = 6801; // default port is 6801
            if (portValue != null) {
                // The port is read only when its data type is 11; with any other data type, or
                // when TCPIP_PORT is absent, 6801 is used.
                if (portValue.getDataType() == 11) {
                    port = (int) portValue.getUint32();
                }
            }

            // The port is stored as a 16-bit value under TCPIP_Port; a configured port above 65535
            // is passed to setUint16 after the int cast, and setUint16 decides what happens to it.
            Value tcpPort = new Value(10);
            tcpPort.setUint16(port);
            this.mComParams.put("TCPIP_Port", tcpPort);
        }
        
        // The out-of-memory retry setting is logged at info level for every link except the one
        // with this exact short name.
        if(!this.mShortName.equals("#RtGen_MultipleEcuJob_LogicalLink")){
            // out of memory retry info
            if( isOutOfMemoryRetryActive() ){
                sLog.info( "OUT_OF_MEMORY_RETRY_ACTIVE is set in ComParams for logical link with short name " + this.mShortName );            
            } else {
                sLog.info( "OUT_OF_MEMORY_RETRY_ACTIVE was not set in ComParams for logical link with short name " + this.mShortName
                        + " , default is " + ( OUT_OF_MEMORY_RETRY_ACTIVE_DEFAULT ? "active" : "inactive" ) );
            }
        }
    }


    /**
     * Retrieves the request parameter of the protocol parameter set, if it exists. Client code should use the result for nothing else than to
     * retrieve default values. Only sub elements of this set of parameters should be used.
     * 
     * @return the request parameters
     * @throws MCDException in case of db problems
     */
    private MCDDbRequestParameters getLocationComParams() throws MCDException {
        // Empty collection returned when the location has no primitive of type 1171.
        MCDDbRequestParameters locationComParams = RequestParameters.NO_REQUEST_PARAMS;

        // The lookup always uses the initial Db link's location, so the constructor gets the same
        // defaults whatever variant is later selected.
        MCDDbDiagComPrimitives dbDiagComPrimitives = this.mInitialMCDDbDbLogicalLink.getDbLocation()
                .getDbDiagComPrimitivesByType(1171);
        if (dbDiagComPrimitives.getCount() > 0) {
            // only the first protocol parameter set is used
            MCDDbDiagComPrimitive dbProtocolParameterPrimitive = dbDiagComPrimitives.getItemByIndex(0);

            // The result is the request parameter list of that primitive's request; its defaults
            // feed the constructor's two maps.
            locationComParams = dbProtocolParameterPrimitive.getDbRequest().getDbRequestParameters();
        }

        return locationComParams;
    }


    /**
     * Sets the current com param values of this link on the given request and adds the TCPIP parameters if
     * missing.
     * 
     * @param pMCDRequest the request to update
     * @throws MCDException if updating fails
     */
    public void updateRequestParams(final Request pMCDRequest) throws MCDException {
        // The request must not be null; the parameters already on it are then overwritten in place
        // rather than replaced.
        MCDPrecondition.notNull(pMCDRequest);

        MCDRequestParameters comParameters = pMCDRequest.getRequestParameters();
        // Holding the map lock for the whole update means the request gets values from one
        // consistent state, even if updateLinkParams runs in another thread.
        synchronized (this.mComParams) {
            for (long i = 0, n = comParameters.getCount(); i < n; ++i) {
                MCDRequestParameter comParam = comParameters.getItemByIndex(i);
                String comParamName = comParam.getShortName();

                if (!this.mComParams.containsKey(comParamName)) {
                    // unknown parameters, how did this pass the API?
                    sLog.warn("skipping com param update of unknown com param " + comParamName);
                    continue;
                }
                // Each known parameter on the request takes the link's current value, so values
                // set earlier directly on the request are replaced.
                comParam.setValue(this.mComParams.get(comParamName));
            }
            
            // Requests without a TCPIP_Address parameter get one built from the shared host
            // description; its value is whatever the map holds under TCPIP_Address, which the
            // constructor only fills on links that have TCP com parameters.
            if( ! pMCDRequest.containsRequestParameter( "TCPIP_Address" ) ){
                com.torvatec.prodias.codec.mcd.RequestParameter comParam = new com.torvatec.prodias.codec.mcd.RequestParameter( TCP_HOST_DB_REQUEST_PARAM );

                comParam.setValue(this.mComParams.get("TCPIP_Address"));
                pMCDRequest.addRequestParameter( comParam );
            }

            // Same rule for the port: an existing TCPIP_Port parameter is updated by the loop
            // above, and a missing one is added here.
            if( ! pMCDRequest.containsRequestParameter( "TCPIP_Port" ) ){
                com.torvatec.prodias.codec.mcd.RequestParameter comParam = new com.torvatec.prodias.codec.mcd.RequestParameter( TCP_PORT_DB_REQUEST_PARAM );
                
                comParam.setValue(this.mComParams.get("TCPIP_Port"));
                pMCDRequest.addRequestParameter( comParam );
            }
        }
    }


    /**
     * Sets the values of the given com params in this object.
     * 
     * @param pComParameters the com parameters to update
     * @return the old com parameters
     * @throws MCDException if updating fails
     */
    public Map<String, MCDValue> updateLinkParams(final MCDRequestParameters pComParameters) throws MCDException {
        MCDPrecondition.notNull(pComParameters);

        // Names and current values are collected into a map and passed to the map-based overload,
        // which applies every check and the update.
        Map<String, MCDValue> comParams = new HashMap<String, MCDValue>((int) pComParameters.getCount());
        for (long i = 0, n = pComParameters.getCount(); i < n; ++i) {
            MCDRequestParameter comParam = pComParameters.getItemByIndex(i);

            String comParamName = comParam.getShortName();
            MCDValue comParamValue = comParam.getValue();
            
            // If a name appears twice in the collection, the later item's value wins because it
            // overwrites the earlier map entry.
            comParams.put(comParamName, comParamValue);
        }

        // The returned map holds only the parameters whose value really changed.
        return updateLinkParams(comParams);
    }

    /**
     * Sets the default values of the given com params in this object.
     * 
     * @param pComParameters the com parameters to update
     * @return the old com parameters
     * @throws MCDException if updating fails
     */
    public Map<String, MCDValue> updateLinkParams(final MCDDbRequestParameters pComParameters) throws MCDException {
        MCDPrecondition.notNull(pComParameters);

        // Same as the request-based overload, but it takes each parameter's Db default value, so
        // calling it resets those parameters to their defaults.
        Map<String, MCDValue> comParams = new HashMap<String, MCDValue>((int) pComParameters.getCount());
        for (long i = 0, n = pComParameters.getCount(); i < n; ++i) {
            MCDDbRequestParameter comParam = pComParameters.getItemByIndex(i);

            String comParamName = comParam.getShortName();
            MCDValue comParamValue = comParam.getDefaultValue();
            
            comParams.put(comParamName, comParamValue);
        }

        return updateLinkParams(comParams);
    }

    /**
     * Sets the given com param values in this object; unknown com params and values of a different data type are
     * skipped.
     * 
     * @param pComParams the com parameters to update, by short name
     * @return the old values of the changed com parameters
     * @throws MCDException if updating fails
     */
    public Map<String, MCDValue> updateLinkParams(final Map<String, MCDValue> pComParams) throws MCDException {
        MCDPrecondition.notNull(pComParams);

        // Changes are first collected in separate maps and applied together after the loop, so if
        // a check throws partway through, the working map is left unchanged.
        Map<String, MCDValue> oldComParams = new HashMap<String, MCDValue>(pComParams.size());
        Map<String, Value> newComParams = new HashMap<String, Value>(pComParams.size());

        // The lock is held from the first lookup to the final putAll, so old values and the check
        // against them match what gets replaced.
        synchronized (this.mComParams) {
            for (Map.Entry<String, MCDValue> comParamEntry : pComParams.entrySet()) {
                String comParamName = comParamEntry.getKey();
                // The unknown-name check comes first, so an unknown name is skipped with a warning
                // even when its value is null.
                if (!this.mComParams.containsKey(comParamName)) {
                    sLog.warn("skipping update of unknown com param SN=" + comParamName);
                    continue;
                }
                MCDValue comParamValue = comParamEntry.getValue();
                Value oldValue = this.mComParams.get(comParamName);
                // A null value for a known name throws through MCDPrecondition and cancels the
                // whole update.
                MCDPrecondition.notNull(comParamValue);
                // A value whose data type differs from the stored one is skipped with a warning,
                // which keeps the data type of each entry as set by the constructor.
                if (oldValue.getDataType() != comParamValue.getDataType()) {
                    String message = "data type of new com param doesn't match old data type, will skip com param SN="
                            + comParamName + ", old data type= " + oldValue.getDataType() + ", new data type="
                            + comParamValue.getDataType();
                    sLog.warn(message);
                    continue;
                }
                // Values equal to the stored ones are left out of both maps; for example, setting
                // P2max from 50 to 100 returns {P2max=50}, while setting it to 50 again returns an
                // empty map.
                if (!oldValue.equalsValue(comParamValue)) {
                    // A new Value copy is stored instead of the caller's object, so later changes
                    // to the caller's value don't reach this link and the shared initial snapshot
                    // keeps its values.
                    Value newValue = new Value(comParamValue);
                    newComParams.put(comParamName, newValue);
                    oldComParams.put(comParamName, oldValue);
                    if (sLog.isDebugEnabled() && TIMING_PARAMS.contains(comParamName)) {
                        // Only timing values whose number actually changed are logged; both sides
                        // are read as 32-bit unsigned numbers.
                        if (oldValue.getUint32() != newValue.getUint32()) {
                            // MAX_REPEAT_ON_TIMEOUTP2 is a count and is logged in times; the other
                            // timing parameters are logged in msec.
                            String unit = comParamName.equals("MAX_REPEAT_ON_TIMEOUTP2") ? "times" : "msec";
                            sLog.debug("changed timing parameter " + comParamName + " from " + oldValue.getUint32()
                                    + " " + unit + " to " + newValue.getUint32() + " " + unit);
                        }
                    }
                }
            }

            this.mComParams.putAll(newComParams);
        }

        return oldComParams;
    }


    public String getShortName() {
        return this.mShortName;
    }


    /**
     * Returns the number of com primitives in the stack of this logical link.
     * 
     * @return the number of com primitives part of this logical link
     */
    public synchronized int getPrimitiveStackCount() {
        // Counts primitives created and not yet removed, not the asynchronous queue.
        return this.mMCDDiagComPrimitives.size();
    }


    public EventHandlerSupport getEventHandlerSupport() {
        return this.mEventHandlerSupport;
    }


    public CommunicationChannel getCommunicationChannel() throws MCDException {
        // The device receives the working map itself, including the derived TCPIP_Address and
        // TCPIP_Port entries; this call doesn't take the map lock.
        CommunicationChannel back = this.mCommunicationDevice.createCommunicationChannel(this.mComParams);
        return back;
    }


    public CommunicationAddress getSA() throws MCDException {
        MCDValue value;
        synchronized (this.mComParams) {
            // Only the lookup is done under the map lock; the conversion below works on the value
            // it returned.
            value = this.mComParams.get("DIAGADDR_TESTER");
        }
        MCDPrecondition.isAvailable(value);
        // Only the low eight bits of the tester address are used; for example, a stored 0x1F1
        // becomes the address 0xF1.
        return DefaultCommunicationAddress.getCommunicationAddress((byte) value.getUint32());
    }


    public CommunicationAddress getTA() throws MCDException {
        MCDValue value;
        synchronized (this.mComParams) {
            value = this.mComParams.get("DIAG_ADDRESS");
        }
        MCDPrecondition.isAvailable(value);
        // The target address comes from DIAG_ADDRESS and is cut to its low eight bits in the same
        // way as getSA.
        return DefaultCommunicationAddress.getCommunicationAddress((byte) value.getUint32());
    }


    public synchronized boolean isInAsyncMode() {
        // Async mode starts with the first schedule call and ends when close or reset drops the
        // dispatcher.
        return this.mAsyncDispatcher != null;
    }


    public synchronized int getCurrentAsyncQueueSize() {
        // Reports 0 when no dispatcher exists rather than creating one.
        return this.mAsyncDispatcher != null ? this.mAsyncDispatcher.currentSize() : 0;
    }


    public long getSendTimeout() {
        MCDValue value;
        synchronized (this.mComParams) {
            value = this.mComParams.get("TXACK_MAX");
        }
        // An absent TXACK_MAX, or one that can't be read as a 32-bit unsigned number, gives 0.
        if (value != null) {
            try {
                return value.getUint32();
            } catch (Exception e) {
                return 0;
            }
        }

        return 0;
    }


    public long getRecvTimeout() {
        MCDValue value;
        synchronized (this.mComParams) {
            value = this.mComParams.get("P2max");
        }
        // Absent or unreadable P2max values give the 20000 default, unlike the send timeout, which
        // falls back to 0.
        if (value != null) {
            try {
                return value.getUint32();
            } catch (Exception e) {
                return P2_MAX_DEFAULT;
            }
        }

        return P2_MAX_DEFAULT;
    }


    public long getAddRecvTimeout() {
        MCDValue value;
        synchronized (this.mComParams) {
            value = this.mComParams.get("P2Star");
        }
        // An absent or unreadable P2Star gives 0.
        if (value != null) {
            try {
                return value.getUint32();
            } catch (Exception e) {
                return 0;
            }
        }

        return 0;
    }


    public long getTotalRecvTimeout() {
        MCDValue value;
        synchronized (this.mComParams) {
            value = this.mComParams.get("P2_MAX_RX");
        }
        // Absent or unreadable P2_MAX_RX values give the 10000 default.
        if (value != null) {
            try {
                return value.getUint32();
            } catch (Exception e) {
                return P2_MAX_RX_DEFAULT;
            }
        }

        return P2_MAX_RX_DEFAULT;
    }


    public int getRecvRetryCount() {
        MCDValue value;
        synchronized (this.mComParams) {
            value = this.mComParams.get("MAX_REPEAT_ON_TIMEOUTP2");
        }
        if (value != null) {
            try {
                long tmp = value.getUint32();
                // Counts outside 0 to 100 are ignored with a warning and give 0, so a configured
                // 150 means no retries.
                if (tmp < 0 || tmp > 100) {
                    sLog.warn("ignoring bogus retry count " + tmp);
                    return 0;
                }
                return (int) tmp;
            } catch (Exception e) {
                return 0;
            }
        }

        return 0;
    }


    public int getBusyRetryCount() {
        MCDValue value;
        synchronized (this.mComParams) {
            value = this.mComParams.get("MAX_BUSY_REPEAT_REQUEST");
        }
        if (value != null) {
            try {
                long tmp = value.getUint32();
                // Busy retry counts outside 0 to 100 give the default of 10 rather than 0, as do
                // absent or unreadable values.
                if (tmp < 0 || tmp > 100) {
                    sLog.warn("ignoring bogus busy retry count " + tmp);
                    return BUSY_RETRY_COUNT_DEFAULT;
                }
                return (int) tmp;
            } catch (Exception e) {
                return BUSY_RETRY_COUNT_DEFAULT;
            }
        }

        return BUSY_RETRY_COUNT_DEFAULT;
    }
    
    
    public boolean isOutOfMemoryRetryActive() {
        MCDValue value;
        synchronized (this.mComParams) {
            value = this.mComParams.get("OUT_OF_MEMORY_RETRY_ACTIVE");
        }
        if (value != null) {
            try {
                // Any non-zero value turns out-of-memory retry on; an absent or unreadable value
                // gives the default, which is off.
                return value.getUint32() != 0;
            } catch (Exception e) {
                return OUT_OF_MEMORY_RETRY_ACTIVE_DEFAULT;
            }
        }
        return OUT_OF_MEMORY_RETRY_ACTIVE_DEFAULT;
    }


    public int getOutOfMemoryRetryCount() {
        MCDValue value;
        synchronized (this.mComParams) {
            value = this.mComParams.get("OUT_OF_MEMORY_MAX_RETRY_COUNT");
        }
        if (value != null) {
            try {
                // The value is cast to int before the range check, then values outside 0 to 100
                // give the default of 3.
                int tmp = (int) value.getUint32();
                if (tmp < 0 || tmp > 100) {
                    sLog.warn("ignoring bogus out of memory retry count " + tmp);
                    return OUT_OF_MEMORY_RETRY_COUNT_DEFAULT;
                }
                return tmp;
            } catch (Exception e) {
                return OUT_OF_MEMORY_RETRY_COUNT_DEFAULT;
            }
        }

        return OUT_OF_MEMORY_RETRY_COUNT_DEFAULT;
    }


    public long getOutOfMemoryRetryWaitPeriod() {
        MCDValue value;
        synchronized (this.mComParams) {
            value = this.mComParams.get("OUT_OF_MEMORY_INITAL_RETRY_WAIT_PERIOD");
        }
        if (value != null) {
            try {
                // An absent or unreadable wait period gives the default of 50.
                return value.getUint32();
            } catch (Exception e) {
                return OUT_OF_MEMORY_WAIT_PERIOD_DEFAULT;
            }
        }

        return OUT_OF_MEMORY_WAIT_PERIOD_DEFAULT;
    }


    /**
     * Checks the current state of this logical link.
     * 
     * @param pLegalState the legal state, which is required by the caller to proceed
     * @throws MCDException if the given state doesn't match the real state
     */
    private synchronized void checkState(final int pLegalState) throws MCDException {
        // Nothing is thrown when the current state equals the required one; otherwise the error
        // names the current state, for example calling open (which requires 769) while the link is
        // in 771 raises LL_WRONG_METHOD_FOR_ONLINE.
        if (pLegalState != this.mState && this.mState == 769) {
            throw new CommunicationException(com.torvatec.prodias.exceptions.mcd.Error.LL_WRONG_METHOD_FOR_CREATED);
        }
        if (pLegalState != this.mState && this.mState == 770) {
            throw new CommunicationException(com.torvatec.prodias.exceptions.mcd.Error.LL_WRONG_METHOD_FOR_OFFLINE);
        }
        if (pLegalState != this.mState && this.mState == 771) {
            throw new CommunicationException(com.torvatec.prodias.exceptions.mcd.Error.LL_WRONG_METHOD_FOR_ONLINE);
        }
        if (pLegalState != this.mState && this.mState == 772) {
            throw new CommunicationException(com.torvatec.prodias.exceptions.mcd.Error.LL_WRONG_METHOD_FOR_COMMUNICATION);
        }
    }


    public synchronized void open() throws MCDException {
        if (sLog.isTraceEnabled()) {
            sLog.trace("will open logical link " + this.mShortName);
        }
        // Opening is only allowed from the initial state 769.
        checkState(769);

        // The state changes before the event fires, so a handler that calls getState during the
        // event already sees 770.
        this.mState = 770;
        mEventHandlerSupport.fireEvent(DSystemEvent.createOnLinkStateOffline(this));
        if (sLog.isTraceEnabled()) {
            sLog.trace("opened logical link " + this.mShortName);
        }
    }


    public synchronized void gotoOnline() throws MCDException {
        if (sLog.isTraceEnabled()) {
            sLog.trace("will goto online with logical link " + this.mShortName);
        }
        // Going online requires the state 770 set by open.
        checkState(770);

        this.mState = 771;
        // As in open, the event is fired after the state change.
        mEventHandlerSupport.fireEvent(DSystemEvent.createOnLinkStateOnline(this));
        if (sLog.isTraceEnabled()) {
            sLog.trace("went online with logical link " + this.mShortName);
        }
    }


    public synchronized void start() throws MCDException {
        // Starting requires 771; if starting the tester present throws, the state stays at 771
        // because the assignment comes last.
        checkState(771);

        if (this.mDoTesterPresents) {
            // Only links whose constructor enabled tester presents register them with the job
            // processor, using the period, PDU and acknowledgement flag derived there.
            this.mJobProcessor.startTesterPresent(this, this.mTesterPresentPeriod, this.mTesterPresentPdu,
                    this.mTesterPresentAwaitAck);
        }
        // No event is fired for this change, unlike open, gotoOnline, close and reset.
        this.mState = 772;
    }


    /**
     * Starts the logical link and forces a reconnect of the physical link.
     * 
     * @param pForceDoReconnect whether to force a reconnect of the physical link, or not
     * @throws MCDException if starting fails
     */
    public synchronized void start(final boolean pForceDoReconnect) throws MCDException {
        checkState(771);

        if (pForceDoReconnect) {
            // The reconnect is requested before the tester present starts, so tester presents
            // begin on the reconnected link.
            this.mJobProcessor.forceDoReconnect(this);
        }
        if (this.mDoTesterPresents) {
            this.mJobProcessor.startTesterPresent(this, this.mTesterPresentPeriod, this.mTesterPresentPdu,
                    this.mTesterPresentAwaitAck);
        }
        this.mState = 772;
    }


    public synchronized void stop() throws MCDException {
        // Stopping only moves the state back from 772 to 771; tester presents started by start are
        // stopped by close or reset, not here.
        checkState(772);
        this.mState = 771;
    }


    public synchronized void close() throws MCDException {
        if (sLog.isTraceEnabled()) {
            sLog.trace("will close logical link " + this.mShortName);
        }
        // Close is allowed from 770, 771 and 772; only the initial state 769 is refused.
        if (this.mState == 769) {
            throw new CommunicationException(com.torvatec.prodias.exceptions.mcd.Error.LL_WRONG_METHOD_FOR_CREATED);
        }
        // Tester presents are stopped only when this link ever enabled them; an exception here
        // leaves the link open, unlike reset, which goes on.
        if (this.mDoTesterPresents) {
            this.mJobProcessor.stopTesterPresent(this);
        }

        // The dispatcher is cleaned up and dropped, so the next schedule call creates a fresh one.
        if (this.mAsyncDispatcher != null) {
            this.mAsyncDispatcher.cleanup();
            this.mAsyncDispatcher = null;
        }
        synchronized (this.mComParams) {
            // Restores every com parameter that existed at construction, which undoes all
            // updateLinkParams changes; keys not in the snapshot, such as the derived TCP entries,
            // stay as they are.
            this.mComParams.putAll(this.mInitialComParams);
        }
        // Any selected variant is dropped, so getSelectedVariantAccessKeys returns no key again;
        // the identified key stays as it was.
        this.mMCDDbDbLogicalLink = this.mInitialMCDDbDbLogicalLink;
        // Close doesn't clear the primitive stack, so isRemovable stays false until the primitives
        // are removed.
        this.mState = 769;
        mEventHandlerSupport.fireEvent(DSystemEvent.createOnLinkStateCreated(this));

        if (sLog.isTraceEnabled()) {
            sLog.trace("closed logical link " + this.mShortName);
        }
    }


    public synchronized boolean isRemovable() {
        // Removal requires both an empty primitive stack and the initial state.
        if (!this.mMCDDiagComPrimitives.isEmpty()) {
            return false;
        }

        return this.mState == 769;
    }


    public synchronized void reset() {
        if (sLog.isTraceEnabled()) {
            sLog.trace("will reset logical link " + this.mShortName);
        }

        // Unlike close, reset logs tester present stop failures and goes on, so the rest of the
        // reset always runs.
        if (this.mDoTesterPresents) {
            try {
                this.mJobProcessor.stopTesterPresent(this);
            } catch (Exception e) {
                sLog.warn("problems during tester present stopping, will continue anyway", e);
            }
        }

        // Reset drops all primitives without the state checks or immutable marking that
        // removeDiagComPrimitive applies.
        this.mMCDDiagComPrimitives.clear();
        if (this.mAsyncDispatcher != null) {
            this.mAsyncDispatcher.cleanup();
            this.mAsyncDispatcher = null;
        }
        synchronized (this.mComParams) {
            this.mComParams.putAll(this.mInitialComParams);
        }
        this.mMCDDbDbLogicalLink = this.mInitialMCDDbDbLogicalLink;
        // Reset works from any state, including 769, and always ends in 769 with a created event.
        this.mState = 769;
        this.mEventHandlerSupport.fireEvent(DSystemEvent.createOnLinkStateCreated(this));

        if (sLog.isTraceEnabled()) {
            sLog.trace("reseted logical link " + this.mShortName);
        }
    }


    public synchronized int getQueueState() throws MCDException {
        // The result depends on the primitive stack, not on the asynchronous queue: 25857 when no
        // primitives exist and 25858 otherwise.
        if (this.mMCDDiagComPrimitives.isEmpty()) {
            return 25857;
        }

        return 25858;
    }


    public synchronized void clearQueue() throws MCDException {
        // Only queued async primitives are cleared; the primitive stack stays as it is.
        if (this.mAsyncDispatcher != null) {
            this.mAsyncDispatcher.clearQueue();
        }

        // The queue cleared event is fired with the current state even when there was no
        // dispatcher to clear.
        this.mEventHandlerSupport.fireEvent(DSystemEvent.createOnLinkQueueCleared(this, this.mState));
    }


    public synchronized long getQueueFillingLevel() throws MCDException {
        if (this.mAsyncDispatcher == null) {
            return 0;
        }

        return this.mAsyncDispatcher.currentSize();
    }


    /**
     * Schedules the given data primitive for asynchronous execution on this link.
     * 
     * @param pDataPrimitive the data primitive to schedule
     * @throws MCDException if scheduling fails
     */
    public synchronized void schedule(final AbstractDataPrimitive pDataPrimitive) throws MCDException {
        Precondition.notNull(pDataPrimitive, "DataPrimitive");

        // The first scheduled primitive creates the dispatcher, which puts the link into async
        // mode until close or reset.
        if (this.mAsyncDispatcher == null) {
            this.mAsyncDispatcher = new AsyncDispatcher(this);
        }
        this.mAsyncDispatcher.addPrimitive(pDataPrimitive);
    }


    public long setEventHandler(final MCDEventHandler pEventHandler) throws MCDException {
        // Event handler registration is handled by this link's own event support, which returns
        // the id that releaseEventHandler expects.
        return mEventHandlerSupport.setEventHandler(pEventHandler);
    }


    public void releaseEventHandler(final long pId) throws MCDException {
        mEventHandlerSupport.releaseEventHandler(pId);
    }


    public synchronized MCDDiagComPrimitive createDiagComPrimitiveByDbObject(final MCDDbDiagComPrimitive pDbDiagComPrimitive)
            throws MCDException {
        MCDPrecondition.notNull(pDbDiagComPrimitive);

        String shortName = pDbDiagComPrimitive.getShortName();
        if (sLog.isTraceEnabled()) {
            sLog.trace("will create com primitive " + shortName + " by Db object for logical link " + this.mShortName);
        }

        // The job processor builds the primitive for this link; if it throws, nothing is pushed.
        MCDDiagComPrimitive comPrimitive = this.mJobProcessor.createDiagComPrimitive(this, pDbDiagComPrimitive);

        // Every primitive created on the link is tracked here until removeDiagComPrimitive or
        // reset.
        this.mMCDDiagComPrimitives.push(comPrimitive);

        if (sLog.isTraceEnabled()) {
            sLog.trace("created com primitive " + shortName + " by Db object for logical link " + this.mShortName);
        }
        return comPrimitive;
    }


    public synchronized MCDDiagComPrimitive createDiagComPrimitiveByName(final String pName) throws MCDException {
        MCDPrecondition.notEmpty(pName);

        if (sLog.isTraceEnabled()) {
            sLog.trace("will create com primitive " + pName + " for logical link " + this.mShortName);
        }
        MCDDiagComPrimitive comPrimitive = this.mJobProcessor.createDiagComPrimitive(this, pName);

        this.mMCDDiagComPrimitives.push(comPrimitive);

        if (sLog.isTraceEnabled()) {
            sLog.trace("created com primitive " + pName + " for logical link " + this.mShortName);
        }
        return comPrimitive;
    }


    public synchronized MCDDiagComPrimitive createDiagComPrimitiveByType(final int pType) throws MCDException {
        // The name is only for the trace lines; for example 1201 shows as StartCommunication,
        // while an unlisted type such as 9999 shows as "9999".
        String typeName = TYPE_2_COMPRIMITIVE_NAME.get(pType);

        if (typeName == null) {
            typeName = "" + pType;
        }

        if (sLog.isTraceEnabled()) {
            sLog.trace("will create com primitive with type " + typeName + " for logical link " + this.mShortName);
        }

        // The job processor gets the numeric type itself, whether or not the lookup above found a
        // name.
        MCDDiagComPrimitive comPrimitive = this.mJobProcessor.createDiagComPrimitive(this, pType);

        this.mMCDDiagComPrimitives.push(comPrimitive);

        if (sLog.isTraceEnabled()) {
            sLog.trace("created com primitive with type " + typeName + " for logical link " + this.mShortName);
        }
        return comPrimitive;
    }


    /**
     * The scan isn't synchronized; the lock is only taken by the final call that creates and
     * pushes the primitive.
     */
    public MCDDiagComPrimitive createDiagComPrimitiveBySemanticAttribute(final String pSemantic) throws MCDException {
        MCDPrecondition.notNull(pSemantic);

        List<MCDDbDiagComPrimitive> foundPrimitives = new ArrayList<MCDDbDiagComPrimitive>();

        // The search uses the current Db link, so after selectVariant it covers the selected
        // variant's location.
        MCDDbDiagComPrimitives dbDiagComPrimitives = getDbObject().getDbLocation().getDbDiagComPrimitives();
        for (long i = 0, n = dbDiagComPrimitives.getCount(); i < n; ++i) {
            MCDDbDiagComPrimitive dbDiagComPrimitive = dbDiagComPrimitives.getItemByIndex(i);
            try {
                // Primitives whose semantic can't be read are skipped instead of failing the whole
                // search.
                String semantic = dbDiagComPrimitive.getSemantic();
                if (pSemantic.equals(semantic)) {
                    foundPrimitives.add(dbDiagComPrimitive);
                }
            } catch (MCDException e) {
                continue;
            }
        }

        // Exactly one match is required: none raises DB_OBJECT_NOT_FOUND, and two or more raise
        // NO_UNIQUE_SEMANTIC_ATTRIBUTE.
        if (foundPrimitives.isEmpty()) {
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.DB_OBJECT_NOT_FOUND, "semantic "
                    + pSemantic + " not found on logical link " + this.mShortName);
        }
        if (foundPrimitives.size() > 1) {
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.NO_UNIQUE_SEMANTIC_ATTRIBUTE,
                    "semantic " + pSemantic + " not unique on logical link " + this.mShortName);
        }

        MCDDbDiagComPrimitive dbDiagComPrimitive = foundPrimitives.get(0);

        // Creation goes through createDiagComPrimitiveByDbObject, so the new primitive is pushed
        // onto the stack like any other.
        return createDiagComPrimitiveByDbObject(dbDiagComPrimitive);
    }


    public synchronized void removeDiagComPrimitive(final MCDDiagComPrimitive pMCDDiagComPrimitive)
            throws MCDException {
        MCDPrecondition.notNull(pMCDDiagComPrimitive);
        // The primitive's Db object must exist because its short name is used in every log line
        // and error message.
        MCDPrecondition.notNull(pMCDDiagComPrimitive.getDbObject());

        String comPrimitiveSN = pMCDDiagComPrimitive.getDbObject().getShortName();
        if (sLog.isTraceEnabled()) {
            sLog.trace("will remove com primitive " + comPrimitiveSN + " on logical link " + this.mShortName);
        }

        int state = pMCDDiagComPrimitive.getState();
        // A primitive can only be removed in state 25089; any other state raises
        // DELETION_NOT_POSSIBLE_WRONG_STATE before the stack is touched.
        if (state != 25089) {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.DELETION_NOT_POSSIBLE_WRONG_STATE,
                    "com primitive " + comPrimitiveSN + " on logical link " + this.mShortName + " has wrong state "
                            + state);
        }

        // Data primitives also need repetition state 26369 before they can be removed.
        if (pMCDDiagComPrimitive instanceof MCDDataPrimitive) {
            MCDDataPrimitive dbDataPrimitive = (MCDDataPrimitive) pMCDDiagComPrimitive;
            int repetitionState = dbDataPrimitive.getRepetitionState();
            if (repetitionState != 26369) {
                throw new ProgramViolationException(
                        com.torvatec.prodias.exceptions.mcd.Error.DELETION_NOT_POSSIBLE_WRONG_STATE, "com primitive "
                                + comPrimitiveSN + " on logical link " + this.mShortName
                                + " has wrong repetition state " + repetitionState);
            }
        }
        // Stack.remove uses equals and takes out the first match only; a primitive not on this
        // link's stack raises COM_PRIMITIVE_CLEANUP_FAILED.
        boolean removed = this.mMCDDiagComPrimitives.remove(pMCDDiagComPrimitive);
        if (!removed) {
            throw new CommunicationException(com.torvatec.prodias.exceptions.mcd.Error.COM_PRIMITIVE_CLEANUP_FAILED,
                    "could not remove com primitive " + comPrimitiveSN + " on logical link " + this.mShortName);
        }

        // The primitive is made immutable only after it has left the stack, and only if it
        // supports the flag.
        if (pMCDDiagComPrimitive instanceof Immutable) {
            ((Immutable) pMCDDiagComPrimitive).setImmutable(true);
        }

        if (sLog.isTraceEnabled()) {
            sLog.trace("removed com primitive " + comPrimitiveSN + " on logical link " + this.mShortName);
        }
    }


    public synchronized MCDDiagComPrimitives getDiagComPrimitives() throws MCDException {
        DiagComPrimitives diagComPrimitives = new DiagComPrimitives();
        // A new collection is filled in stack order, oldest first, so later changes to the stack
        // don't show up in it.
        for (MCDDiagComPrimitive diagComPrimitive : this.mMCDDiagComPrimitives) {
            diagComPrimitives.addItem(diagComPrimitive);
        }

        return diagComPrimitives;
    }


    public synchronized MCDDbLogicalLink getDbObject() throws MCDException {
        // Returns the current Db link, which is the selected variant's link after selectVariant.
        return this.mMCDDbDbLogicalLink;
    }


    /**
     * Remembers the given variant as identified on this logical link.
     * 
     * @param pIdentifiedEcuVariantSN the SN of the identified variant
     * @throws MCDException if the access key can't be created
     */
    public synchronized void variantIdentified(final String pIdentifiedEcuVariantSN) throws MCDException {
        // Identification only records the access key and fires an event; the Db link and its
        // location stay as they are until selectVariant.
        this.mIdentifiedAccessKey = createVariantAccessKey(pIdentifiedEcuVariantSN);
        this.mEventHandlerSupport.fireEvent(DSystemEvent.createOnLinkVariantIdentified(this, this.mState));
    }


    /**
     * Selects the given variant on the current logical link.
     * 
     * @param pIdentifiedEcuVariantSN the SN of the variant to select
     * @throws MCDException if selection fails
     */
    public synchronized void selectVariant(final String pIdentifiedEcuVariantSN) throws MCDException {
        MCDPrecondition.notNull(pIdentifiedEcuVariantSN);

        MCDAccessKey ecuVariantAccessKey = createVariantAccessKey(pIdentifiedEcuVariantSN);

        // The variant's Db object is looked up in the job processor's project by its access key.
        MCDDbObject location = this.mJobProcessor.getDbProject().getDbElementByAccessKey(ecuVariantAccessKey);
        // Anything that is not a location, including a null result, is logged and turned into a
        // cast exception, and the link stays unchanged.
        if (!(location instanceof MCDDbLocation)) {
            sLog.warn("could not find a MCDDbLocation for ecu variant " + pIdentifiedEcuVariantSN + " on link "
                    + this.mShortName);
            throw SystemException.createCastException("MCDDbLocation", location);
        }

        // The new link is built from the current one, so a second selection wraps the link
        // produced by the first.
        this.mMCDDbDbLogicalLink = new DbLogicalLink(this.mMCDDbDbLogicalLink, (MCDDbLocation) location);
        // The selected key also becomes the identified key, so getIdentifiedVariantAccessKeys
        // reports it as well.
        this.mIdentifiedAccessKey = ecuVariantAccessKey;

        sLog.debug("switched logical link " + this.mShortName + " to access key " + this.mIdentifiedAccessKey);
        this.mEventHandlerSupport.fireEvent(DSystemEvent.createOnLinkVariantSelected(this, this.mState));
    }

    /**
     * Creates the ecu variant access key for the given variant, based on the initial location of this link.
     * 
     * @param pIdentifiedEcuVariantSN the SN of the ecu variant
     * @return the access key
     * @throws MCDException in case of db problems
     */
    private MCDAccessKey createVariantAccessKey(final String pIdentifiedEcuVariantSN) throws MCDException {
        // Protocol and base variant always come from the initial location, so every variant key
        // built for this link shares the same base even after earlier selections.
        String protocol = this.mInitialMCDDbDbLogicalLink.getDbLocation().getAccessKey().getProtocol();
        String ecuBaseVariant = this.mInitialMCDDbDbLogicalLink.getDbLocation().getAccessKey().getEcuBaseVariant();

        MCDAccessKey ecuVariantAccessKey = AccessKey
                .createEcuVariantKey(protocol, ecuBaseVariant, pIdentifiedEcuVariantSN);
        return ecuVariantAccessKey;
    }


    public synchronized MCDAccessKeys getIdentifiedVariantAccessKeys() throws MCDException {
        // Holds either no key or the single last identified or selected key.
        AccessKeys accessKeys = new AccessKeys();
        if (this.mIdentifiedAccessKey != null) {
            accessKeys.addItem(this.mIdentifiedAccessKey);
        }

        return accessKeys;
    }


    public synchronized MCDAccessKeys getSelectedVariantAccessKeys() throws MCDException {
        AccessKeys accessKeys = new AccessKeys();
        // The reference check is false until selectVariant replaces the Db link and becomes false
        // again after close or reset, so the result then holds no key.
        if (this.mInitialMCDDbDbLogicalLink != this.mMCDDbDbLogicalLink) {
            accessKeys.addItem(this.mMCDDbDbLogicalLink.getDbLocation().getAccessKey());
        }

        return accessKeys;
    }


    public synchronized int getState() throws MCDException {
        return this.mState;
    }

    
    public synchronized String getStateAsString(){
        // Maps the four state codes to their names for logs and toString; any other value gives
        // "unknown".
        switch (this.mState) {
            case 769:
                return "eCREATED";
            case 770:
                return "eOFFLINE";
            case 771:
                return "eONLINE";
            case 772:
                return "eCOMMUNICATION";
            default:
                return "unknown";                
        }
    }
    

    public int getType() throws MCDException {
        // Fixed type code for every logical link.
        return 2818;
    }


    public int getObjectType() throws MCDException {
        // Fixed object type code, independent of state and variant.
        return 1044;
    }


    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        // Subclasses and other types are never equal to a LogicalLink, because the exact classes
        // are compared.
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }

        LogicalLink other = (LogicalLink) pOther;

        // Equality uses only the short name, so two instances for the same link name are equal
        // whatever their state, com parameters or primitives.
        return this.mShortName.equals(other.mShortName);
    }


    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Based on the short name alone, which keeps it consistent with equals.
        return this.mShortName.hashCode();
    }


    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // toString takes no locks except those inside getStateAsString and isImmutable, so the
        // primitive and com parameter counts are read without synchronization.
        StringBuilder sb = new StringBuilder(32);
        sb.append(getClass().getName()).append("[name=").append(this.mShortName);
        sb.append(", state=").append(getStateAsString());
        sb.append(", immutable=").append(isImmutable());
        sb.append(", doTPs=").append(mDoTesterPresents);
        sb.append(", #primitives=").append(this.mMCDDiagComPrimitives.size());
        sb.append(", #comParams=").append(this.mComParams.size());
        // If the access key can't be read, the text shows <unknown> instead of failing.
        String ak = "<unknown>";
        try {
            ak = this.mMCDDbDbLogicalLink.getDbLocation().getAccessKey().getString();
        } catch (MCDException e) {
            // ignore
        }
        sb.append(", ak=").append(ak).append(']');
        return sb.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.prodias.util.Immutable#isImmutable()
     */
    public synchronized boolean isImmutable() {
        // Forwards to the delegate under this object's lock.
        return this.mImmutable.isImmutable();
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.prodias.util.Immutable#setImmutable(boolean)
     */
    public synchronized void setImmutable(final boolean pImmutable) {
        this.mImmutable.setImmutable(pImmutable);
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.prodias.util.Immutable#checkMutable()
     */
    public synchronized void checkMutable() {
        this.mImmutable.checkMutable();
    }


    /*
     * ==========================================================
     *  Handling of unsupported functionality
     * ==========================================================
     */

    @Unsupported("DV-NOT")
    public MCDService createDVServiceByRelationType(final String pRelationType) throws MCDException {
        // Each unsupported operation throws the unsupported exception, apart from the two below
        // that return fixed values.
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("DYN-DEFINED-NOT")
    public MCDDiagService createDynIdComPrimitiveByTypeAndDefinitionMode(final int pType, final String pDefinitionMode)
            throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("DYN-DEFINED-NOT")
    public MCDValues getDefinableDynIds() throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("ASYNC")
    public long getQueueSize() throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("ASYNC")
    public void setQueueSize(final long pSize) throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("ASYNC")
    public int getQueueErrorMode() throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("ASYNC")
    public void setQueueErrorMode(final int pQueueErrorMode) throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("ASYNC")
    public void disableReducedResults() throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("ASYNC")
    public void enableReducedResults() throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("REPETITION")
    public void resume() throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("REPETITION")
    public void suspend() throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("UNIT-NOT")
    public MCDDbUnitGroup getUnitGroup() throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("UNIT-NOT")
    public void setUnitGroup(final String pShortname) throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("DESIGN-NOT")
    public void unsupportedComParametersAccepted(final boolean pAccept) throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("DESIGN-NOT")
    public boolean isUnsupportedComParametersAccepted() throws MCDException {
        // Reports false instead of throwing, so callers can ask about this setting even though
        // setting it is unsupported.
        return false;
    }


    @Unsupported("LOCK-NOT")
    public void lockLink() throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Unsupported("LOCK-NOT")
    public void unlockLink() throws MCDException {
        throw SystemException.createUnsupportedException();
    }


    @Override
    @Unsupported("LOCK-NOT")
    public int getLockState() throws MCDException {
        // Returns a fixed lock state instead of throwing, although locking and unlocking both
        // throw.
        return 513;
    }
}
