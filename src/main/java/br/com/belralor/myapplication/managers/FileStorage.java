/*
 * Reads and writes small text files for the app: named files in an "arquivos" folder under the
 * app's external files directory, and a single "cacheList.txt" in the internal cache directory.
 * Writes replace the whole file. Reads join the lines back into one string and report a missing or
 * unreadable file through the sentinel strings "NoFile" and "error" instead of throwing. Before
 * the cache list is written, getDirectorySize measures the cache directory, and trimFiles deletes
 * files if the new data would push it past the 2 MiB cap.
 */
package br.com.belralor.myapplication.managers;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileStorage {

    /**
     * Cache cap of 2 MiB (2,097,152 bytes), checked only by writeCacheList.
     */
    private final long maxCacheBytes = 1024 * 1024 * 2;

    /**
     * Deletes files in whatever order listFiles returns them and adds up the sizes of the deleted
     * files, stopping once the sum reaches bytes. Nothing sorts them by age or size, so the file
     * about to be rewritten may be among those removed.
     */
    private void trimFiles(File directory, long bytes) {
        long count = 0;
        for (File file : directory.listFiles()) {
            long size = file.length();
            file.delete();
            count += size;
            if (count >= bytes) return;
        }
    }

    /**
     * Only the fully mounted state counts as writable.
     */
    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the folder path under the external files directory and creates it when absent. The
     * path is returned even when mkdirs reports false.
     */
    private File getAppDirectory(Context context, String folder) {
        File path = new File(context.getExternalFilesDir(null), folder);
        if (!path.mkdirs()) {
            Log.e("diretor", "diretor not created");
        }
        return path;
    }

    public FileStorage() {

    }

    /**
     * Read-only mounted media also counts as readable.
     */
    private boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Sums the lengths of plain files directly inside the directory; subfolders and their contents
     * are not counted.
     */
    public long getDirectorySize(File directory) {
        long directorySize = 0;
        for (File file : directory.listFiles()) {
            if (file.isFile()) {
                directorySize += file.length();
            }
        }
        return directorySize;
    }

    /**
     * readLine strips line terminators and append adds none, so line breaks are lost: a file
     * holding "a\nb" reads back as "ab". An empty file gives "". Callers must check for "NoFile"
     * and "error" before treating the result as content.
     */
    public String readFile(String filename, Context context) {
        String ret = "";
        File path = getAppDirectory(context, "arquivos");
        File archive = new File(path, filename);
        try {
            InputStream inputStream = new FileInputStream(archive);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();
                Log.e("leitura", ret);
            }
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
            ret = "NoFile";
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
            ret = "error";
        }
        return ret;
    }

    /**
     * Deletes the entries of both the internal cache and files directories. File.delete does not
     * remove non-empty subdirectories, so those remain.
     */
    public void clearAppFiles(Context context) {
        File dir = context.getCacheDir();
        File dir2 = context.getFilesDir();
        File[] files = dir.listFiles();
        File[] files2 = dir2.listFiles();
        for (File file : files) {
            file.delete();
        }
        for (File file : files2) {
            file.delete();
        }
    }

    /**
     * Example: with 2,000,000 bytes already cached and 200,000 bytes of new data, the total of
     * 2,200,000 exceeds the cap by 102,848, so trimFiles deletes files until at least that many
     * bytes are gone. The size uses the platform default charset, the same one the write uses.
     */
    public void writeCacheList(Context context, String data) {
        long size = data.getBytes().length;
        File path = context.getCacheDir();
        long dirSize = getDirectorySize(path);
        long totalSize = dirSize + size;
        if (totalSize > maxCacheBytes) {
            trimFiles(path, totalSize - maxCacheBytes);
        }
        // The old file is overwritten, not appended to, and the write happens only when external
        // storage reports mounted.
        File file = new File(path, "cacheList.txt");
        if (isExternalStorageReadable() && isExternalStorageWritable()) {
            try {
                FileOutputStream stream = new FileOutputStream(file);
                stream.write(data.getBytes());
                stream.close();
            } catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }
        }
    }

    /**
     * Uses the same storage-state gate and overwrite behaviour as writeCacheList, but writes into
     * the "arquivos" folder with no size limit.
     */
    public void writeFile(String filename, String data, Context context) {
        File path = getAppDirectory(context, "arquivos");
        File file = new File(path, filename);
        if (isExternalStorageReadable() && isExternalStorageWritable()) {
            try {
                Log.e("escrevendo", data);
                FileOutputStream stream = new FileOutputStream(file);
                stream.write(data.getBytes());
                stream.close();
            } catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }
        }
    }

    /**
     * Works like readFile for cacheList.txt and returns the same sentinels, but does not log
     * failures.
     */
    public String readCacheList(Context context) {
        String ret = "";
        File path = context.getCacheDir();
        File archive = new File(path, "cacheList.txt");
        try {
            InputStream inputStream = new FileInputStream(archive);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();
                Log.e("leitura", ret);
            }
        } catch (FileNotFoundException e) {
            ret = "NoFile";
        } catch (IOException e) {
            ret = "error";
        }
        return ret;
    }
}
