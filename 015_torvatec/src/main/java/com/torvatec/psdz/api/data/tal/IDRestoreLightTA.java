package com.torvatec.psdz.api.data.tal;

import java.util.Map;

//@formatter:off
/**
 * The Class IDRestoreLightTA represents the light-weight version (i.e. raw data instead 
 * of zip archives) of a TA for IdRestore operations.
 * <p>
 * Instead of attaching archives to each TA, the Java application directly gets 
 * the contents of specified files and stores these data in byte arrays.
 */
//@formatter:on

public class IDRestoreLightTA extends IDLightBasisTA {

  /** The name of the XML element belonging to this instance */
  public static final String XMLELEMENTNAME = "idRestoreLightTA";

  /**
   * Instantiates a new IDRestoreLightTA.
   */
  public IDRestoreLightTA() {
  }

  //@formatter:off
  /**
   * Copy Constructor.
   *
   * @param pIDRestoreLightTA the ID restore light TA
   */
  //@formatter:on
  public IDRestoreLightTA(IDRestoreLightTA pIDRestoreLightTA) {
    // IDLightBasisTA copies the map entries, and the byte arrays stay shared with the source.
    super(pIDRestoreLightTA);
  }

  /**
   * Instantiates a new IDRestoreLightTA and sets the map of data.
   *
   * @param pDataTable the map of data
   */
  public IDRestoreLightTA(Map<Integer, byte[]> pDataTable) {
    super(pDataTable);
  }

  @Override
  public TA getCopyTA() {
    // Unlike IDBackupLightTA, there is no saved-file field, so the copy holds the data table plus
    // the inherited TA state.
    return new IDRestoreLightTA(this);
  }

}
