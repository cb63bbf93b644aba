package com.torvatec.prodias.io;

import asam.d.MCDDbResponse;

import com.torvatec.prodias.util.Precondition;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Future;

/**
 * A <tt>CommunicationProcessor</tt> that doesn't support any processing.
 * It simply returns the underlying <tt>CommunicationChannel</tt> on call
 * of the <tt>getCommunicationChannel()</tt> method.
 *
 *
 */
public class NoOpCommunicationProcessor implements CommunicationProcessor
{

  /** <tt>CommunicationChannel</tt> */
  private final CommunicationChannel mCommunicationChannel;

  /**
   * Constructor.
   * @param pCommunicationChannel The <tt>CommunicationChannel</tt>
   *    redundantly. Should be the same <tt>CommunicationChannel</tt>
   *    on which this processor is bound.
   */
  public NoOpCommunicationProcessor(NoOpCommunicationChannel pCommunicationChannel)
  {
    // Only a NoOpCommunicationChannel is accepted, although it is stored and returned as a plain
    // CommunicationChannel.
    Precondition.notNull(pCommunicationChannel, "CommunicationChannel");
    mCommunicationChannel = pCommunicationChannel;
  }

  /** {@inheritDoc} */
  public CommunicationChannel getCommunicationChannel()
  {
    // Returning the channel is the only real service of this processor.
    return mCommunicationChannel;
  }

  /** {@inheritDoc} */
  public void shutdown() { /* no OP */ }

  /**
   * Not supported by a <tt>NoOpCommunicationProcessor</tt>,
   *          {@link UnsupportedOperationException} will be thrown.
   */
  public Future<MCDDbResponse> queue(CommunicationUnit pCommunicationUnit)
  {
    // All processing calls throw UnsupportedOperationException. Units must not be queued through
    // this processor.
    throw new UnsupportedOperationException("queue not supported by a NoOpCommunicationProcessor");
  }

  /**
   * Not supported by a <tt>NoOpCommunicationProcessor</tt>,
   *          {@link UnsupportedOperationException} will be thrown.
   */
  public void finished(CommunicationAddress pTA)
  {
    // Finishing a target address is not available either and throws as well.
    throw new UnsupportedOperationException("finished not supported by a NoOpCommunicationProcessor");
  }

  /**
   * Not supported by a <tt>NoOpCommunicationProcessor</tt>,
   *          {@link UnsupportedOperationException} will be thrown.
   */
  public void startTesterPresentHandling(CommunicationUnit pTP, long pPeriod, boolean pAwaitAck)
  {
    // Tester present handling cannot be started here. Both start and stop throw.
    throw new UnsupportedOperationException("startTesterPresentHandling not supported by a NoOpCommunicationProcessor");
  }

  /**
   * Not supported by a <tt>NoOpCommunicationProcessor</tt>,
   *          {@link UnsupportedOperationException} will be thrown.
   */
  public void stopTesterPresentHandling(CommunicationAddress pTPAddress)
  {
    throw new UnsupportedOperationException("stopTesterPresentHandling not supported by a NoOpCommunicationProcessor");
  }

  /**
   * Not supported by a <tt>NoOpCommunicationProcessor</tt>,
   *          {@link UnsupportedOperationException} will be thrown.
   */
  public void dispatch(CommunicationReply pCommunicationReply)
  {
    // Replies, reply lists, I/O errors and EOF cannot be dispatched. Each overload throws.
    // Reconnect calls, by contrast, do nothing.
    throw new UnsupportedOperationException("dispatch not supported by a NoOpCommunicationProcessor");
  }

  /**
   * Not supported by a <tt>NoOpCommunicationProcessor</tt>,
   *          {@link UnsupportedOperationException} will be thrown.
   */
  public void dispatch(List<CommunicationReply> pCommunicationReply)
  {
    throw new UnsupportedOperationException("dispatch not supported by a NoOpCommunicationProcessor");
  }

  /**
   * Not supported by a <tt>NoOpCommunicationProcessor</tt>,
   *          {@link UnsupportedOperationException} will be thrown.
   */
  public void dispatch(IOException pIOException)
  {
    throw new UnsupportedOperationException("dispatch not supported by a NoOpCommunicationProcessor");
  }

  /**
   * Not supported by a <tt>NoOpCommunicationProcessor</tt>,
   *          {@link UnsupportedOperationException} will be thrown.
   */
  public void dispatchEOF(CommunicationLinkError pCommunicationLinkError)
  {
    throw new UnsupportedOperationException("dispatchEOF not supported by a NoOpCommunicationProcessor");
  }

  /** {@inheritDoc} */
  public void dispatchReconnect()
  {
    /* no OP */
  }

  /** {@inheritDoc} */
  public void resetReconnectFlag()
  {
    /* no OP */
  }
}
