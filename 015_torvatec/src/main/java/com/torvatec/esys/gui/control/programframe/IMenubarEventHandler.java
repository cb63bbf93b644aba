/*
 * Declares the actions that the menu bar hands off: exiting, and showing the options, about,
 * support and user-defined dialogs.
 */
package com.torvatec.esys.gui.control.programframe;

import com.torvatec.esys.commons.exception.EsysException;

public interface IMenubarEventHandler {

  void exitApplication() throws EsysException;

  void showOptionsDialog(int tabInt);

  void showAboutDialog();

  void showSupportDialog();

  void showUserDefinedDialog();

}
