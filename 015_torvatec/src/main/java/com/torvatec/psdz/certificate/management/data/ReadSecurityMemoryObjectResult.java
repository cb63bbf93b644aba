package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

/**
 * The result object for reading security memory objects.
 */
public class ReadSecurityMemoryObjectResult {

    /**
     * Starts as an empty set, so the no-argument constructor never yields null. The other
     * constructor and the setters can still store null, and hashCode and equals handle that.
     */
    private Set<SecurityMemoryObject> mMemoryObjects = new HashSet<SecurityMemoryObject>();

    private Set<EcuFailureResponse> mFailedEcus = new HashSet<EcuFailureResponse>();

    public ReadSecurityMemoryObjectResult() {
    }

    /**
     * @param pMemoryObjects the list of memory objects list read from the vehicle
     * @param pFailedEcus    the ecus which could no be read
     */
    public ReadSecurityMemoryObjectResult( final Set<SecurityMemoryObject> pMemoryObjects,
            final Set<EcuFailureResponse> pFailedEcus ) {
        // Both sets are stored as given, with no copy made here. Later changes by the caller show
        // through the getters and change hashCode.
        this.mMemoryObjects = pMemoryObjects;
        this.mFailedEcus = pFailedEcus;
    }

    /**
     * @return the list of memory objects list read from the vehicle
     */
    public Set<SecurityMemoryObject> getMemoryObjects() {
        // Returns the stored set itself. Adding or removing elements through it changes equals and
        // hashCode of this result.
        return mMemoryObjects;
    }

    /**
     * @return the ecus which could no be read
     */
    public Set<EcuFailureResponse> getFailedEcus() {
        return mFailedEcus;
    }

    /**
     * @param pMemoryObjects the memory objects to set
     */
    public void setMemoryObjects( final Set<SecurityMemoryObject> pMemoryObjects ) {
        this.mMemoryObjects = pMemoryObjects;
    }

    /**
     * @param pFailedEcu the faile ecu to set
     */
    public void setFailedEcus( final Set<EcuFailureResponse> pFailedEcu ) {
        this.mFailedEcus = pFailedEcu;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // If the set is hash-based, changing a SecurityMemoryObject after it was added breaks
        // lookups in it, because that object's hash depends on its mutable fields.
        result = prime * result + ((mMemoryObjects == null) ? 0 : mMemoryObjects.hashCode());
        result = prime * result + ((mFailedEcus == null) ? 0 : mFailedEcus.hashCode());
        return result;
    }

    @Override
    public boolean equals( final Object obj ) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ReadSecurityMemoryObjectResult other = (ReadSecurityMemoryObjectResult) obj;
        if (mMemoryObjects == null) {
            if (other.mMemoryObjects != null) {
                return false;
            }
        } else if (!mMemoryObjects.equals(other.mMemoryObjects)) {
            return false;
        }
        if (mFailedEcus == null) {
            if (other.mFailedEcus != null) {
                return false;
            }
        } else if (!mFailedEcus.equals(other.mFailedEcus)) {
            return false;
        }
        return true;
    }

}
