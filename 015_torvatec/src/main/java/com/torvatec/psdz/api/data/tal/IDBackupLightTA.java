package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.common.base.Precondition;

import java.util.Map;

//@formatter:off
/**
 * IDBackupLightTA represents the light-weight TACategory for IdBackup operations.
 * <p>
 * IDBackupLightTA is a 'light-weight' version of the IDBackupTA.
 * Instead of attaching archives to each TA, the Java application 
 * directly gets the contents of specified files and stores these 
 * data in byte arrays.
 */
//@formatter:on
public class IDBackupLightTA extends IDLightBasisTA {

  /** The name of the XML element belonging to this instance */
  public static final String XMLELEMENTNAME = "idBackupLightTA";

  /**
   * Name of the file the backup was written to; it is kept apart from the inherited data table.
   */
  private String mSavedToFile;

  public IDBackupLightTA() {
  }

  //@formatter:off
  /**
   * Copy Constructor.
   *
   * @param pBackupLightTA the backup light TA
   */
  //@formatter:on
  public IDBackupLightTA(IDBackupLightTA pBackupLightTA) {
    super(pBackupLightTA);
    // The super constructor copies the data table, so only this field is added here.
    mSavedToFile = pBackupLightTA.mSavedToFile;
  }

  /**
   * @param pDataTable the table of data
   */
  public IDBackupLightTA(Map<Integer, byte[]> pDataTable) {
    super(pDataTable);
  }

  /**
   * @param pDataID the data identifier
   * @param pData the data
   */
  public void add(Integer pDataID, byte[] pData) {
    // A null id is rejected. Adding an id that is already present replaces its data, and the byte
    // array is stored as given, not copied.
    Precondition.notNull(pDataID, "pDataID");
    mMapIdentifierToData.put(pDataID, pData);
  }

  public String getSavedToFile() {
    return mSavedToFile;
  }

  public void setSavedToFile(String pSavedToFile) {
    mSavedToFile = pSavedToFile;
  }

  @Override
  public TA getCopyTA() {
    // The copy has its own map but shares the byte arrays with this instance.
    return new IDBackupLightTA(this);
  }
}
