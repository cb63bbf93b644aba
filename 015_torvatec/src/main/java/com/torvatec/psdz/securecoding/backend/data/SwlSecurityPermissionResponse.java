package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionResponse;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

/**
 * The answer of SWL-SEC to a permission check, with the certificate lock date and quota that it
 * sends in its response headers.
 */
public class SwlSecurityPermissionResponse extends SecurityBackendResult {

    private CheckSwlSecurityPermissionResponse mSwlSecurityPermissionResponse;
    private String mCertificateLockedDate = "";
    private String mCertificateQuota = "";

    public CheckSwlSecurityPermissionResponse getSwlSecurityPermissionResponse() {
        return mSwlSecurityPermissionResponse;
    }

    public void setSwlSecurityPermissionResponse(CheckSwlSecurityPermissionResponse pResponse) {
        mSwlSecurityPermissionResponse = pResponse;
    }

    public String getCertificateLockedDate() {
        return mCertificateLockedDate;
    }

    public void setCertificateLockedDate(String pCertificateLockedDate) {
        mCertificateLockedDate = pCertificateLockedDate;
    }

    public String getCertificateQuota() {
        return mCertificateQuota;
    }

    public void setCertificateQuota(String pCertificateQuota) {
        mCertificateQuota = pCertificateQuota;
    }
}
