/*
 * A data message that adds a sequence number to the inherited addresses and data. toBytes
 * delegates the encoding to the factory's end-of-block builder. Equality requires the parent's
 * equals to hold and the sequence numbers to match, and hashCode folds the sequence number into
 * the parent's hash.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp.msg;

public class ConsecutiveFrameEndOfBlockMsg extends AbstractDataMsg
{
	private final int sequenceNumber;

	public ConsecutiveFrameEndOfBlockMsg(int targetAddress, int sourceAddress, byte[] data, int sequenceNumber)
	{
		super(targetAddress, sourceAddress, data);
		this.sequenceNumber = sequenceNumber;
	}

	@Override
	public byte[] toBytes()
	{
		return FlexRayTpMsgFactory.createConsecutiveFrame_EOB(getTargetAddress(), getSourceAddress(), sequenceNumber,
			getData());
	}

	@Override
	public Type getType()
	{
		return Type.CFEOB_CONSECUTIVEFRAME_ENDOFBLOCK;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof ConsecutiveFrameEndOfBlockMsg))
			return false;
		final ConsecutiveFrameEndOfBlockMsg other = (ConsecutiveFrameEndOfBlockMsg) o;
		if (!other.canEqual((Object) this))
			return false;
		// The parent comparison runs only after both canEqual checks pass, so it never sees an
		// object of an unrelated message type.
		if (!super.equals(o))
			return false;
		return this.sequenceNumber == other.sequenceNumber;
	}

	@Override
	protected boolean canEqual(final Object other)
	{
		return other instanceof ConsecutiveFrameEndOfBlockMsg;
	}

	@Override
	public int hashCode()
	{
		final int PRIME = 59;
		int result = super.hashCode();
		// For example, a parent hash of 10 with sequence number 3 gives 10 * 59 + 3 = 593.
		result = result * PRIME + this.sequenceNumber;
		return result;
	}

	@Override
	public String toString()
	{
		return "ConsecutiveFrameEndOfBlockMsg(super=" + super.toString() + ", sequenceNumber=" + this.sequenceNumber
			+ ")";
	}

	public int getSequenceNumber()
	{
		return sequenceNumber;
	}
}
