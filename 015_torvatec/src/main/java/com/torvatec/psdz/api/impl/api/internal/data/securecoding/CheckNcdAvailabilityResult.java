package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * This class represents the result of the checkNcdAvailability method. It can
 * be used to query whether each NCD is signed or, if desired, a more fine
 * granular information can be queried.
 */
public class CheckNcdAvailabilityResult
{
    /** If true then each NCD on VCI is signed; else not. */
    private final boolean eachNcdSigned;

    /**
     * Filled only in the constructor and never handed out directly; the getter returns copies, so
     * the cached eachNcdSigned flag always matches this map.
     */
    private final Map<SGBMID, NcdStatus> detailedNcdStatus =
            new HashMap<SGBMID, NcdStatus>();

    /**
     * Creates a new instance of {@link CheckNcdAvailabilityResult}.
     * 
     * 
     * @param detailedNcdStatus
     *            Mapping of SGBMID to NCD Status (SIGNED, UNSIGNED, NO_NCD).
     * @category CTOR
     */
    public CheckNcdAvailabilityResult(@Nonnull Map<SGBMID, NcdStatus> detailedNcdStatus)
    {
        Precondition.notNull(detailedNcdStatus, "detailedNcdStatus");
        this.detailedNcdStatus.putAll(detailedNcdStatus);
        // Computed after putAll, from the copied map, so later changes to the caller's map affect
        // neither the map nor the flag.
        eachNcdSigned = checkIfEachNcdIsSigned();
    }

    /**
     * Checks each NCD status for signedness.
     *
     * @return Check each NCD signedness.
     */
    private boolean checkIfEachNcdIsSigned()
    {
        // An empty map yields true, since no entry is unsigned.
        for (Map.Entry<SGBMID, NcdStatus> entry : detailedNcdStatus.entrySet())
        {
            if (!NcdStatus.SIGNED.equals(entry.getValue()))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Check if each raw NCD on VCI is signed.
     *
     * @return True if each raw NCD on VCI is signed; else not.
     */
    public boolean isEachNcdSigned()
    {
        return eachNcdSigned;
    }

    /**
     * Returns a Map of SGBMID to {@link NcdStatus}.
     *
     * @return Map of SGBMID to NCD Status.
     */
    public Map<SGBMID, NcdStatus> getDetailedNcdStatus()
    {
        return new HashMap<SGBMID, NcdStatus>(detailedNcdStatus);
    }
}
