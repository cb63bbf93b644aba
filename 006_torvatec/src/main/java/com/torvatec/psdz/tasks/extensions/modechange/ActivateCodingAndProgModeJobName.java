package com.torvatec.psdz.tasks.extensions.modechange;

import com.torvatec.psdz.vehicle.base.topology.Node;

/**
 * The Enum ActivateCodingAndProgModeJobName.
 */
public enum ActivateCodingAndProgModeJobName {

	/** The activate coding mode. */
	ACTIVATE_CODING_MODE(Node.Mode.APPLICATION, Node.Mode.CODING),
	/** The activate prog mode. */
	ACTIVATE_PROG_MODE(Node.Mode.APPLICATION, Node.Mode.PROGRAMMING);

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
	 * Instantiates a new activate coding and prog mode job name.
	 *
	 * @param pSourceMode      the source mode
	 * @param pDestinationMode the destination mode
	 */
	ActivateCodingAndProgModeJobName(Node.Mode pSourceMode, Node.Mode pDestinationMode) {
		// Both constants start from APPLICATION, so only the destination mode tells coding from
		// programming.
		mSourceMode = pSourceMode;
		mDestinationMode = pDestinationMode;
	}

	/**
	 * Gets the source mode.
	 *
	 * @return the source mode
	 */
	public Node.Mode getSourceMode() {
		return mSourceMode;
	}

	/**
	 * Gets the destingation mode.
	 *
	 * @return the destingation mode
	 */
	public Node.Mode getDestingationMode() {
		// Returns CODING or PROGRAMMING, the mode the ECU is switched into.
		return mDestinationMode;
	}

}
