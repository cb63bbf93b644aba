/*
 * Declares the toolbar actions: navigate forward and back, open the connection dialog, and start a
 * new log.
 */
package com.torvatec.esys.gui.control.programframe;

import com.torvatec.esys.commons.exception.EsysException;

public interface IToolbarEventHandler {

  void forward() throws EsysException;

  void back() throws EsysException;

  void openDialogConnection(boolean forceConnectionDialog) throws EsysException;

  void newLog();
}
