/*
 * A TA carrying a protocol version, a programming token and an estimated time, with getCopyTA
 * producing a copy through the copy constructor.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.MirrorProtocolVersionCto;

public class EcuActivateTA extends TA {
	private MirrorProtocolVersionCto mProtocolVersion;
	private byte[] mProgrammingToken;
	private int mEstimatedTime;

	public EcuActivateTA() {
		// These are the same defaults Java would give the fields anyway: null, null and zero.
		mProtocolVersion = null;
		mProgrammingToken = null;
		mEstimatedTime = 0;
	}

	/**
	 * Copy constructor
	 *
	 * @param pEcuActivateTA source EcuActivateTA
	 */
	public EcuActivateTA(EcuActivateTA pEcuActivateTA) {
		super(pEcuActivateTA);
		mProtocolVersion = pEcuActivateTA.mProtocolVersion;
		// Only the array reference is copied, so the copy and the source share one token array and
		// a change to its bytes shows in both.
		mProgrammingToken = pEcuActivateTA.mProgrammingToken;
		mEstimatedTime = pEcuActivateTA.mEstimatedTime;
	}

	@Override
	public TA getCopyTA() {
		return new EcuActivateTA(this);
	}

	public byte[] getProgrammingToken() {
		return mProgrammingToken;
	}

	public void setProgrammingToken(byte[] programmingToken) {
		this.mProgrammingToken = programmingToken;
	}

	public int getEstimatedTime() {
		return mEstimatedTime;
	}

	public void setEstimatedTime(int estimatedTime) {
		this.mEstimatedTime = estimatedTime;
	}

	public MirrorProtocolVersionCto getProtocolVersion() {
		return mProtocolVersion;
	}

	public void setProtocolVersion(MirrorProtocolVersionCto protocolVersion) {
		this.mProtocolVersion = protocolVersion;
	}
}
