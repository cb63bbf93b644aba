package com.torvatec.prodias.drv.vectorflexray.communication.tp.buffer;

import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.FlowControlMsg;

import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class FcBuffer
{
	private final ReentrantLock lock = new ReentrantLock();
	private final Condition condition = lock.newCondition();
	private final Queue<BufferedMessage<FlowControlMsg>> msgList = new ConcurrentLinkedQueue<>();

	/**
	 * signalAll wakes every waiter, since each one filters for its own addresses.
	 */
	public void add(FlowControlMsg fcMsg)
	{
		lock.lock();
		try
		{
			msgList.add(new BufferedMessage<>(Objects.requireNonNull(fcMsg), System.currentTimeMillis()));
			// wake up all waiting threads
			condition.signalAll();
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Returns the first buffered message at or after the timestamp with matching addresses. Messages
	 * for other addresses stay buffered; older ones with matching addresses are dropped. A timeout of
	 * zero or less returns empty at once.
	 */
	public Optional<FlowControlMsg> get(int memorizedTarget, int memorizedSource, long timestamp, long timeout)
		throws InterruptedException
	{
		lock.lock();
		try
		{
			long timeoutTarget = System.currentTimeMillis() + timeout;
			while (true)
			{
				long now = System.currentTimeMillis();
				if (now >= timeoutTarget)
				{
					// timeout reached
					return Optional.empty();
				}
				Iterator<BufferedMessage<FlowControlMsg>> it = msgList.iterator();
				while (it.hasNext())
				{
					BufferedMessage<FlowControlMsg> bufferedFcMsg = it.next();
					FlowControlMsg fcMsg = bufferedFcMsg.getMessage();

					if (fcMsg.getTargetAddress() == memorizedTarget
						&& fcMsg.getSourceAddress() == memorizedSource)
					{
						it.remove();
						if (bufferedFcMsg.getTimestamp() >= timestamp)
						{
							return Optional.of(fcMsg);
						}
					}
				}
				// await releases the lock so add can run.
				if (!condition.await(timeoutTarget - now, TimeUnit.MILLISECONDS))
				{
					// timeout reached
					return Optional.empty();
				}
			}
		}
		finally
		{
			lock.unlock();
		}
	}
}
