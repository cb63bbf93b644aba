package com.torvatec.psdz.programmer.spec.to.swt;

import com.torvatec.psdz.programmer.spec.to.ecu.ECUIdentifierInternal;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of one action: the ECUs that answered, plus the identifiers of those that did not answer
 * at their diag address.
 */
public class SWTActionInternal
{
    private final List<SWTECUInternal> mSWTECUs = new ArrayList<SWTECUInternal>();
    private final List<ECUIdentifierInternal> mNonRespondedECUs = new ArrayList<ECUIdentifierInternal>();

    /**
     * Returns all SWTECUInternal objects.
     *
     * @return a non null list of ECUs.
     */
    public List<SWTECUInternal> getSWTECUs()
    {
        // Returns the field itself, never null. Callers fill the result by adding to this list.
        return mSWTECUs;
    }

    /**
     * ECUs that did not respond for a given diag address.
     *
     * @return a non null list ECUs.
     */
    public List<ECUIdentifierInternal> getNonRespondedECUs()
    {
        // Also the live field, never null, and empty until callers add to it.
        return mNonRespondedECUs;
    }
}
