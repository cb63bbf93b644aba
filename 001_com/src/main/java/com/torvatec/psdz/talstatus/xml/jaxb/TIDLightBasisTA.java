package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Common base of the light ID backup and restore TAs: the data records and the file the backup
 * was saved to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIDLightBasisTA", propOrder = {"dataRecord"})
@XmlSeeAlso({TIDBackupLightTA.class, TIDRestoreLightTA.class})
public abstract class TIDLightBasisTA extends TTA {

    protected List<TDataRecord> dataRecord;
    @XmlAttribute(name = "savedToFile")
    protected String savedToFile;

    public List<TDataRecord> getDataRecord() {
        if (dataRecord == null) {
            dataRecord = new ArrayList<TDataRecord>();
        }
        return this.dataRecord;
    }

    public String getSavedToFile() {
        return savedToFile;
    }

    public void setSavedToFile(String value) {
        this.savedToFile = value;
    }
}
