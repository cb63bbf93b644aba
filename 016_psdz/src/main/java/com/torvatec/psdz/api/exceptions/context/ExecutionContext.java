package com.torvatec.psdz.api.exceptions.context;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * To give more detailed information relating to the execution environment this data is added.
 */
public class ExecutionContext {

    /** Value used if a Base Variant is unknown/not set. */
    private final static String BASEVARIANT_UNKNOWN = "UNKNOWN";
    /** Value used if a DiagAddress is unknown/not set. */
    private final static int DIAGADDRESS_UNKNOWN = -1;

    // one of the ContextCategory.* categories
    private ContextCategory mContextCategory = null;
    /**
     * -1 marks an unknown diagnosis address; toString prints it as "?" and getEcuIdentifier maps
     * it to DiagAddress.INVALID_ADDRESS.
     */
    private int mDA = DIAGADDRESS_UNKNOWN;
    /**
     * Never null: setBV replaces null with "UNKNOWN".
     */
    private String mBV = BASEVARIANT_UNKNOWN;
    private List<PSdZEvent> mEvents = new ArrayList<PSdZEvent>();

    /** Additional information to give even more detailed hints what's going on. */
    private final Map<String, Object> mContextInfo = new LinkedHashMap<String, Object>();
    
    private static final String CONTEXTINFOKEY_PROGRAMMING_STATUS = "PROGRAMMING_STATUS";
    private static final String CONTEXTINFOKEY_TA_CATEGORY = "TA_CATEGORY";
    private static final String CONTEXTINFOKEY_SGBMID = "SGBMID";
    
    /**
     * Constructor for executionContext without ECUIdentifier.
     * Base Variant and DiagAddress are unknown in this case.
     */
    public ExecutionContext() {
        mContextCategory = ContextCategory.UNDEFINED;
    }

    /**
     * Constructor that also supports the additional information
     * of {@link PSdZProgrammingStatus}, {@link SGBMID}, {@link TACategories}
     * and a list of {@link PSdZEvent}.
     * @param pCategory Required category
     * @param pStatus Optional status (or <b>null</b>)
     * @param pECUIdentifier Identifier of the related ECU
     * @param pTACategories Optional Category of the Ta.
     * @param pSGBMID SGBMID of the executed flash.
     * @param pEvents Optional list of related events.
     */
    public ExecutionContext(@Nonnull ContextCategory pCategory, PSdZProgrammingStatus pStatus,
        ECUIdentifier pECUIdentifier, TACategories pTACategories, @Nullable SGBMID pSGBMID, 
        @Nullable List<? extends PSdZEvent> pEvents) {
        // A null ECU identifier leaves the address at -1 and the base variant at "UNKNOWN".
        this(pCategory, pECUIdentifier);
        if (pEvents != null) {
            // Copied so that later changes to the caller's list do not reach this context.
            mEvents = new ArrayList<PSdZEvent>(pEvents);
        }
        // Null values are skipped, so a key is present only when its value was given; the map
        // keeps this insertion order in toString.
        setContextInfoField(CONTEXTINFOKEY_TA_CATEGORY, pTACategories);
        setContextInfoField(CONTEXTINFOKEY_SGBMID, pSGBMID);
        setContextInfoField(CONTEXTINFOKEY_PROGRAMMING_STATUS, pStatus);
    }

    /**
     * Constructor with all parameters.
     * @param pCategory Required category, one of ContextCategory.*.
     * @param pDiagAddress Offset of diagnosis address or {@link #DIAGADDRESS_UNKNOWN} if not set.
     * @param pBaseVariant Base Variant of the ECU, or <b>null</b> if not set.
     */
    public ExecutionContext(@Nonnull ContextCategory pCategory, int pDiagAddress, @Nullable String pBaseVariant) {
        mContextCategory = pCategory;
        mDA = pDiagAddress;
        setBV(pBaseVariant);
    }

    /**
     * Constructs a new ECU context without base variant.
     * @param pCategory Category of the context.
     * @param pDiagAddress Offset of the ECU in the form of an Integer.
     */
    public ExecutionContext(@Nonnull ContextCategory pCategory, int pDiagAddress) {
        this(pCategory, pDiagAddress, null);
    }

    /** Constructs a new ECU context without Diagnosis Address */
    public ExecutionContext(@Nonnull ContextCategory pCategory, @Nullable String pBaseVariant) {
        this(pCategory, DIAGADDRESS_UNKNOWN, pBaseVariant);
    }

    /**
     * Constructs a new context without specific category.
     * @param pDiagAddress Offset of the ECU in the form of an Integer.
     * @param pBaseVariant Base variant of the ECU.
     */
    public ExecutionContext(int pDiagAddress, @Nullable String pBaseVariant) {
        mContextCategory = ContextCategory.UNDEFINED;
        mDA = pDiagAddress;
        setBV(pBaseVariant);
    }

    /**
     * Constructs a new context without ECU identifier.
     * @param pCategory Category of the context.
     */
    public ExecutionContext(@Nonnull ContextCategory pCategory) {
        mContextCategory = pCategory;
        mDA = DIAGADDRESS_UNKNOWN;
        setBV(null);
    }

