package com.torvatec.esys.domain.svt.cmp;

/**
 * An element of an SVT comparison and where it occurs: only in the current SVT (ist), only in the
 * target SVT (soll), in both, or mixed (its children differ). Until set, it is none of them.
 */
public abstract class AbstractCompare {

	public static final int STATE_NONE = -1;
	public static final int STATE_IST = 0;
	public static final int STATE_SOLL = 1;
	public static final int STATE_BOTH = 2;
	public static final int STATE_MIXED = 3;

	private int state = STATE_NONE;

	protected AbstractCompare() {
	}

	public int getState() {
		return state;
	}

	public void setIst() {
		state = STATE_IST;
	}

	public void setSoll() {
		state = STATE_SOLL;
	}

	public void setBoth() {
		state = STATE_BOTH;
	}

	public void setMixed() {
		state = STATE_MIXED;
	}

	public boolean isIst() {
		return state == STATE_IST;
	}

	public boolean isSoll() {
		return state == STATE_SOLL;
	}

	public boolean isBoth() {
		return state == STATE_BOTH;
	}

	public boolean isMixed() {
		return state == STATE_MIXED;
	}
}
