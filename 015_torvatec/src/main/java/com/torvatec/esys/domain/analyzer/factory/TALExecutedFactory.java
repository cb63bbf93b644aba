/*
 * Turns an executed-TAL file into a TALExecutedXML through one shared instance: create rejects a
 * null or missing file, wraps it, parses the TAL into the wrapper, and then has the wrapper build
 * its executed entry. The wrapper being built sits in a field that all three methods use, which is
 * why create is synchronized.
 */
package com.torvatec.esys.domain.analyzer.factory;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.analyzer.log.TALExecutedXML;
import com.torvatec.esys.domain.tal.TalFileUtils;
import com.torvatec.psdz.api.data.tal.TAL;

import java.io.File;

public class TALExecutedFactory
{

  private static final TALExecutedFactory SINGLETON = new TALExecutedFactory();

  private TALExecutedXML executedTalXML;

  public static TALExecutedFactory getInstance()
  {
    return SINGLETON;
  }

  public synchronized TALExecutedXML create(File executedTalFile) throws EsysException
  {
    if (executedTalFile == null)
    {
      throw new IllegalArgumentException("argument 'file' is null");
    }
    if (!executedTalFile.exists())
    {
      throw new IllegalArgumentException("file does not exist: " + executedTalFile);
    }
    executedTalXML = new TALExecutedXML(executedTalFile);
    processFile(executedTalFile);

    return executedTalXML;
  }

private void processFile(File executedTalFile) throws EsysException
{
    setTal(executedTalFile);
    // When setTal fails to parse, it reports the error to the error handler and nulls the wrapper,
    // so this step is skipped and create returns null rather than throwing.
    if(executedTalXML != null){
    	executedTalXML.setTALExecutedEntry();
    }
}


private void setTal(File file){
    try
    {
      TAL tal = TalFileUtils.parseTAL(file);
      executedTalXML.setExecutedTal(tal);
    }
    catch (Exception e)
    {
      EsysFactory.createErrorHandler().handle(e);
      executedTalXML = null;
    }
  }
}
