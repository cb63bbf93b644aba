/*
 * Builds the program's Swing menu bar with five menus: File, Edit, Options, Extras and Help. Fixed
 * items are bound either to shared Action objects or to lambdas that fetch the injected
 * IMenubarEventHandler when clicked. Callers can add, insert and remove extra items in File, Edit
 * and Extras through an integer key. Inserted items are named from a map keyed by action class,
 * which setButtonNameMapping must supply before any insert. Enabling or disabling goes through the
 * actions, so every component bound to an action follows its state.
 */
package com.torvatec.esys.gui.control.programframe;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.GeneralEsysId;
import com.torvatec.esys.gui.control.HelpController;
import com.torvatec.esys.gui.control.InjectionWrapper;
import com.torvatec.esys.gui.control.programframe.actions.ConvertFAtoOrderXmlAction;
import com.torvatec.esys.gui.control.programframe.actions.ConvertOrderXmlToFAAction;
import com.torvatec.esys.gui.control.programframe.actions.ExitAction;
import com.torvatec.esys.gui.control.programframe.actions.HelpAction;
import com.torvatec.esys.gui.control.programframe.actions.ShowOptionsAction;

import java.awt.Component;
import java.awt.Frame;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class Menubar extends JMenuBar {
  private static final long serialVersionUID = -8756840086496861217L;
  /**
   * Built once in the constructor. The File menu item is bound to this action, so
   * setExitButtonEnabled toggles that item.
   */
  private final transient Action actionExit;
  private final transient Action actionConvertOrderXmlToFA;
  private final transient Action actionConvertFAtoOrderXml;
  private final transient Action actionShowOptions;
  private final transient Action actionHelp;
  private final JMenu menuFile;
  private final JMenu menuEdit;
  private final JMenu menuOptions;
  private final JMenu menuHelp;
  private final JMenu menuExtras;
  /**
   * Only keys 0 File, 1 Edit and 2 Extras are mapped. Options and Help cannot be reached by key,
   * and Map.of makes the mapping immutable.
   */
  private final Map<Integer, JMenu> actionarrayMapping;
  /**
   * Stored as a wrapper, and getObject is called only inside the listeners, so the handler is
   * looked up at click time and not at construction.
   */
  private final transient InjectionWrapper<IMenubarEventHandler> menubarButtonHandlerWrapper;
  private JMenuItem menuItemExitButton;
  private JMenuItem menuItemCustomize;
  private JMenuItem menuItemOptions;
  private JMenuItem menuItemConvertToOrder;
  private JMenuItem menuItemConvertToFA;
  private JMenuItem menuItemAbout;
  private JMenuItem menuItemSupport;
  private JMenuItem menuItemHelpButton;
  /**
   * Stays null until setButtonNameMapping is called. Both insertMenuComponent overloads read it.
   */
  private transient Map<Class<? extends Action>, String> buttonNameMapping;


  /**
   * The actions are created first because the init methods add them to menus. Exit and options are
   * routed to the menubar handler, and help is routed to the help controller.
   */
  public Menubar(final JFrame frame, final AbstractView view, final InjectionWrapper<IMenubarEventHandler> menuBarControllerWrapper, final InjectionWrapper<HelpController> helpControllerWrapper) {
    super();
    this.menubarButtonHandlerWrapper = menuBarControllerWrapper;
    this.actionExit = new ExitAction(view, menuBarControllerWrapper);
    this.actionConvertOrderXmlToFA = new ConvertOrderXmlToFAAction(view, frame);
    this.actionConvertFAtoOrderXml = new ConvertFAtoOrderXmlAction(view, frame);
    this.actionShowOptions = new ShowOptionsAction(view, menuBarControllerWrapper);
    this.actionHelp = new HelpAction(view, helpControllerWrapper);
    this.setBorderPainted(false);
    menuFile = new JMenu();
    // Edit receives its text here and gets no fixed items, so it stays empty until a caller adds
    // components under key 1.
    menuEdit = new JMenu(Messages.getString("gui.EDIT"));
    menuOptions = new JMenu();
    menuExtras = new JMenu();
    menuHelp = new JMenu();

    initMenuFile();
    initMenuEdit();
    initMenuOptions();
    initMenuExtras();
    initMenuHelp();
    // Puts the five menus on the bar in their fixed order. The same method is reused later to
    // restore the bar.
    reInitializeMenu();
    this.actionarrayMapping = Map.of(0, menuFile, 1, menuEdit, 2, menuExtras);
  }

  private void initMenuFile() {
    menuFile.setText(Messages.getString("EsysFrame.jMenuFile"));
    // JMenu.add(Action) returns the JMenuItem it creates. It is kept so setFileButtonNames can
    // name it later.
    menuItemExitButton = menuFile.add(actionExit);
  }

  private void initMenuEdit() {
  }

  private void initMenuOptions() {
    menuOptions.setBackground(this.getBackground());
    menuItemOptions = new JMenuItem();
    menuItemOptions.setAction(actionShowOptions);
    menuItemCustomize = new JMenuItem();
    menuItemCustomize.setText(Messages.getString("EsysFrame.jMenuItemCustomize"));
    // Customize has no Action, so this listener calls showUserDefinedDialog on whichever handler
    // the wrapper holds at click time.
    menuItemCustomize.addActionListener(e -> menubarButtonHandlerWrapper.getObject().showUserDefinedDialog());
    menuOptions.add(menuItemCustomize);
    menuOptions.add(menuItemOptions);
    menuOptions.setText(Messages.getString("EsysFrame.jMenuOptions"));
    menuOptions.setName(GeneralEsysId.ESYS_OPTIONS.getId());
  }

  private void initMenuExtras() {
    this.menuExtras.setText(Messages.getString("EsysFrame.jMenuExtras"));
    this.menuExtras.setName(GeneralEsysId.ESYS_EXTRA.getId());
    // Final order in Extras: convert OrderXml to FA, then a separator, then convert FA to
    // OrderXml. The field names of the two returned items are crossed relative to their actions.
    menuItemConvertToFA = menuExtras.add(actionConvertOrderXmlToFA);
    menuExtras.addSeparator();
    menuItemConvertToOrder = menuExtras.add(actionConvertFAtoOrderXml);
  }

  private void initMenuHelp() {
    menuHelp.setText(Messages.getString("EsysFrame.menuHelp"));
    menuHelp.setName(GeneralEsysId.ESYS_HELP.getId());
    menuItemAbout = new JMenuItem();
    menuItemAbout.setText(Messages.getString("EsysFrame.menuItemAbout"));
    menuItemAbout.setIcon(new ImageIcon(getClass().getResource("/com/esg/icons/info16.gif")));
    menuItemAbout.addActionListener(e -> menubarButtonHandlerWrapper.getObject().showAboutDialog());
    menuItemSupport = new JMenuItem();
    menuItemSupport.setText(Messages.getString("EsysFrame.jMenuItemSupport"));
    menuItemSupport.setSize(21, 12);
    menuItemSupport.addActionListener(e -> menubarButtonHandlerWrapper.getObject().showSupportDialog());
    // Help menu order: the help action item first, then Support, then About.
    menuItemHelpButton = menuHelp.add(actionHelp);
    menuHelp.add(menuItemSupport);
    menuHelp.add(menuItemAbout);
    menuHelp.setBackground(this.getBackground());
  }

  /**
   * Removes each listed component from the menu mapped to actionarrayKey, which must be 0, 1 or 2.
   * The controller passes in the components it recorded when it added them.
   */
  public final void removeMenuActions(int actionarrayKey, List<Component> components) {
    for (Component element : components) {
      this.actionarrayMapping.get(actionarrayKey).remove(element);
    }
  }

  /**
   * An index of 0 places the component at the top of the menu, above anything already there.
   */
  public final void addMenuComponent(int actionarrayKey, Component component, int index) {
    actionarrayMapping.get(actionarrayKey).add(component, index);
  }

  /**
   * JMenu.insert creates the item from the action. Its name is looked up by the action's exact
   * runtime class. If that class is unregistered, an info dialog opens over the first frame and
   * the item is returned without a name.
   */
  public final JMenuItem insertMenuComponent(int actionarrayKey, Action action, int index) {
    JMenuItem item = actionarrayMapping.get(actionarrayKey).insert(action, index);
    if (buttonNameMapping.containsKey(action.getClass())) {
      item.setName(buttonNameMapping.get(action.getClass()));
    } else {
      DialogUtil.showInfo(
        "Missing Menubar button name in NameManager " +
          "(Please register the name property identifier with the ProgramFrameNameRegistrationService)", null, "Menubar - Missing Name", Frame.getFrames()[0], null);
    }
    return item;
  }

  /**
   * Overload for submenus. The name lookup still uses the action's class, even though the
   * component being inserted is the given JMenu.
   */
  public final JMenuItem insertMenuComponent(int actionarrayKey, Action action, JMenu menu, int index) {
    JMenuItem item = actionarrayMapping.get(actionarrayKey).insert(menu, index);
    if (buttonNameMapping.containsKey(action.getClass())) {
      item.setName(buttonNameMapping.get(action.getClass()));
    } else {
      DialogUtil.showInfo(
        "Missing Menubar submenu name in NameManager", null, "Menubar - Missing Name", Frame.getFrames()[0], null);
    }
    return actionarrayMapping.get(actionarrayKey).insert(menu, index);
  }

  /**
   * Clears the bar and re-adds all five menus in their fixed order. This also brings back an Edit
   * menu that removeEditMenuIfEmpty took off.
   */
  public final void reInitializeMenu() {
    this.removeAll();
    this.add(menuFile);
    this.add(menuEdit);
    this.add(menuOptions);
    this.add(menuExtras);
    this.add(menuHelp);
  }

  /**
   * The controller reads this flag to decide whether the options dialog is limited to a single
   * tab.
   */
  public final boolean isExtrasMenuEnabled() {
    return this.menuExtras.isEnabled();
  }

  public final void setExtrasMenuEnabled(boolean value) {
    this.menuExtras.setEnabled(value);
  }

  /**
   * Sets the enabled state on the Action, so every component built from that action follows.
   */
  public final void setExitButtonEnabled(boolean value) {
    this.actionExit.setEnabled(value);
  }

  public final void setHelpButtonEnabled(boolean value) {
    this.actionHelp.setEnabled(value);
  }

  public final void setConvertFAtoOrderXmlButtonEnabled(boolean value) {
    this.actionConvertFAtoOrderXml.setEnabled(value);
  }

  public final void setConvertOrderXmlToFAButtonEnabled(boolean value) {
    this.actionConvertOrderXmlToFA.setEnabled(value);
  }

  /**
   * Only detaches the Edit menu from the bar. The JMenu object is kept, and reInitializeMenu adds
   * it back.
   */
  public final void removeEditMenuIfEmpty() {
    if (menuEdit.getMenuComponentCount() == 0) {
      this.remove(menuEdit);
    }
  }

  /**
   * This key space differs from actionarrayMapping: 0 File, 1 Edit, 2 Extras, 3 Options, 4 Help.
   * For example, menuType 3 names the Options menu. Any other value throws.
   */
  public final void setButtonName(int menuType, String name) {
    switch (menuType) {
      case 0:
        this.menuFile.setName(name);
        break;
      case 1:
        this.menuEdit.setName(name);
        break;
      case 2:
        this.menuExtras.setName(name);
        break;
      case 3:
        this.menuOptions.setName(name);
        break;
      case 4:
        this.menuHelp.setName(name);
        break;
      default:
        throw new UnsupportedOperationException("The menuKey must be between 0-4 see IModuleController");
    }
  }

  public void setFileButtonNames(String exitButtonName) {
    menuItemExitButton.setName(exitButtonName);
  }

  /**
   * Both items are created in initMenuOptions, so these calls work at any time after construction.
   */
  public void setOptionsButtonNames(String settingButtonName, String customizeButtonName) {
    menuItemOptions.setName(settingButtonName);
    menuItemCustomize.setName(customizeButtonName);
  }

  /**
   * The first argument names the item built from ConvertFAtoOrderXmlAction, and the second names
   * the item built from ConvertOrderXmlToFAAction.
   */
  public void setExtraButtonNames(String convertToOrderButtonName, String convertToFAButtonName) {
    menuItemConvertToOrder.setName(convertToOrderButtonName);
    menuItemConvertToFA.setName(convertToFAButtonName);
  }

  public void setHelpButtonsNames(String aboutItemName, String supportItemName, String helpButtonName) {
    menuItemAbout.setName(aboutItemName);
    menuItemSupport.setName(supportItemName);
    menuItemHelpButton.setName(helpButtonName);
  }

  /**
   * Must be called before either insertMenuComponent overload, because both look up action classes
   * in this map.
   */
  public void setButtonNameMapping(Map<Class<? extends Action>, String> buttonNameMapping) {
    this.buttonNameMapping = buttonNameMapping;
  }
}
