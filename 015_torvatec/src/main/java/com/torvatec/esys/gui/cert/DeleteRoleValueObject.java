/*
 * Keeps per-row data for a table of the certificate-enabled ECUs found in a vehicle structure.
 * Four lists run in parallel, indexed by row: ECU identifier, memory object type, serialized
 * string and file. The constructor has init build the ECU list first, then pads the other three
 * lists to the same length with defaults. getSize comes from the ECU list, and each row accessor
 * checks its index against it.
 */
package com.torvatec.esys.gui.cert;

import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the container class, which helps to manage the data, that is related to the delete role.
 */
public final class DeleteRoleValueObject {

    /**
     * Defines the row count that the three parallel lists below are kept aligned with.
     */
    private List<ECUIdentifier> memObjEcuList;
    private List<SecurityMemoryObjectTypeEto> memObjCertValue;
    private List<File> filenames;
    private List<String> memObjSerializedString;

    /**
     * create a new instance of the {@link DeleteRoleValueObject delete role} container
     * @param obj the vehicle structure
     */
    public DeleteRoleValueObject(TSVT obj) {
        memObjEcuList = new ArrayList<>();
        memObjCertValue = new ArrayList<>();
        filenames = new ArrayList<>();
        memObjSerializedString = new ArrayList<>();

        memObjEcuList.clear();
        init(obj);
        // Each row starts as CERTIFICATE, an empty string and no file; for example, two
        // cert-enabled ECUs give four lists of two entries.
        for (int i = 0; i < getSize(); i++) {
            memObjCertValue.add(i, SecurityMemoryObjectTypeEto.CERTIFICATE);
            memObjSerializedString.add(i, "");
            filenames.add(i, null);
        }
    }

    public static DeleteRoleValueObject createDeleteRoleValueObject(TSVT obj) {
        return new DeleteRoleValueObject(obj);
    }

    public SecurityMemoryObjectTypeEto getActualCertType(int rowIndex) {
        // Valid rows run from 0 to getSize() - 1; anything else, including any index when no ECU
        // is cert-enabled, throws.
        if ((rowIndex < 0) || (rowIndex >= getSize())) {
            throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
        }
        SecurityMemoryObjectTypeEto pCertTypeValue = memObjCertValue.get(rowIndex);
        return pCertTypeValue;
    }

    public void setActualCertType(SecurityMemoryObjectTypeEto aValue, int rowIndex) {
        if ((rowIndex < 0) || (rowIndex >= getSize())) {
            throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
        }
        memObjCertValue.set(rowIndex, aValue);
    }

    /**
     * init the list containing all ECUs, with the relevant information for the cert stuff
     * @param obj the vehicle structure
     */
    public void init(TSVT obj) {
        // Rebuilds only the ECU list; the type, string and file lists keep their earlier length
        // and contents.
        memObjEcuList.clear();
        if (obj != null) {
            List<TStandardSVT.Ecu> ecuList = obj.getStandardSVT().getEcu();
            for (TStandardSVT.Ecu ecu : ecuList) {
                // Only ECUs whose status info reports certificates enabled become rows, in
                // structure order; the address is the physical offset of the first diagnostic
                // address.
                if (ecu.getEcuStatusInfo().isCertEnabled()) {
                    memObjEcuList.add(new ECUIdentifier(new DiagAddress(
                        ecu.getDiagnosticAddresses().getDiagnosticAddress().get(0).getPhysicalOffset()),
                        ecu.getBaseVariant()));
                }
            }
        }
    }

    public int getSize() {
        return memObjEcuList.size();
    }

    public String getEcuBVInRow(int rowIndex) {
        if ((rowIndex < 0) || (rowIndex >= getSize())) {
            throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
        }

        String baseVariant = memObjEcuList.get(rowIndex).getBaseVariant();
        return baseVariant;
    }

    public List<String> getMemObjSerializedString() {
        return memObjSerializedString;
    }

    public List<ECUIdentifier> getMemObjEcuList() {
        return memObjEcuList;
    }

    public List<File> getFilenames() {
        return filenames;
    }

    /**
     * Clears files and serialized strings for every row but leaves the chosen memory object types
     * as they are.
     */
    public void resetList() {
        for (int i = 0; i < getFilenames().size(); i++) {
            getFilenames().set(i, null);
            getMemObjSerializedString().set(i, "");
        }
    }
}
