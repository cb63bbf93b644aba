package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;

import de.schlichtherle.truezip.zip.ZipEntry;
import de.schlichtherle.truezip.zip.ZipFile;
import de.schlichtherle.truezip.zip.ZipOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.ZipException;

import org.apache.log4j.Logger;

public final class FileUtils {

	private static Logger logger = Logger.getLogger(FileUtils.class);

	private FileUtils() {
	}

	/**
	 * Replaces the content in a text file with the new content. The old
	 * content will be overwritten.
	 * 
	 * @param textfile
	 *            The text file that will be overwritten.
	 * @param newcontent
	 *            The new content, to be found in the file afterwards.
	 */
	public static void replaceTextFileContent(File textfile, String newcontent)
			throws IOException {
		// Each precondition fails with its own exception type, so callers can tell a missing file
		// (FileNotFoundException) from a directory or write-protected file
		// (IllegalArgumentException).
		if (textfile == null) {
			throw new IllegalArgumentException("File should not be null.");
		}
		if (!textfile.exists()) {
			throw new FileNotFoundException("File does not exist: " + textfile);
		}
		if (!textfile.isFile()) {
			throw new IllegalArgumentException("Should not be a directory: "
					+ textfile);
		}
		if (!textfile.canWrite()) {
			throw new IllegalArgumentException("File cannot be written: "
					+ textfile);
		}

		BufferedWriter output = null;
		try {
			// FileWriter truncates the file and encodes with the platform default charset, the
			// same charset readFile decodes with.
			output = new BufferedWriter(new FileWriter(textfile));
			output.write(newcontent);
		} finally {
			if (output != null) {
				output.close();
			}
		}
	}

	/**
	 * Static method to get the extension of this file.
	 */
	public static String getExtension(File file) {
		String ext = "";
		String s = file.getName();
		// Only the part after the last dot counts: "archive.tar.gz" gives "gz". A leading dot
		// (".profile") or a trailing dot ("name.") gives "".
		int i = s.lastIndexOf('.');

		if (i > 0 && i < s.length() - 1) {
			ext = s.substring(i + 1);
		}
		return ext;
	}

	/**
	 * Static method to get the name of a file without extension.
	 */
	public static String getNameWithoutExtension(File file) {
		String s = file.getName();
		// "archive.tar.gz" gives "archive.tar" and "name." gives "name"; a name whose only dot is
		// the first character, like ".profile", is returned whole.
		int i = s.lastIndexOf('.');

		if (i > 0) {
			return s.substring(0, i);
		}
		return s;
	}

	/**
	 * Deletes a file or a folder (with all subfolders and files). If the
	 * parameter is <code>null</code> nothing will happen. Don't user this
	 * method to delete folders in file system root!
	 * 
	 * @param file
	 *            The file or folder to delete recursive. It is allowed to use
	 *            <code>null</code> as a parameter value.
	 */
	public static void removeRecursive(File file) {
		if (file == null) {
			return;
		}

		// Children are removed first because File.delete fails on a non-empty directory.
		// isDirectory follows symbolic links, so a link to a folder has the target's contents
		// removed. Delete results are not checked, so anything that cannot be removed stays
		// without notice.
		if (file.isDirectory()) {
			File[] childs = file.listFiles();
			// listFiles returns null on an I/O error; that directory's contents are then left, and
			// its own delete fails if it still has any.
			if (childs != null) {
				for (int i = 0; i < childs.length; i++) {
					removeRecursive(childs[i]);
				}
			}
			file.delete();
		} else {
			file.delete();
		}
	}

