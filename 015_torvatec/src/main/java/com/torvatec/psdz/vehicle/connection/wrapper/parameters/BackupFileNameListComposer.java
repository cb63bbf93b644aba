/*
 * Fills a list-type MCD request parameter with backup file names. The names are copied when the
 * composer is built; composeRequestParameter then grows the parameter by one child per name and
 * writes each name, in list order, into that child's BACKUP_FILE_NAME field.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BackupFileNameListComposer implements RequestParameterComposer{

	private final List<String> mBackupFileNames;
	
	BackupFileNameListComposer(Collection<String> pBackupFileNames) {
		// Copying means later changes to the caller's collection do not affect the request; a null
		// collection fails here with a NullPointerException.
		mBackupFileNames = new ArrayList<String>(pBackupFileNames);
	}
	
	@Override
	public void composeRequestParameter(MCDRequestParameter pParameter) throws MCDException {
		int backupFileNamesLength = mBackupFileNames.size();
		// The children must be added before getItemByIndex can address indices 0 to size-1; an
		// empty list adds none and writes nothing.
		pParameter.addParameters(backupFileNamesLength);

		// set backup filenames
		MCDRequestParameters ecuIds = pParameter.getParameters();
		for (int i = 0; i < backupFileNamesLength; ++i) {
			
			// separate the data first and afterwards set them
			String backupFileName = mBackupFileNames.get(i);
			
			MCDRequestParameter backupFileNamesRoot = ecuIds.getItemByIndex(i);

			setJobParamBackupFilename(backupFileNamesRoot, backupFileName);
		}		
	}
	
	/**
	 * Expects each child to contain a BACKUP_FILE_NAME field; the name is written as a Unicode
	 * string on the value object that createValue returns.
	 */
	private static void setJobParamBackupFilename(MCDRequestParameter pRequestParameter, String pBackupFileName) throws MCDException {
		MCDRequestParameters backupFileNamesField = pRequestParameter.getParameters();
		final MCDRequestParameter backupFileNameParam = backupFileNamesField.getItemByName("BACKUP_FILE_NAME");
		final MCDValue backupFileNameValue = backupFileNameParam.createValue();
		backupFileNameValue.setUnicode2string(pBackupFileName);
	}
}
