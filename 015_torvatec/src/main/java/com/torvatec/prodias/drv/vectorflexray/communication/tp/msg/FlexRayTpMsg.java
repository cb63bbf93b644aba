/*
 * Contract for transport messages: two addresses, a frame Type, and serialization to bytes.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp.msg;

public interface FlexRayTpMsg
{
	enum Type
	{
		STF_STARTFRAME, CF_CONSECUTIVEFRAME, CFEOB_CONSECUTIVEFRAME_ENDOFBLOCK, FC_FLOWCONTROL, LF_LASTFRAME;
	}

	int getTargetAddress();

	int getSourceAddress();

	byte[] toBytes();

	Type getType();
}