	/**
	 * Compares two files for equality
	 * 
	 * @param file
	 *            The first file
	 * @param toFile
	 *            The second file
	 * @return true, if the files are equal, otherwise false
	 */
	public static boolean compare(File file, File toFile) throws IOException {
		FileInputStream in = null;
		FileInputStream to = null;
		try {
			in = new FileInputStream(file);
			to = new FileInputStream(toFile);

			int inByte;
			int toByte;
			// Reads one byte per call from unbuffered streams. The loop stops at the first
			// differing byte or when the first file ends; both reads return -1 together only when
			// the lengths match.
			do {
				inByte = in.read();
				toByte = to.read();
			} while (inByte != -1 && inByte == toByte);

			// equal only if both streams ended at the same position
			return inByte == toByte;
		} finally {
			if (to != null) {
				to.close();
			}
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * This method copies files from source to destination (not folders). The
	 * "last modification system-date" will not be preserved with copy.
	 * 
	 * @param from
	 *            The source file.
	 * @param to
	 *            The destination file.
	 */
	public static void copyFile(File from, File to) throws IOException {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(from);
			out = new FileOutputStream(to);

			byte[] buffer = new byte[8192];
			int count = 0;

			// The first pass writes zero bytes, so each chunk is written on the pass after it is
			// read and the final -1 is never written.
			do {
				out.write(buffer, 0, count);
				count = in.read(buffer, 0, buffer.length);
			} while (count != -1);
		} finally {
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
		}
	}

	public static void copyFile(File from, File to,
			boolean suppressLastModified) throws IOException {
		// The source time is read before copying because the copy itself gives the target the
		// current time. With true the target ends up with the source's modification time; with
		// false it keeps the time of the write.
		if (suppressLastModified) {
			long lModified = from.lastModified();
			copyFile(from, to);
			to.setLastModified(lModified);
		} else {
			copyFile(from, to);
		}
	}

	/**
	 * This method copies the content of a directory to a new directory.
	 * 
	 * @param from
	 *            The source folder.
	 * @param to
	 *            The destination folder.
	 */
	public static void copyAll(File from, File to) throws IOException {
		copyAll(from, to, null);
	}

	/**
	 * This method copies the content of a directory (except files and folders
	 * listed in a list with names to ignore) to a new directory.
	 * 
	 * @param from
	 *            The source folder.
	 * @param to
	 *            The destination folder.
	 * @param ignore
	 *            A list with names to ignore. Can be null, an empty list or a
	 *            filled list.
	 */
	public static void copyAll(File from, File to, List<String> ignore)
			throws IOException {
		// Both folders must already exist. Only the children of from are copied into to; from
		// itself is not recreated there.
		if (from == null || !from.isDirectory()) {
			throw new IllegalArgumentException("Parameter \"from\" ("
					+ toString(from) + ") has to be an existing directory!");
		}
		if (to == null || !to.isDirectory()) {
			throw new IllegalArgumentException("Parameter \"to\" ("
					+ toString(to) + ") has to be an existing directory!");
		}

		File[] childs = from.listFiles();
		if (childs != null) {
			for (int i = 0; i < childs.length; i++) {
				File toChild = new File(to, childs[i].getName());
				copyDirRecursive(childs[i], toChild, ignore);
			}
		}
	}

	private static boolean isInsideDirectory(File dir, File file)
			throws IOException {
		// Canonical paths resolve ".." and links, so "out/../x" is compared as "x". The separator
		// is appended so "/tmp/out" does not count "/tmp/outside" as inside; the directory itself
		// counts as inside.
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath
				+ File.separator;
		return filePath.equals(dirPath) || filePath.startsWith(prefix);
	}

	private static String toString(File file) {
		String fileName = "null";
		if (file != null) {
			fileName = file.getAbsolutePath();
		}
		return fileName;
	}

	/**
	 * This method copies a file or a directory with its content (except files
	 * and folders listed in a list with names to ignore) to the destination.
	 * 
	 * @param from
	 *            The source file or folder.
	 * @param to
	 *            The destination file or folder.
	 * @param ignore
	 *            A list with names to ignore. Can be null, an empty list or a
	 *            filled list.
	 */
	private static void copyDirRecursive(File from, File to, List<String> ignore)
			throws IOException {
		// Matching is on the simple name at every depth, so ignoring "CVS" skips every file or
		// folder of that name, not only one at the top.
		if (ignore != null && ignore.contains(from.getName())) {
			return;
		}
		if (from.isDirectory()) {
			// mkdir creates one level only; that is enough because the caller or the previous
			// recursion level has already made the parent.
			if (!to.exists()) {
				to.mkdir();
			}
			File[] childs = from.listFiles();
			if (childs != null) {
				for (int i = 0; i < childs.length; i++) {
					copyDirRecursive(childs[i], new File(to, childs[i]
							.getName()), ignore);
				}
			}
		} else {
			// Datei kopieren
			copyFile(from, to);
		}
	}

	/**
	 * Search the fileName in the classpath. This method searches for the file
	 * "fileName". The first step of the method is to look the file up as a
	 * resource of the class loader. After that it checks whether the file
	 * exists in the file system or could be found in the classpath-Path.
	 * 
	 * 
	 * @param fileName
	 *            a name of a file to lookfor
	 * @throws FileNotFoundException
	 *             if file not found
	 */
	public static String lookForFile(String fileName)
			throws FileNotFoundException {
		String resultFileName = null;
		URL resourceURL = null;
		// 1. Im Classpath suchen
		resourceURL = FileUtils.class.getClassLoader().getResource(fileName);
		if (resourceURL == null) {
			// 2. Im Systempath suchen
			if (resultFileName == null) {
				resultFileName = lookForFileIn(fileName, System
						.getProperty("java.class.path"));
			}
		} else {
			// The resource URL path is percent-encoded (a space arrives as "%20"); decoding turns
			// it back into a file system path, using the platform default charset.
			resultFileName = URLDecoder.decode(resourceURL.getFile());
		}
		if (resultFileName == null) {
			throw new FileNotFoundException(fileName
					+ " not found in a path: "
					+ System.getProperty("java.class.path"));
		}
		if (logger.isEnabledFor(Log.DEBUG)) {
			if (logger.isEnabledFor(Log.DEBUG)) {
				logger
						.log(Log.DEBUG, "Found file: \"" + resultFileName
								+ "\"");
			}
		}
		return resultFileName;
	}

	private static String lookForFileIn(String fileName, String classPath) {
		// A plain path, relative to the working directory, is tried before any classpath entry.
		File resultFile = new File(fileName);
		if (resultFile.exists()) {
			return resultFile.getAbsolutePath();
		}
		String resultFileName = null;
		String pathSeparator = System.getProperty("path.separator");
		String fileSeparator = System.getProperty("file.separator");
		StringTokenizer classPathTokenizer = new StringTokenizer(classPath,
				pathSeparator);
		String classPathToken = null;
		while (classPathTokenizer.hasMoreElements()) {
			classPathToken = (String) classPathTokenizer.nextElement();
			// Each entry is treated as a directory; the separator is added so "lib" plus "a.xml"
			// becomes "lib/a.xml" and not "liba.xml". The first entry in classpath order that
			// holds the file wins; null means none did.
			if (!classPathToken.endsWith(fileSeparator)) {
				classPathToken += fileSeparator;
			}
			resultFileName = classPathToken + fileName;
			resultFile = new File(resultFileName);
			if (resultFile.exists()) {
				resultFileName = resultFile.getAbsolutePath();
				break;
			}
			resultFileName = null;
		}
		return resultFileName;
	}

	/**
	 * Reads a file in a StringBuffer. This method closes the reader to the file
	 * automatically.
	 * 
	 * @param file
	 *            The file to read. File can be something like:
	 *            newFile(System.getProperty("java.class.path"),"test.xml")); to
	 *            read a file in the classpath.
	 * @return The StringBuffer for String from the file
	 */
	public static StringBuffer readFile(File file) throws IOException {
		if (file == null) {
			throw new IllegalArgumentException(
					"Parameter is missing (filePar=null)!");
		}

		if (!file.isFile()) {
			throw new IOException("\"" + file.getAbsolutePath()
					+ "\" is no file!");
		}

		StringBuffer buff = new StringBuffer();

		// BufferedReader Performance-Optimierung
		Reader reader = new BufferedReader(new FileReader(file));
		char[] chars = new char[1];
		int iCharsRead = 0;

		try {
			// Reads one character per call into a one-element array, so appending the array adds
			// exactly that character.
			iCharsRead = reader.read(chars);
			while (iCharsRead != -1) {
				buff.append(chars);
				iCharsRead = reader.read(chars);
			}
			// Closing here lets a close failure on the normal path propagate; the second close in
			// finally only logs.
			reader.close();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
					logger.log(Log.WARN, "Closing Reader for \""
							+ file.getName() + "\" failed!", ex);
				}
			}
		}
		return buff;
	}

	/**
	 * Save a content in a file.
	 * 
	 * @param file
	 *            The file where to save the content in (With complete path).
	 * @param content
	 *            The content to save in the file.
	 * @param encoding
	 *            The encoding of the String and the File.
	 */
	public static void saveFile(File file, String content, String encoding)
			throws IOException {
		BufferedOutputStream out = null;
		try {
			// The file is opened, and so truncated, before the string is encoded; an unknown
			// encoding name throws UnsupportedEncodingException, an IOException, after that point.
			out = new BufferedOutputStream(new FileOutputStream(file));
			out.write(content.getBytes(encoding));
			// Closing here lets a close failure propagate; the close in finally only logs.
			out.close();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
					logger.log(Log.WARN, "Closing OutputStream for \""
							+ file.getName() + "\" failed!", ex);
				}
			}
		}
	}

	/**
	 * Diese Methode entpackt eine Zip-Datei in ein temporäres Verzeichnis.
	 * 
	 * @param zipFile
	 *            Die Zip-Datei.
	 * @param toDir
	 *            Das temporäre Verzeichnis.
	 * @param selected
	 *            The names of entries to extract (perhaps subdirectories).
	 * @return A String array containing the zip entries as relative paths, like
	 *         "PSdZ/cache-eng.dmp" or "ISTA/eng/isis.ini"
	 */
	public static String[] extract(File zipFile, File toDir,
			List<String> selected) throws EsysException {
		if (zipFile == null) {
			throw new IllegalArgumentException("Parameter must not be null!");
		}
		try {
			// Only opening the archive can raise IOException here; it is reported as C151 with the
			// archive path. Failures while extracting arrive as EsysException from the call below.
			ZipFile zip = new ZipFile(zipFile);
			try {
				return extract(zip, toDir, selected, false);
			} finally {
				closeZipFile(zip);
			}
		} catch (IOException ex) {
			throw new EsysException("C151", new Object[] { zipFile
					.getAbsolutePath() }, ex);
		}
	}

	/**
	 * Diese Methode entpackt eine Zip-Datei in ein temporäres Verzeichnis.
	 * 
	 * @param zipFile
	 *            Die Zip-Datei.
	 * @param toDir
	 *            Das temporäre Verzeichnis.
	 * @param selected
	 *            The names of entries to extract (perhaps subdirectories).
	 * @param deleteOnExit
	 *            Whether the extracted files are marked with deleteOnExit.
	 * @return A String array containing the zip entries as relative paths in the form (PSdZ/cache-eng.dmp).
	 */
	public static String[] extract(ZipFile zipFile, File toDir,
			List<String> selected, boolean deleteOnExit) throws EsysException {
		if (zipFile == null || toDir == null) {
			throw new IllegalArgumentException("Parameter must not be null!");
		}
		long start = System.currentTimeMillis();
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		BufferedInputStream bis = null;
		try {
			List<String> result = new ArrayList<String>();
			Enumeration e = zipFile.entries();
			ZipEntry ze;
			while (e.hasMoreElements()) {
				// Datei in ursprünglichem Verzeichnis anlegen
				ze = (ZipEntry) e.nextElement();
				String name = ze.getName();
				// Only entries whose full name is in selected are written; naming a directory
				// entry does not pull in the entries beneath it. null selects every entry.
				if (selected != null) {
					if (!selected.contains(name)) {
						continue;
					}
				}
				logger.log(Log.TRACE, "Unzipping " + name);
				File dirTempFile = new File(toDir, name);
				// Rejects names such as "../x" before anything is written for that entry. The
				// whole call then fails with C152, and entries already extracted stay on disk.
				if (!isInsideDirectory(toDir, dirTempFile)) {
					throw new IOException("Zip entry \"" + name
							+ "\" is outside of the target directory.");
				}
				if (ze.isDirectory()) {
					if (!dirTempFile.exists()) {
						dirTempFile.mkdirs();
					}
					// deleteOnExit files are removed in reverse order of registration, so a
					// directory registered before its files is deleted after them.
					if (deleteOnExit) {
						dirTempFile.deleteOnExit();
					}
				} else {
					File dirP = dirTempFile.getParentFile();
					if (!dirP.exists()) {
						dirP.mkdirs();
						// Only parent directories created here are registered; ones that already
						// existed are left alone at exit.
						if (deleteOnExit) {
							dirP.deleteOnExit();
						}
					}
					bis = new BufferedInputStream(zipFile.getInputStream(ze));
					fos = new FileOutputStream(dirTempFile);
					bos = new BufferedOutputStream(fos);
					byte[] buffer = new byte[8192];
					int length = bis.read(buffer, 0, 8192);
					while (length != -1) {
						bos.write(buffer, 0, length);
						length = bis.read(buffer, 0, 8192);
					}
					if (deleteOnExit) {
						dirTempFile.deleteOnExit();
					}
					// Streams are closed before the time is set, since a flush on close would
					// update the modification time again.
					bos.close();
					fos.close();
					bis.close();
					dirTempFile.setLastModified(ze.getTime());
				}
				// get all the files we unzipped
				result.add(name);
			}
			// The archive is closed only after every selected entry succeeded; on failure it stays
			// open.
			zipFile.close();
			return result.toArray(new String[result.size()]);
		} catch (IOException ex) {
			throw new EsysException("C152", new Object[] {
					zipFile.getName(), toDir.getAbsolutePath() }, ex);
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
				if (fos != null) {
					fos.close();
				}
				if (bis != null) {
					bis.close();
				}
			} catch (IOException e) {
				// A close failure here throws C153, which replaces any exception or return value
				// from the try block.
				throw new EsysException("C153", new Object[] {
						zipFile.getName(), toDir.getAbsolutePath() }, e);
			}
			if (logger.isDebugEnabled()) {
				logger.debug(System.currentTimeMillis() - start
						+ " ms to extract \"" + zipFile.getName() + "\"");
			}
		}
	}

	/**
	 * Diese Methode extrahiert eine einzelne Datei in das angegebene
	 * Verzeichnis.
	 * 
	 * @param zipFile
	 *            Das ZipFile.
	 * @param zipEntry
	 *            Das ZipEntry.
	 * @param toDir
	 *            Das Zielverzeichnis.
	 * @param newName
	 *            Der neue Name der Datei.
	 * @param deleteOnExit
	 *            true, wenn die Datei beim beenden gelöscht werden soll (sinnvoll
	 *            für PSdZ).
	 */
	public static void extract(ZipFile zipFile, ZipEntry zipEntry, File toDir,
			String newName, boolean deleteOnExit) throws EsysException {
		if (zipFile == null || zipEntry == null || toDir == null
				|| newName == null) {
			throw new IllegalArgumentException("Parameter must not be null.");
		}

		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		BufferedInputStream bis = null;
		try {
			// Datei anlegen
			File dirTempFile = new File(toDir, newName);
			// The target is named by newName, not by the entry name; missing parent directories
			// are created and are not marked deleteOnExit.
			if (dirTempFile.getParentFile() != null
					&& !dirTempFile.getParentFile().exists()) {
				dirTempFile.getParentFile().mkdirs();
			}
			bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
			fos = new FileOutputStream(dirTempFile);
			bos = new BufferedOutputStream(fos);
			byte[] buffer = new byte[8192];
			int length = bis.read(buffer, 0, 8192);
			while (length != -1) {
				bos.write(buffer, 0, length);
				length = bis.read(buffer, 0, 8192);
			}
			if (deleteOnExit) {
				dirTempFile.deleteOnExit();
			}
			bos.close();
			fos.close();
			bis.close();
			dirTempFile.setLastModified(zipEntry.getTime());
		} catch (IOException ex) {
			throw new EsysException("C343", new Object[] {
					zipEntry.getName(), zipFile.getName() }, ex);
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
				if (fos != null) {
					fos.close();
				}
				if (bis != null) {
					bis.close();
				}
			} catch (IOException e) {
				// Close failures go to the error handler instead of being thrown, so the call
				// completes as if the file were written.
				EsysFactory.createErrorHandler().handle(e);
			}
		}
	}

	/**
	 * Diese Methode entpackt eine Zip-Datei in ein temporäres Verzeichnis.
	 * 
	 * @param zipFile
	 *            Die Zip-Datei.
	 * @param toDir
	 *            Das temporäre Verzeichnis.
	 * @param deleteOnExit
	 *            die Dateien werden mit delete on exit versehen
	 * @return A String array containing the zip entries as relative paths, like
	 *         "PSdZ/cache-eng.dmp" or "ISTA/eng/isis.ini"
	 */
	public static String[] extract(ZipFile zipFile, File toDir,
			boolean deleteOnExit) throws EsysException {
		return extract(zipFile, toDir, null, deleteOnExit);
	}

	/**
	 * Packt Dateien in eine ZIP-Datei.
	 * 
	 * @param files
	 *            Die Dateien, die in die Zip-Datei gepackt werden sollen.
	 * @param to
	 *            Die Zip-Datei.
	 * @throws EsysException
	 *             Wenn das Schreiben der Zip-Datei fehlschlägt.
	 */
	public static void pack(File[] files, File to) throws EsysException {
		// An empty array is rejected the same way as a null one.
		if (files == null || files.length <= 0 || to == null) {
			throw new IllegalArgumentException("Parameter must not be null.");
		}
		ZipOutputStream out = null;
		FileInputStream in = null;
		try {
			out = new ZipOutputStream(new FileOutputStream(to));
			ZipEntry ze;
			for (int i = 0; i < files.length; i++) {
				// Only the file name is stored, so the archive is flat; a directory becomes an
				// entry with no content and its files are not added.
				ze = new ZipEntry(files[i].getName());
				ze.setTime(files[i].lastModified());
				out.putNextEntry(ze);
				if (!files[i].isDirectory()) {
					byte[] buf = new byte[8192];
					in = new FileInputStream(files[i]);
					int len = in.read(buf, 0, 8192);
					while (len != -1) {
						out.write(buf, 0, len);
						len = in.read(buf, 0, 8192);
					}
					in.close();
				}
				out.closeEntry();
			}
		} catch (IOException e) {
			throw new EsysException("Writing ZIP file {0} failed.",
					new Object[] { to.getAbsolutePath() }, e);
		} finally {
			// Closing out writes the archive's central directory, so a failure here is thrown and
			// not only logged.
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
					throw new EsysException("Could not close output steam.",
							null, ex);
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					throw new EsysException("Could not close input steam.",
							null, ex);
				}
			}
		}
	}

	/**
	 * Erzeugt ein Zip-File zum lesen. Schlägt dies fehl, wird eine aussagefähige Exception zurückgegeben.
	 * ACHTUNG: Wichtig ist, dass am Ende closeZipFile() aufgerufen wird, um den Dateideskriptor freizugeben.
	 * @param zip die ZIP-Datei
	 */
	public static ZipFile createZipFile(File zip) throws EsysException {
		if (zip == null) {
			throw new IllegalArgumentException("Parameter must not be null.");
		}
		try {
			ZipFile zipFile = new ZipFile(zip);
			return zipFile;
		} catch (ZipException e1) {
			throw new EsysException("C311", new Object[] { zip.getAbsolutePath() }, e1);
		} catch (IOException e1) {
			throw new EsysException("C312", new Object[] { zip.getAbsolutePath() }, e1);
		}
	}
	
	public static void closeZipFile(ZipFile zipFile) {
		// null is accepted, so callers may pass an archive that was never opened; close failures
		// go to the error handler instead of being thrown.
		try {
			if (zipFile != null) {
				zipFile.close();
			}
		} catch (IOException ex) {
			EsysFactory.createErrorHandler().handle(ex);
		}
	}
	
	/**
	 * Diese Methode ersetzt in einer Datei einen String.
	 * 
	 * @param file
	 *            Die Datei in der die Ersetzung durchgeführt wird.
	 * @param searchString
	 *            Der zu ersetzende String.
	 * @param replacement
	 *            Der String, der einzufügen ist.
	 */
	public static void replace(File file, String searchString, String replacement)
			throws IOException {
		// Reading and rewriting both use the platform default charset.
		String text = readFile(file).toString();
		String tmp = replaceAll(text, searchString, replacement);
		// Wenn kein Wechsel geschehen ist, dann ist die Datei noch sauber.
		if (text.equals(tmp)) {
			return;
		}
		FileUtils.replaceTextFileContent(file, tmp);
	}

	/**
	 * Diese Methode entfernt aus einer Datei Abschnitte.
	 * 
	 * @param file
	 *            Die Datei, bei der Abschnitte entfernt werden sollen.
	 * @param searchStart
	 *            Der Anfangsstring.
	 * @param searchEnd
	 *            Der Endstring.
	 */
	public static void removeSection(File file, String searchStart,
			String searchEnd) throws IOException {
		String text = readFile(file).toString();
		String tmp = removeAllSections(text, searchStart, searchEnd);
		// Wenn kein Wechsel geschehen ist, dann ist die Datei noch sauber.
		if (text.equals(tmp)) {
			return;
		}
		FileUtils.replaceTextFileContent(file, tmp);
	}

	/**
	 * Diese Methode ersetzt in einer Zeichenkette einen String.
	 * 
	 * @param text
	 *            Die Zeichenkette, die ersetzt werden soll.
	 * @param searchString
	 *            Der zu ersetzene String.
	 * @param replacement
	 *            Der String, der mit eingefügt werden soll.
	 * @return Der gewandelte String.
	 */
	private static String replaceAll(String text, String searchString,
			String replacement) {
		// Empty or null text or search string, or a null replacement, return text unchanged; an
		// empty replacement deletes the matches.
		if ((text == null || text.length() == 0) || (searchString == null || searchString.length() == 0) || (replacement == null)) {
			return text;
		}
		int start = 0;
		int end = text.indexOf(searchString, start);
		if (end == -1) {
			return text;
		}
		int searchStringLength = searchString.length();
		StringBuffer buf = new StringBuffer(text.length());
		// Matches are found left to right and don't overlap: "aaa" with "aa" replaced by "b" gives
		// "ba".
		while (end != -1) {
			buf.append(text.substring(start, end)).append(replacement);
			start = end + searchStringLength;
			end = text.indexOf(searchString, start);
		}
		buf.append(text.substring(start));
		return buf.toString();
	}

	/**
	 * Diese Methode entfernt aus einem String einen Abschnitt. Aus "bla start
	 * is here end blur" mit dem Anfangsstring "start" und dem Endstring "end"
	 * wird "bla blur"
	 * 
	 * @param text
	 *            Der String, der um einen Abschnitt verkürzt werden soll.
	 * @param searchStart
	 *            Der Anfangsstring.
	 * @param searchEnd
	 *            Der Endstring.
	 * @return Den gekürzten String.
	 */
	private static String removeAllSections(String text, String searchStart,
			String searchEnd) {
		if (text == null || text.length() == 0 || searchStart == null || searchStart.length() == 0) {
			return text;
		}
		// Every stretch from a start marker to the next end marker, both markers included, is
		// dropped: "aXbYc" with "X" and "Y" gives "ac". A start marker with no end after it is
		// kept along with the rest of the text.
		final int MAX_INDEX = text.length();
		StringBuffer buf = new StringBuffer(MAX_INDEX);
		int index = 0;
		int start = 0;
		int end = 0;
		int searchStringEndLength = searchEnd.length();
		while (index < MAX_INDEX) {
			start = text.indexOf(searchStart, index);
			if (start == -1) {
				// nothing to search for
				break;
			}
			// The end marker is searched from the start marker's position, so an end marker
			// contained in the start marker matches inside it.
			end = text.indexOf(searchEnd, start);
			if (end == -1) {
				// we're escaping and don't get our end
				break;
			}
			buf.append(text.substring(index, start));
			index = end + searchStringEndLength;
		}
		// When the loop ran to the end of text, index equals the text length and no tail remains.
		if (start == -1 || end == -1) {
			// else part we didn't skip it in the while clause
			buf.append(text.substring(index));
		}
		return buf.toString();
	}

	/**
	 * Checks if handed file is no directory. 
	 * @param file the file to check
	 * @throws EsysAppException when the file is a Directory
	 */
	public static void checkIsNoDirectory(File file) throws EsysAppException {
		// A path that does not exist passes; only an existing directory is rejected.
		if (file == null) {
			throw new IllegalArgumentException("Parameter file must not be null.");
		}
		if (file.isDirectory()) {
			throw new EsysAppException("C381", file.getAbsolutePath());
		}
	}
	
	/**
	 * Checks if directory exists and is real directory
	 * @param file
	 * @throws EsysAppException
	 */
	public static void checkIsDirectory(File file) throws EsysAppException {
		// C360 means missing, C361 means it exists but is not a directory.
		checkExists(file);
		if (!file.isDirectory()) {
			throw new EsysAppException("C361", file);
		}
	}

	/**
	 * Checks if given file exists
	 * @param file the file to test
	 * @throws EsysAppException
	 */
	private static void checkExists(File file) throws EsysAppException {
		if (file == null) {
			throw new IllegalArgumentException("Parameter file must not be null.");
		}
		if (!file.exists()) {
			throw new EsysAppException("C360", file);
		}
	}

	/**
	 * Checks if file exists and is a real file
	 * @param file
	 * @throws EsysAppException
	 */
	public static void checkIsFile(File file) throws EsysAppException {
		// C360 means missing, C362 means it exists but is not a regular file.
		checkExists(file);
		if (!file.isFile()) {
			throw new EsysAppException("C362", file);
		}
	}
	
}
