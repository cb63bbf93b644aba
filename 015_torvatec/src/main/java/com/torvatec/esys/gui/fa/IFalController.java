package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.io.File;

/**
 * Interface für FAL controller
 */
public interface IFalController {
	/**
	 * Methode um eine FA zu aktivieren
	 * 
	 * @throws EsysException
	 *             Fehler beim aktivieren der FA
	 */
	void activateFa(DefaultValidatingTreeNode selectedNode) throws EsysException;

	/**
	 * Getter für die Id der aktivierten FA
	 * 
	 * @return die zurückgegeben Id
	 */
	TFaList.Id getActivatedFaId();

	/**
	 * import the specified FA file
	 * 
	 * @param file
	 *            the FA file
	 * @throws EsysException
	 *             if the FA file cannot be imported correctly
	 */
	void importFa(File file) throws EsysException;

	/**
	 * export the specified FA file
	 * 
	 * @param selectedFile
	 *            the file in which the FA should be exported
	 * @throws EsysException
	 *             if the FA cannot be exported correctly
	 */
	void exportFa(File selectedFile) throws EsysException;
}
