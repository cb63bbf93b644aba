package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.ECUVariant;

/**
 * User object of the nodes of the ODX charger tree: the ECU variant a node belongs to and the
 * object the node shows (the variant itself, its base variant, its BLU mapping flag or a SWE name).
 */
public class ECUVariantUserObject {

	private final ECUVariant ecuVariant;
	private Object userObject;

	public ECUVariantUserObject(ECUVariant ecuVariant, Object userObject) {
		this.ecuVariant = ecuVariant;
		this.userObject = userObject;
	}

	public ECUVariant getEcuVariant() {
		return ecuVariant;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	@Override
	public String toString() {
		return String.valueOf(userObject);
	}
}
