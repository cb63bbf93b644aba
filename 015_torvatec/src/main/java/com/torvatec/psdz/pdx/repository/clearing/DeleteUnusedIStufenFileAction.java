package com.torvatec.psdz.pdx.repository.clearing;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;

import java.io.File;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Deletes the directories of unused I-Stufen located beneath the Baureihenverbund directories
 * in {@code /psdzdata/mainseries/}.
 */
public class DeleteUnusedIStufenFileAction extends FileAction {

    /**
     * Example of a match: "18_07_510". The middle group allows only 00 to 19.
     */
    private static final String ISTUFE_REG_EX = "[0-9]{2}[_][01][0-9][_][0-9]{3}"; //$NON-NLS-1$
    /**
     * Anchored, so it matches only at the start of a name.
     */
    private static final String START_SIWTH_ISTUFE_REG_EX = "^" + ISTUFE_REG_EX;  //$NON-NLS-1$
    private final File mMSD;
    private Set<String> mIStufenToRetain;

    /**
     * Constructs a new instance. This instance will remove the directories of the IStufen
     * from the "standard" structure (which starts at psdzroot/psdzdata/mainseries).
     * All IStufen whose name is contained in the provided set {@code pRetain} are retained, the rest are removed.
     *
     * @param pMSD the representation of psdzroot/psdzdata/mainseries.
     * @param pRetain the I-Stufen to retain.
     */
    public DeleteUnusedIStufenFileAction(File pMSD, Set<String> pRetain) {
        super();
        mMSD = pMSD;
        mIStufenToRetain = pRetain;
    }

    @Override
    public boolean handleFile(final File pSourceRoot, final String pRelPath, final File pFileToHandle) {
        if (!pFileToHandle.isDirectory()) {
            // we only handle directories
            return false;
        }

        File parentDir = pFileToHandle.getParentFile();
        // A BRV-level directory returns true, so the iterator descends into it.
        if (mMSD.equals(parentDir)) {
            // this is a directory directly beneath the mainseries directory. We always continue
            return true;
        }
        // Only directories exactly two levels below mainseries can be I-Stufen.
        if (!parentDir.getParentFile().equals(mMSD)) {
            // this is not a directory directly beneath a BRV directory
            return false;
        }
        String pFileName = pFileToHandle.getName();
        if (!startsWithIStufe(pFileName) && !IStufe.isValid(pFileName)) {
            // this does not represent an IStufe. We have nothing todo here. Stop iteration
            return false;
        }
        if (!Baureihenverbund.isValid(parentDir.getName())) {
            // the enclosing directory does not represent a BRV. We have nothing todo here.
            return false;
        }
        // this does represent an IStufe. We now check against the "installed" IStufen from our constructor
        String iStufenName = DeleteUnusedIStufenFileAction.getIStufe(pFileName);
        // Example: BRV "F020" with directory "18_07_510_x" gives "F020_18_07_510", compared as
        // "F020-18-07-510".
        String stufe = parentDir.getName() + '_' + iStufenName;
        if (!mIStufenToRetain.contains(stufe.replace('_', '-'))) {
            // this I-Stufe is not to be retained. Remove it
            DataClearing.deleteDir(pFileToHandle);
        }
        // Always false, so the iterator never descends into I-Stufe directories, whether kept or
        // deleted.
        return false;
    }

    private static String getIStufe(String p) {
        // The pattern is compiled again on every call.
        Matcher matcher = Pattern.compile(ISTUFE_REG_EX).matcher(p);
        if (!matcher.find()) {
            return null;
        }
        return matcher.group();
    }

    private static boolean startsWithIStufe(String p) {
        Matcher matcher = Pattern.compile(START_SIWTH_ISTUFE_REG_EX).matcher(p);
        return matcher.lookingAt();
    }
}
