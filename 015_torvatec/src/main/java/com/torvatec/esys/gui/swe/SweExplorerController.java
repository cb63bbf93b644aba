/*
 * Wraps a SWEExplorerView as a module: the constructor creates the view, getView returns it, and
 * extendToolbar contributes only the view's refresh action. Menu extension returns null, and the
 * lifecycle and connection hooks do nothing.
 */
package com.torvatec.esys.gui.swe;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.IModuleController;

import java.awt.Component;
import java.awt.Frame;
import java.util.Map;

import javax.swing.Action;

public class SweExplorerController extends AbstractController implements IModuleController {

  private SWEExplorerView viewSweExplorer;

  public SweExplorerController(Frame en) {
    viewSweExplorer = new SWEExplorerView(en);
  }

  /**
   * Reads a dash-separated list of column indices. The default "0-1-3-7-8" names the same columns
   * SweTableModel enables in its constructor, and the default is parsed again when the stored
   * value fails to convert.
   */
  private int[] readTableColumns() {
    String defaultColumns = "0-1-3-7-8";
    String columns = PropertyManager.getProperty("", defaultColumns);

    try {
      return convertProperty(columns);
    } catch (Exception e) {
      return convertProperty(defaultColumns);
    }
  }

  /**
   * Splits on "-" and parses each part, so "0-1-3" gives {0, 1, 3}. A part that is not a number
   * throws NumberFormatException to the caller.
   */
  private int[] convertProperty(String columns) {
    String[] c = columns.split("-");
    int[] result = new int[c.length];

    for (int i = 0; i < c.length; i++) {
      result[i] = Integer.parseInt(c[i]);
    }

    return result;
  }

  @SuppressWarnings("unused")
  private String buildProperty(int[] columns) {
    StringBuffer result = new StringBuffer();

    return result.toString();
  }

  @Override
  public final void closeModule() {
  }

  @Override
  public final Action[][] extendMenu() {
    return null;
  }

  @Override
  public final Action[] extendToolbar() {
    return new Action[] {viewSweExplorer.getActionRefresh()};
  }

  @Override
  public final void prepareModule(Map params) {
  }

  @Override
  public final Component getView() {
    return viewSweExplorer;
  }

  public void closeConnection() throws EsysException {}

  public void connectionClosed() {

  }

  public void openConnection(ConnectionProperties cp) {

  }

}
