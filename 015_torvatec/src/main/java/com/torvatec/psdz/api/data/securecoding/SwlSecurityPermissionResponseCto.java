/*
 * Holds a SwlSecurity permission response with nine values. These are a status flag, a role
 * string, a validity time, a TLID byte array, per-VIN and per-SGBMID permission maps, a
 * certificate expiry time, a certificate quota and a failure set. All nine are set once in the
 * constructor and exposed through getters. equals and hashCode compare the byte array by content
 * rather than by reference, and toString prints it as Base64.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

public class SwlSecurityPermissionResponseCto {

    /** Status of SwlSecurity Permission Response */
    private final boolean mStatus;

    /** ESTRole of SwlSecurity Permission Response */
    private final String mESTRole;

    /** Validity of SwlSecurity Permission Response */
    private final LocalDateTime mValidity;

    /** TLID of SwlSecurity Permission Response */
    private final byte[] mTLID;

    /** VIN permission Map of SwlSecurity Permission Response */
    private final Map<VIN, Boolean> mVINPermissionsMap;

    /** SGBMID permission Map of SwlSecurity Permission Response */
    private final Map<SGBMID, Boolean> mSGBMIDPermissionsMap;

    /** Certification Expiry time of SwlSecurity Permission Response */
    private final ZonedDateTime mCertificateExpiryTime;

    /** Certification Quota of SwlSecurity Permission Response */
    private final int mCertificateQouta;

    /** SwlSecurity Permission Response Failures */
    private final Set<SecurityBackendRequestFailureCto> mFailures;

    /**
     * 
     * @param pStatus - status
     * @param pESTRole - est role
     * @param pValidity - validity
     * @param pTLID - tlid
     * @param pVINPermissionsMap - vin permission map
     * @param pSGBMIDPermissionsMap - sgbm id permission map
     * @param pCertificateExpiryTime - cert expiry time
     * @param pCertificateQouta - cert quota
     * @param pFailures - failures
     */
    public SwlSecurityPermissionResponseCto(boolean pStatus, String pESTRole, LocalDateTime pValidity, byte[] pTLID,
            Map<VIN, Boolean> pVINPermissionsMap, Map<SGBMID, Boolean> pSGBMIDPermissionsMap,
            ZonedDateTime pCertificateExpiryTime, int pCertificateQouta,
            Set<SecurityBackendRequestFailureCto> pFailures) {
        super();
        // No argument is checked or copied, so any field may be null. The array, both maps and the
        // set stay shared with the caller.
        this.mStatus = pStatus;
        this.mESTRole = pESTRole;
        this.mValidity = pValidity;
        this.mTLID = pTLID;
        this.mVINPermissionsMap = pVINPermissionsMap;
        this.mSGBMIDPermissionsMap = pSGBMIDPermissionsMap;
        this.mCertificateExpiryTime = pCertificateExpiryTime;
        this.mCertificateQouta = pCertificateQouta;
        this.mFailures = pFailures;
    }

    public boolean getStatus() {
        return mStatus;
    }

    public String getESTRole() {
        return mESTRole;
    }

    public LocalDateTime getValidity() {
        return mValidity;
    }

    /**
     * The stored array itself is returned, so writing into it changes this object's equals,
     * hashCode and toString results.
     */
    public byte[] getTLID() {
        return mTLID;
    }

    public Map<VIN, Boolean> getVINPermissionsMap() {
        return mVINPermissionsMap;
    }

    public Map<SGBMID, Boolean> getSGBMIDPermissionsMap() {
        return mSGBMIDPermissionsMap;
    }

    public ZonedDateTime getCertificateExpiryTime() {
        return mCertificateExpiryTime;
    }

    public int getCertificateQouta() {
        return mCertificateQouta;
    }

    public Set<SecurityBackendRequestFailureCto> getFailures() {
        return mFailures;
    }

    /**
     * All nine fields take part in this comparison, the failure set too.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SwlSecurityPermissionResponseCto other = (SwlSecurityPermissionResponseCto) obj;
        // The other side is read through its getters rather than its fields. The getClass check
        // above ensures it is the same class.
        if (mStatus != other.getStatus())
            return false;
        if (mESTRole == null) {
            if (other.getESTRole() != null)
                return false;
        } else if (!mESTRole.equals(other.getESTRole()))
            return false;
        if (mValidity == null) {
            if (other.getValidity() != null)
                return false;
        } else if (!mValidity.equals(other.getValidity()))
            return false;
        // Arrays.equals compares element by element, so two distinct arrays holding the same bytes
        // count as equal. Two null arrays also match.
        if (mTLID == null) {
            if (other.getTLID() != null)
                return false;
        } else if (!Arrays.equals(mTLID, other.getTLID()))
            return false;
        if (mVINPermissionsMap == null) {
            if (other.getVINPermissionsMap() != null)
                return false;
        } else if (!mVINPermissionsMap.equals(other.getVINPermissionsMap()))
            return false;
        if (mSGBMIDPermissionsMap == null) {
            if (other.getSGBMIDPermissionsMap() != null)
                return false;
        } else if (!mSGBMIDPermissionsMap.equals(other.getSGBMIDPermissionsMap()))
            return false;
        if (mCertificateExpiryTime == null) {
            if (other.getCertificateExpiryTime() != null)
                return false;
        } else if (!mCertificateExpiryTime.equals(other.getCertificateExpiryTime()))
            return false;
        if (mCertificateQouta != other.getCertificateQouta())
            return false;
        // Objects.equals returns true when both sets are null and false when only one is.
        // Otherwise it defers to the set's own equals.
        return Objects.equals(mFailures, other.getFailures());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = prime * result + Boolean.hashCode(mStatus);
        // Objects.hash wraps the role in a one-element array, giving 31 + role.hashCode(), or 31
        // for null. It is still consistent with equals. The failure set is hashed the same way
        // below.
        result = prime * result + Objects.hash(mESTRole);
        result = prime * result + Objects.hashCode(mValidity);
        // Arrays.hashCode hashes by content, matching the Arrays.equals check in equals. A null
        // array hashes to 0.
        result = prime * result + Arrays.hashCode(mTLID);
        result = prime * result + Objects.hashCode(mVINPermissionsMap);
        result = prime * result + Objects.hashCode(mSGBMIDPermissionsMap);
        result = prime * result + Objects.hashCode(mCertificateExpiryTime);
        result = prime * result + Integer.hashCode(mCertificateQouta);
        result = prime * result + Objects.hash(mFailures);
        return result;
    }

    @Override
    public String toString() {
        // A null validity, TLID or expiry time prints as an empty string, while a null role, map
        // or set prints as "null". A TLID of bytes {1, 2, 3} prints as "AQID".
        return "SwlSecurityPermissionResponseCto["
                + "Status=" + mStatus
                + ", ESTRole=" + mESTRole
                + ", Validity=" + (mValidity != null ? mValidity.toString() : "")
                + ", TLID=" + (mTLID != null ? DatatypeConverter.printBase64Binary(mTLID) : "")
                + ", VINPermissionsMap=" + mVINPermissionsMap
                + ", SGBMIDPermissionsMap=" + mSGBMIDPermissionsMap
                + ", CertificateExpiryTime=" + (mCertificateExpiryTime != null ? mCertificateExpiryTime.toString() : "")
                + ", CertificateQuota=" + mCertificateQouta
                + ", Failures=" + mFailures
                + "]";
    }
}
