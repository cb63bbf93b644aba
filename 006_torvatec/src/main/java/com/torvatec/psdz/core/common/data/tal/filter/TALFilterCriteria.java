package com.torvatec.psdz.core.common.data.tal.filter;

/**
 * TALFilter criteria for specifying the TAL modes for TAL filter calculation.
 */
@Deprecated
public enum TALFilterCriteria {
	/** TAL mode: BlAktualisieren. */
	BLAKTUALISIEREN("blAktualisieren"),
	/** TAL mode: CdAktualisieren. */
	CDAKTUALISIEREN("cdAktualisieren"),
	/** TAL mode: swAktualisieren. */
	SWAKTUALISIEREN("swAktualisieren"),
	/** TAL mode: FaGeaendert. */
	FAGEANDERT("faGe\u00e4ndert"),
	/** TAL mode: SgIgnorieren. */
	SGIGNORIEREN("sgIgnorieren"),
	/** TAL mode: sgTauschen. */
	SGTAUSCHEN("sgTauschen"),
	/** TAL mode: sgAktualisieren. */
	SGAKTUALISIEREN("sgAktualisieren"),
	/** TAL mode: swLoeschen. */
	SWLOESCHEN("swLoeschen");

	private final String mKey;

	TALFilterCriteria(String pKey) {
		mKey = pKey;
	}

	/**
	 * @return the key of the enum element.
	 */
	public String getKey() {
		return mKey;
	}

	/**
	 * The key, not the constant name, is what string concatenation and logging show.
	 */
	@Override
	public String toString() {
		return mKey;
	}

	/**
	 * Gets the enum element represented by the given string text.
	 * 
	 * @param pText
	 *            the element as string.
	 * @return the resulting {@link TALFilterCriteria} element.
	 */
	public static TALFilterCriteria parse(String pText) {
		// The scan compares keys exactly and case-sensitively, so the constant name (for example
		// "SWAKTUALISIEREN") does not parse.
		for (TALFilterCriteria item : values()) {
			if (item.getKey().equals(pText)) {
				return item;
			}
		}
		// Unknown text and null both end here; callers get null rather than an exception and must
		// check for it.
		return null;
	}
}
