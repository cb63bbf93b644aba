package com.torvatec.psdz.tasks.extensions.modechange;

import com.torvatec.psdz.vehicle.base.topology.Node;

/**
 * The Enum DeactivateCodingAndProgModeJobName.
 */
public enum DeactivateCodingAndProgModeJobName {

	/** The deactivate coding mode. */
	DEACTIVATE_CODING_MODE(Node.Mode.CODING, Node.Mode.APPLICATION),
	/** The deactivate prog mode. */
	DEACTIVATE_PROG_MODE(Node.Mode.PROGRAMMING, Node.Mode.APPLICATION);

	/** The source mode. */
	private final Node.Mode mSourceMode;

	/**
	 * The destination mode.
	 */
	private final Node.Mode mDestinationMode;

	/*
	 * Internal constructor
	 */
	/**
	 * Instantiates a new deactivate coding and prog mode job name.
	 *
	 * @param pSourceMode      the source mode
	 * @param pDestinationMode the destination mode
	 */
	DeactivateCodingAndProgModeJobName(Node.Mode pSourceMode, Node.Mode pDestinationMode) {
		// This is the reverse of the activate enum: each constant leaves CODING or PROGRAMMING and
		// returns to APPLICATION.
		mSourceMode = pSourceMode;
		mDestinationMode = pDestinationMode;
	}

	/**
	 * Gets the source mode.
	 *
	 * @return the source mode
	 */
	public Node.Mode getSourceMode() {
		// Returns CODING or PROGRAMMING, the mode being left.
		return mSourceMode;
	}

	/**
	 * Gets the destingation mode.
	 *
	 * @return the destingation mode
	 */
	public Node.Mode getDestingationMode() {
		// Always APPLICATION for both constants.
		return mDestinationMode;
	}

}
