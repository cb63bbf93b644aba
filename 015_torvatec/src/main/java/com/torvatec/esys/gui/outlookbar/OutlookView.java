package com.torvatec.esys.gui.outlookbar;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.module.EsysModule;
import com.torvatec.esys.gui.control.module.ModuleDescription;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * The module bar at the left of the main window: one tab with all modules of
 * {@link EsysModule#MODULES} grouped by section, one tab "my view" with the modules the user chose
 * in the customize dialog (user properties <code>UDV_&lt;module id&gt;</code>, value = position,
 * 0 = not shown).
 */
public class OutlookView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private static final String SECTION_DATA = "module.section.data";

	private static final String KEY_PREFIX = "UDV_";

	private final Frame frame;

	private final JPanel myViewPanel = new JPanel();

	/** Buttons of the all-modules tab, at the index of their module. */
	private final JButton[] buttons = new JButton[EsysModule.MODULES.length];

	private final List<JButton> myViewButtons = new ArrayList<>();

	private boolean allEnabled = true;

	private boolean dataEnabled = true;

	public OutlookView(Frame frame) {
		super(frame);
		setLayout(new BorderLayout());
		this.frame = frame;
		setName("OutlookView");

		JPanel allPanel = new JPanel();
		allPanel.setLayout(new BoxLayout(allPanel, BoxLayout.Y_AXIS));
		String section = null;
		for (int i = 0; i < EsysModule.MODULES.length; i++) {
			ModuleDescription module = EsysModule.MODULES[i];
			if (!module.getSectionId().equals(section)) {
				section = module.getSectionId();
				if (i > 0) {
					allPanel.add(Box.createVerticalStrut(8));
				}
				allPanel.add(new JLabel(Messages.getString(module.getSectionNameKey())));
			}
			buttons[i] = createButton(module);
			allPanel.add(buttons[i]);
		}
		myViewPanel.setLayout(new BoxLayout(myViewPanel, BoxLayout.Y_AXIS));
		refreshMyView();

		JTabbedPane tabs = new JTabbedPane();
		tabs.setName("OutlookView.tabs");
		tabs.addTab(Messages.getString("OutlookView.allModules"), new JScrollPane(allPanel));
		tabs.addTab(Messages.getString("OutlookView.myView"), new JScrollPane(myViewPanel));
		tabs.addChangeListener(e -> refreshMyView());
		add(tabs, BorderLayout.CENTER);

		// the customize dialog is modal: when it closes, the frame gets the focus back
		frame.addWindowFocusListener(new WindowAdapter() {
			@Override
			public void windowGainedFocus(WindowEvent e) {
				refreshMyView();
			}
		});
	}

	private JButton createButton(final ModuleDescription module) {
		JButton button = new JButton(Messages.getLabel(module.getNameKey()), GuiUtils.createIcon(module.getIcon()));
		button.setName(module.getId());
		button.setHorizontalAlignment(SwingConstants.LEFT);
		button.setAlignmentX(Component.LEFT_ALIGNMENT);
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.addActionListener(e -> open(module));
		return button;
	}

	private void open(ModuleDescription module) {
		try {
			EsysController.openModule(module.getId(), module.getSectionId(), null);
		} catch (Exception ex) {
			DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(ex));
		}
	}

	/**
	 * Rebuilds the "my view" tab from the user properties.
	 */
	public final void refreshMyView() {
		List<ModuleDescription> chosen = new ArrayList<>();
		for (ModuleDescription module : EsysModule.MODULES) {
			if (position(module) > 0) {
				chosen.add(module);
			}
		}
		chosen.sort(Comparator.comparingInt(OutlookView::position));
		myViewPanel.removeAll();
		myViewButtons.clear();
		for (ModuleDescription module : chosen) {
			JButton button = createButton(module);
			button.setName("myView." + module.getId());
			myViewButtons.add(button);
			myViewPanel.add(button);
		}
		updateEnabled();
		myViewPanel.revalidate();
		myViewPanel.repaint();
	}

	private static int position(ModuleDescription module) {
		String value = PropertyManager.getProperty(KEY_PREFIX + module.getId(), null);
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	/** Names of the modules in the "my view" tab, in their order. */
	public List<String> getMyViewModules() {
		List<String> ids = new ArrayList<>();
		for (JButton button : myViewButtons) {
			ids.add(button.getName().substring("myView.".length()));
		}
		return ids;
	}

	public void setAllModulesEnabled(boolean enabled) {
		allEnabled = enabled;
		dataEnabled = enabled;
		updateEnabled();
	}

	/** Enables the modules of the data section on their own (e.g. while the PSdZ data is missing). */
	public void setDataModulesEnabled(boolean enabled) {
		dataEnabled = enabled;
		updateEnabled();
	}

	private void updateEnabled() {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null) {
				setEnabled(buttons[i], EsysModule.MODULES[i]);
			}
		}
		for (JButton button : myViewButtons) {
			for (ModuleDescription module : EsysModule.MODULES) {
				if (button.getName().equals("myView." + module.getId())) {
					setEnabled(button, module);
				}
			}
		}
	}

	private void setEnabled(AbstractButton button, ModuleDescription module) {
		button.setEnabled(allEnabled || (dataEnabled && SECTION_DATA.equals(module.getSectionId())));
	}
}
