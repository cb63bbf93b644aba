package com.torvatec.psdz.api.exceptions.context;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * <code>ExecutionContext</code> contains information about execution context,
 * in which errors occurred.
 * </p>
 */
public class ExecutionContext implements Serializable {

    private static final long serialVersionUID = -1199995787472201820L;
    private static final String BASEVARIANT_UNKNOWN = "UNKNOWN";
    /**
     * -1 marks an unknown address. toString prints it as "?", and getEcuIdentifier maps it to
     * DiagAddress.INVALID_ADDRESS.
     */
    private static final int DIAGADDRESS_UNKNOWN = -1;

    private ContextCategory mContextCategory = null;
    private int mDA = DIAGADDRESS_UNKNOWN;
    /**
     * Every constructor and setter goes through setBV, which replaces null with "UNKNOWN", so the
     * base variant is never null.
     */
    private String mBV = BASEVARIANT_UNKNOWN;
    private List<PSdZEvent> mEvents = new ArrayList<>();

    /**
     * A map of basic typed values being part of the error context. The key should
     * be a plain string enum type without the module/area prefix. 
     */
    private final Map<String, Object> mContextInfo = new LinkedHashMap<>();

    /**
     * Defaults: UNDEFINED category, unknown address and base variant, no events and no context
     * info.
     */
    public ExecutionContext() {
        mContextCategory = ContextCategory.UNDEFINED;
    }

    public ExecutionContext(@Nonnull final ContextCategory pCategory, final PSdZProgrammingStatus pStatus,
            final ECUIdentifier pEcu, final TACategories pTACategories, @Nullable final SGBMID pSGBMID,
            @Nullable final List<? extends PSdZEvent> pEvents) {
        // Delegating first sets the address and base variant from the ECU. Null TA categories,
        // SGBMID or status are skipped by setContextInfoField, so no key is stored for them.
        this(pCategory, pEcu);
        if(pEvents != null) {
            // Copied into a new list, so later changes to the caller's list do not show up in this
            // context.
            mEvents = new ArrayList<>(pEvents);
        }
        setContextInfoField("TA_CATEGORY", pTACategories);
        setContextInfoField("SGBMID", pSGBMID);
        setContextInfoField("PROGRAMMING_STATUS", pStatus);
    }

    /**
     * Constructs an ExecutionContext containing ECU identification from a diagnostics address and basevariant.
     */
    public ExecutionContext(@Nonnull final ContextCategory pCategory, final int pDiagAddress,
            @Nullable final String pBaseVariant) {
        mContextCategory = pCategory;
        mDA = pDiagAddress;
        // Passing through setBV turns a null base variant into "UNKNOWN".
        setBV(pBaseVariant);
    }

    /**
     * Constructs an ExecutionContext containing ECU identification from a basevariant only.
     */
    public ExecutionContext(@Nonnull final ContextCategory pCategory, @Nullable final String pBaseVariant) {
        this(pCategory, DIAGADDRESS_UNKNOWN, pBaseVariant);
    }

    /**
     * Constructs an ExecutionContext containing ECU identification from a diagnostics address and basevariant.
     * Shorthand for this(ContextCategory.UNDEFINED,DA,BV);
     */
    public ExecutionContext(final int pDiagAddress, @Nullable final String pBaseVariant) {
        mContextCategory = ContextCategory.UNDEFINED;
        mDA = pDiagAddress;
        setBV(pBaseVariant);
    }

    /**
     * Constructs an ExecutionContext for a given ContextCategory.
     */
    public ExecutionContext(@Nonnull final ContextCategory pCategory) {
        mContextCategory = pCategory;
        mDA = DIAGADDRESS_UNKNOWN;
        setBV(null);
    }

    /**
     * Constructs an ExecutionContext containing ECU identification from a ECUIdentifier.
     */
    public ExecutionContext(@Nonnull final ContextCategory pCategory, @Nullable final ECUIdentifier pEcu) {
        // A null ECU, or one whose address is not valid, yields -1. A null base variant from the
        // ECU still ends up as "UNKNOWN".
        this(pCategory, pEcu == null ? DIAGADDRESS_UNKNOWN
                : pEcu.getDiagAddress().isValid() ? pEcu.getDiagAddress().getOffsetAsInt() : DIAGADDRESS_UNKNOWN,
                pEcu == null ? BASEVARIANT_UNKNOWN : pEcu.getBaseVariant());
    }

    /** Creates a new context without specific category for the given ECU. */
    public ExecutionContext(@Nonnull final ECUIdentifier pEcu) {
        this(ContextCategory.UNDEFINED, pEcu);
    }

    /**
     * Returns a value typed ECUIdentifier
     */
    public ECUIdentifier getEcuIdentifier() {
        // Reverses the -1 convention so callers get a typed invalid address instead of address -1.
        DiagAddress da = mDA == DIAGADDRESS_UNKNOWN ? DiagAddress.INVALID_ADDRESS : new DiagAddress(mDA);
        return new ECUIdentifier(da, getBaseVariant());
    }

