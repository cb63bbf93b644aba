package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;

import java.awt.Frame;
import java.io.File;

/**
 * Special version for Svt file handling. Before a file is opened, <br>
 * <ul>
 *   <li>bit5 entries found in the file are reported and renamed</li>
 *   <li>bit6 entries found in the file are reported and renamed</li>
 * </ul>
 */
public class SvtFileHandlingController extends DefaultFileHandlingController {

  public SvtFileHandlingController(ILogicXml logic, Class modelType, String dataSubDir) {
    super(logic, modelType, dataSubDir);
  }

  /**
   * @see com.torvatec.esys.gui.DefaultFileHandlingController#open(java.io.File)
   */
  public void open(File inputFile) throws EsysException {
    // Throws ClassCastException unless the logic given to the constructor is an SvtLogic.
    SvtLogic svtLogic = (SvtLogic) getLogic();

    Frame frame = getFileHandlingSupport().getView().getFrame();
    // Bit5 and bit6 entries are checked and renamed in the file before super.open reads it, so the
    // opened data already carries the renamed entries. Bit5 is handled before bit6, and each check
    // can show its own warning.
    removeBit5EntriesFromFile(inputFile, svtLogic, frame);
    removeBit6EntriesFromFile(inputFile, svtLogic, frame);

    super.open(inputFile);
  }
  
  /**
   * Analyse the given file and show a warning popup if bit5 entries are found,
   * then rename them.
   */
  static public void removeBit5EntriesFromFile(File inputFile, SvtLogic svtLogic, Frame frame)
      throws EsysException {
    if (svtLogic.searchForBit5(inputFile) == true) {
      DialogUtil.showInfo("G202", null, Messages.getString("Dialog.title.warning"), frame, null,
        2);
      svtLogic.renameBit5(inputFile, svtLogic.isRenameBit5());
    }
  }

  /**
   * Analyse the given file and show a warning popup if bit6 entries are found,
   * then rename them.
   */
  static public void removeBit6EntriesFromFile(File inputFile, SvtLogic svtLogic, Frame frame)
      throws EsysException {
    if (svtLogic.searchForBit6(inputFile) == true) {
      DialogUtil.showInfo("G203", null, Messages.getString("Dialog.title.warning"), frame, null,
        2);
      svtLogic.renameBit6(inputFile, svtLogic.isRenameBit6());
    }
  }
}
