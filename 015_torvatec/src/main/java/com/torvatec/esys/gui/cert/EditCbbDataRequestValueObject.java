package com.torvatec.esys.gui.cert;

import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.cert.model.SecMemObjectCert;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the container class, which helps to manage the data, that is related to the Cbb data request containing.
 */
public class EditCbbDataRequestValueObject {
    /**
     * The lists are parallel by row. A SecOC-enabled ECU takes two consecutive rows, CSR then
     * SEC_OC_KEYLIST, both holding the same EcuIdentifierCert. Example: inputs A (SecOC) and B
     * (not) give rows A/CSR, A/SEC_OC_KEYLIST, B/CSR, so getSize() is 3.
     */
    private List<EcuIdentifierCert> memObjEcuList;
    private List<File> filenames;
    private List<String> memObjSerializedString;
    private List<SecMemObjectCert> memObjCertList;

    /**
     * Creating a new instance of the container class containing the data related to the cbb transfer request
     * @param obj A list of ecu identifiers which should be used
     */
    public EditCbbDataRequestValueObject(List<EcuIdentifierCert> obj) {
        memObjEcuList = new ArrayList<>();
        filenames = new ArrayList<>();
        memObjSerializedString = new ArrayList<>();
        memObjCertList = new ArrayList<>();
        init(obj);
    }

    public static EditCbbDataRequestValueObject createCbbTransferRequestValueObject(List<EcuIdentifierCert> obj) {
        return new EditCbbDataRequestValueObject(obj);
    }

    public void init(List<EcuIdentifierCert> obj) {
        // All four lists are cleared so that repeated init calls keep them the same length.
        memObjEcuList.clear();
        filenames.clear();
        memObjSerializedString.clear();
        memObjCertList.clear();

        if (obj != null) {
            for (int i = 0; i < obj.size(); i++) {
                memObjEcuList.add(obj.get(i));
                memObjSerializedString.add("");
                filenames.add(null);

                // The CSR type must be added before the second ECU entry so the SEC_OC_KEYLIST row
                // lines up at the next index.
                if (obj.get(i).secOcEnabled()) {
                    memObjCertList.add(SecMemObjectCert.CSR);
                    memObjEcuList.add(obj.get(i));
                    memObjCertList.add(SecMemObjectCert.SEC_OC_KEYLIST);
                    memObjSerializedString.add("");
                    filenames.add(null);
                } else {
                    memObjCertList.add(SecMemObjectCert.CSR);
                }
            }
        }
    }

    public int getSize() {
        return memObjEcuList.size();
    }

    /**
     * Returns the base variant in a specified row index.
     * @param rowIndex Row index to retrieve base variant.
     * @return Base variant in the row.
     */
    public String getEcuBVInRow(int rowIndex) {
        if ((rowIndex < 0) || (rowIndex >= getSize())) {
            throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
        }

        String baseVariant = memObjEcuList.get(rowIndex).getEcuIdentifier().getBaseVariant();
        return baseVariant;
    }

    public List<File> getFilenames() {
        return filenames;
    }

    public List<String> getMemObjSerializedString() {
        return memObjSerializedString;
    }

    public List<EcuIdentifierCert> getMemObjEcuList() {
        return memObjEcuList;
    }

    /**
     * Only files and serialized strings are reset; rows and their types stay.
     */
    public void resetList() {
        for (int i = 0; i < getFilenames().size(); i++) {
            getFilenames().set(i, null);
            getMemObjSerializedString().set(i, "");
        }
    }

    /**
     * returns the type of secured memory object on the given row
     * @param rowIndex Row index for type requet
     * @return Type on the given position.
     */
    public SecMemObjectCert getActualType(int rowIndex) {
        if ((rowIndex < 0) || (rowIndex >= getSize())) {
            throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
        }
        SecMemObjectCert pCertTypeValue = memObjCertList.get(rowIndex);
        return pCertTypeValue;
    }

    /**
     * Sets the expected {@link SecMemObjectCert secured memory object type} on the given row.
     * @param aValue type of the object
     * @param rowIndex row index
     */
    public void setActualType(SecMemObjectCert aValue, int rowIndex) {
        if ((rowIndex < 0) || (rowIndex >= getSize())) {
            throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
        }
        memObjCertList.set(rowIndex, aValue);
    }
}
