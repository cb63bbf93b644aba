package com.torvatec.esys.gui.control;

import com.torvatec.esys.gui.IController;

import java.io.File;

/**
 * Extends IController to handle needs of EsysFrame
 */
public interface IFrameExtension extends IController {

	/**
	 * Returns Object to show info of module
	 * 
	 * @return Object to show info of actual module
	 */
	File getTitleInfo();

}
