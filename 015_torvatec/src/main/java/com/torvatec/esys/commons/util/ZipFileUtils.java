package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Reads and writes ZIP files (java.util.zip), with the rules of the ZIP methods of
 * {@link FileUtils}.
 */
public final class ZipFileUtils {

	private ZipFileUtils() {
	}

	/**
	 * Opens a ZIP file for reading; it must be closed with {@link #closeZipFile(ZipFile)}.
	 */
	public static ZipFile createZipFile(File zip) throws EsysException {
		if (zip == null) {
			throw new IllegalArgumentException("Parameter must not be null.");
		}
		try {
			return new ZipFile(zip);
		} catch (ZipException e1) {
			throw new EsysException("C311", new Object[] { zip.getAbsolutePath() }, e1);
		} catch (IOException e1) {
			throw new EsysException("C312", new Object[] { zip.getAbsolutePath() }, e1);
		}
	}

	public static void closeZipFile(ZipFile zipFile) {
		try {
			if (zipFile != null) {
				zipFile.close();
			}
		} catch (IOException ex) {
			EsysFactory.createErrorHandler().handle(ex);
		}
	}

	/**
	 * Extracts the ZIP file into the directory.
	 * 
	 * @param selected names of the entries to extract (a name also selects the entries below it),
	 *            <code>null</code> for all
	 * @return the relative paths of the extracted entries
	 */
	public static String[] extract(File zipFile, File toDir, List<String> selected) throws EsysException {
		ZipFile zip = createZipFile(zipFile);
		try {
			return extract(zip, toDir, selected);
		} finally {
			closeZipFile(zip);
		}
	}

	public static String[] extract(ZipFile zipFile, File toDir, List<String> selected) throws EsysException {
		if (zipFile == null || toDir == null) {
			throw new IllegalArgumentException("Parameter must not be null!");
		}
		List<String> result = new ArrayList<>();
		Enumeration<? extends ZipEntry> entries = zipFile.entries();
		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			if (isSelected(entry.getName(), selected)) {
				extract(zipFile, entry, toDir, entry.getName(), false);
				result.add(entry.getName());
			}
		}
		return result.toArray(new String[0]);
	}

	private static boolean isSelected(String name, List<String> selected) {
		if (selected == null) {
			return true;
		}
		for (String s : selected) {
			if (name.equals(s) || name.startsWith(s.endsWith("/") ? s : s + "/")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Extracts one entry into the directory under the given name.
	 */
	public static void extract(ZipFile zipFile, ZipEntry zipEntry, File toDir, String fileName, boolean deleteOnExit)
			throws EsysException {
		File target = new File(toDir, fileName);
		try {
			String base = toDir.getCanonicalPath();
			String path = target.getCanonicalPath();
			if (!path.equals(base)
					&& !path.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
				throw new EsysException("C151", new Object[] { zipFile.getName() });
			}
			if (zipEntry.isDirectory()) {
				target.mkdirs();
			} else {
				target.getParentFile().mkdirs();
				try (InputStream in = zipFile.getInputStream(zipEntry)) {
					Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			if (deleteOnExit) {
				target.deleteOnExit();
			}
		} catch (IOException ex) {
			throw new EsysException("C151", new Object[] { zipFile.getName() }, ex);
		}
	}

	/**
	 * Packs the files (flat, by their names) into a ZIP file.
	 */
	public static void pack(File[] files, File to) throws EsysException {
		FileUtils.pack(files, to);
	}

	/**
	 * Packs the files, and directories with their content, into a ZIP file; the entries are
	 * named relative to the given files' parent.
	 */
	public static void createAndSaveZipFile(List<File> files, File zipFile) throws EsysException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (File file : files) {
				addToZip(out, file, file.getName());
			}
		} catch (IOException ex) {
			throw new EsysException("C094", new Object[] { zipFile.getAbsolutePath() }, ex);
		}
	}

	private static void addToZip(ZipOutputStream out, File file, String name) throws IOException {
		if (file.isDirectory()) {
			out.putNextEntry(new ZipEntry(name + "/"));
			out.closeEntry();
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					addToZip(out, child, name + "/" + child.getName());
				}
			}
			return;
		}
		out.putNextEntry(new ZipEntry(name));
		try (InputStream in = new FileInputStream(file)) {
			copy(in, out);
		}
		out.closeEntry();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int len = in.read(buf); len != -1; len = in.read(buf)) {
			out.write(buf, 0, len);
		}
	}
}
