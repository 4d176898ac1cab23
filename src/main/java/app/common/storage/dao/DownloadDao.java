package app.common.storage.dao;

import java.io.File;

/** Deleting downloaded and generated files. */
public class DownloadDao {

    /** Deletes the file or the whole folder at {@code path}. */
    public static void deleteFile(String path) {
        if (path == null) return;
        delete(new File(path));
    }

    private static void delete(File file) {
        // Children go first because a folder must be empty before it can be deleted. listFiles is
        // null for a plain file.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
