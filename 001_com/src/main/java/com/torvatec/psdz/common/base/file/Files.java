/*
 * Static file-system helpers built mostly on Commons IO listing and filters plus Guava:
 * case-insensitive first-match search, listing by negated suffix, deletion, pruning of versioned
 * marker files, copying, moving, temporary directories, properties loading and reading a version
 * out of a file name. The only shared state is the logger. Most failures are logged and reported
 * through a boolean or null result; the copy, write, temp-directory, URL and version methods let
 * exceptions escape instead. The public extension-aware search delegates to a private
 * prefix-and-suffix search that walks subdirectories, and marker pruning relies on Version
 * ordering to decide which file survives.
 */
package com.torvatec.psdz.common.base.file;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;
import com.google.common.base.Throwables;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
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
 * Utility class providing various functions that handle files.
 */
public final class Files {

    /**
     * A String, not a char, holding the platform's name separator, for example "\" on Windows.
     */
    public static final String SEPARATOR_CHAR = java.io.File.separator;

    private static final Logger sLogger = LoggerFactory.create();

    private Files() {
        // Intentionally empty
    }

    /**
     * Guava's propagate rethrows the checked MalformedURLException wrapped in a RuntimeException,
     * so callers need no throws clause.
     */
    public static URL toUrl(File pFile) {
        try {
            return pFile.toURI().toURL();
        } catch (MalformedURLException e) {
            throw Throwables.propagate(e);
        }
    }

