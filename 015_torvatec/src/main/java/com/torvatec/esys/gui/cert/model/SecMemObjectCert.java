/*
 * Lists the memory object kinds offered on the certificate pages, each carrying the numeric code
 * of a SecurityMemoryObjectTypeEto constant. Several constants share one code: CSR, CSR_SP2018,
 * CSR_SP2021 and CERTIFICATE all take CERTIFICATE's value. The code alone therefore cannot tell
 * them apart.
 */
package com.torvatec.esys.gui.cert.model;

import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;

import java.io.Serializable;

public enum SecMemObjectCert implements Serializable {
    CSR(SecurityMemoryObjectTypeEto.CERTIFICATE.getNumericalValue()),
    CSR_SP2018(SecurityMemoryObjectTypeEto.CERTIFICATE.getNumericalValue()),
    CSR_SP2021(SecurityMemoryObjectTypeEto.CERTIFICATE.getNumericalValue()),
    CERTIFICATE(SecurityMemoryObjectTypeEto.CERTIFICATE.getNumericalValue()),
    BINDING(SecurityMemoryObjectTypeEto.BINDING.getNumericalValue()),
    OTHER_BINDING(SecurityMemoryObjectTypeEto.OTHER_BINDING.getNumericalValue()),
    ONLINE_CSR(SecurityMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU.getNumericalValue()),
    ONLINE_CERTIFICATES_ECU(SecurityMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU.getNumericalValue()),
    ONLINE_BINDINGS_ECU(SecurityMemoryObjectTypeEto.ONLINE_BINDINGS_ECU.getNumericalValue()),
    SEC_OC_KEYLIST(SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST.getNumericalValue()),
    SEC_OC_KEYPACK(SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST.getNumericalValue());

    private int mNumericalValue;

    SecMemObjectCert(int pNumeric) {
        this.mNumericalValue = pNumeric;
    }

    public int getNumericalValue() {
        return mNumericalValue;
    }

    /**
     * Maps a code back to a SecurityMemoryObjectTypeEto, not to this enum. It returns the first
     * constant, in that enum's declaration order, whose code matches, or null if none does.
     */
    public static SecurityMemoryObjectTypeEto parseFromInt(int pInt) {
        for (SecurityMemoryObjectTypeEto memtype : SecurityMemoryObjectTypeEto.values()) {
            if (memtype.getNumericalValue() == pInt) {
                return memtype;
            }
        }
        return null;
    }
}
