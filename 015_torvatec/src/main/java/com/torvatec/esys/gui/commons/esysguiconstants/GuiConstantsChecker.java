package com.torvatec.esys.gui.commons.esysguiconstants;

import java.util.HashSet;
import java.util.Set;

/**
 * Util class that holds all Ids to prevent duplicates.
 *
 */
public class GuiConstantsChecker {

	/**
	 * One static set shared by every IGuiEnum, so IDs must be unique across all of them. It fills
	 * as enums initialize and is never cleared.
	 */
	private static final Set<String> ids = new HashSet<>();

	private GuiConstantsChecker() {
	}

	/**
	 * Add an Id to the set and check if it was already added.
	 *
	 * @param id
	 */
	public static void addID(String id) {

		// add returns false when the id is already present. A null id is accepted once.
		boolean result = ids.add(id);
		if (!result) {
			throw new RuntimeException(" this id is already used : " + id);
		}

	}

}
