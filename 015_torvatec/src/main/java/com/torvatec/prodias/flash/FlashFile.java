package com.torvatec.prodias.flash;

import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;

/**
 * <p>Container and helper class for file names of flash file related files.</p>
 */
public class FlashFile {
    /**
     * A valid flash file name looks like IGW_F010_02_04_FJ_1_20091204_C2.bin.ssucl_pcf_v1a
     */
    private static final Pattern FILE_PATTERN = Pattern.compile("(.*)\\.bin\\.(.*)");
    /**
     * Infix of the binary header file name, which takes the place of ".bin." in the flash file name.
     */
    private static final String XML = ".xml.";
    /**
     * Lengths for cutting file based names. PROCESS_CLASS_LENGTH + SWE_ID_LENGTH = 13 is the
     * prefix kept as sweName for the header name. FLASH_FILE_EXTENSION_LENGHT + SWE_VERSION_LENGHT
     * = 16 is cut off the end to get the actual file name.
     */
    private static final int FLASH_FILE_EXTENSION_LENGHT = 5;
    private static final int SWE_VERSION_LENGHT = 11;
    private static final int SWE_ID_LENGTH = 8;
    private static final int PROCESS_CLASS_LENGTH = 5;

    private static final Log sLog = LoggerFactory.create();

    /**
     * Flash file, located in flash file root, used by flash programming tools.
     */
    private final File mFlashFile;

    /**
     * Flash binary header file, located in flash file root, used by diagnosis applications.
     */
    private final File mBinaryHeaderFile;

    public FlashFile(File pFlashFile, File pBinaryHeaderFile) {
        Precondition.notNull(pFlashFile, "pFlashFile");
        mFlashFile = pFlashFile;
        // The header file may be null when none was found.
        mBinaryHeaderFile = pBinaryHeaderFile;
    }

    public File getFile() {
        return mFlashFile;
    }

    public File getBinaryHeaderFile() {
        return mBinaryHeaderFile;
    }

    /**
     * Finds the flash file and - if exists - the corresponding binary header file under the directory <b>path</b>.
     * <p/>
     * This method looks for the given file <b>pFileName</b> at its expected location inside the given directory
     * <i>pFlashDataRootPath</i>. If it can not be found there, the direct subdirectories of that directory are searched.
     *
     * @param pFlashDataRootPath the directory where the flash file should contained. This path could be with different samples relative or absolute.
     * @param pFlashFileName     the name of the flash file. This file has to exist and it must be of a valid format.
     * @return a flash file object.
     * @throws MCDException if one of the parameters is null, the file name has no valid format or the file could not be found.
     */
    public static FlashFile find(File pFlashDataRootPath, String pFlashFileName) throws MCDException {
        MCDPrecondition.notNull(pFlashDataRootPath);
        MCDPrecondition.notNull(pFlashFileName);

        File flashFile = getFileDirectly(pFlashDataRootPath, pFlashFileName);

        // The name format is checked here whichever lookup succeeds, so an ill-formed non file
        // based name throws ParameterizationException even if the flash file exists directly.
        String xmlFileName = createCoresspondingBinaryHeaderFileName(pFlashFileName);
        File binaryHeaderFile = getFileDirectly(pFlashDataRootPath, xmlFileName);

        FlashFile foundFlashFile = null;
        // When the flash file is found directly, the header is only looked up directly too and
        // stays null if it lies elsewhere.
        if (flashFile != null) {
            foundFlashFile = new FlashFile(flashFile, binaryHeaderFile);
            sLog.debug("found flash file " + flashFile + " and header file " + binaryHeaderFile + " directly");
        } else {
            foundFlashFile = searchFile(pFlashDataRootPath, pFlashFileName);
            sLog.debug("found flash file " + foundFlashFile.getFile() + " and header file " + foundFlashFile.getBinaryHeaderFile() + " by search");
        }
        return foundFlashFile;
    }

