/*
 * A data message that carries both a sequence number and a retry number. Serialization chooses one
 * of two factory builders by the parity of the retry number. Equality and hashCode extend the
 * parent's with both numbers.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp.msg;

public class ConsecutiveFrameMsg extends AbstractDataMsg
{
	private final int sequenceNumber;
	private final int retryNumber;

	public ConsecutiveFrameMsg(int targetAddress, int sourceAddress, byte[] data, int sequenceNumber, int retryNumber)
	{
		super(targetAddress, sourceAddress, data);
		this.sequenceNumber = sequenceNumber;
		this.retryNumber = retryNumber;
	}

	@Override
	public byte[] toBytes()
	{
		byte result[];
		// Even retries (0, 2, 4) use createConsecutiveFrame_1 and odd ones use
		// createConsecutiveFrame_2. Example: retryNumber 3 gives 3 % 2 == 1, which picks _2. A
		// negative odd value such as -1 gives -1, not 0, and also picks _2.
		if (retryNumber % 2 == 0)
		{
			result = FlexRayTpMsgFactory.createConsecutiveFrame_1(getTargetAddress(), getSourceAddress(),
				sequenceNumber, getData());
		}
		else
		{
			result = FlexRayTpMsgFactory.createConsecutiveFrame_2(getTargetAddress(), getSourceAddress(),
				sequenceNumber, getData());
		}
		return result;
	}

	@Override
	public Type getType()
	{
		return Type.CF_CONSECUTIVEFRAME;
	}

	public int getSequenceNumber()
	{
		return sequenceNumber;
	}

	public int getRetryNumber()
	{
		return retryNumber;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof ConsecutiveFrameMsg))
			return false;
		final ConsecutiveFrameMsg other = (ConsecutiveFrameMsg) o;
		if (!other.canEqual((Object) this))
			return false;
		if (!super.equals(o))
			return false;
		// The retry number is part of equality, so two frames with the same data and sequence
		// number but different retries are not equal.
		if (this.getSequenceNumber() != other.getSequenceNumber())
			return false;
		return this.getRetryNumber() == other.getRetryNumber();
	}

	@Override
	protected boolean canEqual(final Object other)
	{
		return other instanceof ConsecutiveFrameMsg;
	}

	@Override
	public int hashCode()
	{
		final int PRIME = 59;
		int result = super.hashCode();
		result = result * PRIME + this.getSequenceNumber();
		result = result * PRIME + this.getRetryNumber();
		return result;
	}

	@Override
	public String toString()
	{
		return "ConsecutiveFrameMsg(super=" + super.toString() + ", sequenceNumber=" + this.getSequenceNumber()
			+ ", retryNumber=" + this.getRetryNumber() + ")";
	}
}
