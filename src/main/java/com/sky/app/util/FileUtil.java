/*
 * File helpers that create a folder tree, delete a file, and read an image file into Base64. Each
 * reports failure through its return value instead of throwing.
 */
package com.sky.app.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static boolean createFolders(String path) {
        File dir = new File(path);
        // True when the folder was already there or mkdirs made it, missing parents included.
        return dir.exists() || dir.mkdirs();
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        // False when the file is absent or the delete fails.
        return file.exists() && file.delete();
    }

    /**
     * The image file as a Base64 string without line breaks, as the upload endpoints take it;
     * "" when the file can't be read.
     */
    public static String getImgStr(String filePath) {
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1, collecting the whole file in memory.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                // The stream is closed after both success and failure; an error while closing is
                // ignored.
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
