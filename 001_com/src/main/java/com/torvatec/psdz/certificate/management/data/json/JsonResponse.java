/*
 * Read-only record of a VIN, a certificate type and binding containers.
 */
package com.torvatec.psdz.certificate.management.data.json;

public class JsonResponse {
    String VIN17;

    BindingContainer[] BindingContainers;

    int CertType;

    public BindingContainer[] getBindingContainers() {
        // Shallow copy: callers may replace array slots, but the BindingContainer objects stay
        // shared.
        return (BindingContainers == null) ? null : BindingContainers.clone();
    }

    public int getCertType() {
        return CertType;
    }

    public String getVIN17() {
        return VIN17;
    }
}