    /**
     * pattern of studying file name IGW_F010_02_04_FJ_1_20091204_C2.bin.ssucl_pcf_v1a
     * pattern of sweName: IGW_F010_02_04_FJ_1_20091204_C2.xml.ssucl_pcf_v1a
     */
    private static String createCoresspondingBinaryHeaderFileName(String pFlashFileName) throws ParameterizationException {
        String sweName;
        String sweVersion;
        if (isFileBased(pFlashFileName)) {
            // A file based header name is the first 13 characters + ".xml." + the last 11
            // characters, so the name needs at least 13 characters.
            sweName = pFlashFileName.substring(0, 13);
            sweVersion = pFlashFileName.substring(pFlashFileName.length() - SWE_VERSION_LENGHT);
        } else {
            // The first group is greedy and runs to the last ".bin.": "a.bin.b.bin.c" gives
            // "a.bin.b.xml.c".
            Matcher m = FILE_PATTERN.matcher(pFlashFileName);
            if (!m.matches()) {
                String message = "flash file name " + pFlashFileName + " doesn't match pattern " + FILE_PATTERN;
                sLog.warn(message);
                throw new ParameterizationException(Error.FLASH_FILE_NOTFOUND, message);
            }
            sweName = m.group(1);
            sweVersion = m.group(2);
        }
        String xmlFileName = sweName + XML + sweVersion;
        return xmlFileName;
    }

    /**
     * Builds the expected path of the given file inside the flash data root from the process class at the start of
     * the file name. For file based names (names with a '/' or a '\') the path is derived from the name parts.
     *
     * @param pFlashDataRootPath the flash data root.
     * @param pFileName          the name of the file.
     * @return the file if it exists, otherwise null.
     */
    private static File getFileDirectly(File pFlashDataRootPath, String pFileName) {
        File foundFile = null;
        // Names of four characters or fewer have no process class and give null; e.g. "ABCD" with
        // length 4 yields null.
        if (pFileName.length() > 4) {
            String processClass = pFileName.substring(0, 4);
            String filePath;
            if (isFileBased(pFileName)) {
                filePath = filePathFilebased(pFileName, processClass, pFlashDataRootPath);
            } else {
                // Non file based names are expected at root/<first four characters>/<name>.
                filePath = pFlashDataRootPath.getPath() + File.separator + processClass + File.separator + pFileName;
            }
            sLog.debug("loading file " + filePath);
            foundFile = new File(filePath);
            // Containment is checked before exists(), so a path that normalizes outside the root
            // is never probed and gives null.
            if (!isInsideFlashDataRoot(pFlashDataRootPath, foundFile)) {
                sLog.debug("file " + foundFile + " is not located inside flash data root " + pFlashDataRootPath);
                foundFile = null;
            } else if (!foundFile.exists()) {
                sLog.debug("file " + foundFile + " does not exist");
                foundFile = null;
            }
        } else {
            sLog.debug("file name too short: " + pFileName + ". could not extract process class");
        }
        return foundFile;
    }

