package com.torvatec.prodias.io;

import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.Precondition;

public class HsfzCommunicationReply extends AbstractCommunicationReply {
	private final HsfzFrame mHsfzFrame;
	
	/**
	 * pData starts with the SA byte and the TA byte. A missing byte maps to address -1, and the
	 * PDU offset is 2 only when bytes follow SA and TA.
	 */
	public HsfzCommunicationReply(byte[] pHeader, byte[] pData) {
		super(DefaultCommunicationAddress.getCommunicationAddress((pData.length>0) ? pData[0] : -1),
			  DefaultCommunicationAddress.getCommunicationAddress((pData.length>1) ? pData[1] : -1),
			  pData /*SA, TA and optional PDU*/,
			  (pData.length>HsfzFrame.PDU_OFFSET) ? HsfzFrame.PDU_OFFSET : -1 /*no PDU if only SA and TA*/);
		// Checked after the super call, so the addresses are resolved before a wrong header size
		// is rejected.
		Precondition.check(pHeader.length == HsfzFrame.HSFZ_HEADER_SIZE, "header wrong size: "+pHeader.length);
		mHsfzFrame = new HsfzFrame(pHeader, pData);
	}
	
	@Override
	public int getControlCode() {
		return mHsfzFrame.getControlCode();
	}

	@Override
	public boolean isResponse() {
		return mHsfzFrame.isResponse();
	}

	@Override
	public boolean isReceiveAck() {
		return mHsfzFrame.isReceiveAck();
	}

	@Override
	public boolean isControlReply() {
		return mHsfzFrame.isControlReply();
	}

	@Override
	public boolean isError() {
		return mHsfzFrame.isError();
	}

	@Override
	public boolean isOutOfMemory() {
		return mHsfzFrame.isOutOfMemory();
	}

	/**
	 * A receive ACK without a valid source address (e.g. too short to carry one) is offered to the
	 * waiting units of all addresses.
	 */
	@Override
	public boolean receiveAckSaUsesBroadcast() {
		return isReceiveAck() && !getSA().isValid();
	}

	@Override
	public boolean isAliveCheckRequest() {
		return mHsfzFrame.isAliveCheckRequest();
	}

	/**
	 * @return The HSFZ header of the frame.
	 */
	byte[] getHsfzHeader() {
		return mHsfzFrame.getHeader();
	}

	/**
	 * @return The HSFZ data of the frame.
	 */
	byte[] getHsfzData() {
		return mHsfzFrame.getData();
	}
}
