package com.torvatec.esys.gui;

import java.awt.Component;
import java.io.File;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * File filters and file dialogs shared by the views.
 */
public final class EsysUtil {

	private static final EsysUtil INSTANCE = new EsysUtil();

	private EsysUtil() {
	}

	public static EsysUtil getEsysUtil() {
		return INSTANCE;
	}

	/**
	 * Accepts directories and files with one of the given extensions (no extension: directories
	 * only).
	 */
	public static class ExtensionFileFilter extends FileFilter {

		private final String[] extensions;

		public ExtensionFileFilter(String... extensions) {
			this.extensions = extensions;
		}

		@Override
		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;
			}
			String name = f.getName().toLowerCase(Locale.ROOT);
			for (String ext : extensions) {
				if (name.endsWith("." + ext)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public String getDescription() {
			if (extensions.length == 0) {
				return Messages.getString("EsysUtil.filter.dir");
			}
			StringBuilder sb = new StringBuilder();
			for (String ext : extensions) {
				sb.append(sb.length() == 0 ? "" : ", ").append("*.").append(ext);
			}
			return sb.toString();
		}
	}

	public static class PDXFileFilter extends ExtensionFileFilter {
		public PDXFileFilter() {
			super("pdx");
		}
	}

	public static class ZIPFileFilter extends ExtensionFileFilter {
		public ZIPFileFilter() {
			super("zip");
		}
	}

	public static class PDXZIPFileFilter extends ExtensionFileFilter {
		public PDXZIPFileFilter() {
			super("pdx", "zip");
		}
	}

	public FileFilter getDirFileFilter() {
		return new ExtensionFileFilter();
	}

	public FileFilter getTxtFileFilter() {
		return new ExtensionFileFilter("txt");
	}

	public FileFilter getXmlFileFilter() {
		return new ExtensionFileFilter("xml");
	}

	public FileFilter getCertFileFilter() {
		return new ExtensionFileFilter("p12", "pfx");
	}

	public FileFilter getSwlSecCertFileFilter() {
		return new ExtensionFileFilter("pem", "crt", "cer");
	}

	public FileFilter getFwlFileFilter() {
		return new ExtensionFileFilter("fwl");
	}

	public FileFilter getEstFileFilter() {
		return new ExtensionFileFilter("est");
	}

	public FileFilter getExeFileFilter() {
		return new ExtensionFileFilter("exe", "bat", "cmd", "sh");
	}

	public FileFilter getPDXFileFilter() {
		return new PDXFileFilter();
	}

	public FileFilter getZIPFileFilter() {
		return new ZIPFileFilter();
	}

	public FileFilter getPDXZIPFileFilter() {
		return new PDXZIPFileFilter();
	}

	public static File showSaveDialog(Component parent, JFileChooser chooser) {
		return showSaveDialog(parent, chooser, null);
	}

	/**
	 * Shows the save dialog, appends the extension when the name lacks it and asks before an
	 * existing file is overwritten.
	 *
	 * @return the file, or null when the user cancelled or declined to overwrite
	 */
	public static File showSaveDialog(Component parent, JFileChooser chooser, String extension) {
		if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File file = chooser.getSelectedFile();
		if (extension != null && !file.getName().toLowerCase(Locale.ROOT).endsWith("." + extension.toLowerCase(Locale.ROOT))) {
			file = new File(file.getParentFile(), file.getName() + "." + extension);
		}
		if (file.exists() && JOptionPane.showConfirmDialog(parent, Messages.getString("EsysUtil.overwrite", new Object[] { file.getAbsolutePath() }),
				chooser.getDialogTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return null;
		}
		return file;
	}
}
