/*
 * Writes the XML text of this SWTAction into pFilename inside pTargetDir, replacing any existing
 * content.
 */
package com.torvatec.psdz.backupdata;

import com.torvatec.psdz.api.data.swt.SWTAction;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FSCBackupData extends SWTAction {
	public void saveToFile(File pTargetDir, String pFilename) throws IOException {
		File targetFile = new File(pTargetDir, pFilename);

		FileWriter fw = new FileWriter(targetFile);
		try {
			String data = getAsXML();
			fw.write(data);
		} finally {
			fw.close();
		}
	}
}
