/*
 * Stand-in for the device's MediaStore provider (authority "media"), which the start command and the tests
 * register. At each call it indexes the files in the device's storage folders (the external storage folder
 * and any folder added as a card) into an in-memory SQLite table with the columns the app asks for, computed
 * from each file, and answers the query's projection, selection and order from it. Deleting a row deletes
 * its file, as on the device.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    public static final int MEDIA_TYPE_NONE = 0;
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_AUDIO = 2;
    public static final int MEDIA_TYPE_VIDEO = 3;

    private static final List<File> extraRoots = new ArrayList<>();

    /** Indexes a further storage folder, such as the SD card. */
    public static void addRoot(File root) {
        extraRoots.add(root);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    static int mediaType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "bmp": case "heic":
                return MEDIA_TYPE_IMAGE;
            case "mp3": case "wav": case "ogg": case "m4a": case "aac": case "flac": case "amr": case "opus":
                return MEDIA_TYPE_AUDIO;
            case "mp4": case "mkv": case "3gp": case "webm": case "avi": case "mov": case "m4v":
                return MEDIA_TYPE_VIDEO;
            default:
                return MEDIA_TYPE_NONE;
        }
    }

    private SQLiteDatabase index() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
                + " _size INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT, media_type INTEGER,"
                + " duration INTEGER, artist TEXT, album TEXT, bucket_display_name TEXT, is_download INTEGER)");
        List<File> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory());
        roots.addAll(extraRoots);
        for (File root : roots) {
            File downloads = new File(root, Environment.DIRECTORY_DOWNLOADS);
            walk(db, root, downloads);
        }
        return db;
    }

    private void walk(SQLiteDatabase db, File dir, File downloads) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                walk(db, file, downloads);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            int type = mediaType(name);
            String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
            String mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            long seconds = file.lastModified() / 1000;
            ContentValues values = new ContentValues();
            values.put("_id", idOf(file));
            values.put("_data", file.getPath());
            values.put("title", dot > 0 ? name.substring(0, dot) : name);
            values.put("_display_name", name);
            values.put("_size", file.length());
            values.put("date_added", seconds);
            values.put("date_modified", seconds);
            values.put("mime_type", mime);
            values.put("media_type", type);
            values.put("duration", 0);
            values.put("artist", "<unknown>");
            values.put("album", file.getParentFile().getName());
            values.put("bucket_display_name", file.getParentFile().getName());
            values.put("is_download", file.getPath().startsWith(downloads.getPath() + File.separator) ? 1 : 0);
            db.insert("files", null, values);
        }
    }

    /** A row's id stays the same from one query to the next as long as its file keeps its path. */
    static long idOf(File file) {
        return file.getPath().hashCode() & 0x7fffffffL;
    }

    /** The rows a collection URI covers: content://media/external/{images,video,audio}/media, file, downloads. */
    private static String collection(Uri uri, List<String> args) {
        List<String> segments = uri.getPathSegments();
        StringBuilder where = new StringBuilder("1");
        if (segments.size() > 1) {
            switch (segments.get(1)) {
                case "images": where.append(" AND media_type = ").append(MEDIA_TYPE_IMAGE); break;
                case "audio": where.append(" AND media_type = ").append(MEDIA_TYPE_AUDIO); break;
                case "video": where.append(" AND media_type = ").append(MEDIA_TYPE_VIDEO); break;
                case "downloads": where.append(" AND is_download = 1"); break;
                default: break;
            }
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where.append(" AND _id = ?");
            args.add(last);
        }
        return where.toString();
    }

    private static String[] merge(String where, List<String> args, String selection, String[] selectionArgs, StringBuilder out) {
        out.append(where);
        if (selection != null && !selection.isEmpty()) {
            out.append(" AND (").append(selection).append(')');
            if (selectionArgs != null) {
                for (String arg : selectionArgs) {
                    args.add(arg);
                }
            }
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        String[] allArgs = merge(collection(uri, args), args, selection, selectionArgs, where);
        return index().query("files", projection, where.toString(), allArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        String[] allArgs = merge(collection(uri, args), args, selection, selectionArgs, where);
        int count = 0;
        try (Cursor cursor = index().query("files", new String[]{"_data"}, where.toString(), allArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                if (new File(cursor.getString(0)).delete()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
