package com.torvatec.psdz.common.base.file;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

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
 * Common files util functions. Always use operations of this class and do not
 * use File operation itself.
 */
public final class Files {

    /**
     * SEPARATOR_CHAR.
     */
    public static final String SEPARATOR_CHAR = File.separator;

    /**
     * attribute LOGGER.
     */
    private static final Logger sLogger = LoggerFactory.create();

    /**
     * private constructor.
     */
    private Files() {
    }

    /**
     * Converts a local File to its URL representation.
     * 
     * @param pFile
     *            the file which shall be converted. Must not e null.
     * @return returns the URL of the file.
     */
    public static URL toUrl(final File pFile) {
        try {
            // toURI escapes characters such as spaces before the URL is built. The checked
            // MalformedURLException is rethrown unchecked, so callers need no handler. A null
            // pFile throws NullPointerException.
            return pFile.toURI().toURL();
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Searches a file in a directory (no symbolic links and no canonical path)
     * without considering upper and lower case characters.
     * 
     * @param pRootDir
     *            the search path. Can't be {@code null}. Must be an existing
     *            directory.
     * @param wildcard
     *            the wildcard which shall be searched for. Can't be {@code
     *            null}
     * @return returns the file, in case of failure {@code null}. Never
     *         directories.
     */
    public static File searchFileCaseInsensitive(final File pRootDir, final String wildcard) {

        // Bad input yields null instead of a precondition failure, so callers check the result
        // rather than catch.
        if (pRootDir == null || null == wildcard) {
            return null;
        }
        if (!pRootDir.exists() || !pRootDir.isDirectory()) {
            return null;
        }

        IOFileFilter fileFilter;
        Iterator<File> files;
        fileFilter = new WildcardFileFilter(wildcard, IOCase.INSENSITIVE);
        // A null directory filter means only entries directly in pRootDir are searched. Matching
        // ignores case, so "*.XML" finds "a.xml". The listing order isn't specified, so with
        // several matches the file returned can vary.
        files = FileUtils.listFiles(pRootDir, fileFilter, null).iterator();
        // take the first match
        if (files.hasNext()) {
            File file = files.next();

            // only files are considered here, so a directory yields null
            if (file.isDirectory()) {
                return null;
            } else {
                return file;
            }
        }

        return null;
    }


    /**
     * Searches the root path and all its subdirectories for the first file whose name starts with
     * pPrefix and ends with pSuffix, both ignoring case; null when there is none or the root is no
     * directory.
     */
    public static File searchFileRecursivelyCaseInsensitive(final File pRootDir, final String pPrefix, final String pSuffix) {
        if (pRootDir == null || !pRootDir.isDirectory()) {
            return null;
        }
        final IOFileFilter fileFilter = FileFilterUtils.and(FileFilterUtils.prefixFileFilter(pPrefix, IOCase.INSENSITIVE),
                FileFilterUtils.suffixFileFilter(pSuffix, IOCase.INSENSITIVE));
        final Iterator<File> files = FileUtils.listFiles(pRootDir, fileFilter, TrueFileFilter.TRUE).iterator();
        return files.hasNext() ? files.next() : null;
    }

    /**
     * Search in the root path and all subdirectories for files, that do not end with the specified string.
     * 
     * @param pRootPath root path to search. Must not be null.
     * @param pSuffixToBeIgnored String file suffix not to be handled. Must not be null.
     * @return returns a collection of files, not ending with the specified {@code pSuffixToBeIgnored}
     */
    public static Collection<File> searchDirectoryForFilesThatDoNotMatchGivenSuffix(
            @Nonnull final File pRootPath, @Nonnull final String pSuffixToBeIgnored) {
        Precondition.notNull(pRootPath, "pRootPath");
        Precondition.notNull(pSuffixToBeIgnored, "pSuffixToBeIgnored");

        // The suffix test ignores case, so ".pdx" also excludes "A.PDX".
        IOFileFilter fileFilterPostFix = FileFilterUtils.suffixFileFilter(pSuffixToBeIgnored, IOCase.INSENSITIVE);
        IOFileFilter notPdxFilter = FileFilterUtils.notFileFilter(fileFilterPostFix);
        // With a true directory filter, files in pRootPath and all its subdirectories are returned.
        return FileUtils.listFiles(pRootPath, notPdxFilter, TrueFileFilter.TRUE);
    }

    /**
     * Deletes pFile (a file or directory) from the filesystem.
     * 
     * @param pFile
     *            File or directory. Must not be {@code null}.
     * @return {@code true} iff the deletion was successful
     */
    public static boolean delete(final File pFile) {

        boolean bool;
        // A directory is removed with all its content. Anything else goes through File.delete,
        // which reports failure as false; a missing path also gives false. Both branches log
        // errors instead of throwing.
        if (pFile.isDirectory()) {
            try {
                FileUtils.deleteDirectory(pFile);
                bool = true;
            } catch (IOException ioException) {
                bool = false;
                sLogger.warn("exception on deletion of directory or file", ioException);
            }
        } else {
            try {
                bool = pFile.delete();
            } catch (Exception exception) {
                bool = false;
                sLogger.warn("exception on deletion of file", exception);
            }
        }

        return bool;
    }

    /**
     * Deletes old marker files for the given String parameter {@code pMarkerFilesToBeDeleted} from the filesystem. If
     * there are 1..N files with the given string the youngest one will not be deleted. All other files will be deleted
     * independend of there date. In case of using version in the numbering scheme always the highest one will be
     * identified (e.g. abc002_001_005 is always "newer" than abc001_150_150 independ of file date).
     * 
     * @param pParent
     *            directory where to search. Must not be {@code null}.
     * @param pMarkerFilesToBeDeleted
     *            the marker files to be deleted. Must not be {@code null}.
     * 
     * @return true, if at least one file was deleted, otherwise false is returned.
     */
    public static boolean deleteOldMarkerFiles(@Nonnull final File pParent, @Nonnull final String... pMarkerFilesToBeDeleted) {

        Precondition.notNull(pParent, "pParent");
        Precondition.notNull(pMarkerFilesToBeDeleted, "pMarkerFilesToBeDeleted");

        if (!pParent.isDirectory()) {
            sLogger.debug(pParent.getPath() + " is not a directory!");
            return false;
        }

        boolean result = false;

        for (String currentString : pMarkerFilesToBeDeleted) {

            // Prefix match, case-sensitive by default, on files directly in pParent only.
            IOFileFilter fileFilter = new WildcardFileFilter(currentString + "*");
            Collection<File> foundedFiles = FileUtils.listFiles(pParent, fileFilter, null);
            // With zero or one match there is nothing older to remove, so a lone marker file is
            // always kept.
            if (foundedFiles.isEmpty() || foundedFiles.size() == 1) {
                continue;
            }

            // if number of files > 1 we have several marker files
            Set<File> toBeDeleted = new HashSet<>();

            File newestMarkerFile = null;
            for (File currentFile : foundedFiles) {

                if (newestMarkerFile == null) {
                    // take the first one as newest
                    newestMarkerFile = currentFile;
                    continue;
                }

                try {
                    String currentVersionWithUnderscores;
                    // Every occurrence of the prefix is removed, then underscores become dots. For
                    // example, "abc002_001_005" with prefix "abc" gives "002.001.005". If a name
                    // fails to parse, the catch below keeps that file, and it is neither deleted
                    // nor chosen as newest. If the first file fails to parse, every comparison
                    // fails and nothing with that prefix is deleted.
                    currentVersionWithUnderscores = currentFile.getName().replace(currentString, "");
                    Version currentVersion = Version.valueOf(currentVersionWithUnderscores.replace('_', '.'));

                    String newestVersionWithUnderscores;
                    newestVersionWithUnderscores = newestMarkerFile.getName().replace(currentString, "");
                    Version newestVersion = Version.valueOf(newestVersionWithUnderscores.replace('_', '.'));

                    // if current is newer then current is new newest one, old newest version will be deleted, else
                    // current will be deleted
                    if (newestVersion.compareTo(currentVersion) < 0) {
                        toBeDeleted.add(newestMarkerFile);
                        newestMarkerFile = currentFile;
                    } else {
                        toBeDeleted.add(currentFile);
                    }
                }
                // ignore exception
                catch (Exception pEexception) {
                    sLogger.warn("exception on deletion of file " + currentFile, pEexception);
                }
            }

            // The final newest file is never in this set. The set keeps each file only once.
            if (!toBeDeleted.isEmpty()) {
                for (File deleteFile : toBeDeleted) {
                    if (deleteFile.delete() == true) {
                        result = true;
                    }
                }
            }
        }
        // True if any single delete succeeded; failed deletes are not reported.
        return result;
    }
    
    /**
     * Deletes files and/or folders.
     * 
     * @param pParent directory where to search. Must not be {@code null}.
     * @param pFileName
     *            fileName which shall be checked. Must not be {@code null}.
     * @param pIgnoreGivenFile
     *            the name of the file which shall be ignored. Can be {@code null}.
     * @return if at least one file or folder was deleted returns true, otherwise false.
     */
    public static boolean deleteFilesOrFoldersThatContainNameButIgnoreSecondGivenFile(@Nonnull final File pParent, @Nonnull String pFileName,
            @Nullable String pIgnoreGivenFile) {

        Precondition.notNull(pParent, "pParent");
        Precondition.notNull(pFileName, "pFileName");

        if (!pParent.isDirectory()) {
            sLogger.debug(pParent.getPath() + " is not a directory!");
            return false;
        }

        // In a directory whose path ends with "extLibs", any name starting with "codesyslib"
        // widens the match to everything starting with "codesys". In that case only
        // "codesyslib.jar" is kept.
        if (pParent.getAbsolutePath().endsWith("extLibs") && pFileName.startsWith("codesyslib")) {
            pFileName = "codesys";
            pIgnoreGivenFile = "codesyslib.jar";
        }

        // Prefix match, case-sensitive, directly in pParent. Both files and folders are listed.
        IOFileFilter fileFilter = new WildcardFileFilter(pFileName + "*");
        Collection<File> foundedFiles = Arrays.asList(pParent.listFiles((FilenameFilter) fileFilter));
        if (foundedFiles.isEmpty()) {
            return false;
        }

        boolean result = false;
        for (File current : foundedFiles) {
            try {
                boolean currentDelete = false;

                // The kept name must match exactly, including case.
                if (pIgnoreGivenFile != null && !current.getName().equals(pIgnoreGivenFile)) {
                    currentDelete = delete(current);
                }

                else if (pIgnoreGivenFile == null) {
                    currentDelete = delete(current);
                }

                if (currentDelete) {
                    // Once any delete succeeds, the result stays true.
                    result = currentDelete;
                }
            }
            // ignore exception
            catch (Exception exception) {
                sLogger.warn("exception on deletion of file/folder " + current, exception);
            }
        }

        return result;
    }

    /**
     * Copy a source file to a target file.
     * 
     * @param pSource the source file. Must not be {@code null}.
     * @param targetFile the file of the destination. Must not be {@code null}.
     * @return returns the file name of the target file.
     * @throws IOException if an input or output error occured.
     */
    public static String copyFile(File pSource, File targetFile)
            throws IOException {

        // FileUtils.copyFile overwrites an existing target and creates missing parent directories.
        // Only the name is returned, not the path.
        FileUtils.copyFile(pSource, targetFile);

        return targetFile.getName();
    }

    /**
     * Copy a source file to a destination directory.
     * 
     * @param pSource the source file path. Must not be {@code null}.
     * @param pDestinationDir the path to the destination directory. Must not be 
     * {@code null}.
     * @return returns the file name of the copied source file.
     * @throws IOException if an input or output error occured.
     */
    public static String copyFile(String pSource, File pDestinationDir)
            throws IOException {
        File sourceFile = new File(pSource);
        File targetFile = new File(pDestinationDir, sourceFile.getName());

        // FileUtils.copyFile rejects a source equal to its destination with an IOException.
        // Comparing canonical paths first resolves ".." and links and turns that case into a
        // logged no-op. A missing source goes to the copy branch and fails there.
        if (sourceFile.exists() && sourceFile.getCanonicalPath().equals(targetFile.getCanonicalPath())) {
            sLogger.warn("Copy of file " + sourceFile.getCanonicalPath()
                    + " not necessary because it should be copied to itself and so already exists at the destination directory.");
        } else {
            sLogger.info("Try to copy " + sourceFile.getCanonicalPath() + " to " + targetFile.getCanonicalPath() + ":");
            FileUtils.copyFile(sourceFile, targetFile);
            sLogger.info("Copy successfully completed!");
        }

        return targetFile.getName();
    }

    /**
     * Creates a temporary directory in the "standard" temp directory. Note that the prefix must fulfill the
     * restrictions of the java.io.File.createTempFile(java.lang.String, java.lang.String) method.
     * 
     * @param pPrefix
     *            the prefix string to be used in generating the file's name (must be at least three characters long).
     *            Must not be {@code null}.
     * @return returns the temporary directory.
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public static File createTempFile(final String pPrefix) throws IOException {
        // createTempFile reserves a unique name, which is then reused as a directory. The prefix
        // needs at least three characters, or an IllegalArgumentException is thrown. An empty
        // suffix adds no extension, whereas null would add ".tmp".
        File res = File.createTempFile(pPrefix, "");
        if (!res.delete()) {
            throw new IOException();
        }
        if (!res.mkdir()) {
            throw new IOException();
        }
        return res;
    }

    /**
     * Loads a property file from the context class path.
     * 
     * @param pPropertyFile
     *            the resource name of the property file.
     * @return returns the loaded properties, empty if the resource could not be loaded.
     */
    public static Properties loadPropertiesFromContextClassPath(final String pPropertyFile) {
        final Properties properties = new Properties();
        // getResourceAsStream returns null for a missing resource. That case and a load failure
        // are only logged, and an empty or partly filled Properties is returned.
        final InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream(pPropertyFile);
        if (input == null) {
            sLogger.fatal("resource " + pPropertyFile + " not found");
        } else {
            try {
                properties.load(input);
            } catch (Exception e) {
                sLogger.fatal("resource " + pPropertyFile + " could not be loaded ", e);
            }
            try {
                // The stream is closed whether or not loading succeeded.
                input.close();
            } catch (IOException ignored) {
                sLogger.warn("follow up exception", ignored);
            }
        }
        return properties;
    }

    /**
     * Creates a Version object of the file format <filename>.<extension>.<xxx_yyy_zzz> (e.g. somefile.fsc.001_010_001)
     * from the given file.
     * 
     * @param pDirectory
     *            the directory to be searched. Must not be {@code null}.
     * @param pFileAsString
     *            the file which shall be searched. The name of the file must contain ONE '.' (e.g. somefile.fsc). Must
     *            not be {@code null}.
     * @return Returns a version object. In case the file, which shall be searched does not exists, the resulting
     *         version object will be a 0.0.0 version.
     * @throws IllegalArgumentException
     *             In case of a malformated file string which shall be searched.
     */
    public static Version getVersionFrom(@Nonnull final File pDirectory, @Nonnull final String pFileAsString)
            throws IllegalArgumentException {

        if (pDirectory == null || pFileAsString == null) {
            throw new IllegalArgumentException("Input parameters can not be null!");
        }

        // Returned when no file matches.
        Version versionWithCeros = new Version(0, 0, 0);

        // For example, "somefile.fsc" matches "somefile.fsc.001_010_001".
        IOFileFilter wildFilter = new WildcardFileFilter(pFileAsString + ".*");
        Collection<File> foundedFiles = FileUtils.listFiles(pDirectory, wildFilter, null);
        if (foundedFiles.isEmpty()) {
            return versionWithCeros;
        }

        // in case of multiple files we take the first match
        Iterator<File> it = foundedFiles.iterator();
        if (it.hasNext()) {
            File fileWithVersion = it.next();
            String currentFileName = fileWithVersion.getName();
            // Requires exactly three dot-separated parts. "somefile.fsc.001_010_001" splits into
            // "somefile", "fsc" and "001_010_001". Any extra dot in the name throws, and the third
            // part is passed with its underscores.
            if (currentFileName.split("\\.").length != 3) {
                throw new IllegalArgumentException(
                        "file is not valid! File must contain format <name>.<extension>.XXX_XXX_XXX (e.g. cvnpos.xml.001_002_003).");
            }
            Version versionOfFirstMatchWillBeReturned = Version.valueOf(currentFileName.split("\\.")[2]);
            return versionOfFirstMatchWillBeReturned;
        }
        return versionWithCeros;
    }

    /**
     * Write bytearray to File.
     * 
     * @param pSource
     *            input byte array. Must not be {@code null}.
     * @param pDestination
     *            output. Must not be {@code null}.
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public static void write(byte[] pSource, File pDestination) throws IOException {
        // Creates missing parent directories and overwrites an existing file.
        FileUtils.writeByteArrayToFile(pDestination, pSource);
    }

    /**
     * Creates the directories of the given path.
     * 
     * @param pFile
     *            file path. Must not be {@code null}.
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public static void createParentDir(File pFile) throws IOException {
        File file = new File(pFile.toString());
        // pFile itself becomes the directory. mkdirs also returns false when the path already
        // exists, so the exists check separates that case from a real failure.
        boolean folderCreated = file.mkdirs();
        if (!folderCreated && !file.exists()) {
            throw new IOException("Unable to create path");
        }
    }

    /**
     * Creates a temporary directory.
     * 
     * @return a temporary directory {@link File}.
     * @throws IOException
     *             if an I/O error occured.
     */
    public static File createTempDr() throws IOException {
        // The "temp" prefix meets the three-character minimum, and the nanoTime suffix varies the
        // name. The file is then replaced by a directory of the same name.
        File temp = File.createTempFile("temp", Long.toString(System.nanoTime()));
        if (!temp.delete()) {
            throw new IOException("Could not delete temp file: " + temp.getAbsolutePath());
        }

        if (!temp.mkdir()) {
            throw new IOException("Could not create temp directory: " + temp.getAbsolutePath());
        }
        return temp;
    }
}