    /**
     * Returns null for a null argument or for a root that is missing or not a directory. The
     * wildcard is matched ignoring case.
     */
    public static File searchFileCaseInsensitive(File pRootDir, String wildcard) {
        if (null != pRootDir && null != wildcard && pRootDir.exists() && pRootDir.isDirectory()) {

            WildcardFileFilter wildcardFilter = new WildcardFileFilter(wildcard, IOCase.INSENSITIVE);
            // A null directory filter makes listFiles look only directly inside pRootDir, not in
            // subdirectories.
            Iterator<File> iterator = FileUtils.listFiles(pRootDir, wildcardFilter, null).iterator();

            // Only the first hit is returned. Listing order is not defined, so when several files
            // match, which one comes back is not fixed.
            if (iterator.hasNext()) {
                File file = iterator.next();
                if (!file.isDirectory()) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * searches a extension independent file, by giving a pFileExtension as null value. In that case a file with the
     * prefix followed by ".bin" is preferred.
     */
    public static File searchFileRecursivelyCaseInsensitive(File pRootDir, String pPrefix, String pSuffix, String pFileExtension) {
        if (null != pRootDir && pRootDir.exists() && pRootDir.isDirectory()) {

            // With no extension, the search first looks for names starting with prefix + ".bin"
            // and only then falls back to the bare prefix. For example, prefix "abc" and suffix
            // ".xml" first tries files starting "abc.bin" and ending ".xml", then any file
            // starting "abc" and ending ".xml".
            if (pFileExtension == null) {
                String pPrefixV2 = pPrefix + ".bin";
                File pSearchFileRecursivelyCaseInsensitive = searchFileRecursivelyCaseInsensitive(pRootDir, pPrefixV2, pSuffix);
                if (pSearchFileRecursivelyCaseInsensitive == null) {
                    return searchFileRecursivelyCaseInsensitive(pRootDir, pPrefix, pSuffix);
                } else {
                    return pSearchFileRecursivelyCaseInsensitive;
                }

            }

            else {
                // With an extension there is no fallback: prefix "abc" and extension "dat"
                // searches only for names starting "abc.dat".
                String pPrefxV3 = pPrefix + "." + pFileExtension;
                File pSearchFileRecursivelyCaseInsensitive = searchFileRecursivelyCaseInsensitive(pRootDir, pPrefxV3, pSuffix);
                return pSearchFileRecursivelyCaseInsensitive;
            }

        }
        return null;
    }

    /**
     * Does not check pRootDir itself, so it relies on the public overload having verified that the
     * root is an existing directory. Prefix and suffix must both match the file name, each
     * ignoring case.
     */
    private static File searchFileRecursivelyCaseInsensitive(File pRootDir, String pPrefix, String pSuffix) {

        IOFileFilter pPrefixFileFilter = FileFilterUtils.prefixFileFilter(pPrefix, IOCase.INSENSITIVE);

        IOFileFilter pSuffixFileFilter = FileFilterUtils.suffixFileFilter(pSuffix, IOCase.INSENSITIVE);

        IOFileFilter pFileFilter = FileFilterUtils.and(pPrefixFileFilter, pSuffixFileFilter);

        // TrueFileFilter.TRUE as the directory filter makes the listing descend into every
        // subdirectory. As above, only the first hit, in undefined order, is returned.
        Iterator<File> iterator = FileUtils.listFiles(pRootDir, pFileFilter, TrueFileFilter.TRUE).iterator();

        if (iterator.hasNext()) {
            File file = iterator.next();
            if (!file.isDirectory()) {
                return file;
            }
        }

        return null;
    }

    /**
     * searches the given root path (not its subdirectories) for files that don't match the given suffix
     * 
     * @return a collection of matching file objects
     */
    public static Collection<File> searchDirectoryForFilesThatDoNotMatchGivenSuffix(@Nonnull File pRootPath, @Nonnull String pSuffixToBeIgnored) {
        Precondition.notNull(pRootPath, "pRootPath");
        Precondition.notNull(pSuffixToBeIgnored, "pSuffixToBeIgnored");

        // Matching ignores case, so a suffix of ".pdx" also excludes "A.PDX". The null directory
        // filter on the next line limits the listing to pRootPath itself.
        IOFileFilter pSuffixFileFilter = FileFilterUtils.suffixFileFilter(pSuffixToBeIgnored, IOCase.INSENSITIVE);
        IOFileFilter pNotPdxFileFilter = FileFilterUtils.notFileFilter(pSuffixFileFilter);
        return FileUtils.listFiles(pRootPath, pNotPdxFileFilter, null);
    }

    /**
     * delete a file or directory.
     */
    public static boolean delete(File pFile) {
        // A directory is removed recursively together with its contents. A failure there returns
        // false after a warning instead of throwing.
        if (pFile.isDirectory()) {
            try {
                FileUtils.deleteDirectory(pFile);
                return true;
            } catch (IOException ioException) {
                sLogger.warn("exception on deletion of directory or file", ioException);
                return false;
            }
        } else {
            try {
                // File.delete reports most failures by returning false. The catch handles the
                // rest, such as a SecurityException.
                return pFile.delete();
            } catch (Exception exception) {
                sLogger.warn("exception on deletion of file", exception);
                return false;
            }
        }
    }

    /**
     * deletes all but the newest version of each given marker file
     */
    public static boolean deleteOldMarkerFiles(@Nonnull File pParent, @Nonnull String... pMarkerFilesToBeDeleted) {
        Precondition.notNull(pParent, "pParent");
        Precondition.notNull(pMarkerFilesToBeDeleted, "pMarkerFilesToBeDeleted");
        if (!pParent.isDirectory()) {
            sLogger.debug(pParent.getPath() + " is not a directory!");
            return false;
        }
        boolean result = false;
        Collection<File> foundedFiles = null;
        // Each marker is handled on its own. A marker only gains deletions if it matches at least
        // two files directly in pParent; the wildcard marker + "*" is case-sensitive.
        for (String currentString : pMarkerFilesToBeDeleted) {
            WildcardFileFilter wildcardFilter = new WildcardFileFilter(currentString + "*");
            foundedFiles = FileUtils.listFiles(pParent, wildcardFilter, null);
            if (foundedFiles.isEmpty() || foundedFiles.size() == 1) {
                continue;
            }
            Set<File> toBeDeleted = new HashSet<File>();
            File newestMarkerFile = null;
            // Keeps a running newest file: the first listed file seeds it, and each later file is
            // compared against it.
            for (File currentFile : foundedFiles) {
                if (newestMarkerFile == null) {
                    newestMarkerFile = currentFile;
                    continue;
                }
                try {
                    // The version is the file name with every occurrence of the marker removed and
                    // underscores turned into dots. For example, marker "m_" and file "m_1_2_0"
                    // pass "1.2.0" to Version.valueOf.
                    String currentVersionWithUnderscores = currentFile.getName().replace(currentString, "");
                    Version currentVersion = Version.valueOf(currentVersionWithUnderscores.replace('_', '.'));
                    String newestVersionWithUnderscores = newestMarkerFile.getName().replace(currentString, "");
                    Version newestVersion = Version.valueOf(newestVersionWithUnderscores.replace('_', '.'));
                    // The loser of each comparison goes into toBeDeleted, so once the loop ends
                    // every file except the newest is marked.
                    if (newestVersion.compareTo(currentVersion) < 0) {
                        toBeDeleted.add(newestMarkerFile);
                        newestMarkerFile = currentFile;
                    } else {
                        toBeDeleted.add(currentFile);
                    }
                } catch (Exception pEexception) {
                    // A file whose version fails to parse is neither kept nor deleted; it is only
                    // logged. If the seed file itself fails to parse, every comparison throws and
                    // nothing is deleted for that marker.
                    sLogger.warn("exception on deletion of file " + currentFile, pEexception);
                }
            }

            if (!toBeDeleted.isEmpty()) {
                for (File deleteFile : toBeDeleted) {
                    if (deleteFile.delete()) {
                        result = true;
                    }
                }
            }
        }
        // True if at least one deletion succeeded for any marker, even when other deletions
        // failed.
        return result;
    }

    /**
     * deletes all files whose names START with the given pFileName. But files are NOT deleted if they have
     * exactly the same name as the pIgnoreGivenFile string.
     * 
     * @return true if at least one file was deleted
     */
    public static boolean deleteFilesOrFoldersThatContainNameButIgnoreSecondGivenFile(@Nonnull File pParent, @Nonnull String pFileName, @Nullable String pIgnoreGivenFile) {
        Precondition.notNull(pParent, "pParent");
        Precondition.notNull(pFileName, "pFileName");
        if (!pParent.isDirectory()) {
            sLogger.debug(pParent.getPath() + " is not a directory!");
            return false;
        }
        boolean result = false;
        Collection<File> foundedFiles = null;
        boolean currentDelete = false;
        
        // in the extLibs directory all codesys files except codesyslib.jar are removed
        if(pParent.getAbsolutePath().endsWith("extLibs") && pFileName.startsWith("codesyslib")){
            pFileName="codesys";
            pIgnoreGivenFile="codesyslib.jar";
            
        }
        
        // The wildcard is case-sensitive. With a null directory filter, listFiles returns only
        // regular files directly inside pParent, so directories are not matched here.
        WildcardFileFilter wildcardFilter = new WildcardFileFilter(pFileName + "*");
        foundedFiles = FileUtils.listFiles(pParent, wildcardFilter, null);
        if (foundedFiles.isEmpty()) {
            return false;
        }
        for (File current : foundedFiles) {
            try {
                currentDelete = false;
                // Taken together with the next branch, every match is deleted except one whose
                // name equals pIgnoreGivenFile exactly, compared case-sensitively. A null ignore
                // name deletes every match.
                if (pIgnoreGivenFile != null && !current.getName().equals(pIgnoreGivenFile)) {
                    currentDelete = current.delete();
                } else if (pIgnoreGivenFile == null) {
                    currentDelete = current.delete();
                }

                // Once any deletion succeeds, result stays true; later failures cannot reset it.
                if (currentDelete) {
                    result = currentDelete;
                }
            } catch (Exception exception) {
                sLogger.warn("exception on deletion of file/folder " + current, exception);
            }
        }
        return result;
    }

    /**
     * copy source file to given target file
     * 
     * @param pSource the source file
     * @throws IOException
     */
    public static String copyFile(File pSource, File targetFile) throws IOException {
        // FileUtils.copyFile overwrites an existing target. Only the target's name is returned,
        // not its path.
        FileUtils.copyFile(pSource, targetFile);
        return targetFile.getName();
    }

    /**
     * copy source file to given target directory
     * 
     * @param pSource path of the source file as string
     * @throws IOException
     */
    public static String copyFile(String pSource, File pBackupdataDir) throws IOException {
        File sourceFile = new File(pSource);
        // The target keeps the source's name inside the given directory. For example, "/a/b.txt"
        // copied into "/bk" becomes "/bk/b.txt", and "b.txt" is returned.
        File targetFile = new File(pBackupdataDir, sourceFile.getName());
        FileUtils.copyFile(sourceFile, targetFile);
        return targetFile.getName();
    }

    /**
     * Creates a new temporary directory whose name starts with the given prefix.
     * 
     * @throws IOException
     */
    public static File createTempFile(String pPrefix) throws IOException {

        // createTempFile reserves a unique name by creating an empty file; an empty suffix keeps
        // ".tmp" off the name. The file is then deleted and recreated as a directory under the
        // same name. The JDK rejects prefixes shorter than three characters with
        // IllegalArgumentException.
        File tempFile = File.createTempFile(pPrefix, "");
        if (!tempFile.delete())
            throw new IOException();
        if (!tempFile.mkdir())
            throw new IOException();
        return tempFile;
    }

    /**
     * Loads properties from a resource of the context class loader. Returns empty properties if the resource is missing.
     */

    public static Properties loadPropertiesFromContextClassPath(String pPropertyFile) {
        Properties properties = new Properties();
        // The resource is looked up on the context class loader, so the path is relative to its
        // root. A missing resource logs at fatal level and leaves the result empty.
        InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream(pPropertyFile);
        if (input == null) {
            sLogger.fatal("resource " + pPropertyFile + " not found");
        } else {
            try {
                properties.load(input);
            } catch (Exception e) {
                sLogger.fatal("resource " + pPropertyFile + " could not be loaded ", e);
            }

            // Closing sits in its own try, so the stream is closed even when load failed above.
            try {
                input.close();
            } catch (IOException ignored) {
                sLogger.warn("follow up exception", ignored);
            }
        }
        return properties;
    }

    /**
     * Method that extracts the version out of the give file as string.
     * 
     * @param pDirectory directory where the file is located
     * @param pFileAsString name of the file as string
     * @return extracted version
     */
    public static Version getVersionFrom(@Nonnull File pDirectory, @Nonnull String pFileAsString) throws IllegalArgumentException {
        // Null arguments end in IllegalArgumentException, despite the @Nonnull annotations. When
        // no file matches name + ".*" directly in the directory, the result is version 0.0.0.
        if ((pDirectory != null) && (pFileAsString != null)) {
            Version versionWithCeros = new Version(0, 0, 0);
            WildcardFileFilter wildcardFilter = new WildcardFileFilter(pFileAsString + ".*");
            String currentFileName = null;
            String currentFileNameSplitted = null;
            Version versionOfFirstMatchWillBeReturned = null;
            File fileWithVersion = null;
            Collection<File> foundedFiles = FileUtils.listFiles(pDirectory, wildcardFilter, null);
            if (foundedFiles.isEmpty()) {
                return versionWithCeros;
            }
            for (Iterator iterator = foundedFiles.iterator(); iterator.hasNext();) {
                fileWithVersion = (File) iterator.next();
                currentFileName = fileWithVersion.getName();
                // Exactly three dot-separated parts are required. For example,
                // "cvnpos.xml.001_002_003" yields "001_002_003" for Version.valueOf, while
                // "a.xml.b.c" throws.
                if (currentFileName.split("\\.").length != 3)
                    throw new IllegalArgumentException("file is not valid! File must contain format <name>.<extension>.XXX_XXX_XXX (e.g. cvnpos.xml.001_002_003).");
                currentFileNameSplitted = currentFileName.split("\\.")[2];
                // Returns inside the loop, so only the first listed match is examined and any
                // others are ignored.
                versionOfFirstMatchWillBeReturned = Version.valueOf(currentFileNameSplitted);
                return versionOfFirstMatchWillBeReturned;
            }
            return versionWithCeros;
        } else {
            throw new IllegalArgumentException("Input parameters can not be null!");
        }
    }

    /**
     * Two nulls count as equal and a single null as unequal. Otherwise File.equals compares
     * abstract pathnames, not file contents.
     */
    public static boolean safeEquals(@Nullable File pRight, @Nullable File pLeft) {
        if (pRight == null && pLeft == null) {
            return true;
        } else if (pRight != null && pLeft != null) {
            return pRight.equals(pLeft);
        }
        return false;
    }

    public static boolean move(File pFileToMove, File pDestDir) {
        // mkdirs also returns false when the directory already exists, so this debug message is
        // logged on every move into an existing directory.
        if(!pDestDir.mkdirs())
            sLogger.debug("Cannot create desination directories " + pDestDir.toString());
        File dest = new File(pDestDir, pFileToMove.getName());
        // An existing destination directory is removed only if it is empty, since File.delete will
        // not remove a non-empty one. An existing file is removed through delete.
        if (dest.exists()) {
            boolean isDirectory = dest.isDirectory();
            if (isDirectory) {
                if(!dest.delete())
                    sLogger.debug("Cannot delete destination directory " + dest.toString());
            } else {
                delete(dest);
            }
        }

        // The result is renameTo's, whose behaviour is platform-dependent; for example, it can
        // fail across file systems.
        return pFileToMove.renameTo(dest);
    }

    public static void write(byte[] pSource, File pDestination) throws IOException {
        // Guava writes the bytes to pDestination, replacing any earlier content.
        com.google.common.io.Files.write(pSource, pDestination);
    }

    public static void createParentDir(File pFile) throws IOException {
        // Creates any missing parent directories of pFile; a file with no parent needs nothing.
        com.google.common.io.Files.createParentDirs(pFile);
    }

    public static File createTempDr() {
        // Guava creates a new, uniquely named directory under java.io.tmpdir and returns it.
        return com.google.common.io.Files.createTempDir();
    }
}
