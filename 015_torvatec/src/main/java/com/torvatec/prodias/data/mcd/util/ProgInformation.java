package com.torvatec.prodias.data.mcd.util;

import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.io.Serializable;

/**
 * Class containing information related to general progcodes.
 * 
 */
public class ProgInformation implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private final String mJobID;
	private final String mRelativeRoot;
	private final String mFileName;
	private final String mEntryPointInJar;
	
	/**
	 * The entry point may be null. In that case the file name is treated as a class name.
	 */
	public ProgInformation(String pJobID, String pRelativeRoot, String pFileName, String pEntryPointInJar) {
		Precondition.notNull(pJobID, "JobID");
		Precondition.notNull(pRelativeRoot, "RelativePath");
		Precondition.notNull(pFileName, "FileName");
		
		this.mJobID = pJobID;
		this.mRelativeRoot = pRelativeRoot;
		this.mFileName = pFileName;
		this.mEntryPointInJar = pEntryPointInJar;
	}
	
	
	public String getJobID() {
		return mJobID;
	}
	
	/**
	 * True only when no entry point inside a jar was given.
	 */
	public boolean loadFromClassFile() {
		return mEntryPointInJar == null;
	}
	
	/**
	 * Gets the relative path of a class or jar file to a given relative root.
	 * @return relative path of class or jar file to a given relative root
	 */
	public String getRelativePathToClassOrJarFile() {
		// The file name "a.b.C" with root "r" gives "r" + File.separator + "a/b/C.class".
		if(loadFromClassFile()) {
			return mRelativeRoot + File.separator + this.mFileName.replace('.', '/').concat(".class");
		} else {
			return mRelativeRoot + File.separator + this.mFileName;
		}
	}
	
	/**
	 * Returns the file name for class files, otherwise the entry point inside the jar.
	 */
	public String getClassName() {
		return loadFromClassFile() ? mFileName : mEntryPointInJar;
	}

}
