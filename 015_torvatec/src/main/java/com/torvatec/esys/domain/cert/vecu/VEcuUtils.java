package com.torvatec.esys.domain.cert.vecu;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.domain.cert.AbstractCertLogic;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Utility class for static helper functions for the V-ECU logical ECU.
 * To add a V-ECU to your cbb, add it to the request set before you request the additional bindings calculation.
 */
public class VEcuUtils {

    /** Creates the {@link ECUIdentifierCto} for a V-ECU */
    public static ECUIdentifierCto getVEcu() {
        // A new identifier is built on each call and callers compare it with equals. It must stay
        // the same so that objects added by addVEcuToRequest are found and removed again later.
        return new ECUIdentifierCto(new DiagAddressCto(0xFF), "VECU");
    }

    /**
     * Returns the memory objects of a V-ECU from the given received CBB objects.
     * 
     * @param recievedMemObjects The calculated CBB objects.
     * 
     * @return The calculated V-ECU objects from the received calculated CBB objects.
     */
    public static Set<SecurityMemoryObjectEto> getVEcuMemoryObjects(Set<SecurityCalculatedObjectCto> recievedMemObjects) {
        // Always returns a new set and leaves the input untouched. An empty input gives an empty
        // result.
        Set<SecurityMemoryObjectEto> memObjects = new HashSet<>();
        ECUIdentifierCto vEcu = getVEcu();

        for (SecurityCalculatedObjectCto secObj : recievedMemObjects) {
            SecurityMemoryObjectEto memoryObject = secObj.getMemoryObject();
            // Calculated objects without a memory object are skipped instead of failing.
            if (null != memoryObject)
                if (vEcu.equals(memoryObject.getEcu())) {
                    memObjects.add(memoryObject);
                }
        }
        return memObjects;
    }

    /**
     * Includes V-ECU to calculate additional bindings.
     *
     * @param memoryObjects the memory objects of the request
     * @param addVEcu whether v ecu needs to be added
     * @param logic the cert logic used to print the status
     */
    public static void addVEcuToCbbRequest(Set<SecurityMemoryObjectEto> memoryObjects, boolean addVEcu, AbstractCertLogic logic) {
        if (addVEcu) {
            // V-ECU is simulated, the certificate and key list are taken from the constants
            logic.printStatus(Messages.getString("C867"));
            // The status messages come before and after the objects are added to the caller's set.
            addVEcuToRequest(memoryObjects);
            logic.printStatus(Messages.getString("C868"));
        }
    }

    /**
     * Adds a V-ECU to the request list.
     * 
     * @param memoryObjects the memory objects of the request
     */
    private static void addVEcuToRequest(Set<SecurityMemoryObjectEto> memoryObjects) {
        ECUIdentifierCto vEcu = VEcuUtils.getVEcu();

        // The V-ECU takes part as two memory objects, a certificate and a key list, both tied to
        // the same identifier. The passed set must accept additions.
        SecurityMemoryObjectEto certMemObj = new SecurityMemoryObjectEto();
        certMemObj.setEcu(vEcu);
        certMemObj.setSerializedCertificate(VEcuConstants.CERTIFICATE_CONTAINER);
        certMemObj.setType(SecurityMemoryObjectTypeEto.CERTIFICATE);

        SecurityMemoryObjectEto keypackMemObj = new SecurityMemoryObjectEto();
        keypackMemObj.setEcu(vEcu);
        keypackMemObj.setSerializedCertificate(VEcuConstants.KEY_LIST);
        keypackMemObj.setType(SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST);

        memoryObjects.add(certMemObj);
        memoryObjects.add(keypackMemObj);
    }

    /**
     * Remove v Ecu from fetchResponse.
     * 
     * @param fetchResult the fetch result
     */
    public static void removeVEcuFromResponse(FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchResult) {
        // All three sets must be non-null and allow removal, because V-ECU entries are removed in
        // place.
        Set<SecurityCalculatedObjectCto> certificates = fetchResult.getCalculatedCertificates();
        Set<SecurityCalculatedObjectCto> bindings = fetchResult.getCalculatedBindings();
        Set<SecurityCalculatedObjectCto> keypacks = fetchResult.getCalculatedKeypacks();

        ECUIdentifierCto vEcu = getVEcu();

        removeVEcuMemoryObject(certificates.iterator(), vEcu);

        removeVEcuMemoryObject(bindings.iterator(), vEcu);

        removeVEcuMemoryObject(keypacks.iterator(), vEcu);
    }

    /**
     * Removes V-Ecu from an iterator object.
     * 
     * @param iterSecMemoryObj the SecurityCalculatedObjectCto iterator
     * @param vEcu the V-ECU identifier to remove
     */
    private static void removeVEcuMemoryObject(Iterator<SecurityCalculatedObjectCto> iterSecMemoryObj, ECUIdentifierCto vEcu) {
        // Removal goes through the iterator so the set can change during traversal. Removing from
        // the set directly would throw ConcurrentModificationException on standard collections.
        while (iterSecMemoryObj.hasNext()) {
            SecurityCalculatedObjectCto secObj = iterSecMemoryObj.next();
            SecurityMemoryObjectEto memoryObject = secObj.getMemoryObject();

            if (null != memoryObject) {
                ECUIdentifierCto ecu = memoryObject.getEcu();

                // The identifier sits on the left, so a null ECU on the memory object just fails
                // to match.
                if (vEcu.equals(ecu)) {
                    iterSecMemoryObj.remove();
                }
            }
        }
    }
}