    /**
     * Creates a new context with information about a specific ECU.
     * @param pCategory Category of the context. Can be set any time later.
     * @param pECUId Identifier of the ECU related to this context (can be <b>null</b>).
     */
    public ExecutionContext(@Nonnull ContextCategory pCategory, @Nullable ECUIdentifier pECUId) {
        // An ECU whose DiagAddress is not valid is stored as -1, the same as a missing ECU.
        this(pCategory, pECUId == null ? DIAGADDRESS_UNKNOWN : 
            pECUId.getDiagAddress().isValid() ? pECUId.getDiagAddress().getOffsetAsInt() : DIAGADDRESS_UNKNOWN, 
                pECUId == null ? BASEVARIANT_UNKNOWN : pECUId.getBaseVariant());
    }

    /** Creates a new context without specific category for the given ECU. */
    public ExecutionContext(@Nonnull ECUIdentifier pECUId) {
        this(pECUId.getDiagAddress().isValid() ? pECUId.getDiagAddress().getOffsetAsInt() : DIAGADDRESS_UNKNOWN, 
            pECUId.getBaseVariant());
    }

    /**
     * Identifies the ECU related to this exception via its Base Variant and DiagAddress.
     * @return Returns the ECU Identifier that identifies the ECU related to this exception's context.
     */
    public ECUIdentifier getEcuIdentifier() {
        // Rebuilt on every call from the stored int and base variant, so each call returns a new
        // identifier.
        final DiagAddress da = mDA == DIAGADDRESS_UNKNOWN ? DiagAddress.INVALID_ADDRESS : new DiagAddress(mDA);
        return new ECUIdentifier(da, getBaseVariant());
    }

    /**
     * @return diag address
     * @see DiagAddress#getOffsetAsInt()
     */
    public int getDiagAddress() {
        return mDA;
    }

    /** @return base variant */
    public String getBaseVariant() {
        return mBV;
    }

    /** Sets the Diagnosis Address. */
    public void setDA(int pDA) {
        mDA = pDA;
    }

    /** Sets the Base Variant. */
    public void setBV(@Nullable String pBV) {
        // "UNKNOWN" is a real value here: getBaseVariant cannot tell it apart from a base variant
        // that is literally named so.
        mBV = pBV == null ? BASEVARIANT_UNKNOWN : pBV;
    }

    @Deprecated
    public List<PSdZEvent> getEvents() {
        // Returns the internal list itself, so changes made by the caller change this context.
        return mEvents;
    }

    @Deprecated
    public void setEvents(@Nonnull List<PSdZEvent> pEventList) {
        // Copied, so the context does not share the list it was given.
        mEvents = new ArrayList<PSdZEvent>(pEventList);
    }

    /** Sets the ECU identifier related to the exception. */
    public void setEcuIdentifier(@Nullable ECUIdentifier pECUId) {
        if (pECUId == null) {
            // Null leaves the current address and base variant unchanged.
            return;
        }
        // The offset is stored as returned, without checking DiagAddress.isValid().
        mDA = pECUId.getDiagAddress().getOffsetAsInt();
        setBV(pECUId.getBaseVariant());
    }

    /** @return Category of the context. */
    public ContextCategory getContextCategory() {
        return mContextCategory;
    }

    /** Sets a context category, the category can be one of the ContextCategory.* values. */
    public void setContextCategory(@Nonnull ContextCategory pContextCategory) {
        mContextCategory = pContextCategory;
    }

    /** Sets the context information for a certain key. Value can not be null. */
    public void setContextInfoField(@Nullable String pKey, @Nullable Object pValue) {
        // A null key or null value is ignored, so an existing entry can never be cleared through
        // this method.
        if (pKey == null || pValue == null) return;
        mContextInfo.put(pKey, pValue);
    }

    /** @return the value that has been added for a certain key (it can be a string or something else). */
    public Object getContextInfoField(@Nullable String pKey) {
        return mContextInfo.get(pKey);
    }

    /** @return the keys of all context fields that are used */
    public Set<String> getContextInfoKeySet() {
        // This is the live key view of the map; removing keys through it removes the entries.
        return mContextInfo.keySet();
    }

    /**
     * @return Text with category, ECU identifier, context info fields and events
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ExecutionContext={");
        sb.append("category=").append(mContextCategory).append(", ");
        // The address is printed in lower-case hex without padding, e.g. 18 gives "0x12", and -1
        // gives "?".
        sb.append("ecuid=(").append(mBV).append(',')
           .append(mDA == DIAGADDRESS_UNKNOWN ? "?" : "0x" + Integer.toHexString(mDA)).append(')');
        // output context info hashmap
        Iterator<Map.Entry<String, Object>> iter = mContextInfo.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Object> entry = iter.next();
            sb.append(", ").append(entry.getKey()).append('=').append(entry.getValue());
        }
        // Each event is followed by a comma, and deleteCharAt removes the last one. With no events
        // it removes this comma, e.g. "ExecutionContext={category=UNDEFINED, ecuid=(UNKNOWN,?)}".
        // With events e1 and e2 the text ends in ",e1,e2}".
        sb.append(',');
        for (int i = 0; i < mEvents.size(); i++) {
            sb.append(mEvents.get(i)).append(',');
        }
        sb.deleteCharAt(sb.length()-1);
        sb.append('}');
        return sb.toString();
    }

}
