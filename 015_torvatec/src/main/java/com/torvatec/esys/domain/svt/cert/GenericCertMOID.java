/*
 * An immutable row for one certificate check: which MO-ID it concerns, its status text and an
 * optional creation timestamp.
 */
package com.torvatec.esys.domain.svt.cert;

public class GenericCertMOID {
    private final GenericCertMOID.MOID title;
    private final String status;
    private final String creationTimestamp;

    /**
     * Protected, so only this package and subclasses can name the constants that the constructors
     * need.
     */
    protected enum MOID {
        MOID0("CSRs/Certificates Type1 (MO-ID0)"),
        MOID1("Bindings Type 1 (MO-ID1)"),
        MOID2("OtherBindings Type 1 (MO-ID2)"),
        MOID3("CSRs/Certificates Type2 (MO-ID3)"),
        MOID4("Bindings Type 2 (MO-ID4)"),
        MOID5("KeyLists/KeyPacks (MO-ID5)");

        String id;

        private MOID(String id) {
            this.id = id;
        }

        public String getMoId() {
            return this.id;
        }
    }

    /**
     * Leaves creationTimestamp null, as for every row except MOID5 in EcuIdentifierCertUtil.
     */
    public GenericCertMOID(GenericCertMOID.MOID title, String status) {
        this(title, status, null);
    }

    public GenericCertMOID(GenericCertMOID.MOID title, String status, String creationTimestamp) {
        this.title = title;
        this.status = status;
        this.creationTimestamp = creationTimestamp;
    }

    /**
     * Returns the display label, for example "Bindings Type 1 (MO-ID1)" for MOID1, not the
     * constant's name.
     */
    public String getTitle() {
        return this.title.getMoId();
    }

    public String getStatus() {
        return this.status;
    }

    public String getCreationTimestamp() {
        return this.creationTimestamp;
    }
}
