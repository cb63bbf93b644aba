/*
 * Read-only holder for one binding container entry; the fields have no setters and are filled from
 * outside, and DiagAddr stays -1 when unset.
 */
package com.torvatec.psdz.certificate.management.data.json;

public class BindingContainer {
    int DiagAddr = -1;

    String BaseVariant;

    Status Status;

    String BindingContainer;

    public int getDiagAddr() {
        return DiagAddr;
    }

    public String getBaseVariant() {
        return BaseVariant;
    }

    public Status getStatus() {
        return Status;
    }

    public String getBindingContainer() {
        return BindingContainer;
    }
}
