/*
 * Handles the menu bar's events. Exit is delegated to EsysController, and the options, about,
 * support and user-defined dialogs are opened here. It also swaps per-view menu items. changeMenu
 * takes an Action[][] whose rows 0, 1 and 2 go to File, Edit and Extras, inserts them at the top
 * of each menu, and records the added components so the next change can remove them. reloadMenu
 * rebuilds only the File row from the last actions it remembered, which refreshes the recent-files
 * submenu. The constructor registers component names through one name manager per menu.
 */
package com.torvatec.esys.gui.control.programframe;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.RecentFilesPropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.ControllerType;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.ProgramframeNameFactory;
import com.torvatec.esys.gui.automation.programframe.NameMngrMenubarEditController;
import com.torvatec.esys.gui.automation.programframe.NameMngrMenubarExtrasController;
import com.torvatec.esys.gui.automation.programframe.NameMngrMenubarFileController;
import com.torvatec.esys.gui.automation.programframe.NameMngrMenubarHelpController;
import com.torvatec.esys.gui.automation.programframe.NameMngrMenubarOptionsController;
import com.torvatec.esys.gui.control.DialogAbout;
import com.torvatec.esys.gui.control.DialogSupport;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.InjectionWrapper;
import com.torvatec.esys.gui.control.UserDefinedDialog;
import com.torvatec.esys.gui.control.options.DialogSettingOptions;
import com.torvatec.esys.gui.control.options.DialogSettingOptionsController;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class MenubarController extends AbstractControllerTA implements IMenubarEventHandler {
  private final InjectionWrapper<EsysController> esysControllerWrapper;
  private final JFrame frame;
  private final Menubar menubar;
  /**
   * Components inserted by the latest changeMenu, listed per menu key. These lists tell
   * reInitializeMenu and reloadMenu what to remove.
   */
  private Map<Integer, List<Component>> menuAdded;
  /**
   * List that reloadMenu records File items into. changeMenu points it at the same map as
   * menuAdded whenever the actions include a File row.
   */
  private Map<Integer, List<Component>> menuAddedReloaded;
  /**
   * Created on first use and reused on every later call. userDefinedDialog below is handled the
   * same way.
   */
  private DialogSettingOptions dialogOptions;
  private UserDefinedDialog userDefinedDialog;
  /**
   * The last actions array that had a File row, or null. A null value makes reloadMenu only remove
   * items.
   */
  private Action[][] reload = null;

  public MenubarController(final JFrame frame, final Menubar menubar, final InjectionWrapper<EsysController> esysControllerWrapper) {
    super(ControllerType.PROGRAM_FRAME);
    this.esysControllerWrapper = esysControllerWrapper;
    this.frame = frame;
    this.menubar = menubar;
    menuAdded = newMenuAddedLists();
    menuAddedReloaded = newMenuAddedLists();
    setGuiNames();
  }

  /**
   * One new list per menu key, 0 File, 1 Edit and 2 Extras, holding the components added there.
   */
  private static Map<Integer, List<Component>> newMenuAddedLists() {
    return Map.of(0, new ArrayList<>(), 1, new ArrayList<>(), 2, new ArrayList<>());
  }

  /**
   * Takes the module name from the currentView property, makes sure that module's recent-files
   * property file exists, and returns the list of files stored in it.
   */
  private static List<String> fillRecentOpenMenuItems() {
    String module = PropertyManager.getProperty("currentView");
    RecentFilesPropertyManager.createPropertyFile(module);
    return RecentFilesPropertyManager.getFileList(module);
  }

  /**
   * Removes the File components recorded in menuAdded. Then, if actions were remembered, it
   * re-inserts row 0 so the recent-files submenu is rebuilt from the current list.
   */
  public final void reloadMenu() {
    removeMenuActions(0);
    if (this.reload != null) {
      addMenuItems(0, this.reload[0], menuAddedReloaded.get(0));
    }
  }

  private void removeMenuActions(int actionarrayKey) {
    menubar.removeMenuActions(actionarrayKey, menuAdded.get(actionarrayKey));
  }

  /**
   * Earlier additions are always removed first. Null actions leave only the built-in items, and
   * rows beyond index 2 are ignored. For example, a two-row array fills File and Edit and leaves
   * Extras untouched.
   */
  public final void changeMenu(Action[][] actions) {
    reInitializeMenu();
    this.reload = null;
    if (actions != null) {
      // Fresh lists for each change, so components recorded by earlier calls are not removed a
      // second time.
      this.menuAdded = newMenuAddedLists();
      if (actions.length > 0) {
        addMenuItems(0, actions[0], this.menuAdded.get(0));
        this.reload = actions;
        this.menuAddedReloaded = menuAdded;
      }
      if (actions.length > 1) {
        addMenuItems(1, actions[1], this.menuAdded.get(1));
      }
      if (actions.length > 2) {
        addMenuItems(2, actions[2], this.menuAdded.get(2));
      }
    }
    // Runs after the additions, so Edit disappears exactly when no row 1 item was added.
    menubar.removeEditMenuIfEmpty();
  }

  /**
   * A null row adds nothing. Items are inserted at index 0 while iterating from the end, so they
   * appear in array order above a separator that divides them from the built-in items. For
   * example, [A, null, B] inserts separator, B, separator, A, which reads A, separator, B,
   * separator, built-ins.
   */
  private void addMenuItems(int actionarrayKey, Action[] menuActions, List<Component> added) {
    if (menuActions == null) {
      return;
    }
    if (menuActions.length > 0) {
      JSeparator separator = new JSeparator();
      menubar.addMenuComponent(actionarrayKey, separator, 0);
      added.add(separator);
    }
    for (int i = menuActions.length - 1; i >= 0; i--) {
      if (menuActions[i] == null) {
        JSeparator separator = new JSeparator();
        menubar.addMenuComponent(actionarrayKey, separator, 0);
        added.add(separator);
      } else if (menuActions[i].getValue("Name").equals(Messages.getString("gui.RECENT"))) {
        JMenu submenu = new JMenu(Messages.getString("gui.RECENT"));
        List<String> properties = fillRecentOpenMenuItems();

        if (properties.isEmpty()) {
          // With no recent files, the submenu is still inserted but disabled.
          submenu.setEnabled(false);
        } else {
          submenu.setEnabled(true);
          for (String element : properties) {
            JMenuItem menuItem = new JMenuItem(element);
            menuItem.addActionListener(menuActions[i]);
            submenu.add(menuItem);
          }
        }
        JMenuItem item = menubar.insertMenuComponent(actionarrayKey, menuActions[i], submenu, 0);
        added.add(item);
      } else {
        JMenuItem item = menubar.insertMenuComponent(actionarrayKey, menuActions[i], 0);
        added.add(item);
      }
    }
  }

  /**
   * Removes the recorded components from File, Extras and Edit, then asks the menu bar to restore
   * its five menus.
   */
  private void reInitializeMenu() {
    removeMenuActions(0);
    removeMenuActions(2);
    if (this.menuAdded.get(1) != null) {
      removeMenuActions(1);
    }
    menubar.reInitializeMenu();
  }


  @Override
  public void exitApplication() throws EsysException {
    esysControllerWrapper.getObject().exitApplication();
  }

  @Override
  public void showOptionsDialog(final int tabInt) {
    if (dialogOptions == null) {
      final DialogSettingOptionsController controller = DialogSettingOptionsController
        .createSettingOptionsDialog(this.frame, true);
      dialogOptions = controller.getDialog();
    }
    // While Extras is disabled, the other tabs are turned off and only the requested tab is
    // enabled.
    if (!this.menubar.isExtrasMenuEnabled()) {
      dialogOptions.disableOtherTabs();
      dialogOptions.setTabEnabled(tabInt, true);
    }
    dialogOptions.setVisible(tabInt, true);
  }

  @Override
  public void showAboutDialog() {
    // About and Support are built anew on each call, unlike the options and user-defined dialogs,
    // which are reused.
    final DialogAbout dialogAbout = new DialogAbout(frame, true);
    dialogAbout.setVisible(true);
  }

  @Override
  public void showSupportDialog() {
    DialogSupport dialogSupport = new DialogSupport(frame);
    dialogSupport.setVisible(true);
  }

  @Override
  public void showUserDefinedDialog() {
    if (userDefinedDialog == null) {
      userDefinedDialog = new UserDefinedDialog(frame, true);
    }
    userDefinedDialog.setVisible(true);
  }

  /**
   * Each menu's name manager receives the menubar as its MENUBAR view, so it can call the naming
   * setters on Menubar.
   */
  private void setGuiNames() {
    Map<String, Map<IViewKey, Object>> guiManager = Map.of(
      "MENUBAR_FILE_CONTROLLER", Map.of(NameMngrMenubarFileController.Views.MENUBAR, menubar),
      "MENUBAR_EDIT_CONTROLLER", Map.of(NameMngrMenubarEditController.Views.MENUBAR, menubar),
      "MENUBAR_OPTIONS_CONTROLLER", Map.of(NameMngrMenubarOptionsController.Views.MENUBAR, menubar),
      "MENUBAR_EXTRAS_CONTROLLER", Map.of(NameMngrMenubarExtrasController.Views.MENUBAR, menubar),
      "MENUBAR_HELP_CONTROLLER", Map.of(NameMngrMenubarHelpController.Views.MENUBAR, menubar));

    for (Map.Entry<String, Map<IViewKey, Object>> stringMapEntry : guiManager.entrySet()) {
      setGuiNames(stringMapEntry.getKey(), stringMapEntry.getValue());
    }
  }

  /**
   * A failure is passed to the error handler and shown in a dialog over the first frame. It does
   * not propagate, so construction continues and the remaining managers still run.
   */
  private void setGuiNames(final String name, final Map<IViewKey, Object> usedViews) {
    try {
      AbstractGuiNameManager manager = ProgramframeNameFactory.requestManagerByName(this, name);
      manager.setStaticViews(usedViews);
      manager.setNames();
    } catch (EsysException e) {
      EsysFactory.createErrorHandler().handle(e);
      DialogUtil.showInfo(e.getLocalizedGuiMessage(), null, "Name Manager Exception", Frame.getFrames()[0], null);
    }
  }
}