    /**
     * Finds the flash file and - if exists - the corresponding binary header file under the directory <b>path</b>.
     * <p/>
     * This method searches the given file <b>pFileName</b> inside the direct subdirectories of the given directory
     * <i>pFlashDataRootPath</i>. The method goes to all subdirectories and calls listFiles() to get all children.
     *
     * @param pFlashDataRootPath the directory where the flash file should contained. This path could be with different samples relative or absolute.
     * @param pFlashFileName     the name of the flash file. This file has to exist and it must be of a valid format.
     * @return a flash file object.
     * @throws MCDException if one of the parameters is null, the file name has no valid format, the directory cannot
     *                      be listed or the file could not be found.
     */
    public static FlashFile searchFile(File pFlashDataRootPath, String pFlashFileName) throws MCDException {
        MCDPrecondition.notNull(pFlashDataRootPath);
        MCDPrecondition.notNull(pFlashFileName);

        File flashFile = null;

        String xmlFileName = createCoresspondingBinaryHeaderFileName(pFlashFileName);
        File binaryHeaderFile = null;
        sLog.debug("will search file " + pFlashFileName + " inside flash data root " + pFlashDataRootPath);

        // listFiles returns null if the root is not a directory or cannot be read, and that case
        // throws. An unreadable subdirectory is only skipped.
        File[] flashDataRootChildren = pFlashDataRootPath.listFiles();
        if (flashDataRootChildren == null) {
            String message = "no files/directory found in " + pFlashDataRootPath;
            sLog.warn(message);
            throw new ParameterizationException(Error.FLASH_FILE_NOTFOUND, message);
        }
        // Only direct subdirectories are searched. Files lying directly under the root or deeper
        // are never matched here.
        for (File flashDataRootChild : flashDataRootChildren) {
            if (flashDataRootChild.isDirectory()) {
                File[] files = flashDataRootChild.listFiles();
                if (files == null) {
                    sLog.warn("could not find childs in directory " + flashDataRootChild + ", will skip it");
                    continue;
                }
                for (File file : files) {
                    String fileName = file.getName();
                    if (pFlashFileName.equals(fileName)) {
                        flashFile = file;
                        // The break ends the scan of the current directory once both files are
                        // known; the check after it then ends the search.
                        if (binaryHeaderFile != null) {
                            break;
                        }
                    }
                    if (xmlFileName.equals(fileName)) {
                        binaryHeaderFile = file;
                        if (flashFile != null) {
                            break;
                        }
                    }
                }
            }
            // have both files, stop searching so that a later directory does not replace them
            if (flashFile != null && binaryHeaderFile != null) {
                break;
            }
        }
        // A missing header is allowed and stays null; only a missing flash file throws.
        if (flashFile == null) {
            String message = "could not find the flash file inside flash data root, file=" + pFlashFileName + ", directory=" + pFlashDataRootPath;
            sLog.warn(message);
            throw new ParameterizationException(Error.FLASH_FILE_NOTFOUND, message);
        }
        return new FlashFile(flashFile, binaryHeaderFile);
    }

    /**
     * Creates the path to a file inside a flash data root for a file based name.
     *
     * @param pFileName          the file based name.
     * @param pProcessClass      the process class taken from the start of the name.
     * @param pFlashDataRootPath the flash data root.
     * @return the path of the file.
     */
    private static String filePathFilebased(String pFileName, String pProcessClass, File pFlashDataRootPath) {
        // The SWE id is characters 5 to 12, after the four process class characters and one more.
        // The actual file name spans index 19 up to length - 16, so the name needs at least 35
        // characters; a 40-character name gives the 5 characters at indexes 19 to 23. The result
        // is root/PPPP/PPPP_<swe id>/full/<actual file name>.
        String sweId = pFileName.substring(PROCESS_CLASS_LENGTH, PROCESS_CLASS_LENGTH + SWE_ID_LENGTH);
        // the actual file name follows the process class, the SWE id and the sub folder part and is followed by
        // the extension and the SWE version
        int subFolderLength = 6;
        String actualFileName = pFileName.substring(PROCESS_CLASS_LENGTH + SWE_ID_LENGTH + subFolderLength,
                pFileName.length() - FLASH_FILE_EXTENSION_LENGHT - SWE_VERSION_LENGHT);
        String filePath = pFlashDataRootPath.getPath() + File.separator + pProcessClass + File.separator + pProcessClass + "_" + sweId + File
                .separator + "full" + File.separator + actualFileName;
        return filePath;
    }

    /**
     * Checks whether the given file lies inside the flash data root.
     *
     * @param pFlashDataRootPath the flash data root.
     * @param pFile              the file to check.
     * @return true if the file is located inside the flash data root.
     */
    private static boolean isInsideFlashDataRoot(File pFlashDataRootPath, File pFile) {
        // Both paths are made absolute and normalized, so ".." segments in the name are resolved
        // before comparing. Path.startsWith compares whole name elements, so "/data2" does not
        // count as inside "/data". The root itself is excluded.
        Path rootPath = pFlashDataRootPath.toPath().toAbsolutePath().normalize();
        Path filePath = pFile.toPath().toAbsolutePath().normalize();
        return filePath.startsWith(rootPath) && !filePath.equals(rootPath);
    }

    /**
     * We assume filebased if the file name contains either a '/' or a '\'.
     * @param pFileName The file name.
     * @return true if we have a filebased name.
     */
    private static boolean isFileBased(String pFileName) {
        // Either separator counts as file based, whatever the platform.
        if (pFileName.contains("/")) {
            return true;
        }
        return pFileName.contains("\\");
    }
}
