/*
 * Queues the data primitives of one logical link on the inherited dispatcher, which is named after
 * the link's short name, so that they are not run on the caller's thread. addPrimitive enqueues a
 * primitive. dispatch handles a single primitive: it executes it, stores a non-null result on it
 * and, if the primitive asks for repetition, enqueues it again through addPrimitive. Errors inside
 * dispatch are logged and not thrown.
 */
package com.torvatec.prodias.execution;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDataPrimitive;
import com.torvatec.prodias.util.AbstractDelayableDispatcher;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

/**
 * Dispatches data primitives so they don't block the API if possible<br>
 * 
 */
public class AsyncDispatcher extends AbstractDelayableDispatcher<AbstractDataPrimitive>
{
  private static final Log sLog = LoggerFactory.create();
  private LogicalLink mLogicalLink;

  public AsyncDispatcher(LogicalLink pLogicalLink)
  {
    // The link must be non-null, because its short name is read here. For example, the link
    // "ECU_A" gives the dispatcher name "AsyncDispatcher_ECU_A".
    super("AsyncDispatcher_" + pLogicalLink.getShortName());

    mLogicalLink = pLogicalLink;
  }

  /**
   * Add a data primitive to the dispatch queue
   * 
   * @param pDataPrimitve the primitive to add
   * @throws MCDException if there occurred an exception
   */
  public void addPrimitive(AbstractDataPrimitive pDataPrimitve) throws MCDException
  {
    Precondition.notNull(pDataPrimitve, "DataPrimitve");

    // Once the dispatcher is inactive, a primitive is dropped with only a warning, so the caller
    // gets no error telling it that nothing was queued.
    if (!isActive())
    {
      sLog.warn("event dispatching no longer active, will skip primitive");
      return;
    }
    try
    {
      put(pDataPrimitve);
    }
    catch (InterruptedException e)
    {
      String message = "could not add primitive to our queue";
      sLog.warn(message, e);
      // An interrupt during put reaches the caller as a ProgramViolationException that carries
      // NO_ERROR and a vendor message.
      throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.NO_ERROR,
          "asynchrounous execution interrupted by external request");
    }
  }

  protected void dispatch(AbstractDataPrimitive pDataPrimitive)
  {
    MCDResult result = null;
    // The placeholder keeps the log messages readable if getDbObject or getShortName fails before
    // the real name is known.
    String dataPrimitveSN = "<unknown>";
    try
    {
      dataPrimitveSN = pDataPrimitive.getDbObject().getShortName();
      result = pDataPrimitive.execute(true);
    }
    catch (Exception e)
    {
      sLog.info("Could not dispatch primitive " +
          dataPrimitveSN + " on logical link " +
          mLogicalLink.getShortName(), e);
    }
    // result stays null if execute threw or returned null, and only a real result is stored.
    if (result != null)
    {
      try
      {
        pDataPrimitive.addResult(result);
      }
      catch (Exception e)
      {
        sLog.warn("Could not add result from primitive " +
            dataPrimitveSN + " on logical link " +
            mLogicalLink.getShortName(), e);
      }
    }

    // Repetition is checked even after a failed execution. Because it goes through addPrimitive, a
    // repeating primitive stops once the dispatcher becomes inactive.
    if (pDataPrimitive.shouldBeRepeated())
    {
      try
      {
        addPrimitive(pDataPrimitive);
      }
      catch (MCDException e)
      {
        sLog.warn(
            "Could not add re-schedule the primitive " +
                dataPrimitveSN + " on logical link " +
                mLogicalLink.getShortName() + " for repetition", e);
      }
    }
  }
}
