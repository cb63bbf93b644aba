package com.torvatec.swt.fstool.services.psdz;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.swt.fstool.support.SwtFile;

import java.io.File;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Importing of PDX stuff.
 */
public class PsdzPDX extends PsdzService {

  public static final String VERSION =
      "$Revision: #2 $/$DateTime: 2007/01/16 09:21:20 $";

  private static final Logger logger =
      Logger.getLogger(PsdzPDX.class);


  /**
   * Perform import of PDX.
   * <br>
   * @param PSdZRootDir <code>String</code> root dir.
   * @param PDXFile <code>String</code> name of PDX file.
   * @param textArea <code>JTextArea</code> output window.
   * @return <code>boolean</code> status (true=PDX import OK).
   */
  public static boolean executePDXImport(
      String PSdZRootDir, String PDXFile,
      JTextArea textArea)
  {

    // The status flag is reused for each step, so its final value reflects only the last step
    // reached.
    boolean status = false;
    boolean restartNecessary = false;

    // The import always takes the ODX flash data and never runs the integrity check.
    boolean importOdxFlash = true;
    boolean checkIntegrity = false;


    logger.debug("PSdZ PDX procedure: Start");
    setTextAreaMessage(textArea, "PSdZ PDX procedure: Start", true);

    // PsdZ root dir
    File rootDir = new File(PSdZRootDir);
    // A missing root dir is created here, but the result is overwritten by the PDX file check
    // below.
    status = rootDir.exists();
    if (status == false) {
      logger.debug("PSdZ root dir: <"+ PSdZRootDir +"> does NOT exist!");
      setTextAreaMessage(textArea,
        "PSdZ root dir: <"+ PSdZRootDir +"> does NOT exist!", false);
      status = rootDir.mkdir();
    }
    rootDir = null;
    SwtFile psdzRootDir = new SwtFile(PSdZRootDir);
    logger.debug("Use PSdZ root dir: <"+ psdzRootDir.getAbsolutePath() +">");
    setTextAreaMessage(textArea,
      "Use PSdZ root dir: <"+ psdzRootDir.getAbsolutePath() +">", false);
    // Rebuilt from the absolute path so that clearing, recreating and config.setRoot all refer to
    // the same directory.
    rootDir = new File(psdzRootDir.getAbsolutePath());

    // PDX file
    File pdxFile = new File(PDXFile);
    status = pdxFile.exists();
    if (status == false) {
      logger.debug("PDX file: <"+ PDXFile +"> does NOT exist!");
      setTextAreaMessage(textArea,
        "PDX file: <"+ PDXFile +"> does NOT exist!", false);
      // A missing PDX file returns false before anything is deleted, so the existing root dir
      // stays intact.
      return status;
    }
    logger.debug("Use PDX file: <"+ PDXFile +">");
    setTextAreaMessage(textArea,
      "Use PDX file: <"+ PDXFile +">", false);


    // Import PDX
    if (status) {

      // 1. Clear PSdZ Root dir
      status = deleteDirectory(rootDir);
      if (status) {

        // 2. Go ahead with import
        status = rootDir.mkdir();
        if (status) {

          logger.debug("PSdZ PDX procedure: Cleared PSdZ Root Dir...");


          // Set PSdZ root dir
          Configuration config =
              ServiceLocator.locate(Configuration.class);
          config.setRootDirectory(psdzRootDir);
          restartNecessary = !config.isRootDirectorySet();
          if (restartNecessary) {
            logger.error("PSdZPDX.execute: Application restart is necessary.");
          }


          logger.debug("PSdZ PDX procedure: Importing PDX...");
          setTextAreaMessage(textArea, "PSdZ PDX procedure: Importing PDX...", false);
          // This overwrites the restart flag from setRoot, so a restart requested there is only
          // logged.
          config.importPDX(pdxFile, null, false, checkIntegrity, null);
          restartNecessary = false;

          logger.debug("PSdZ PDX procedure: ...finished");
          setTextAreaMessage(textArea, "PSdZ PDX procedure: ...finished", false);

          if (restartNecessary) {
            logger.debug("FSTool restart is necessary!");
            setTextAreaMessage(textArea, "FSTool restart is necessary!", false);
          }


        } else {
          logger.debug("PSdZ PDX procedure: Creating of PSdZ Root dir not successful.");
          setTextAreaMessage(textArea,
              "PSdZ PDX procedure: Creating of PSdZ Root dir not successful.", false);
        }

      } else {
        logger.debug("PSdZ PDX procedure: Clearing of PSdZ Root dir not successful.");
        setTextAreaMessage(textArea,
            "PSdZ PDX procedure: Clearing of PSdZ Root dir not successful.", true);
      }

    } else {
      logger.debug("PSdZ PDX procedure: PDX file not found.");
      setTextAreaMessage(textArea,
        "PSdZ PDX procedure: PDX file not found.", true);
    }


    logger.debug("PSdZ PDX procedure: Finished");

    // True means the root dir was cleared and recreated; the outcome of importPDX does not change
    // it.
    return status;

  }


  /**
   * Deletes all files/dirs unter the given path.
   * <br>
   * @param path <code>File</code> path where to delet all files/dirs.
   * @return <code>true</code> if all deletion was successful.
   *         <code>false</code> if one deletion was not successful.
   */
  private static boolean deleteDirectory(File path)
  {

    boolean deletePath = false;
    boolean deleteFile = false;


    // Try to delete all files/dir in path
    if (path.exists()) {
      File[] files = path.listFiles();
      // A failed file deletion is printed and the loop carries on; only the final delete of the
      // path decides the result, and it fails while anything is left inside.
      for(int i=0; i<files.length; i++) {
         if(files[i].isDirectory())
           deleteDirectory(files[i]);
        else {
          deleteFile = files[i].delete();
          if (deleteFile == false) {
            System.out.println("PSdZPDX.deleteDirectory: Deletion of file <"+ files[i].getAbsolutePath() +"> not successfully!");
          }
        }
      }
    }


    // Delete path itself
    deletePath = path.delete();
    if (deletePath == false) {
      System.out.println("PSdZPDX.deleteDirectory: Deletion of path <"+ path.getAbsolutePath() +"> not successfully!");
    }


    return deletePath;

  }


  /**
   * Sends a message to textArea.
   * <br>
   * @param textArea <code>JTextArea</code> text area to send message to.
   * @param message <code>String</code> message to send to text area.
   */
  private static void setTextAreaMessage(JTextArea textArea, String message, boolean addDashes)
  {

    // The dashed separator goes in only when the area already has text, so the first message never
    // starts with one.
    if ((textArea.getText().length() > 0) && (addDashes == true)) {
      textArea.append("----------"+ "\n");
    }
    textArea.append(message +"\n");
    // Moving the caret to the end keeps the newest line in view.
    textArea.setCaretPosition(textArea.getText().length());

  }

}
