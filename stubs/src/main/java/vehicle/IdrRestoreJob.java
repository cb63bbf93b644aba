// Stand-in for the ID restore job of the ECUs' job library (vehicle data that can't be had): the single-ECU
// job IDR_RESTORE of the stand-in ODX.
package vehicle;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;

import com.torvatec.psdz.jobs.JobErrorCode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes each file of its BACKUP_FILE_NAMES (as {@link IdrBackupJob} saved them: the memory object's id
 * between the last "_" and the last ".") back to the ECU's memory object (IDR_WRITE_MEMORY_OBJECT); the
 * objects the ECU refused or whose file can't be read it answers in FAILED_MEMORY_OBJECT_IDS.
 */
public class IdrRestoreJob extends IdrBackupJob {

    private final List<String> mFiles = new ArrayList<String>();

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        MCDRequestParameters files = pRequestParameters.getItemByName("BACKUP_FILE_NAMES").getParameters();
        for (long i = 0; i < files.getCount(); i++) {
            mFiles.add(files.getItemByIndex(i).getParameters().getItemByName("BACKUP_FILE_NAME").getValue().getUnicode2string());
        }
    }

    @Override
    protected JobErrorCode executeLogic() {
        try {
            for (String file : mFiles) {
                String name = new File(file).getName();
                int id = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1, name.lastIndexOf('.')));
                byte[] data;
                try {
                    data = Files.readAllBytes(new File(file).toPath());
                } catch (IOException e) {
                    mFailed.add(id(id));
                    continue;
                }
                if (writeMemoryObject(id, data) != JobErrorCode.NO_ERROR) {
                    mFailed.add(id(id));
                }
            }
            return JobErrorCode.NO_ERROR;
        } catch (MCDException e) {
            setErrorDescriptionAndSeverity(e);
            return JobErrorCode.EXCEPTION;
        }
    }
}
