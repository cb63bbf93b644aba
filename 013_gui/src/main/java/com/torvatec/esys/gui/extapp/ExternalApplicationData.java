package com.torvatec.esys.gui.extapp;

import java.io.File;

import javax.swing.Icon;

/**
 * An external application of the module: name, path of the program and its call parameters, and
 * the icon shown for it.
 */
public class ExternalApplicationData {

	private String name;
	private String path;
	private String parameter;
	private transient Icon icon;

	public ExternalApplicationData(String name, String path, String parameter) {
		this.name = name;
		this.path = path;
		this.parameter = parameter;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	/** @return the name, or the file name of the path if there is none */
	@Override
	public String toString() {
		if (name != null && !name.isEmpty()) {
			return name;
		}
		return path == null ? "" : new File(path).getName();
	}
}
