package com.torvatec.esys.gui.cert;

import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the container class, which helps to manage the data, that is related to writing MOs.
 */
public class WriteMOsValueObject extends MOsValueObject{

    private List<File> filenames;
    private List<String> memObjSerializedString;

    /**
     * Creating a new instance of WriteMOsValueObject.<br>
     * @param obj is the list of ECUIdentifiers
     */
    public WriteMOsValueObject(List<EcuIdentifierCert> obj) {
        // super runs first, so getSize() below already counts the ECUs. The file and string lists
        // then get exactly one entry per row.
        super(obj);

        filenames = new ArrayList<>();
        memObjSerializedString = new ArrayList<>();
        for (int i = 0; i < getSize(); i++) {
            memObjSerializedString.add(i, "");
            filenames.add(i, null);
        }

    }

    public List<String> getMemObjSerializedString() {
        return memObjSerializedString;
    }

    public List<File> getFilenames() {
        return filenames;
    }

    /**
     * Resets files and serialized strings only; ECU rows and their types are kept.
     */
    public void resetList() {
        for (int i = 0; i < getFilenames().size(); i++) {
            getFilenames().set(i, null);
            getMemObjSerializedString().set(i, "");
        }
    }

}
