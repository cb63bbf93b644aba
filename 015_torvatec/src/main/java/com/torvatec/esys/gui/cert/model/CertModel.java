/*
 * Builds the list of certificate-capable ECUs for the certificate management page from a vehicle's
 * SVT, and keeps that SVT and an optional VIN next to it. The constructor does the filtering once.
 * After that, the list changes only when a caller modifies the list that getEcuList hands out. A
 * sorted copy is available for display.
 */
package com.torvatec.esys.gui.cert.model;

import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUPdxInfos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class contains all ECuIdentifier for the cert management page
 *
 */
public class CertModel {

    private final List<EcuIdentifierCert> ecuList = new ArrayList<>();

    private SVT svtActual;

    private String vin;

    /**
     * Constructs the certificate model
     */
    public CertModel(SVT svtActual) {
        // With this constructor the VIN stays null until setVin is called.
        this(svtActual, null);
    }

    /**
     * Constructs the certificate model
     */
    public CertModel(SVT svtActual, String preselectedVin) {
        super();
        init(svtActual, preselectedVin);
    }

    /**
     * Initialize the model
     */
    private void init(SVT svt, String vinString) {
        vin = vinString;
        svtActual = svt;

        // A null SVT leaves the ECU list empty instead of failing, and getSvtActual then returns
        // null.
        if (svtActual == null) {
            return;
        }

        final List<ECU> comleteEcuList = svtActual.getECUList();

        for (ECU ecu : comleteEcuList) {
            final ECUPdxInfos pdxInfos = ecu.getPdxInfos();

            if ((pdxInfos != null) && pdxInfos.isCertEnabled()) {
                EcuIdentifierCert.CertVersion certVersion = EcuIdentifierCert.CertVersion.CERT;
                boolean secOcEnabled = pdxInfos.isSecOcEnabled();
                boolean ipSecEnabled = pdxInfos.isIPSecEnabled();

                // An ECU that reports both 2018 and 2021 gets CERT2018, because that check runs
                // first. One that reports neither aborts the whole construction with
                // IllegalArgumentException, so no partly filled model is returned.
                if (pdxInfos.isCert2018()) {
                    certVersion = EcuIdentifierCert.CertVersion.CERT2018;
                } else if (pdxInfos.isCert2021()) {
                    certVersion = EcuIdentifierCert.CertVersion.CERT2021;
                } else {
                    throw new IllegalArgumentException("Cert version is not defined: " + pdxInfos.getCertVersionValue()); //$NON-NLS-1$
                }

                final EcuIdentifierCert ecuCert = new EcuIdentifierCert(ecu, certVersion, secOcEnabled, ipSecEnabled);
                ecuList.add(ecuCert);
            }
        }
    }

    public final String getVin() {
        return vin;
    }

    public final void setVin(final String vin) {
        this.vin = vin;
    }

    /**
     * @return the svtActual
     */
    public SVT getSvtActual() {
        return svtActual;
    }

    /**
     * Returns the list of cert ecus
     *
     * @return ecu list
     */
    public List<EcuIdentifierCert> getEcuList() {
        // Returns the internal list itself, not a copy, so changes made by the caller alter this
        // model.
        return ecuList;
    }

    /**
     * Provides a sorted array of ECU identifiers
     *
     * @see EcuIdentifierCert#compareTo(Object)
     * @return Array of EcuIdentifierCert
     */
    public EcuIdentifierCert[] getSortedEcuArray() {
        // Copies the list into a new array and sorts it by EcuIdentifierCert's natural order,
        // leaving the list's insertion order untouched.
        final EcuIdentifierCert[] o = ecuList.toArray(new EcuIdentifierCert[ecuList.size()]);

        Arrays.sort(o);
        return o;
    }

}
