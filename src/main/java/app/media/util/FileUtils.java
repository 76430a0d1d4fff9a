/*
 * Formats file dates and storage usage, and builds file paths and names. The usage strings depend
 * on getSdCardRootPath, which probes /proc/mounts and /storage/ for the removable card root and
 * returns an empty string when it finds none. getAvailableFilePath and buildNumberedPath pick a
 * path in a folder that doesn't yet exist, adding a number in parentheses when a name is taken.
 * The name, extension and MIME helpers work on the name or path text.
 */
package app.media.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.quadevio.sdcardfilemanager.R;

import common.AppUtils;
import prefs.Preferences;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FileUtils extends AppUtils {
    public static String formatModifiedDate(Activity activity, File file) {
        SimpleDateFormat simpleDateFormat;
        // Only the English language setting puts the month first; any other or missing value uses
        // day-first order. Both patterns use the default locale's month names and a 12-hour clock.
        if (Preferences.getString(activity, "APP_LANGUAGE_ID", "").equals("en")) {
            simpleDateFormat = new SimpleDateFormat("MMM dd yyyy . hh:mm aa");
        } else {
            simpleDateFormat = new SimpleDateFormat("dd MMM yyyy . hh:mm aa");
        }
        Date date = new Date(file.lastModified());
        return simpleDateFormat.format(date);
    }

    public static String getStorageUsage() {
        File file = new File(getExternalStoragePath());
        // Used space is total minus free space; the total is formatted with the '#' pattern, and
        // the two parts are joined with ' / '.
        return AppUtils.formatFileSize(file.getTotalSpace() - file.getFreeSpace()) + " / " + AppUtils.formatFileSizeWithPattern(file.getTotalSpace(), "#");
    }

    public static String getSdCardUsage(Activity activity) {
        // Each call reruns the SD card probe, which starts shell processes; an empty result means
        // no card and yields the not_inserted string.
        String sdCardRootPath = getSdCardRootPath();
        if (!AppUtils.isEmpty(sdCardRootPath)) {
            File file = new File(sdCardRootPath);
            return AppUtils.formatFileSize(file.getTotalSpace() - file.getFreeSpace()) + "/" + AppUtils.formatFileSizeWithPattern(file.getTotalSpace(), "#");
        }
        return activity.getString(R.string.not_inserted);
    }

    /**
     * Looks for the removable SD card root: first in /proc/mounts, then among the
     * directories in /storage/, then again in /proc/mounts by the mount point form.
     */
    public static String getSdCardRootPath() {
        Runtime runtime = Runtime.getRuntime();
        ArrayList<String> arrayList = new ArrayList<>();
        String rootPath = "";
        try {
            Process process = runtime.exec("cat /proc/mounts");
            BufferedInputStream dataInputStream = new BufferedInputStream(process.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(dataInputStream));
            boolean readAll = false;
            do {
                String line = bufferedReader.readLine();
                if (line == null) {
                    bufferedReader.close();
                    dataInputStream.close();
                    readAll = true;
                    break;
                }
                Log.d("FileUtils", line);
                // Keeps lines that mention sdcard or ext. In /proc/mounts the second
                // space-separated field is the mount point, and mount points under system, data,
                // cache or persist are dropped.
                if (line.toLowerCase().contains("sdcard") || line.toLowerCase().contains("ext")) {
                    String[] split = line.split(" ");
                    if (split.length >= 3 && !split[1].contains("/system") && !split[1].contains("/data")
                            && !split[1].contains("/cache") && !split[1].contains("/persist")) {
                        String trim = split[1].trim();
                        // An accepted mount point must contain storage and either ext or the digit
                        // 1; only the first one collected is returned.
                        if ((trim.contains("ext") || trim.contains("1")) && trim.contains("storage")) {
                            arrayList.add(trim);
                        }
                    }
                }
            } while (process.waitFor() == 0 || process.exitValue() != 1);
            if (readAll) {
                if (arrayList.size() > 0) {
                    rootPath = arrayList.get(0);
                }
            } else {
                Log.e("FileUtils", "check mount info failed");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        String message;
        if (!AppUtils.isEmpty(rootPath)) {
            message = "getSDCardRootDirectory: get by getSDCardRootDirectorySmallSize";
        } else {
            // The second attempt takes a directory under /storage/ other than primary external
            // storage whose name is 9 characters and contains a dash, such as 1A2B-3C4D. The first
            // match in listing order wins.
            File[] listFiles = new File("/storage/").listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (!file.getAbsolutePath().equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())
                            && file.isDirectory() && file.getName().length() == 9 && file.getName().contains("-")) {
                        rootPath = file.getAbsolutePath();
                        break;
                    }
                }
            }
            if (AppUtils.isEmpty(rootPath)) {
                String mountPath = "";
                runtime = Runtime.getRuntime();
                Process exec = null;
                try {
                    exec = runtime.exec("cat /proc/mounts");
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(exec.getInputStream());
                    BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(bufferedInputStream));
                    while (true) {
                        String line = bufferedReader2.readLine();
                        if (line == null) {
                            bufferedReader2.close();
                            bufferedInputStream.close();
                            break;
                        } else if (line.contains(" ") && line.contains("/storage/")) {
                            String[] split = line.split(" ");
                            // The third attempt takes a mount point of 18 characters that contains
                            // a dash, which matches /storage/ followed by a 9-character name, e.g.
                            // /storage/1A2B-3C4D.
                            if (split.length > 1 && split[1].length() == 18 && split[1].contains("-")) {
                                mountPath = split[1];
                                bufferedReader2.close();
                                break;
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    if (exec != null) exec.destroy();
                }
                if (!AppUtils.isEmpty(mountPath)) {
                    Log.e("FileUtils", "getSDCardRootDirectory: get by Android11");
                    return mountPath;
                }
                Log.e("FileUtils", "getSDCardRootDirectory: null");
                // Every probe failed; getSdCardUsage reads the empty string as no card.
                return "";
            }
            message = "getSDCardRootDirectory: get by listFiles";
        }
        Log.e("FileUtils", message);
        return rootPath;
    }

    public static String getAvailableFilePath(File file, File folder) {
        // Returns null for a missing file or for a folder that isn't an existing directory;
        // otherwise the plain name is tried before any numbering.
        if (file == null || folder == null || !folder.isDirectory()) {
            return null;
        }
        String path = folder.getAbsolutePath() + File.separator + file.getName();
        if (!new File(path).exists()) {
            return path;
        }
        return buildNumberedPath(file, folder, 1);
    }

    public static String buildNumberedPath(File file, File folder, int index) {
        try {
            File fileWithIndex;
            // The number goes at the end when the file is a directory, has no dot, or has its only
            // dot at index 0: .nomedia becomes .nomedia (1).
            if (file.isDirectory() || !file.getName().contains(".") || (file.getName().contains(".") && !file.getName().substring(1).contains("."))) {
                fileWithIndex = new File(folder.getAbsolutePath() + File.separator + (file.getName() + " (" + index + ")"));
            } else {
                // Otherwise the number goes before the last dot: photo.tar.gz becomes photo.tar
                // (1).gz, and if that exists, photo.tar (2).gz.
                int dotIndex = file.getName().lastIndexOf('.');
                String namePrefix = file.getName().substring(0, dotIndex);
                String suffix = file.getName().substring(dotIndex);
                fileWithIndex = new File(folder.getAbsolutePath() + File.separator + namePrefix + " (" + index + ")" + suffix);
            }
            if (!fileWithIndex.exists()) {
                return fileWithIndex.getPath();
            }
            // Each index that is already taken adds one more recursive call.
            return buildNumberedPath(file, folder, index + 1);
        } catch (Exception exception) {
            exception.printStackTrace();
            // On any exception, the fallback puts the current time in milliseconds and an
            // underscore before the name, and this path is not checked for existence.
            return folder.getAbsolutePath() + File.separator + System.currentTimeMillis() + "_" + file.getName();
        }
    }

    public static String stripExtension(String name) {
        // Cuts at the last dot: archive.tar.gz gives archive.tar, a name with no dot comes back
        // unchanged, and .nomedia gives an empty string.
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex == -1) {
            return name;
        }
        return name.substring(0, dotIndex);
    }

    public static String getExtension(File file) {
        int dotIndex = file.getName().lastIndexOf(".");
        // The result is lower-case without the dot. When the name's only dot is at index 0, or
        // there is no dot in the name, the result is "".
        if (dotIndex > 0) {
            return file.getName().substring(dotIndex + 1).toLowerCase();
        }
        return "";
    }

    public static String getMimeType(File file) {
        if (file.getPath().contains(".")) {
            String type = MimeTypeMap.getFileExtensionFromUrl(file.getPath().substring(file.getPath().lastIndexOf(".")));
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
            if (!AppUtils.isEmpty(type)) {
                return type;
            }
        }
        return "*/*";
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * SHOW_HIDDEN_FILE, off until the user turns hidden items on.
     */
    public static boolean isShowHidden(Context context) {
        return Preferences.getBoolean(context, "SHOW_HIDDEN_FILE", false);
    }
}
