package com.torvatec.esys.domain.coding.verification;

import java.io.File;
import java.util.List;
import java.util.Vector;

/**
 * Class for passing all tracing parameters for the codingverification.
 *
 */
public class TraceParameter {

    /**
     * defines the maximum number of directories that can be tracked in codingverification.
     */
    public static final int MAX_DIRECTORIES = 5;

    /**
     * Recently used directories, oldest at index 0, with at most MAX_DIRECTORIES entries.
     */
    private List<File> directories;
    /**
     * The selected directory, null until selectDirectory or addDirectory is called.
     */
    private File directory;
    private boolean ncdEnabled;
    private boolean svtEnabled;
    private boolean fpEnabled;
    private boolean fwlEnabled;

    /**
     * @param traceDirs list of tracedirectories.
     */
    public TraceParameter(final Vector<File> traceDirs) {
        if (traceDirs == null) {
            this.directories = new Vector<File>(MAX_DIRECTORIES);
        } else {
            // The given vector is kept, not copied, so later additions and removals also show up
            // in the caller's vector.
            this.directories = traceDirs;
        }
        // A list of exactly MAX_DIRECTORIES entries is accepted; more are rejected.
        if (directories.size() > MAX_DIRECTORIES) {
            throw new IllegalArgumentException("Only " + MAX_DIRECTORIES + "directories alowed in the list!");
        }
    }

    /**
     * Creates a default instance of TraceParameter without trace directory list.
     */
    public TraceParameter() {
        this(null);
    }

    /**
     * @return Is FP tracing enabled?
     */
    public final boolean isFpEnabled() {
        return fpEnabled;
    }

    /**
     * Enables or disables trace for FP.
     *
     * @param enabled true for enable
     */
    public final void setFpEnabled(final boolean enabled) {
        fpEnabled = enabled;
    }

    /**
     * @return Is NCD tracing enabled?
     */
    public final boolean isNcdEnabled() {
        return ncdEnabled;
    }

    /**
     * Enables or disables trace for NCD.
     *
     * @param enabled true for enable
     */
    public final void setNcdEnabled(final boolean enabled) {
        ncdEnabled = enabled;
    }

    /**
     * @return Is SVT tracing enabled?
     */
    public final boolean isSvtEnabled() {
        return svtEnabled;
    }

    /**
     * @return Is FWL tracing enabled?
     */
    public boolean isFwlEnabled() {
        return fwlEnabled;
    }

    /**
     * Enables or disables trace for SVT.
     *
     * @param enabled true for enable
     */
    public final void setSvtEnabled(final boolean enabled) {
        svtEnabled = enabled;
    }

    /**
     * Enables or disables trace for FWL.
     *
     * @param enabled true for enable
     */
    public final void setFwlEnabled(final boolean enabled) {
        fwlEnabled = enabled;
    }

    /**
     * @return the selected directory
     */
    public final File getDirectory() {
        // May be null. File(File, String) with a null parent resolves the child against the
        // working directory, so trace files then go there.
        return directory;
    }

    /**
     * Adds a directory to the used paths and selects it at the same time.
     *
     * @param traceDir new trace directory
     */
    public final void addDirectory(final File traceDir) {
        // Containment uses File.equals, which compares paths, so a directory already present keeps
        // its position.
        if (!directories.contains(traceDir)) {
            // When the list is full, the oldest entry is dropped to make room.
            if (directories.size() == MAX_DIRECTORIES) {
                directories.remove(0);
            }
            directories.add(traceDir);
        }
        // The directory is selected even when it was already in the list.
        selectDirectory(traceDir);
    }

    /**
     * @param traceDir traceDir
     */
    public final void selectDirectory(final File traceDir) {
        if (!directories.contains(traceDir)) {
            throw new IllegalArgumentException(
                    "Can not select directory \"" + traceDir.getAbsolutePath() + "\". Please add the directory first.");
        }
        directory = traceDir;
    }

    /**
     * @return All directories of this list.
     */
    public final File[] getDirectories() {
        // Copy list, selected directory first.
        int selected = 0;
        if (directory != null) {
            // The list is rotated so the selected entry comes first while the order is kept: [A,
            // B, C, D] with C selected gives [C, D, A, B].
            selected = directories.indexOf(directory);
        }
        int j = 0;
        File[] result = new File[directories.size()];
        for (int i = selected; i < directories.size(); i++) {
            result[j] = directories.get(i);
            j++;
        }
        if (selected > 0) {
            for (int i = 0; i < selected; i++) {
                result[j] = directories.get(i);
                j++;
            }
        }
        return result;
    }
}
