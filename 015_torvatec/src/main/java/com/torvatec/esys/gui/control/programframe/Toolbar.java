/*
 * Builds the frame's toolbar: fixed back, forward, connect and new-log buttons, a replaceable
 * group of extra actions, and a help button that always comes last. The actions are wired to
 * injected controller wrappers, and every button passes through the overridden add, which applies
 * names from buttonNameMapping and icon and text according to the small and textShown flags.
 * Components added after the fixed buttons are recorded in addedToolbarComponents so reloadToolbar
 * can remove and rebuild them whenever changeToolbar or setButtonNames is called. setSmall and
 * setTextShown restyle every button at once.
 */
package com.torvatec.esys.gui.control.programframe;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.HelpController;
import com.torvatec.esys.gui.control.InjectionWrapper;
import com.torvatec.esys.gui.control.programframe.actions.BackAction;
import com.torvatec.esys.gui.control.programframe.actions.ConnectAction;
import com.torvatec.esys.gui.control.programframe.actions.ForwardAction;
import com.torvatec.esys.gui.control.programframe.actions.HelpAction;
import com.torvatec.esys.gui.control.programframe.actions.NewLogAction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

@SuppressWarnings("serial")
public class Toolbar extends JToolBar {

	/**
	 * ICON_CON is shown while disconnected and ICON_DISCON while connected, as chosen in
	 * setConnectActionState; both load from the classpath.
	 */
	public static final Icon ICON_CON = new ImageIcon(ConnectAction.class.getResource("/com/esg/icons/connect.gif"));
	public static final Icon ICON_DISCON = new ImageIcon(ConnectAction.class.getResource("/com/esg/icons/connectOff.gif"));

	private final transient Action actionHelp;
	private final transient Action actionBack;
	private final transient Action actionForward;
	private final transient Action actionConnect;
	private final transient Action actionNewLog;
	/**
	 * The four fixed actions whose buttons setButtonNames renames; help is not among them.
	 */
	private final transient List<Action> defaultToolbarActions;
	/**
	 * Separators and buttons appended after the fixed buttons, including help; they are removed on
	 * each reload.
	 */
	private final transient List<Component> addedToolbarComponents;
	/**
	 * Null until setButtonNames is called; while null, add assigns no names.
	 */
	private transient Map<Class<? extends Action>, String> buttonNameMapping;

	/**
	 * Selects the SMALL_ICON value when true and the "LargeIcon" value when false.
	 */
	private boolean small = false;

	private boolean textShown = false;

	/**
	 * Null until changeToolbar runs; while null, a reload only re-adds the help button.
	 */
	private transient Action[] currentActions;

	public Toolbar(AbstractView view, InjectionWrapper<IToolbarEventHandler> toolBarControllerWrapper, InjectionWrapper<HelpController> helpControllerWrapper) {
		actionBack = new BackAction(view, toolBarControllerWrapper);
		actionForward = new ForwardAction(view, toolBarControllerWrapper);
		actionConnect = new ConnectAction(view, toolBarControllerWrapper, ICON_CON);
		actionNewLog = new NewLogAction(view, toolBarControllerWrapper);
		actionHelp = new HelpAction(view, helpControllerWrapper);

		defaultToolbarActions = List.of(actionBack, actionForward, actionConnect, actionNewLog);
		addedToolbarComponents = new ArrayList<>();

		initComponents();
	}

	private void initComponents() {
		setFloatable(false);
		setRollover(true);
		setBorder(new EtchedBorder());
		setPreferredSize(new Dimension(1200, 40));

		// These calls go through the overridden add, but buttonNameMapping is still null here, so
		// no names are set; setButtonNames names them later.
		add(actionBack);
		add(actionForward);

		addVerticalSeparator();

		add(actionConnect);

		addVerticalSeparator();

		add(actionNewLog);

		addHelpButton();
	}

	@Override
	public JButton add(Action a) {
		JButton tmp = super.add(a);
		if (buttonNameMapping != null) {
			if (buttonNameMapping.containsKey(a.getClass())) {
				tmp.setName(buttonNameMapping.get(a.getClass()));
			} else {
				DialogUtil.showInfo("Missing Toolbar button name in NameManager (Please register the name property identifier with the ProgramFrameNameRegistrationService)", null,
						"Toolbar - Missing Name",
						Frame.getFrames()[0], null);
			}
		}
		change(tmp);
		return tmp;
	}

	/**
	 * Connected shows the disconnect icon with the given description as tooltip. Disconnected
	 * requires a null description, else an AssertionError is thrown, and restores the connect icon
	 * with the localized connect tooltip.
	 */
	public final void setConnectActionState(boolean connected, String description) {
		if (connected) {
			actionConnect.putValue(Action.SMALL_ICON, ICON_DISCON);
			actionConnect.putValue(Action.SHORT_DESCRIPTION, description);
		} else {
			if (description != null) {
				throw new AssertionError("description can not be used with disconnect");
			}

			actionConnect.putValue(Action.SMALL_ICON, ICON_CON);
			actionConnect.putValue(Action.SHORT_DESCRIPTION, Messages.getString("EsysFrame.Connect"));
		}
	}

