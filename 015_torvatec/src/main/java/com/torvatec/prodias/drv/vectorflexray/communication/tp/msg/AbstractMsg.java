/*
 * Base for transport messages that holds the target and source addresses. Equality and hashCode
 * use only these two values. canEqual lets a subclass that adds fields refuse equality with
 * objects that are not of its own type.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp.msg;

/**
 * Abstract class representing a message
 */
public abstract class AbstractMsg implements FlexRayTpMsg
{
	private final int targetAddress;
	private final int sourceAddress;

	public AbstractMsg(int targetAddress, int sourceAddress)
	{
		this.targetAddress = targetAddress;
		this.sourceAddress = sourceAddress;
	}

	@Override
	public int getTargetAddress()
	{
		return targetAddress;
	}

	@Override
	public int getSourceAddress()
	{
		return sourceAddress;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof AbstractMsg))
			return false;
		final AbstractMsg other = (AbstractMsg) o;
		// The check calls canEqual on the other object. An instance of this class compared with a
		// subclass that overrides canEqual therefore fails in both directions, which keeps equals
		// symmetric.
		if (!other.canEqual((Object) this))
			return false;
		if (this.getTargetAddress() != other.getTargetAddress())
			return false;
		return this.getSourceAddress() == other.getSourceAddress();
	}

	protected boolean canEqual(final Object other)
	{
		return other instanceof AbstractMsg;
	}

	@Override
	public int hashCode()
	{
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + this.getTargetAddress();
		result = result * PRIME + this.getSourceAddress();
		return result;
	}

	@Override
	public String toString()
	{
		// Each address is printed as at least four upper-case hex digits, so 0x1A appears as
		// 0x001A; larger values print more digits.
		return "AbstractMsg(targetAddress=" + String.format("0x%04X", targetAddress) + ", sourceAddress="
			+ String.format("0x%04X", sourceAddress) + ")";
	}
}
