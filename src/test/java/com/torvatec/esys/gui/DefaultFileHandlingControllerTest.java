package com.torvatec.esys.gui;

import com.torvatec.esys.commons.PropertyManager;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.domain.ILogicXml;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.nio.file.Files;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file handling of the modules: a document saved under a new name is the current file, and a
 * file that another module changed after it was loaded is not handed to a further module (G016).
 */
class DefaultFileHandlingControllerTest {

	@TempDir
	File dir;

	/** Keeps the document as text, as the XML logics keep their model. */
	private static final class TextLogic implements ILogicXml {
		private Object model;
		private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

		public Object open(File file) {
			try {
				model = Files.readString(file.toPath());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return model;
		}

		public void save(File file) {
			try {
				Files.writeString(file.toPath(), (String) model);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		public void setModel(Object xmlElement) { model = xmlElement; }
		public Object getModel() { return model; }
		public Class getModelType() { return String.class; }
		public QName getRootElement() { return null; }
		public PropertyChangeSupport getChangeSupport() { return pcs; }
		public Object insertObject(Object parent, String childTypeName, Object childToMove) { return null; }
		public Object detachObject(Object parent, String childTypeName, Object child) { return null; }
		public Object createObject(String objectTypeName) { return ""; }
		public Object cloneObject(Object obj) { return obj; }
	}

	@Test
	void saveAsMakesTheNewFileCurrentAndAFileChangedElsewhereIsRefusedForAnotherModule() throws Exception {
		// the settings as shipped, with the data folder in the test's folder
		Properties props = new Properties();
		try (InputStream in = PropertyManager.class.getClassLoader().getResourceAsStream("Esys.properties")) {
			props.load(in);
		}
		props.setProperty("Path.Home", dir.getAbsolutePath());
		File config = new File(dir, "Esys.properties");
		try (OutputStream out = new FileOutputStream(config)) {
			props.store(out, null);
		}
		PropertyManager.setConfigurationFile(config);

		File first = new File(dir, "a.xml");
		Files.writeString(first.toPath(), "<a/>");
		DefaultFileHandlingController controller = new DefaultFileHandlingController(new TextLogic(), String.class, null);

		controller.open(first);
		controller.setDirty(true);
		File second = new File(dir, "b.xml");
		controller.saveAs(second);

		assertEquals(second, controller.getFile());
		assertEquals("<a/>", Files.readString(second.toPath()));
		assertFalse(controller.isDirty());
		assertEquals(dir, controller.getCurrentDirectory());

		assertTrue(second.setLastModified(second.lastModified() + 5000));
		assertTrue(controller.isFileChangedByAnotherModule());
		EsysAppException ex = assertThrows(EsysAppException.class, () -> controller.openWithModule("SVTEditor"));
		assertEquals("G016", ex.getMsgId());
	}
}
