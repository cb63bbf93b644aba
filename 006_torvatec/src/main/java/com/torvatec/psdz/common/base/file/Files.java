package com.torvatec.psdz.common.base.file;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Version;
import com.google.common.base.Throwables;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.log4j.Logger;

/**
 * Convenience class which provides some functions to handle files.
 */
@SuppressWarnings("UtilityClass")
public final class Files {

  /**
   * Operation system specific file separator
   */
  public static final String SEPARATOR = System.getProperty("file.separator");

  private static final Logger sLogger =
      LoggerFactory.create();

  private Files() {
    // NA
  }

  /**
   * @param pFile a file
   * @return ULR of this file
   */
  public static URL toUrl(final File pFile) {
    try {
      // toURI produces an absolute, escaped form of the path. The checked MalformedURLException is
      // rethrown unchecked through Throwables.propagate.
      return pFile.toURI().toURL();
    } catch (final MalformedURLException pException) {
      // this should never happen
      throw Throwables.propagate(pException);
    }
  }

  /**
   * Searches for a file in a given directory with the given extension of the file in a case insensitive way.
   *
   * @param pRootDir    the root directory.
   * @param pPrefix     the prefix of the file name.
   * @param pExtension  the extension of the searched file.
   * @return the first found file with the given extension in a case insensitive way, <code>null</code> if no such file
   *     exists.
   */
  public static File searchFileRecursivelyCaseInsensitive(final File pRootDir, final String pPrefix,
      final String pExtension) {
    // A null, missing or non-directory root gives null instead of an exception.
    if ((pRootDir == null) || !pRootDir.exists() || !pRootDir.isDirectory()) {
      return null;
    }

    // Both prefix and extension are matched case-insensitively on the plain name. The extension is
    // only a suffix, so "xml" also matches a name ending in "fooxml".
    final IOFileFilter prefixFilter = FileFilterUtils.prefixFileFilter(pPrefix, IOCase.INSENSITIVE);
    IOFileFilter suffixFilter = FileFilterUtils.suffixFileFilter(pExtension, IOCase.INSENSITIVE);
    IOFileFilter fileFilter = FileFilterUtils.and(prefixFilter, suffixFilter);

    // only the first match is considered
    final Iterator<File> iterator = FileUtils.listFiles(pRootDir, fileFilter, TrueFileFilter.TRUE).iterator();
    // Only the first match the iterator yields is examined. If it is a directory, null is returned
    // without looking further. The listing order is not sorted.
    if (iterator.hasNext()) {
      final File file = iterator.next();
      if (!file.isDirectory()) {
        return file;
      }
    }

    return null;
  }

  /**
   * Searches a directory by the exact name.
   *
   * @param pRootDir the root directory.
   * @param pName    the exact name of the directory.
   * @return the first found directory if existing, <code>null</code> otherwise.
   */
  public static File searchDirectoryByExactNameCaseInsensitive(final File pRootDir, final String pName) {
    // Invalid roots give null, as in searchFileRecursivelyCaseInsensitive.
    if ((pRootDir == null) || !pRootDir.exists() || !pRootDir.isDirectory()) {
      return null;
    }

    IOFileFilter nameFileFilter = FileFilterUtils.nameFileFilter(pName, IOCase.INSENSITIVE);
    IOFileFilter directoryOnlyFileFilter = FileFilterUtils.directoryFileFilter();

    // The directory filter decides which subdirectories are descended into. The name filter
    // selects the entries returned.
    final Iterator<File> iterator = FileUtils.listFilesAndDirs(pRootDir, FileFilterUtils.falseFileFilter(),
        directoryOnlyFileFilter).iterator();
    while (iterator.hasNext()) {
      final File result = iterator.next();
      if (!result.equals(pRootDir) && nameFileFilter.accept(result)) {
        // further matches are ignored
        return result;
      }
    }

    return null;
  }

  /**
   * Deletes the specified file or directory (including subdirectories). <br>
   *
   * @param pFile the file or directory to delete.
   * @return <code>true</code> if deletion was successful, otherwise <code>false</code>. Even if a call to this method
   *     does not throw an exception, the system is not guaranteed to behave in a particular way.
   */
  public static boolean delete(final File pFile) {
    // Directories are removed recursively. A failure is logged and reported as false, so callers
    // must check the result instead of catching.
    if (pFile.isDirectory()) {
      try {
        FileUtils.deleteDirectory(pFile);
        return true;
      } catch (final IOException pException) {
        sLogger.warn("exception on deletion of directory or file", pException); //$NON-NLS-1$
        return false;
      }
    }
    try {
      // File.delete returns false for a missing file. Runtime exceptions such as SecurityException
      // are logged and turned into false.
      return pFile.delete();
    } catch (final Exception pException) {
      sLogger.warn("exception on deletion of file", pException); //$NON-NLS-1$
      return false;
    }
  }


