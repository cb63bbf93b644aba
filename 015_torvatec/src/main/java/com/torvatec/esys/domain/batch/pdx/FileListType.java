package com.torvatec.esys.domain.batch.pdx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of files or directories (with a pattern) of a PDX container definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileListType", propOrder = { "file" })
public class FileListType {

	@XmlElement(name = "File", required = true)
	protected List<FileType> file;

	public List<FileType> getFile() {
		if (file == null) {
			file = new ArrayList<FileType>();
		}
		return this.file;
	}
}
