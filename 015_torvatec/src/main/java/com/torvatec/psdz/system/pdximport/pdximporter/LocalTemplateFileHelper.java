package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.pdx.access.constants.DirectoryNames;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The local template files of a container are first written below temp/localTemplateFiles and, once the whole
 * container is imported, moved over the productive files at the same relative paths.
 */
class LocalTemplateFileHelper {
    private final File mRoot;
    private final File mTempRoot;

    LocalTemplateFileHelper(File pRoot, Container pContainer) {
        mRoot = pRoot;
        mTempRoot = new File(pRoot, DirectoryNames.LOCAL_TEMPLATE_FILES);
    }

    File getTempRootForLocalTemplateFiles() {
        return mTempRoot;
    }

    /**
     * False when a staged file could not be moved.
     */
    boolean replaceLocalTemplateFilesWhenNeeded() {
        if (!mTempRoot.isDirectory()) {
            return true;
        }
        try (Stream<Path> s = Files.walk(mTempRoot.toPath())) {
            List<Path> files = s.filter(Files::isRegularFile).collect(Collectors.toList());
            for (Path p : files) {
                Path target = mRoot.toPath().resolve(mTempRoot.toPath().relativize(p));
                Files.createDirectories(target.getParent());
                Files.move(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    boolean deleteTempRootFolderForLocalTemplateFiles() {
        if (!mTempRoot.exists()) {
            return true;
        }
        try (Stream<Path> s = Files.walk(mTempRoot.toPath())) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
