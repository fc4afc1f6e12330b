/*
 * Stores and loads single objects with Java serialization, in a file named by a folder and a file
 * name. SaveObject creates the folder first; ReadObject returns null for a missing file. Both pass
 * every other error to the caller.
 */
package com.sky.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializabelUtil {

    /**
     * The object Java-serialized in dir + name, or null when there is no such file.
     */
    public static Object ReadObject(String dir, String name) throws Exception {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        try {
            return in.readObject();
        } finally {
            // Closing in finally releases the file even when readObject throws.
            in.close();
        }
    }

    public static void SaveObject(String dir, String name, Object obj) throws Exception {
        // The result is ignored; if the folder can't be made, opening the output stream throws
        // instead.
        FileUtil.createFolders(dir);
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, name)));
        try {
            out.writeObject(obj);
        } finally {
            out.close();
        }
    }
}
