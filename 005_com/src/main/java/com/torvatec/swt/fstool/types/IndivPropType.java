package com.torvatec.swt.fstool.types;

/**
 * Liste von einstellbaren Typen für Individualisierungsmerkmal.
 */
public final class IndivPropType {

	/**
	 * der FSC wird ohne Individualisierungs-Merkmal gesetzt
	 */
	public static final IndivPropType NONE = new IndivPropType("keine_Indiv.", 0x00);

	/**
	 * Kurzes FGN-Format (7 alphanumerische Zeichen)
	 */
	public static final IndivPropType FGN_SHORT = new IndivPropType("FGN_kurz", 0x01);

	/**
	 * Langes FGN-Format (17 alphanumerische Zeichen)
	 */
	public static final IndivPropType FGN_LONG = new IndivPropType("FGN_lang", 0x02);
	private final String name;
	public final int code;
	/**
	 * The constructor is private and only the three constants exist, so == comparison holds.
	 * code is the byte written after the requester id.
	 */
	private IndivPropType(String name, int code) {
		this.name = name;
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public String toString() {
		return this.name;
	}
}
