package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;

import java.io.File;

/**
 * PDXLogic interface
 * <p/>
 */
public interface IPDXLogic {

  /**
   * Import a PDX file into a container.
   * 
   * @param pdxfile
   *            Select path to the PDXcontainer.
   * @param containerName
   *            Name of the new container.
   * @throws EsysException
   *             Is thrown if and operation fails.
   */
  void importPdx(File pdxfile, String containerName, IProgress progress) throws EsysException;

}
