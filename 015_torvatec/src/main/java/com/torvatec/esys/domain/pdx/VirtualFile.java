package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class represents a virtual file of a pdx container. A virtual file has a type like signature file (gwtb), binary
 * file, single xml document or others. If virtual file has an absolute path used a temporary file. The file is still
 * not serialized, that's means it's only available within this instance. Outside of this instance, the absolute path is
 * not valid. There is no active communication between instances!
 */
public class VirtualFile {
    private String filename;
    private String absolutePath;
    private String type;

    public static final String DOC = "doc";
    public static final String SINGLE_DOC = "single-doc";
    public static final String GWTB = "gwtb";
    public static final String CAF = "caf";
    public static final String SVT = "svt";
    public static final String ODXD = "odx-d";
    public static final String ODXF = "odx-f";
    public static final String CONFIG = "config";
    public static final String BLUMAP = "blumap";
    public static final String INDEX = "index";
    public static final String SWE = "swe";
    public static final String BTLD = "btld";
    public static final String UNKNOWN = "unknown";
    /** 
     * This type for any unspecific type 
     */
    public static final String OTHER = "other";

    /**
     * Constructor with mandatory field (non-null).
     * @param absolutePath
     *            real and absolute file path (valid). The file must be temporary in the installtion!
     * @param filename
     *            file path within zip
     * @param type
     *            file type
     */
    public VirtualFile(final String absolutePath, final String filename, final String type) {
        // Fields are assigned before the checks, but a null argument still fails the precondition,
        // so no instance is returned.
        this.absolutePath = absolutePath;
        this.filename = filename;
        this.type = type;
        EsysPreconditions.nonNull(type);
        EsysPreconditions.nonNull(absolutePath);
        EsysPreconditions.nonNull(filename);
    }

    public final String getFilename() {
        return filename;
    }

    @Override
    public final String toString() {
        return getName();
    }

    public final String getAbsolutePath() {
        return absolutePath;
    }