    /**
     * Return the diagnostics address.
     */
    public int getDiagAddress() {
        return mDA;
    }

    /**
     * Returns a string typed basevariant (BV).
     */
    public String getBaseVariant() {
        return mBV;
    }

    /**
     * Updates the diagnostics address.
     */
    public void setDA(final int pDA) {
        mDA = pDA;
    }

    /**
     * Updates the basevariant.
     */
    public void setBV(@Nullable final String pBV) {
        mBV = pBV == null ? BASEVARIANT_UNKNOWN : pBV;
    }

    /**
     * Updates the diagnostics address and basevariant from a ECUIdentifier.
     */
    public void setEcuIdentifier(@Nullable final ECUIdentifier pECUId) {
        // A null identifier leaves both the address and the base variant unchanged.
        if (pECUId == null) {
            return;
        }
        mDA = pECUId.getDiagAddress().getOffsetAsInt();
        setBV(pECUId.getBaseVariant());
    }

    /**
     * Returns a ContextCategory.
     */
    public ContextCategory getContextCategory() {
        return mContextCategory;
    }

    /**
     * Updates the ContextCategory.
     */
    public void setContextCategory(@Nonnull ContextCategory pContextCategory) {
        mContextCategory = pContextCategory;
    }

    /**
     * Updates a basic typed field within this execution context.
     * @param pKey   A string enum typed key. By convention, uppercase identifiers without any module prefix.
     * @param pValue A value assigned to that field within the context.
     */
    public void setContextInfoField(@Nullable final String pKey, @Nullable final Object pValue) {
        // A null key or value is silently dropped, so a null from getContextInfoField means either
        // absent or never set.
        if (pKey != null && pValue != null) {
            // LinkedHashMap keeps insertion order. Replacing an existing key keeps its original
            // position, and toString lists the entries in that order.
            mContextInfo.put(pKey, pValue);
        }
    }

    /**
     * Retrieves a basic typed field within this execution context.
     * @param pKey A string enum typed key. By convention, uppercase identifiers without any module prefix.
     */
    public Object getContextInfoField(@Nullable final String pKey) {
        return mContextInfo.get(pKey);
    }

    public Set<String> getContextInfoKeySet() {
        // This is the map's live key view. Removing keys through it removes them from this
        // context.
        return mContextInfo.keySet();
    }

    /**
     * Returns a human readable String representation of this execution context.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ExecutionContext={");
        sb.append("category=").append(mContextCategory).append(", ");
        // For example, base variant "DME" with address 18 prints "ecuid=(DME,0x12)".
        sb.append("ecuid=(").append(mBV).append(',').append(mDA == DIAGADDRESS_UNKNOWN ? "?" : ("0x" + Integer.toHexString(mDA))).append(')');
        final Iterator<Map.Entry<String, Object>> iter = mContextInfo.entrySet().iterator();
        Map.Entry<String, Object> entry;
        while (iter.hasNext()) {
            entry = iter.next();
            sb.append(", ").append(entry.getKey()).append('=').append(entry.getValue());
        }
        // A comma always follows, and deleteCharAt drops the last one. With no events, no info and
        // defaults, the result is "ExecutionContext={category=UNDEFINED, ecuid=(UNKNOWN,?)}".
        sb.append(',');
        for(int i=0; i < mEvents.size(); i++) {
            sb.append(mEvents.get(i)).append(',');
        }
        sb.deleteCharAt(sb.length()-1);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Combines the fields that equals checks, using the usual multiply-by-31 scheme.
        final int prime = 31;
        int result = 1;
        result = (prime * result) + ((mBV == null) ? 0 : mBV.hashCode());
        result = (prime * result) + ((mContextCategory == null) ? 0 : mContextCategory.toString().hashCode());
        result = (prime * result) + ((mContextInfo == null) ? 0 : mContextInfo.hashCode());
        result = (prime * result) + mDA;
        result = (prime * result) + ((mEvents == null) ? 0 : mEvents.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ExecutionContext other = (ExecutionContext) obj;
        if (mBV == null) {
            if (other.mBV != null) {
                return false;
            }
        }else if (!mBV.equals(other.mBV)) {
            return false;
        }
        if (mContextCategory == null) {
            if (other.mContextCategory != null) {
                return false;
            }
        }else if(!mContextCategory.toString().equals(other.mContextCategory.toString())) {            
            return false;
        }
        if (mContextInfo == null) {
            if (other.mContextInfo != null) {
                return false;
            }
        } else if (!mContextInfo.equals(other.mContextInfo)) {
            return false;
        }
        if (mDA != other.mDA) {
            return false;
        }
        if (mEvents == null) {
            if (other.mEvents != null) {
                return false;
            }
        } else if (!mEvents.equals(other.mEvents)) {
            return false;
        }
        return true;
    }
}
