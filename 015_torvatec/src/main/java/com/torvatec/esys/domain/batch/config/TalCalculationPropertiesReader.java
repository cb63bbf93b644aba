/*
 * Reads the TAL calculation settings: the generated TAL file, the actual and target SVT logic, an
 * optional TAL filter, the mirror-protocol flag, the TAL type and an IDR backup directory. All of
 * them are set during read(), after the wrapped component has been read.
 */
package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;

import java.io.File;

public class TalCalculationPropertiesReader extends BatchConfigFileDecorator {

	private File talFile = null;
	private ILogicXml svtActualLogic = null;
	private ILogicXml svtTargetLogic = null;
	private ILogicXml talFilterLogic = null;
	private TalType talType = null;
	private File idrBackupPath = null;
	private boolean useMirrorProtocol = false;

	public TalCalculationPropertiesReader(IBatchConfigFile component) {
		super(component);
	}

	@Override
	public void read() throws EsysException {
		super.read();
		readCalculationProperties();
	}

	private void readCalculationProperties() throws EsysException {
		String generatedTal = getPropertyVerify("GENERATED_TAL");
		talFile = getFileFromName(generatedTal);

		String svtActual = getPropertyVerify("SVT_IST");
		svtActualLogic = getSvtLogicFromName(svtActual);

		String svtTarget = getPropertyVerify("SVT_SOLL");
		svtTargetLogic = getSvtLogicFromName(svtTarget);

		String talFilter = getProperty("TAL_FILTER");
		// TAL_FILTER is optional, so getTalFilterLogicFromName may receive null.
		talFilterLogic = getTalFilterLogicFromName(talFilter);

		// When the key is absent the flag keeps its current value, which is false unless an
		// earlier read set it.
		if (containsKey("USE_MIRROR_PROTOKOLL")) {
			useMirrorProtocol = getPropertyAsFlag("USE_MIRROR_PROTOKOLL", false);
		}
		// When TAL_TYPE is absent, talType and idrBackupPath keep their previous values, which are
		// null on a first read.
		if (containsKey("TAL_TYPE")) {
			talType = getPropertyVerifyAsEnum("TAL_TYPE", TalType.class);

			String idrPath = null;
			// Only idrRestore requires IDR_BACKUP_PATH. For normal and idrBackup the path is
			// optional, so getDirectoryFromName may receive null.
			if (talType == TalType.idrRestore) {
				idrPath = getPropertyVerify("IDR_BACKUP_PATH");
			} else {
				idrPath = getProperty("IDR_BACKUP_PATH");
			}

			idrBackupPath = getDirectoryFromName(idrPath);
		}
	}

	public ILogicXml getSvtActualLogic() {
		return svtActualLogic;
	}

	public ILogicXml getSvtTargetLogic() {
		return svtTargetLogic;
	}

	public ILogicXml getTalFilterLogic() {
		return talFilterLogic;
	}

	public File getTalFile() {
		return talFile;
	}

	public TalType getTalType() {
		return talType;
	}

	public File getIdrBackupPath() {
		return idrBackupPath;
	}

	public boolean getUseMirroProtocol() {
		return useMirrorProtocol;
	}

	public enum TalType {
		normal, idrBackup, idrRestore;
	}
}
