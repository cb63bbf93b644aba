package com.torvatec.prodias.data.mcd.util;

import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.io.Serializable;

/**
 * Depending on how the PROG-CODE is referenced it can be loaded as single
 * class or as a class from a JAR archive.<br>
 * 
 * So this class is used to describe how the PROG-CODE of a job is referenced.
 * An instance of this class can be used to load the implementation of the
 * job.
 * 
 */
public class ProgInformation implements Serializable {

    private final String mJobID;

    private final String mRelativeRoot;

    /**
     * May be a class name or a file name which was defined in the mcd-2d file.
     */
    private final String mFileName;

    /**
     * May be <code>null</code>, in which case {@link #mFileName} is a class
     * name loaded from a class file. Therefore {@link #loadFromClassFile()} is
     * depending on this String.
     */
    private final String mEntryPointInJar;

    /**
     * A null entry point selects class-file loading. The job ID, root and file name are required.
     */
    public ProgInformation(final String pJobID, final String pRelativeRoot, final String pFileName,
        final String pEntryPointInJar) {
        Precondition.notNull(pJobID, "JobID");
        Precondition.notNull(pRelativeRoot, "RelativePath");
        Precondition.notNull(pFileName, "FileName");

        this.mJobID = pJobID;
        this.mRelativeRoot = pRelativeRoot;
        this.mFileName = pFileName;
        this.mEntryPointInJar = pEntryPointInJar;
    }

    /**
     * @return the jobID
     */
    public String getJobID() {
        return this.mJobID;
    }

    /**
     * @return <code>true</code> if {@link #mEntryPointInJar} is
     *         <code>null</code>.
     */
    public boolean loadFromClassFile() {
        // The whole class-file versus JAR decision rests on this null test.
        return null == this.mEntryPointInJar;
    }

    /**
     * @return the real class or jar file relative to the data location.
     */
    public String getRelativePathToClassOrJarFile() {
        if (loadFromClassFile()) {
            // The dotted class name becomes a path. For example, root "jobs" and file name "a.b.C"
            // give "jobs" + File.separator + "a/b/C.class", with '/' inside the class path on
            // every platform.
            return this.mRelativeRoot + File.separator
                + this.mFileName.replace('.', '/').concat(".class");
        }

        // For a JAR, the file name is used unchanged.
        return this.mRelativeRoot + File.separator + this.mFileName;
    }

    /**
     * @return the className according to {@link #mEntryPointInJar}, NOT NULL
     */
    public String getClassName() {
        // Never null: mFileName is required, and the entry point is used only when it is not null.
        return loadFromClassFile() ? this.mFileName : this.mEntryPointInJar;
    }
}
