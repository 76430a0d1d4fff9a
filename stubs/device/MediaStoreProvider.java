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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    public static final int MEDIA_TYPE_NONE = 0;
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_AUDIO = 2;
    public static final int MEDIA_TYPE_VIDEO = 3;

    private static final List<File> extraRoots = new ArrayList<>();

    /** Indexes a further storage folder, such as the SD card, once (tests of one run share this list). */
    public static void addRoot(File root) {
        if (!extraRoots.contains(root)) {
            extraRoots.add(root);
        }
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

    /**
     * The table is rebuilt from the files at every query and delete, so a file copied in shows at
     * once. MediaStore lists a new file only after it has been scanned.
     */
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
            // date_added is the file's modification time here. MediaStore records the time it
            // indexed the file.
            values.put("date_added", seconds);
            values.put("date_modified", seconds);
            values.put("mime_type", mime);
            values.put("media_type", type);
            // Only WAV and MP4-family headers give a duration, and every other file gets 0.
            // MediaStore reads the length of any media it can parse.
            values.put("duration", duration(file));
            // Artist and album are never read from the file's tags, as MediaStore reads them. The
            // artist is always "<unknown>" and the album is the parent folder's name.
            values.put("artist", "<unknown>");
            values.put("album", file.getParentFile().getName());
            values.put("bucket_display_name", file.getParentFile().getName());
            values.put("is_download", file.getPath().startsWith(downloads.getPath() + File.separator) ? 1 : 0);
            db.insert("files", null, values);
        }
    }

    /** Playing time in ms, read from an MP4-family file's movie header or a WAV file's header; 0 if unknown. */
    static long duration(File file) {
        try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            if (in.read(head) < 12) {
                return 0;
            }
            if (new String(head, 8, 4, java.nio.charset.StandardCharsets.US_ASCII).equals("WAVE")) {
                long byteRate = 0;
                for (long at = 12; at + 8 <= in.length(); ) {
                    in.seek(at);
                    byte[] id = new byte[4];
                    in.readFully(id);
                    long size = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                    String name = new String(id, java.nio.charset.StandardCharsets.US_ASCII);
                    if (name.equals("fmt ")) {
                        in.skipBytes(8);
                        byteRate = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                    } else if (name.equals("data") && byteRate > 0) {
                        return size * 1000 / byteRate;
                    }
                    at += 8 + size + (size & 1);
                }
                return 0;
            }
            // ISO media: the movie box holds the movie header with its time scale and length.
            for (long at = 0, end = in.length(); at + 8 <= end; ) {
                in.seek(at);
                long size = Integer.toUnsignedLong(in.readInt());
                byte[] id = new byte[4];
                in.readFully(id);
                String name = new String(id, java.nio.charset.StandardCharsets.US_ASCII);
                if (name.equals("moov")) {
                    end = at + size;
                    at += 8;
                    continue;
                }
                if (name.equals("mvhd")) {
                    int version = in.readInt() >>> 24;
                    in.skipBytes(version == 1 ? 16 : 8);
                    long scale = Integer.toUnsignedLong(in.readInt());
                    long length = version == 1 ? in.readLong() : Integer.toUnsignedLong(in.readInt());
                    return scale == 0 ? 0 : length * 1000 / scale;
                }
                if (size < 8) {
                    return 0;
                }
                at += size;
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }

    /** A row's id stays the same from one query to the next as long as its file keeps its path. */
    static long idOf(File file) {
        // MediaStore ids come from the order in which rows are added. This id is the path's hash
        // with the sign bit cleared, so it is never negative.
        return file.getPath().hashCode() & 0x7fffffffL;
    }

    /** The rows a collection URI covers: content://media/external/{images,video,audio}/media, file, downloads. */
    private static String collection(Uri uri, List<String> args) {
        List<String> segments = uri.getPathSegments();
        StringBuilder where = new StringBuilder("1");
        if (segments.size() > 1) {
            // The volume segment is not read, so internal, external or any other volume name gives
            // the same rows. MediaStore keeps each volume's rows apart.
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
        // This provider gives no MIME type, inserts no row and updates nothing. MediaStore does
        // all three.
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
