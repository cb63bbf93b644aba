package com.torvatec.esys.commons;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The recently opened files of each module, kept in RecentFiles.properties in the configuration
 * directory: the key is the module, the value the paths (newest first) separated by commas.
 */
public final class RecentFilesPropertyManager {

    private static final String SEPARATOR = ",";

    private static final int DEFAULT_MAX_ENTRIES = 10;

    private RecentFilesPropertyManager() {
    }

    private static File getFile() {
        return new File(PropertyManager.getEsysConfigDirApp(), EsysConstants.ESYS_PROPERTIES_RECENT_FILES);
    }

    public static int getMaxEntries() {
        return PropertyManager.getPropertyAsInt("RecentFiles.MaxEntries", DEFAULT_MAX_ENTRIES);
    }

    private static Properties load() throws IOException {
        Properties p = new Properties();
        File file = getFile();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            }
        }
        return p;
    }

    private static void save(Properties p) throws IOException {
        try (OutputStream out = new FileOutputStream(getFile())) {
            p.store(out, "Recent files");
        }
    }

    private static List<String> split(String value) {
        List<String> files = new ArrayList<>();
        if (value != null && !value.trim().isEmpty()) {
            files.addAll(Arrays.asList(value.trim().split("\\s*" + SEPARATOR + "\\s*")));
        }
        return files;
    }

    private static String currentModule() {
        return PropertyManager.getProperty(PropertyConstants.PROPERTY_CURRENT_MODULE);
    }

    private static String toEntry(File file) {
        return file.toString().replace("\\", "/");
    }

    /** Creates the file (with an empty list for the module) unless it exists. */
    public static void createPropertyFile(String module) {
        try {
            Properties p = load();
            if (!getFile().exists() || (module != null && !p.containsKey(module))) {
                if (module != null) {
                    p.setProperty(module, "");
                }
                save(p);
            }
        } catch (IOException ex) {
            EsysFactory.createErrorHandler().handle(
                    new EsysException("C094", new Object[] { getFile().getAbsolutePath() }, ex));
        }
    }

    /** @return the recent files of the module, newest first, at most {@link #getMaxEntries()} */
    public static List<String> getFileList(String module) {
        try {
            List<String> files = split(load().getProperty(module == null ? "" : module));
            return files.size() > getMaxEntries() ? new ArrayList<>(files.subList(0, getMaxEntries())) : files;
        } catch (IOException ex) {
            return new ArrayList<>();
        }
    }

    /**
     * Puts the file first in the list of the current module.
     *
     * @return whether the list changed
     */
    public static boolean addToFileList(File file) {
        return addToFileList(toEntry(file), currentModule());
    }

    static boolean addToFileList(String entry, String module) {
        try {
            Properties p = load();
            List<String> files = split(p.getProperty(module));
            List<String> old = new ArrayList<>(files);
            files.remove(entry);
            files.add(0, entry);
            while (files.size() > getMaxEntries()) {
                files.remove(files.size() - 1);
            }
            if (files.equals(old)) {
                return false;
            }
            p.setProperty(module, String.join(SEPARATOR, files));
            save(p);
            return true;
        } catch (IOException ex) {
            EsysFactory.createErrorHandler().handle(ex);
            return false;
        }
    }

    /**
     * Removes the file from the lists of all modules.
     *
     * @return whether a list changed
     */
    public static boolean removeFromFileList(File file) {
        return removeFromFileList(toEntry(file));
    }

    static boolean removeFromFileList(String entry) {
        try {
            Properties p = load();
            boolean changed = false;
            for (String module : p.stringPropertyNames()) {
                List<String> files = split(p.getProperty(module));
                if (files.remove(entry)) {
                    p.setProperty(module, String.join(SEPARATOR, files));
                    changed = true;
                }
            }
            if (changed) {
                save(p);
            }
            return changed;
        } catch (IOException ex) {
            EsysFactory.createErrorHandler().handle(ex);
            return false;
        }
    }
}