    public final void setAbsolutePath(final String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public final void setFilename(final String filename) {
        this.filename = filename;
    }

    /**
     * delete this file from the physical repository. this method use the field {@link #absolutePath}.
     */
    public final void delete() {
        // A missing file is ignored, and the result of delete() is not examined.
        File f = new File(absolutePath);
        if (f.exists()) {
            f.delete();
        }
    }

    public final boolean isVersionInfo() {
        // CHECKSTYLE:OFF
        return type == "gwtb" || type == "caf" || type == "swe" || type == "config";
        // CHECKSTYLE:ON
    }

    public final void copy(final File copy) throws EsysException {
        File dirP = copy.getParentFile();
        EsysFileUtils.makeDirsIfNotExist(dirP);
        EsysFileUtils.deleteOnExit(true, dirP);
        File f = new File(absolutePath);
        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
            FileOutputStream fos = new FileOutputStream(copy);
            BufferedOutputStream bos = new BufferedOutputStream(fos);) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1.
            int length = bis.read(buffer, 0, 8192);
            while (length != -1) {
                bos.write(buffer, 0, length);
                length = bis.read(buffer, 0, 8192);
            }
            // absolutePath switches to the copy only after every byte is written; on IOException
            // it still points at the source.
            absolutePath = copy.getAbsolutePath();
        } catch (IOException e) {
            throw new EsysException("C350", new Object[] { getFilename() }, e);
        } finally {
            // Runs after try-with-resources has closed the streams, so flushing on close cannot
            // overwrite the copied modification time. This also runs when copying fails.
            copy.setLastModified(f.lastModified());
        }
    }

    /**
     * @return type
     */
    public final String getType() {
        return type;
    }

    /**
     * @param type
     *            new value for type
     */
    public final void setType(final String type) {
        this.type = type;
    }

    /**
     * filename path from the position after the last "/" until the next occurrence of ".", if no '.' will be found,
     * the complete filename path to the end will be returned.
     * 
     * @return the name of the file without directory and extensions.
     */
    public final String getName() {
        // The dot search starts at the last slash, so dots in directory names are ignored.
        // Examples: "a.b/c.x.y" gives "c", "c" gives "c" and "d/e" gives "e".
        int index = filename.lastIndexOf("/");
        int extension = filename.indexOf(".", index);
        if (index == -1) {
            index = 0;
        } else {
            index++;
        }
        if (extension == -1) {
            extension = filename.length();
        }
        return filename.substring(index, extension);
    }

    /**
     * Return the file name with extension of this field. If multiple dots are found, multiple extensions are an inner
     * part of the filename and should not be separated.
     * 
     * @return the file name with extension of this field.
     */
    public final String getNameWithExt() {
        // lastIndexOf returns -1 without a slash, so the whole filename is kept. Example:
        // "a/b/c.x.y" gives "c.x.y".
        int index = filename.lastIndexOf("/") + 1;
        return filename.substring(index);
    }

    /**
     * check if file is found. exact for file name or name only is possible.
     * 
     * @param name
     *            file name to find. filename, which is possible to find in this virtual file, can use with or without
     *            dot.
     * @return true if the file with its name found; otherwise false.
     */
    public final boolean found(final String name) {
        // CAF and GWTB match the full path or the name with all extensions. Other types match the
        // full path or the name without extensions.
        if (CAF.equals(type) || GWTB.equals(type)) {
            return filename.equals(name) || getNameWithExt().equals(name);
        } else {
            return filename.equals(name) || getName().equals(name);
        }
    }

    /**
     * Equivalence of this object is only given by the {@link VirtualFile#type} and {@link VirtualFile#filename}, not by
     * the {@link VirtualFile#absolutePath}.
     * 
     * @param obj
     *            other object.
     * @return if {@link VirtualFile#type} and {@link VirtualFile#filename} of two virtual files are identical.
     */
    @Override
    public boolean equals(final Object obj) {
        // Agrees with hashCode, since both use only type and filename. Changing either through a
        // setter changes the hash, so do not mutate an instance held in a hash-based collection.
        if (obj == null || !(obj instanceof VirtualFile)) {
            return false;
        }
        VirtualFile cmp = (VirtualFile)obj;
        return type.equals(cmp.type) && filename.equals(cmp.filename);
    }

    /**
     * Check sum is created by filename and type.
     * 
     * @return checksum
     */
    @Override
    public int hashCode() {
        return (type + filename).hashCode();
    }

    /**
     * Set correct category for this virtual file instance.
     */
    public final void setCategoryFromFileName() {
        // The first matching pattern wins and matches() must cover the whole string, so order
        // matters. A "bsw" file under swe/gwtb becomes SWE. The checks for swe/cafd, swe/btld and
        // swe/fafp must precede the four-letter swe rule that would also match them, and
        // config/blumaps must precede config.
        String fn = getFilename();
        if (fn.matches(".*odx/src/flash/.+")) {
            setType(VirtualFile.ODXF);
        } else if (fn.matches(".*odx/src/diaglayer/.+")) {
            setType(VirtualFile.ODXD);
        } else if (fn.matches(".*swe/gwtb/.+")) {
            if (fn.matches(".*bsw.*")) {
                setType(VirtualFile.SWE);
            } else {
                setType(VirtualFile.GWTB);
            }
        } else if (fn.matches(".*swe/cafd/.+")) {
            setType(VirtualFile.CAF);
        } else if (fn.matches(".*swe/btld/.+")) {
            setType(VirtualFile.BTLD);
        } else if (fn.matches(".*swe/fafp/.+")) {
            setType(VirtualFile.OTHER);
        } else if (fn.matches(".*swe/[a-z]{4}/.+")) {
            setType(VirtualFile.SWE);
        } else if (fn.matches(".*svt/.+")) {
            setType(VirtualFile.SVT);
        } else if (fn.matches(".*config/blumaps/.+")) {
            setType(VirtualFile.BLUMAP);
        } else if (fn.matches(".*config/.+") && !fn.matches(".*config/blumaps/")) {
            setType(VirtualFile.CONFIG);
        } else if (fn.matches(".*index.xml")) {
            setType(VirtualFile.INDEX);
        } else if (fn.matches(".*doc/deltas_missing.*")) {
            setType(VirtualFile.SINGLE_DOC);
        }else if (fn.matches(".*doc/.+")) {
            setType(VirtualFile.DOC);
        } else {
            setType(VirtualFile.OTHER);
        }
    }
}
