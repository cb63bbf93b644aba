package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers of E-Sys. The older ones stand in {@link FileUtils} and are handed on to it.
 */
public final class EsysFileUtils {

	public static final Charset UTF_8 = StandardCharsets.UTF_8;

	/** The installation directory of E-Sys, seen from its working directory. */
	private static final String ESYS_DIRECTORY = "../..";

	private EsysFileUtils() {
	}

	public static void checkIsFile(File file) throws EsysAppException {
		FileUtils.checkIsFile(file);
	}

	public static void checkIsDirectory(File file) throws EsysAppException {
		FileUtils.checkIsDirectory(file);
	}

	public static void checkIsNoDirectory(File file) throws EsysAppException {
		FileUtils.checkIsNoDirectory(file);
	}

	public static String getExtension(File file) {
		return FileUtils.getExtension(file);
	}

	public static String getNameWithoutExtension(File file) {
		return FileUtils.getNameWithoutExtension(file);
	}

	public static void removeRecursive(File file) {
		FileUtils.removeRecursive(file);
	}

	public static boolean compare(File file, File toFile) throws IOException {
		return FileUtils.compare(file, toFile);
	}

	public static void replaceTextFileContent(File textfile, String newcontent) throws IOException {
		FileUtils.replaceTextFileContent(textfile, newcontent);
	}

	public static void replace(File file, String searchString, String replacement) throws IOException {
		FileUtils.replace(file, searchString, replacement);
	}

	/** @return the text with every occurrence of searchString replaced */
	public static String replace(String text, String searchString, String replacement) {
		return text.replace(searchString, replacement);
	}

	public static void removeSection(File file, String searchStart, String searchEnd) throws IOException {
		FileUtils.removeSection(file, searchStart, searchEnd);
	}

	/** Creates the directory with its parents, unless it exists. */
	public static void makeDirsIfNotExist(File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/** Copies the file; with <code>overwrite</code> false an existing target is kept. */
	public static void copyFile(File from, File to, boolean overwrite) throws IOException {
		if (overwrite || !to.exists()) {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public static void copyFileToDirectory(File file, File dir) throws EsysException {
		makeDirsIfNotExist(dir);
		try {
			Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			throw new EsysException("C094", new Object[] { new File(dir, file.getName()).getAbsolutePath() }, ex);
		}
	}

	public static StringBuilder readFile(File file) throws IOException {
		return new StringBuilder(new String(Files.readAllBytes(file.toPath()), UTF_8));
	}

	public static String readFileToString(File file) throws EsysException {
		try {
			return new String(Files.readAllBytes(file.toPath()), UTF_8);
		} catch (IOException ex) {
			throw new EsysException("C357", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	public static List<String> readFileIntoList(File file) throws EsysException {
		try {
			return new ArrayList<>(Files.readAllLines(file.toPath(), UTF_8));
		} catch (IOException ex) {
			throw new EsysException("C357", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	public static void writeStringListToFile(List<String> lines, File file) throws EsysException {
		try {
			Files.write(file.toPath(), lines, UTF_8);
		} catch (IOException ex) {
			throw new EsysException("C094", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	public static void saveFile(File file, String content, Charset charset) throws IOException {
		Files.write(file.toPath(), content.getBytes(charset));
	}

	public static void saveFileEncodingUTF8(File file, String content) throws EsysException {
		try {
			saveFile(file, content, UTF_8);
		} catch (IOException ex) {
			throw new EsysException("C094", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	/** Creates the file (and its directory), empty; an existing file is emptied. */
	public static File createEmptyFile(File file) throws EsysException {
		try {
			if (file.getParentFile() != null) {
				makeDirsIfNotExist(file.getParentFile());
			}
			Files.write(file.toPath(), new byte[0]);
			return file;
		} catch (IOException ex) {
			throw new EsysException("C094", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	/** Creates the directory; an existing one loses its content. */
	public static void createEmptyDirectory(File dir) {
		if (dir.exists()) {
			removeRecursive(dir);
		}
		dir.mkdirs();
	}

	public static void deleteDirectory(File dir) {
		removeRecursive(dir);
	}

	/** Marks the file, and with <code>recursive</code> all below it, to be deleted on exit. */
	public static void deleteOnExit(boolean recursive, File file) {
		// deleteOnExit deletes in reverse order of the calls, so the directory is marked first
		file.deleteOnExit();
		File[] children = file.listFiles();
		if (recursive && children != null) {
			for (File child : children) {
				deleteOnExit(true, child);
			}
		}
	}

	public static void rename(File file, String newName) throws EsysException {
		rename(file, new File(file.getParentFile(), newName));
	}

	public static void rename(File file, File newFile) throws EsysException {
		if (!file.renameTo(newFile)) {
			throw new EsysAppException("C094", newFile.getAbsolutePath());
		}
	}

	/** @return the renamed file, its name followed by the suffix */
	public static File renameWithSuffix(File file, String suffix) throws EsysException {
		File newFile = new File(file.getParentFile(), file.getName() + suffix);
		rename(file, newFile);
		return newFile;
	}

	/** @return the files and directories directly in the directory */
	public static List<File> getContentInDirectory(File dir) {
		File[] files = dir.listFiles();
		return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
	}

	/** @return the absolute path of the directory that holds the file */
	public static String getAbsolutePathToFile(File file) {
		return file.getAbsoluteFile().getParent();
	}

	/** @return the directory part of the path ("" for a bare file name) */
	public static String getRelativePathToFile(String path) {
		String parent = new File(path).getParent();
		return parent == null ? "" : parent;
	}

	/** @return the file below the E-Sys directory, or <code>null</code> if it does not exist */
	public static File getFileFromEsysDirectory(String path) {
		File file = new File(ESYS_DIRECTORY, path);
		return file.exists() ? file : null;
	}

	public static List<String> splitStringIntoList(String text, String separator) throws IOException {
		List<String> result = new ArrayList<>();
		for (String s : text.split(separator)) {
			if (!s.trim().isEmpty()) {
				result.add(s.trim());
			}
		}
		return result;
	}
}
