/*
 * Holds the certificate view of one ECU: its identifier built from diagnostic address and base
 * variant, the certificate version, secure mode, UID and the MO-ID status rows that
 * EcuIdentifierCertUtil fills. Ordering and toString delegate to the identifier.
 */
package com.torvatec.esys.domain.svt.cert;

import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;

import java.util.ArrayList;
import java.util.List;

public class EcuIdentifierCert implements Comparable<EcuIdentifierCert> {

    private EcuIdentifier ecuIdentifier;
    private EcuUidCto ecuUidCto;
    private CertVersion certVersion;
    private EcuMode secureEcuMode;
    private final List<GenericCertMOID> moIdList;
    private boolean secOcEnabled;
    private boolean ipSecEnabled;

    public enum CertVersion {
        CERT, CERT2018, CERT2021
    }

    public EcuIdentifierCert(ECU ecu, CertVersion certVersion, boolean secOcEnabled, boolean ipSecEnabled) {
        EcuIdentifier ecuI = new EcuIdentifier(ecu.getPrimaryDiagAddress().getOffsetAsInt(),
            ecu.getBaseVariant());
        // Final and created once. Callers get this same list from getMoIDList and clear and refill
        // it, so it must exist before any use.
        this.moIdList = new ArrayList<>();
        init(ecuI, certVersion, secOcEnabled, ipSecEnabled);
    }

    private void init(EcuIdentifier ecuIdentifier, CertVersion certVersion, boolean secOcEnabled, boolean ipSecEnabled) {
        this.ecuIdentifier = ecuIdentifier;
        this.secOcEnabled = secOcEnabled;
        this.ipSecEnabled = ipSecEnabled;
        this.certVersion = certVersion;

        // Starts as UNKNOWN so getSecureEcuMode has a value to print before any mode is read.
        this.secureEcuMode = EcuMode.UNKNOWN;
    }

    public EcuIdentifier getEcuIdentifier() {
        return this.ecuIdentifier;
    }

    public boolean secOcEnabled() {
        return this.secOcEnabled;
    }

    public boolean ipSecEnabled() {
        return this.ipSecEnabled;
    }

    /**
     * CERT counts as neither 18 nor 21, so such an ECU receives no MO-ID rows from
     * EcuIdentifierCertUtil.
     */
    public boolean isCert18() {
        return (this.certVersion == CertVersion.CERT2018);
    }

    public boolean isCert21() {
        return (this.certVersion == CertVersion.CERT2021);
    }

    public CertVersion getCertVersion() {
        return this.certVersion;
    }

    public void setSecureEcuMode(EcuMode mode) {
        this.secureEcuMode = mode;
    }

    public String getSecureEcuMode() {
        return this.secureEcuMode.toString();
    }

    public void setEcuUidCto(EcuUidCto ecuUidCto) {
        this.ecuUidCto = ecuUidCto;
    }

    /**
     * With no UID set, this stores a placeholder "Unknown" UID and returns its text. A later
     * setEcuUidCto replaces it.
     */
    public String getEcuUidCto() {
        if (this.ecuUidCto == null) {
            this.ecuUidCto = new EcuUidCto("Unknown");
        }
        return this.ecuUidCto.getEcuUid();
    }

    public List<GenericCertMOID> getMoIDList() {
        return this.moIdList;
    }

    @Override
    public int compareTo(EcuIdentifierCert obj) {
        // A null argument sorts after this object.
        if (obj == null) {
            return -1;
        }
        return this.ecuIdentifier.compareTo(obj.ecuIdentifier);
    }

    @Override
    public String toString() {
        return this.ecuIdentifier.toString();
    }
}
