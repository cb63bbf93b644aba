package com.torvatec.esys.gui.anflash.editor.model;

import java.io.Serializable;

/**
 * Item of the AnFlash editor tree: the name of an ECU configuration entry. It is serializable so
 * that it can be dragged within the tree.
 */
public class EcuNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;

	public EcuNode() {
		this("");
	}

	public EcuNode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
