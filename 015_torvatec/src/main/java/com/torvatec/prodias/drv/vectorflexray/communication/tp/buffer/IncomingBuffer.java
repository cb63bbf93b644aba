/*
 * Queues incoming data messages in arrival order, each stamped with the current time in
 * milliseconds. next blocks the caller until a message is available.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp.buffer;

import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.AbstractDataMsg;

import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

public class IncomingBuffer
{
	private final LinkedBlockingQueue<BufferedMessage<AbstractDataMsg>> msgList = new LinkedBlockingQueue<>();

	public void add(AbstractDataMsg dataMsg)
	{
		msgList.add(new BufferedMessage<>(Objects.requireNonNull(dataMsg), System.currentTimeMillis()));
	}

	public BufferedMessage<AbstractDataMsg> next() throws InterruptedException
	{
		return msgList.take();
	}
}
