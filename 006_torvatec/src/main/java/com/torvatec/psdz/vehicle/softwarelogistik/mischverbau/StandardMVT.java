/*
 * Holds the ECU list of a vehicle table together with a list of corrupt ECUs, a version, an HO
 * signature with its date, and the buses available for a target selector. Both lists are ECULists,
 * whose checks reject invalid ECUs, more than 255 entries and repeated primary diagnostic
 * addresses, so the constructor and setECUs can throw on bad input. The available buses are
 * fetched once from the registered connection factory at construction, and no setter changes them.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionFactoryInternal;
import com.torvatec.psdz.common.base.BaseList;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class StandardMVT {
    private static final int HO_SIGNATURE_SIZE = 6;
    private static final int MAX_ECUS = 255;
    private BusName[] mAvailableBusses;
    private final List<ECU> mCorruptECUs;
    private final List<ECU> mECUs;
    private byte[] mHOSignature;
    private Date mHOSignatureDate;
    private boolean mHOSet;
    private TargetSelector mTargetSelector;
    private int mVersion;

    public StandardMVT() {
        // Both arguments are null: there are no starting ECUs, and the buses are looked up for a
        // null selector.
        this(null, null);
    }

    StandardMVT(TargetSelector pTargetSelector) {
        this(null, pTargetSelector);
    }

    public StandardMVT(Collection<ECU> pECUs, TargetSelector pTargetSelector) {
        this.mECUs = new ECUList();
        this.mCorruptECUs = new ECUList();
        this.mVersion = 5;
        if (pECUs != null) {
            this.mECUs.addAll(pECUs);
        }
        this.mTargetSelector = pTargetSelector;
        // Uses whichever ConnectionFactoryInternal the registry holds, and stores the returned
        // array as it is.
        this.mAvailableBusses = Registry.getInstance().get(ConnectionFactoryInternal.class).getAvailableBusses(pTargetSelector);
        this.mHOSet = false;
    }

    private static boolean isValidECU(Object pElement) {
        if (!(pElement instanceof ECU)) {
            return false;
        }
        return ((ECU) pElement).isValid();
    }

    public String getAsString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SVT[ecus=").append(this.mECUs);
        sb.append(']');
        return sb.toString();
    }

    public int getVersion() {
        return this.mVersion;
    }

    public void setVersion(int pVersion) {
        // Accepts 0 to 255 inclusive; values such as -1 or 256 throw, with the rejected value
        // attached.
        if (pVersion < 0 || pVersion > 255) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.VERSION__IS_OUT_OF_RANGE, new Object[]{Integer.valueOf(pVersion)});
        }
        this.mVersion = pVersion;
    }

    public List<ECU> getECUs() {
        // Returns the internal list itself, not a copy.
        return this.mECUs;
    }

    public List<ECU> getCorruptECUs() {
        return this.mCorruptECUs;
    }

    public void setECUs(List<ECU> pECUs) {
        Precondition.notNull(pECUs, "pECUs");
        // Clearing first lets the ECUList size limits count the new ECUs from zero.
        this.mECUs.clear();
        this.mECUs.addAll(pECUs);
    }

    public BusName[] getAvailableBusses() {
        return this.mAvailableBusses;
    }

    public TargetSelector getTargetSelector() {
        return this.mTargetSelector;
    }

    public byte[] getHOSignature() {
        return this.mHOSignature;
    }

    public void setHOSignature(byte[] pHOSignature) {
        Precondition.notNull(pHOSignature, "pHOSignature");
        if (pHOSignature.length != 6) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.HOSIGNATURE_SIZE__INVALID, new Object[]{Integer.valueOf(pHOSignature.length)});
        }
        // The flag is never reset, so isHOSet stays true once any signature has been accepted.
        this.mHOSet = true;
        this.mHOSignature = pHOSignature;
    }

    public Date getHOSignatureDate() {
        return this.mHOSignatureDate;
    }

    public void setHOSignatureDate(Date pHOSignatureDate) {
        Precondition.notNull(pHOSignatureDate, "pHOSignatureDate");
        this.mHOSignatureDate = pHOSignatureDate;
    }

    public boolean isHOSet() {
        return this.mHOSet;
    }

    private static class ECUList extends BaseList<ECU> {
        @Override
        protected void checkElements(Collection<? extends ECU> c) {
            // Rejects a bulk add up front when it would pass 255 in total, for example 250 present
            // plus 6 new, before any single element is checked.
            if (size() + c.size() > StandardMVT.MAX_ECUS) {
                throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.TO_MANY_DIAG_ADDRESSES);
            }
            super.checkElements(c);
        }

        @Override
        protected void checkElement(ECU element) {
            // isValidECU also returns false for null, so null elements are rejected here as
            // invalid.
            if (!StandardMVT.isValidECU(element)) {
                throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__IS_NOT_A_VALID_ECU, new Object[]{element});
            } else if (size() >= StandardMVT.MAX_ECUS) {
                throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.TO_MANY_ECU_S);
            } else {
                // A linear scan: a new ECU whose primary address offset matches any stored one
                // throws, with the clashing ECU's base variant in the context.
                int diagAddress = element.getPrimaryDiagAddress().getOffsetAsInt();
                int n = size();
                for (int i = 0; i < n; i++) {
                    ECU ecu = get(i);
                    if (ecu.getPrimaryDiagAddress().getOffsetAsInt() == diagAddress) {
                        throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.DUPLICATE_ECU_ENTRY_FOR_DIAG_ADDRESS__, new ExecutionContext(diagAddress, ecu.getBaseVariant()), new Object[]{Integer.valueOf(diagAddress)});
                    }
                }
            }
        }
    }
}