  /**
   * Copy a source file to a target directory.
   *
   * @param pSource        the source file.
   * @param pBackupdataDir the target directory.
   * @return name of the copied file.
   * @throws IOException thrown if a exception on copy the source file ocurred.
   */
  public static String copyFile(final String pSource, final File pBackupdataDir) throws IOException {
    final File sourceFile = new File(pSource);
    // The target keeps only the source's last path element. FileUtils.copyFile overwrites an
    // existing target. Only the name is returned, not the full path.
    final File targetFile = new File(pBackupdataDir, sourceFile.getName());
    FileUtils.copyFile(sourceFile, targetFile);
    return targetFile.getName();
  }


  /**
   * Creates a temporary folder with the given prefix.
   *
   * @param pPrefix the prefix string to be used in generating the file's name; must be at least three characters long
   * @return the created folder
   * @throws IOException if the folder could not be created
   */
  public static File createTempFile(String pPrefix) throws IOException {
    // A unique empty file reserves the name, and it is replaced by a directory of the same name.
    // The empty suffix means no ".tmp" is appended. File.createTempFile rejects prefixes shorter
    // than three characters.
    File tempFile = File.createTempFile(pPrefix, "");
    if (!tempFile.delete()) {
      // Both failure cases throw an IOException without a message.
      throw new IOException();
    }
    if (!tempFile.mkdir()) {
      throw new IOException();
    }
    return tempFile;
  }


  /**
   * Loads a properties file from the classpath context with the current active context classloader.
   *
   * @param pPropertyFile the property file.
   * @return the properties of the property file.
   */
  public static Properties loadPropertiesFromContextClassPath(final String pPropertyFile) {
    final Properties properties = new Properties();
    // The name is resolved by the context class loader from the classpath root, not relative to
    // this class's package.
    final InputStream inputStream =
        Thread.currentThread().getContextClassLoader().getResourceAsStream(pPropertyFile);
    // A missing or unreadable resource is only logged. The method never throws and returns an
    // empty, or partly loaded, Properties object.
    if (inputStream == null) {
      sLogger.fatal("resource " + pPropertyFile + " not found");
    } else {
      try {
        properties.load(inputStream);
      } catch (final Exception pException) {
        sLogger.fatal("resource " + pPropertyFile + " could not be loaded ", pException);
      }
      try {
        // The stream is also closed after a failed load. A close failure is logged as a warning
        // only.
        inputStream.close();
      } catch (final IOException pException) {
        // sometimes stream can't be closed, no need to throw a new exception here
        sLogger.warn("follow up exception", pException);
      }
    }
    return properties;
  }

  /**
   * Get the version from file. <code>
   * 		example: blupparam.xml.001_002_001
   * 		example: 00.header.001_001_001
   * </code>
   *
   * @param pDirectory    the specified Directory which the pFileNameString has.
   * @param pFileNameString the name of the file.
   * @return the File Version.
   * @throws IllegalArgumentException if a parameter is null or the found file name has an invalid format
   */
  public static Version getVersionFrom(final @Nonnull File pDirectory, final @Nonnull String pFileNameString)
      throws IllegalArgumentException {
    if ((pDirectory == null) || (pFileNameString == null)) {
      throw new IllegalArgumentException("Input parameters can not be null!");
    }
    // If no file matches, the result is version 0.0.0.
    final Version versionWithCeros = new Version(0, 0, 0);
    // The filter matches pFileNameString followed by a dot and anything. Wildcard characters in
    // pFileNameString are interpreted. The null directory filter keeps the search to pDirectory
    // itself.
    final IOFileFilter wildFilter = new WildcardFileFilter(pFileNameString + ".*");
    final Collection<File> colFileWithVersion = FileUtils.listFiles(pDirectory, wildFilter, null);
    if (colFileWithVersion.isEmpty()) {
      return versionWithCeros;
    }
    for (final File fileWithVersion : colFileWithVersion) {
      final String currentFileName = fileWithVersion.getName();
      // The name must split into exactly three dot-separated parts, so pFileNameString itself may
      // contain only one dot. For "cvnpos.xml.001_002_003", "001_002_003" is parsed. Only the
      // first listed file is checked, and if it is malformed the call throws even when a later
      // file would be valid.
      if (currentFileName.split("\\.").length != 3) {
        throw new IllegalArgumentException(
            "file is not valid! File must contain format <name>.<extension>.XXX_XXX_XXX (e.g. cvnpos.xml.001_002_003)."); //$NON-NLS-1$
      }
      final Version versionOfFirstMatchWillBeReturned =
          Version.valueOf(currentFileName.split("\\.")[2]);
      return versionOfFirstMatchWillBeReturned;
    }
    return versionWithCeros;
  }

  /**
   * Compares two files null-safely.
   *
   * @param pRight the first File to compare
   * @param pLeft  the second File to compare
   * @return {@code true} if both Files are null or equal; {@code false} otherwise
   */
  public static boolean safeEquals(@Nullable final File pRight, @Nullable final File pLeft) {
    // Two nulls count as equal. A single null counts as unequal.
    if ((pRight == null) && (pLeft == null)) return true;
    if ((pRight == null) || (pLeft == null)) return false;

    return pRight.equals(pLeft);
  }

}
