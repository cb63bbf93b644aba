package com.torvatec.esys.gui.cert;

import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.cert.model.SecMemObjectCert;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the container class, which helps to manage the data, that is related to the bind and get MO's the containing.
 */
public class MOsValueObject {

    /**
     * The lists are parallel by row. Row i is the i-th input ECU, in input order and without
     * filtering.
     */
    private List<EcuIdentifierCert> memObjEcuList;
    private List<SecMemObjectCert> memObjCertValue;

    /**
     * Creating a new instance of MOsValueObject.<br>
     * @param obj is the list of ECUIdentifiers
     */
    public MOsValueObject(List<EcuIdentifierCert> obj) {
        memObjEcuList = new ArrayList<>();
        memObjCertValue = new ArrayList<>();

        init(obj);
        // Types are filled only here, after init, and all default to BINDING. A later init with a
        // list of another size leaves this list at the old length.
        for (int i = 0; i < getSize(); i++) {
            memObjCertValue.add(i, SecMemObjectCert.BINDING);
        }

    }

    /**
     * initialize the list of ECUs
     *
     * @param obj
     *            is the list of ECUIdentifiers
     */
    public void init(List<EcuIdentifierCert> obj) {
        memObjEcuList.clear();
        if (obj != null) {
            // A null list gives zero rows, so every row accessor then throws.
            memObjEcuList.addAll(obj);
        }
    }

    public static MOsValueObject createWriteMOsValueObject(List<EcuIdentifierCert> obj) {
        return new MOsValueObject(obj);
    }

    /**
     * rowIndex must lie in 0..getSize()-1, otherwise IllegalArgumentException.
     */
    public SecMemObjectCert getActualCertType(int rowIndex) {
        if ((rowIndex < 0) || (rowIndex >= getSize())) {
            throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
        }
        SecMemObjectCert pCertTypeValue = memObjCertValue.get(rowIndex);
        return pCertTypeValue;
    }

    public void setActualCertType(SecMemObjectCert aValue, int rowIndex) {
        if ((rowIndex < 0) || (rowIndex >= getSize())) {
            throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
        }
        memObjCertValue.set(rowIndex, aValue);
    }

    public int getSize() {
        return memObjEcuList.size();
    }

    /**
     * Requesting base variant from the {@link EcuIdentifierCert}.
     * @param rowIndex Row index to retrieve BV.
     * @return Base variant in a given row index
     */
    public String getEcuBVInRow(int rowIndex) {
        if ((rowIndex < 0) || (rowIndex >= getSize())) {
            throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
        }

        String baseVariant = memObjEcuList.get(rowIndex).getEcuIdentifier().getBaseVariant();
        return baseVariant;
    }

    public List<EcuIdentifierCert> getMemObjEcuList() {
        return memObjEcuList;
    }

}
