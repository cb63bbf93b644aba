/*
 * Parses text into a File and accepts it only when EsysFileUtils.checkIsDirectory passes. The
 * tooltip string given at construction, "Path" by default, serves as the short description.
 */
package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.util.EsysFileUtils;

import java.io.File;
import java.text.ParseException;

/**
 * Format to parse a String to a {@link File} object denoting a directory.
 * 
 */
public class PathFormat extends DefaultFormat {

	private final String tooltip;

	public PathFormat() {
		this("Path");
	}

	public PathFormat(String tooltip) {

		this.tooltip = tooltip;
	}

	@Override
	public String getShortDescription() {
		return this.tooltip;
	}

	@Override
	public Object parseObject(String value) throws ParseException {
		File dir = new File(value);

		try {
			EsysFileUtils.checkIsDirectory(dir);
			return dir;
		}
		catch (EsysAppException e) {
			throw new ParseException("Can not parse value \"" + value + "\" to a path!", 0);
		}
	}

}
