/*
 * Small file-system helpers over java.io.File: recursive deletion, creating parent directories,
 * null-tolerant existence and timestamp checks, MD5 of a file, and copying through the greenrobot
 * essentials library.
 */
package com.obvibex.photoservice.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static void deleteChildrenRecursive(File path) {
        if (path != null && path.isDirectory()) {
            for (File child : path.listFiles()) {
                deleteRecursive(child);
            }
        }
    }

    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            // Children are deleted first because File.delete fails on a non-empty directory; the
            // result reflects only this entry's own deletion.
            deleteChildrenRecursive(fileOrDirectory);
            return fileOrDirectory.delete();
        }
        return false;
    }

    public static void ensureParentDirectories(String path) throws IOException {
        final File file = new File(path);
        final File parent = file.getParentFile();
        // Nothing happens when the file already exists or its parent is present; a failed mkdirs
        // becomes an IOException.
        if (!file.exists() && parent != null && !parent.exists()) {
            if (!parent.mkdirs()) {
                throw new IOException("Unable to create all parent directories");
            }
        }
    }

    public static long getLastModified(String path) {
        // A null path gives 0, the same value File.lastModified returns for a missing file.
        return path == null ? 0 : new File(path).lastModified();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static String getMd5(File file) throws IOException {
        try (InputStream input = new BufferedInputStream(new FileInputStream(file))) {
            final String md5 = HashUtils.getMd5(input);
            input.close();
            return md5;
        }
    }

    public static void copyFile(String inputPath, String outputPath) throws IOException {
        org.greenrobot.essentials.io.FileUtils.copyFile(new File(inputPath), new File(outputPath));
    }

}
