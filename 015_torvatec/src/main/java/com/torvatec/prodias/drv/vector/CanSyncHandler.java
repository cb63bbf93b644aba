package com.torvatec.prodias.drv.vector;

import com.torvatec.prodias.drv.SyncHandler;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.Precondition;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

/**
 * Upper-layer side of the driver's two queues: read() and peek() use the input queue, and write()
 * uses the output queue. CanMessageManager creates both queues and shares them with this handler.
 */
public class CanSyncHandler implements SyncHandler
{
	private BlockingQueue<HsfzFrame> mInputQueue;
	private BlockingQueue<HsfzFrame> mOutputQueue;

	public CanSyncHandler(BlockingQueue<HsfzFrame> pInputQueue,
			BlockingQueue<HsfzFrame> pOutputQueue)
	{
		Precondition.notNull(pInputQueue, "InputQueue");
		Precondition.notNull(pOutputQueue, "OutputQueue");

		this.mInputQueue = pInputQueue;
		this.mOutputQueue = pOutputQueue;
	}

	/**
	 * Takes an element from the head of the input queue, if possible. If the
	 * queue is empty, the caller thread blocks until an element is available.
	 * Removal method is FIFO. If thread is interrupted, an IOException is
	 * wrapped into and thrown. The consumer must be ready to handle this.
	 */
	public HsfzFrame read() throws IOException
	{
		try
		{
			return mInputQueue.take();
		}
		catch (InterruptedException e)
		{
			IOException ioe = new IOException("got interrupted during take", e);

			throw ioe;
		}
	}
	
	/**
	 * Returns, but does not remove, the head of the queue, or returns null if
	 * the queue is empty.
	 */
	public HsfzFrame peek()
	{
		return mInputQueue.peek();
	}

	/**
	 * Blocks while the output queue is full. An interrupt surfaces as an IOException with the
	 * InterruptedException as its cause.
	 */
	public void write(HsfzFrame pHsfzFrame) throws IOException
	{
		try
		{
			mOutputQueue.put(pHsfzFrame);
		}
		catch (InterruptedException e)
		{
			IOException ioe = new IOException("got interrupted during put");
			ioe.initCause(e);
			throw ioe;
		}
	}

	/**
	 * Nothing is released, and queued frames remain.
	 */
	public void cleanup()
	{
	}

	public BlockingQueue<HsfzFrame> getInputQueue()
	{
		return mInputQueue;
	}

	public BlockingQueue<HsfzFrame> getOutputQueue()
	{
		return mOutputQueue;
	}

}
