package com.torvatec.esys.gui.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.torvatec.esys.gui.control.module.EsysModule;
import com.torvatec.esys.gui.control.module.ModuleDescription;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start through Framework.main: the main window opens with the outlook bar, which offers one
 * button per module of EsysModule.MODULES, in that order. Needs a display (xvfb-run).
 */
class EsysFrameStartTest {

	@TempDir
	Path tmp;

	@Test
	void mainWindowOpensWithTheModuleList() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		EsysFrame[] frame = {EsysModulesOpenTest.start(tmp)};
		try {
			assertTrue(frame[0].isShowing());
			Component outlook = find(frame[0].getContentPane(), "OutlookView");
			assertNotNull(outlook, "outlook bar");
			List<String> shown = new ArrayList<>();
			collectButtons((Container) outlook, shown);
			List<String> expected = new ArrayList<>();
			for (ModuleDescription module : EsysModule.MODULES) {
				expected.add(module.getId());
			}
			assertEquals(expected, shown.subList(0, expected.size()));
		} finally {
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		}
	}

	private static Component find(Container parent, String name) {
		for (Component c : parent.getComponents()) {
			if (name.equals(c.getName())) {
				return c;
			}
			if (c instanceof Container) {
				Component found = find((Container) c, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Module buttons carry the module id as name; the first tab lists all modules in order. */
	private static void collectButtons(Container parent, List<String> ids) {
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && c.getName() != null) {
				ids.add(c.getName());
			} else if (c instanceof Container) {
				collectButtons((Container) c, ids);
			}
		}
	}
}