	/**
	 * Buttons without an action are left untouched. A missing icon keeps the current one; when
	 * textShown is false the text is set to null so only the icon shows.
	 */
	private void change(JButton button) {
		Action action = button.getAction();
		if (action == null) {
			return;
		}

		Icon icon;
		if (small) {
			icon = (Icon) action.getValue(Action.SMALL_ICON);
		} else {
			icon = (Icon) action.getValue("LargeIcon");
		}
		if (icon != null) {
			button.setIcon(icon);
		}
		String text;
		if (textShown) {
			text = (String) action.getValue(Action.NAME);
		} else {
			text = null;
		}
		button.setText(text);
	}

	private void changeAll() {
		Component[] all = getComponents();
		for (Component element : all) {
			if (element instanceof JButton) {
				change((JButton) element);
			}
		}
	}

	/**
	 * The array is copied so later changes by the caller do not alter the toolbar; null becomes an
	 * empty array and still triggers a rebuild.
	 */
	public final void changeToolbar(Action[] a) {
		if (a == null) {
			currentActions = new Action[0];
		} else {
			currentActions = Arrays.copyOf(a, a.length);
		}
		reloadToolbar();
	}

	/**
	 * Removes the tracked items, then rebuilds: a separator if anything precedes, each action as a
	 * button or each null entry as a separator, then help. Example: fixed buttons plus [A, null,
	 * B] gives ..., separator, A, separator, B, separator, help.
	 */
	private void reloadToolbar() {
		removeOldToolBarItems();
		if (currentActions != null) {
			addedToolbarComponents.clear();
			if (getComponentCount() > 0) {
				addedToolbarComponents.add(addVerticalSeparator());
			}

			for (Action element : currentActions) {
				if (element == null) {
					addedToolbarComponents.add(addVerticalSeparator());
				} else {
					addedToolbarComponents.add(add(element));
				}
			}
		}

		addHelpButton();
	}

	/**
	 * Adds a default-sized JToolBar separator turned vertical and returns it so the caller can
	 * track it.
	 */
	private Component addVerticalSeparator() {
		Separator separator = new Separator(null);
		separator.setOrientation(SwingConstants.VERTICAL);
		add(separator);
		return separator;
	}

	private void removeOldToolBarItems() {
		for (Component element : addedToolbarComponents) {
			remove(element);
		}
	}

	/**
	 * The separator is added only when something precedes help; repaint shows the changed
	 * structure.
	 */
	private void addHelpButton() {
		if (getComponentCount() > 0) {
			addedToolbarComponents.add(addVerticalSeparator());
		}
		addedToolbarComponents.add(add(actionHelp));
		repaint();
	}

	public void disableConnectAction() {
		actionConnect.setEnabled(false);
	}

	public boolean isHelpButtonEnabled() {
		return actionHelp.isEnabled();
	}

	public final void setHelpButtonEnabled(boolean enabled) {
		actionHelp.setEnabled(enabled);
	}

	public final boolean isSmall() {
		return small;
	}

	/**
	 * Restyles every button only when the flag actually changes.
	 */
	public final void setSmall(boolean small) {
		boolean changed = small != this.small;
		this.small = small;
		if (changed) {
			changeAll();
		}
	}

	public final boolean isTextShown() {
		return textShown;
	}

	public final void setTextShown(boolean textShown) {
		boolean changed = textShown != this.textShown;
		this.textShown = textShown;
		if (changed) {
			changeAll();
		}
	}

	public final void setHistoryBackButtonEnabled(boolean enabled) {
		actionBack.setEnabled(enabled);
	}

	public final void setHistoryForwardButtonEnabled(boolean enabled) {
		actionForward.setEnabled(enabled);
	}

	public final void setConnectButtonEnabled(boolean enabled) {
		actionConnect.setEnabled(enabled);
	}

	/**
	 * The reload renames the extra and help buttons through add; the loop then renames the fixed
	 * buttons, which were added before any mapping existed. A fixed action missing from the
	 * mapping gets a null name.
	 */
	public final void setButtonNames(Map<Class<? extends Action>, String> mapping) {
		buttonNameMapping = mapping;
		reloadToolbar();
		for (Component component : getComponents()) {
			if (component instanceof JButton) {
				JButton button = (JButton) component;
				if (defaultToolbarActions.contains(button.getAction())) {
					button.setName(buttonNameMapping.get(button.getAction().getClass()));
				}
			}
		}
	}
}
