package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

/** Sammlung von PDX Utility-Methoden. */
public final class PDXFileUtils {
	private PDXFileUtils() {
		// Klasse wird nicht instantiiert.
	}


	/**
	 * Gibt Verzeichnis fuer temp. Dokumentations-Zen-Datei zurueck.
	 *
	 * @return Verzeichnis fuer temp. Dokumentations-Zen-Datei.
	 */
	protected static File getDirTempDocZip() {
		// Subdirectory "_____tmp" inside the temp directory of the current container.
		return new File(PDXLogic.getActualPdxContainer().getDirTemp(), "_____tmp"); //$NON-NLS-1$
	}

	/**
	 * Liefert Dokumentations-ZEN-File (PSdz Temp-Verzeichnis).
	 *
	 * @param component
	 *            predefined component-name (null = verwende PDXContainer.getComponentName())
	 * @return File Dokumentations-ZEN-File
	 */
	protected static File createDocComponentFile(String component) {
		final PDXContainer container = PDXLogic.getActualPdxContainer();
		final StringBuilder buff = new StringBuilder();
		buff.append(container.getDirTemp().getAbsolutePath());
		buff.append("/").append(container.getIStufe()); //$NON-NLS-1$
		buff.append("/").append(PDXUtils.getOdxDir("doc")); //$NON-NLS-1$ //$NON-NLS-2$
		if (component != null) {
			buff.append("/").append(component); //$NON-NLS-1$
		} else {
			buff.append("/").append(container.getComponentName()); //$NON-NLS-1$
		}
		// Gives <temp>/<IStufe>/<doc dir>/<component>_Doku.zip. A null component takes the
		// container's component name.
		buff.append("_Doku.zip"); //$NON-NLS-1$
		return new File(buff.toString());
	}

	/**
	 * Prueft anhand des Dateinamens, ob das BSW/ip gueltig ist.
	 * @param f bsw/ip
	 * @throws EsysException wrong name
	 */
	public static void checkBswFilename(File f) throws EsysException {
		if (!FilenameUtils.isExtension(f.getName(), "bsw")) { //$NON-NLS-1$
			String nameWithoutExtentsion = FilenameUtils.removeExtension(f.getName());
			// Accepts a name ending in ".bsw". It also accepts a name with one more extension
			// after that, such as "xxxx_00000000.bsw.000_000_001", whose name without its last
			// extension ends in ".bsw". Anything else raises EsysException.
			if (!FilenameUtils.isExtension(nameWithoutExtentsion, "bsw")) { //$NON-NLS-1$
				throw new EsysException("Wrong filename format,  '*.BSW' OR 'xxxx_00000000.bsw.000_000_001' expected.");
			}
		}
	}
}
