/*
 * Static helpers reachable from Java through @JvmStatic and @JvmField: getFileIconName turns a
 * file's extension into a drawable resource name by scanning MIME_ICON_TABLE, the two toast
 * methods inflate R.layout.view_toast and show it centred, and small utilities cover Cursor column
 * lookup, child-view search, network state, Base64, string interleaving and FailedState
 * unwrapping. updateAdDebugLogging runs an AdDebugLogUpdater only after tk.a.d(), the
 * developer-options setting and v10.c (read under the v10.b lock) allow it. toArray and
 * copyToArrayImpl copy collections into arrays even when the collection shrinks or grows during
 * iteration. All fields are assigned once when the object initialises.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.quadevio.sdcardfilemanager.R
import com.google.android.gms.internal.ads.ru1
import com.google.android.gms.internal.ads.tk
import com.google.android.gms.internal.ads.v10
import com.google.android.gms.internal.ads.w10
import com.google.android.gms.internal.ads.zp1
import com.google.android.gms.internal.play_billing.d2_2
import com.google.android.gms.internal.play_billing.e2_2

import com.google.android.gms.internal.ads.AdDebugLogUpdater
import outcome.Outcomes
import state.FailedState

import java.io.File
import java.util.Collections

/**
 * 文件图标获取
 */
object FileIconUtils {
    /**
     * Runs the update only when three checks pass in order: tk.a.d() returns true, the
     * development_settings_enabled global setting is non-zero, and v10.c, read while holding
     * v10.b, is false. A failure reading the setting ends the call before any update. Whenever
     * v10.c is true, the call does nothing after the lock.
     */
    @JvmStatic
    fun updateAdDebugLogging(context: Context) {
        val lock = v10.b
        // The result of tk.a.d() is cast to Boolean, so a null or non-Boolean value throws instead
        // of being treated as false.
        if ((tk.a.d() as Boolean)) {

            // The default of 0 makes a missing setting count as disabled; any non-zero value, such
            // as 1, counts as enabled.
            val developmentEnabled = try {
                Settings.Global.getInt(
                    context.contentResolver,
                    "development_settings_enabled",
                    0
                ) != 0
            } catch (e: Exception) {
                // A lookup failure is passed with its exception to w10.h, and the method returns,
                // so the update step is skipped.
                w10.h("Fail to determine debug setting.", e)
                return
            }


            if (developmentEnabled) {
                val loggingEnabled: Boolean

                // v10.c is copied into a local while holding the v10.b monitor, so the check uses
                // one read and the lock is released before the update task is built.
                synchronized(v10.b) {
                    loggingEnabled = v10.c
                }

                if (!loggingEnabled) {
                    // The zp1 returned by updateEnablement is not awaited here; after w10.f
                    // receives the status message, the zp1 is handed to ru1.i with a label naming
                    // its source.
                    val updateTask: zp1 = AdDebugLogUpdater(context).updateEnablement()
                    w10.f("Updating ad debug logging enablement.")
                    ru1.i(updateTask, "AdDebugLogUpdater.updateEnablement")
                }
            }
        }
    }

    /**
     * Kotlin's toByteArray encodes the string as UTF-8 before Base64. Base64.DEFAULT ends the
     * output with a newline and wraps it every 76 characters. trim drops the trailing newline but
     * leaves inner line breaks, so input longer than 57 bytes still yields multi-line text.
     * Example: "hi" becomes "aGk=\n", then "aGk=".
     */
    @JvmStatic
    fun base64Encode(input: String): String {
        return Base64.encodeToString(
            input.toByteArray(),
            Base64.DEFAULT
        ).trim()
    }

    /**
     * Searches only beneath view: each direct child, in index order, runs findViewById, which
     * matches the child itself or any of its descendants, and the first hit wins. A null view or a
     * non-ViewGroup returns null. The id of view itself is never checked, so a ViewGroup whose own
     * id equals id but whose children have no match also returns null.
     */
    @JvmStatic
    fun findDescendantById(view: View?, id: Int): View? {
        if (view !is ViewGroup) {
            return null
        }
        for (i in 0 until view.childCount) {
            val match = view.getChildAt(i).findViewById<View?>(id)
            if (match != null) {
                return match
            }
        }
        return null
    }

    /**
     * getColumnIndex returns -1 for an unknown name, so the lookup retries with the name wrapped
     * in backticks, e.g. "order" becomes "`order`". If that also fails, getColumnIndexOrThrow
     * throws IllegalArgumentException, so a returned index is never negative.
     */
    @JvmStatic
    fun getColumnIndexSafe(c: Cursor, columnName: String): Int {
        var index = c.getColumnIndex(columnName)
        if (index < 0) {
            index = c.getColumnIndexOrThrow("`" + columnName + "`")
        }
        return index
    }

    /**
     * Returns "icon_file" for directories, for names without a dot and for names ending in a dot.
     * Otherwise the text after the last dot is lowercased with Kotlin's locale-independent
     * lowercase and looked up in MIME_ICON_TABLE. Example: "Photo.JPG" has its last dot at 5,
     * giving "jpg" and "icon_image_jpg"; "a.tar.gz" uses only "gz"; ".bashrc" gives "bashrc",
     * which has no row, so the result is "icon_file".
     */
    @JvmStatic
    fun getFileIconName(file: File): String {
        var iconName = "icon_file"
        // isFile is false for directories and for paths that do not exist, so both keep the
        // default name.
        if (file.isFile) {
            val fileName: String = file.name
            val index = fileName.lastIndexOf(".")
            if (index < 0) {
                return iconName
            }
            val extension: String = fileName.substring(
                index + 1,
                fileName.length
            ).lowercase()
            if (extension == "") {
                return iconName
            }
            // The scan reads rows 0 through 430 and never stops early, so when an extension
            // appears in several rows the last matching row decides. Rows past index 430 are never
            // read, and the table needs at least 431 rows or the access throws
            // ArrayIndexOutOfBoundsException.
            for (i in 0..430) {
                if (extension == MIME_ICON_TABLE[i][0]) {
                    iconName = MIME_ICON_TABLE[i][1]
                }
            }
        }
        return iconName
    }

    @JvmStatic
    fun isNetworkConnected(activity: FragmentActivity): Boolean {
        val cm: ConnectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which yields false.
        // isConnectedOrConnecting is also true while a network is still being set up. The lookup
        // needs the ACCESS_NETWORK_STATE permission.
        val networkInfo: NetworkInfo? = cm.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    /**
     * Returns an immutable list containing only the specified object [element].
     * The returned list is serializable.
     */
    @JvmStatic
    public fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

    /**
     * Alternates characters starting with a. a must be as long as b or exactly one longer; any
     * other difference throws IllegalArgumentException. Examples: "ace" and "bd" give "abcde",
     * "ab" and "cd" give "acbd", and "a" with "bcd" throws because the difference is -2.
     */
    @JvmStatic
    fun interleave(a: String, b: String): String {
        val lengthDiff = a.length - b.length
        if (lengthDiff < 0 || lengthDiff > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        // The capacity equals the final length, so the builder never has to grow.
        val sb = StringBuilder(a.length + b.length)
        for (i in a.indices) {
            sb.append(a[i])
            if (b.length > i) {
                sb.append(b[i])
            }
        }
        return sb.toString()
    }


    /**
     * 展示长时间Toast
     */
    @JvmStatic
    fun showLongToast(activity: Activity, text: String?) {

        // Inflating with a null root leaves the layout params of view_toast's root unapplied. The
        // layout must contain a TextView with id tv, or the cast on the next line throws.
        val view: View = activity.layoutInflater.inflate(R.layout.view_toast, null) as View
        val tv: TextView = view.findViewById<View>(R.id.tv) as TextView
        tv.text = text
        val toast = Toast(activity)
        //setGravity方法用于设置位置，此处为居中
        toast.setGravity(Gravity.CENTER, 0, 0)
        //setDuration方法：Toast.LENGTH_LONG长的停留时间， Toast.LENGTH_SHORT短的停留时间
        toast.duration = Toast.LENGTH_LONG
        toast.view = view //setView方法被用于设置这个Toast显示的布局，下面的view是上面的布局对象
        toast.show() //显示Toast

    }

    /**
     * 展示短时间Toast
     */
    @JvmStatic
    fun showShortToast(activity: FragmentActivity, text: String?) {

        // Same steps as showLongToast except for the FragmentActivity parameter and LENGTH_SHORT,
        // so a change to the toast's layout, text or gravity has to be made in both methods.
        val view: View = activity.layoutInflater.inflate(R.layout.view_toast, null) as View
        val tv: TextView = view.findViewById<View>(R.id.tv) as TextView
        tv.text = text
        val toast = Toast(activity)
        //setGravity方法用于设置位置，此处为居中
        toast.setGravity(Gravity.CENTER, 0, 0)
        //setDuration方法：Toast.LENGTH_LONG长的停留时间， Toast.LENGTH_SHORT短的停留时间
        toast.duration = Toast.LENGTH_SHORT
        toast.view = view //setView方法被用于设置这个Toast显示的布局，下面的view是上面的布局对象
        toast.show() //显示Toast

    }

    /**
     * Shared result of toArray for empty input; having no slots, it holds nothing a caller could
     * change.
     */
    @JvmField
    val EMPTY_ARRAY = arrayOf<Any?>()

    /**
     * Created once when FileIconUtils is initialised; every reader of the field gets the same
     * instance.
     */
    @JvmField
    val defaultD2: d2_2 = d2_2()

    /**
     * Likewise one shared instance, created together with defaultD2.
     */
    @JvmField
    val defaultE2: e2_2 = e2_2()


    /**
     * 自定义文件后缀和文件Icon 在res/drawable 的名
     */
    @JvmField
    val MIME_ICON_TABLE = arrayOf(
        arrayOf("3gp", "icon_video_3gp"),
        arrayOf("7z", "icon_archive_7zip"),
        arrayOf("aab", "icon_file"),
        arrayOf("aac", "icon_audio_aac"),
        arrayOf("aam", "icon_file"),
        arrayOf("aas", "icon_file"),
        arrayOf("ai", "icon_file"),
        arrayOf("aif", "icon_audio"),
        arrayOf("aifc", "icon_audio"),
        arrayOf("aiff", "icon_audio_aiff"),
        arrayOf("alac", "icon_audio_alac"),
        arrayOf("als", "icon_audio"),
        arrayOf("amc", "icon_file"),
        arrayOf("amr", "icon_audio_amr"),
        arrayOf("ani", "icon_file"),
        arrayOf("apk", "icon_file"),
        arrayOf("asc", "icon_text_asc"),
        arrayOf("asd", "icon_file"),
        arrayOf("asf", "icon_video"),
        arrayOf("asn", "icon_file"),
        arrayOf("asp", "icon_file"),
        arrayOf("asx", "icon_video"),
        arrayOf("au", "icon_audio"),
        arrayOf("avb", "icon_file"),
        arrayOf("avi", "icon_video_avi"),
        arrayOf("awb", "icon_audio"),
        arrayOf("bcpio", "icon_file"),
        arrayOf("bin", "icon_file"),
        arrayOf("bld", "icon_file"),
        arrayOf("bld2", "icon_file"),
        arrayOf("bmp", "icon_image_bmp"),
        arrayOf("bpk", "icon_file"),
        arrayOf("bz2", "icon_archive"),
        arrayOf("c", "icon_code"),
        arrayOf("cpp", "icon_code"),
        arrayOf("cal", "icon_image"),
        arrayOf("ccn", "icon_file"),
        arrayOf("cco", "icon_file"),
        arrayOf("cdf", "icon_file"),
        arrayOf("cgi", "icon_file"),
        arrayOf("chat", "icon_file"),
        arrayOf("class", "icon_file"),
        arrayOf("clp", "icon_file"),
        arrayOf("cmx", "icon_file"),
        arrayOf("co", "icon_file"),
        arrayOf("cod", "icon_image"),
        arrayOf("cpio", "icon_file"),
        arrayOf("cpt", "icon_file"),
        arrayOf("crd", "icon_file"),
        arrayOf("csh", "icon_file"),
        arrayOf("csm", "icon_file"),
        arrayOf("csml", "icon_file"),
        arrayOf("css", "icon_code_css"),
        arrayOf("csv", "icon_csv"),
        arrayOf("cur", "icon_file"),
        arrayOf("dcm", "icon_file"),
        arrayOf("dcr", "icon_file"),
        arrayOf("dcx", "icon_image"),
        arrayOf("dhtml", "icon_code_html"),
        arrayOf("dir", "icon_file"),
        arrayOf("dll", "icon_file"),
        arrayOf("dmg", "icon_disk_dmg"),
        arrayOf("dms", "icon_file"),
        arrayOf("doc", "icon_document_doc"),
        arrayOf("docx", "icon_document_docx"),
        arrayOf("dot", "icon_document_doc"),
        arrayOf("dvi", "icon_file"),
        arrayOf("dwf", "icon_file"),
        arrayOf("dwg", "icon_dwg"),
        arrayOf("dxf", "icon_file"),
        arrayOf("dxr", "icon_file"),
        arrayOf("ebk", "icon_file"),
        arrayOf("emb", "icon_file"),
        arrayOf("embl", "icon_file"),
        arrayOf("eps", "icon_file"),
        arrayOf("eri", "icon_image"),
        arrayOf("es", "icon_audio"),
        arrayOf("esl", "icon_audio"),
        arrayOf("etc", "icon_file"),
        arrayOf("etx", "icon_file"),
        arrayOf("evm", "icon_file"),
        arrayOf("evy", "icon_file"),
        arrayOf("exe", "icon_exe"),
        arrayOf("fh4", "icon_image"),
        arrayOf("fh5", "icon_image"),
        arrayOf("fhc", "icon_image"),
        arrayOf("fif", "icon_image"),
        arrayOf("flv", "icon_video_flv"),
        arrayOf("flac", "icon_audio_alac"),
        arrayOf("fm", "icon_file"),
        arrayOf("fpx", "icon_image"),
        arrayOf("fvi", "icon_video"),
        arrayOf("gau", "icon_file"),
        arrayOf("gca", "icon_file"),
        arrayOf("gdb", "icon_file"),
        arrayOf("gif", "icon_image_gif"),
        arrayOf("gps", "icon_file"),
        arrayOf("gtar", "icon_file"),
        arrayOf("gz", "icon_archive_gzip"),
        arrayOf("h", "icon_code"),
        arrayOf("hdf", "icon_file"),
        arrayOf("hdm", "icon_file"),
        arrayOf("hdml", "icon_file"),
        arrayOf("heif", "icon_image_heif"),
        arrayOf("hlp", "icon_file"),
        arrayOf("hqx", "icon_file"),
        arrayOf("htm", "icon_code_html"),
        arrayOf("html", "icon_code_html"),
        arrayOf("hts", "icon_code_html"),
        arrayOf("ice", "icon_file"),
        arrayOf("ico", "icon_image_ico"),
        arrayOf("ief", "icon_image"),
        arrayOf("ifm", "icon_image_gif"),
        arrayOf("ifs", "icon_image"),
        arrayOf("imy", "icon_audio"),
        arrayOf("ins", "icon_file"),
        arrayOf("ips", "icon_file"),
        arrayOf("ipx", "icon_file"),
        arrayOf("iso", "icon_disk_iso"),
        arrayOf("it", "icon_audio"),
        arrayOf("itz", "icon_audio"),
        arrayOf("ivr", "icon_file"),
        arrayOf("j2k", "icon_image_jpg"),
        arrayOf("jad", "icon_file"),
        arrayOf("jam", "icon_file"),
        arrayOf("java", "icon_code_java"),
        arrayOf("jar", "icon_jar"),
        arrayOf("jnlp", "icon_code_java"),
        arrayOf("jpe", "icon_image_jpg"),
        arrayOf("jpeg", "icon_image_jpg"),
        arrayOf("jpg", "icon_image_jpg"),
        arrayOf("jpz", "icon_image_jpg"),
        arrayOf("js", "icon_code_javascript"),
        arrayOf("json", "icon_code_json"),
        arrayOf("jwc", "icon_file"),
        arrayOf("kjx", "icon_file"),
        arrayOf("kt", "icon_code"),
        arrayOf("lak", "icon_file"),
        arrayOf("latex", "icon_file"),
        arrayOf("lcc", "icon_file"),
        arrayOf("lcl", "icon_file"),
        arrayOf("lcr", "icon_file"),
        arrayOf("lgh", "icon_file"),
        arrayOf("lha", "icon_file"),
        arrayOf("lml", "icon_file"),
        arrayOf("lmlpack", "icon_file"),
        arrayOf("lsf", "icon_video"),
        arrayOf("lsx", "icon_video"),
        arrayOf("lzh", "icon_file"),
        arrayOf("m13", "icon_file"),
        arrayOf("m14", "icon_file"),
        arrayOf("m15", "icon_audio"),
        arrayOf("m3u", "icon_audio_playlist"),
        arrayOf("m3url", "icon_audio_playlist"),
        arrayOf("ma1", "icon_audio"),
        arrayOf("ma2", "icon_audio"),
        arrayOf("ma3", "icon_audio"),
        arrayOf("ma5", "icon_audio"),
        arrayOf("man", "icon_file"),
        arrayOf("map", "icon_file"),
        arrayOf("mbd", "icon_file"),
        arrayOf("mct", "icon_file"),
        arrayOf("mdb", "icon_file"),
        arrayOf("mdz", "icon_audio"),
        arrayOf("me", "icon_file"),
        arrayOf("mel", "icon_file"),
        arrayOf("mi", "icon_file"),
        arrayOf("mid", "icon_audio"),
        arrayOf("midi", "icon_audio"),
        arrayOf("mif", "icon_file"),
        arrayOf("mil", "icon_image"),
        arrayOf("mio", "icon_audio"),
        arrayOf("mkv", "icon_video_mkv"),
        arrayOf("mmf", "icon_file"),
        arrayOf("mng", "icon_video"),
        arrayOf("mny", "icon_file"),
        arrayOf("moc", "icon_file"),
        arrayOf("mocha", "icon_file"),
        arrayOf("mod", "icon_audio"),
        arrayOf("mof", "icon_file"),
        arrayOf("mol", "icon_file"),
        arrayOf("mop", "icon_file"),
        arrayOf("mov", "icon_video_mov"),
        arrayOf("movie", "icon_video"),
        arrayOf("mp2", "icon_audio_mp3"),
        arrayOf("mp3", "icon_audio_mp3"),
        arrayOf("mp4", "icon_video_mp4"),
        arrayOf("mpc", "icon_file"),
        arrayOf("mpe", "icon_video"),
        arrayOf("mpeg", "icon_video"),
        arrayOf("mpg", "icon_video"),
        arrayOf("mpg4", "icon_video"),
        arrayOf("mpga", "icon_audio_mp3"),
        arrayOf("mpn", "icon_file"),
        arrayOf("mpp", "icon_file"),
        arrayOf("mps", "icon_file"),
        arrayOf("mrl", "icon_file"),
        arrayOf("mrm", "icon_file"),
        arrayOf("ms", "icon_file"),
        arrayOf("mts", "icon_file"),
        arrayOf("mtx", "icon_file"),
        arrayOf("mtz", "icon_file"),
        arrayOf("mzv", "icon_file"),
        arrayOf("nar", "icon_archive_zip"),
        arrayOf("nbmp", "icon_image"),
        arrayOf("nc", "icon_file"),
        arrayOf("ndb", "icon_file"),
        arrayOf("ndwn", "icon_file"),
        arrayOf("nif", "icon_file"),
        arrayOf("nmz", "icon_file"),
        arrayOf("nokia-op-logo", "icon_image"),
        arrayOf("npx", "icon_file"),
        arrayOf("nsnd", "icon_audio"),
        arrayOf("nva", "icon_file"),
        arrayOf("oda", "icon_file"),
        arrayOf("ogg", "icon_audio_ogg"),
        arrayOf("oom", "icon_file"),
        arrayOf("pac", "icon_audio"),
        arrayOf("pae", "icon_audio"),
        arrayOf("pan", "icon_file"),
        arrayOf("pbm", "icon_image_bmp"),
        arrayOf("pcx", "icon_image"),
        arrayOf("pda", "icon_image"),
        arrayOf("pdb", "icon_file"),
        arrayOf("pdf", "icon_document_pdf"),
        arrayOf("pfr", "icon_file"),
        arrayOf("pgm", "icon_image"),
        arrayOf("pict", "icon_image"),
        arrayOf("pm", "icon_file"),
        arrayOf("pmd", "icon_file"),
        arrayOf("png", "icon_image_png"),
        arrayOf("pnm", "icon_image"),
        arrayOf("pnz", "icon_image_png"),
        arrayOf("pot", "icon_document_ppt"),
        arrayOf("ppm", "icon_image"),
        arrayOf("pps", "icon_document_ppt"),
        arrayOf("ppt", "icon_document_ppt"),
        arrayOf("pqf", "icon_file"),
        arrayOf("pqi", "icon_file"),
        arrayOf("prc", "icon_file"),
        arrayOf("proxy", "icon_file"),
        arrayOf("ps", "icon_file"),
        arrayOf("ptlk", "icon_file"),
        arrayOf("pub", "icon_file"),
        arrayOf("pvx", "icon_video"),
        arrayOf("qcp", "icon_audio"),
        arrayOf("qt", "icon_video"),
        arrayOf("qti", "icon_image"),
        arrayOf("qtif", "icon_image"),
        arrayOf("r3t", "icon_file"),
        arrayOf("ra", "icon_audio"),
        arrayOf("ram", "icon_audio"),
        arrayOf("rar", "icon_archive_rar"),
        arrayOf("ras", "icon_image"),
        arrayOf("raw", "icon_image_raw"),
        arrayOf("rdf", "icon_file"),
        arrayOf("rf", "icon_image"),
        arrayOf("rgb", "icon_image"),
        arrayOf("rlf", "icon_file"),
        arrayOf("rm", "icon_audio"),
        arrayOf("rmf", "icon_audio"),
        arrayOf("rmm", "icon_audio"),
        arrayOf("rmvb", "icon_audio"),
        arrayOf("rnx", "icon_file"),
        arrayOf("roff", "icon_file"),
        arrayOf("rp", "icon_image"),
        arrayOf("rpm", "icon_audio"),
        arrayOf("rt", "icon_file"),
        arrayOf("rte", "icon_file"),
        arrayOf("rtf", "icon_text_rtf"),
        arrayOf("rtg", "icon_file"),
        arrayOf("rtx", "icon_file"),
        arrayOf("rv", "icon_video"),
        arrayOf("rwc", "icon_file"),
        arrayOf("s3m", "icon_audio"),
        arrayOf("s3z", "icon_audio"),
        arrayOf("sca", "icon_file"),
        arrayOf("scd", "icon_file"),
        arrayOf("sdf", "icon_file"),
        arrayOf("sea", "icon_file"),
        arrayOf("sgm", "icon_file"),
        arrayOf("sgml", "icon_file"),
        arrayOf("sh", "icon_file"),
        arrayOf("shar", "icon_file"),
        arrayOf("shtml", "icon_code_html"),
        arrayOf("shw", "icon_file"),
        arrayOf("si6", "icon_image"),
        arrayOf("si7", "icon_image"),
        arrayOf("si9", "icon_image"),
        arrayOf("sis", "icon_file"),
        arrayOf("sit", "icon_file"),
        arrayOf("skd", "icon_file"),
        arrayOf("skm", "icon_file"),
        arrayOf("skp", "icon_file"),
        arrayOf("skt", "icon_file"),
        arrayOf("slc", "icon_file"),
        arrayOf("smd", "icon_audio"),
        arrayOf("smi", "icon_file"),
        arrayOf("smil", "icon_file"),
        arrayOf("smp", "icon_file"),
        arrayOf("smz", "icon_audio"),
        arrayOf("snd", "icon_audio"),
        arrayOf("spc", "icon_file"),
        arrayOf("spl", "icon_file"),
        arrayOf("spr", "icon_file"),
        arrayOf("sprite", "icon_file"),
        arrayOf("spt", "icon_file"),
        arrayOf("src", "icon_file"),
        arrayOf("stk", "icon_file"),
        arrayOf("stm", "icon_audio"),
        arrayOf("sv4cpio", "icon_file"),
        arrayOf("sv4crc", "icon_file"),
        arrayOf("svf", "icon_image"),
        arrayOf("svg", "icon_image"),
        arrayOf("svh", "icon_image"),
        arrayOf("svr", "icon_file"),
        arrayOf("swf", "icon_flash"),
        arrayOf("swfl", "icon_flash"),
        arrayOf("t", "icon_file"),
        arrayOf("tad", "icon_file"),
        arrayOf("talk", "icon_file"),
        arrayOf("tar", "icon_archive_tar"),
        arrayOf("taz", "icon_archive_tar"),
        arrayOf("tbp", "icon_file"),
        arrayOf("tbt", "icon_file"),
        arrayOf("tcl", "icon_file"),
        arrayOf("tex", "icon_file"),
        arrayOf("texi", "icon_file"),
        arrayOf("texinfo", "icon_file"),
        arrayOf("tgz", "icon_archive_tar"),
        arrayOf("thm", "icon_file"),
        arrayOf("tif", "icon_image_tiff"),
        arrayOf("tiff", "icon_image_tiff"),
        arrayOf("tki", "icon_file"),
        arrayOf("tkined", "icon_file"),
        arrayOf("toc", "icon_file"),
        arrayOf("toy", "icon_image"),
        arrayOf("tr", "icon_file"),
        arrayOf("trk", "icon_file"),
        arrayOf("trm", "icon_file"),
        arrayOf("tsi", "icon_audio"),
        arrayOf("tsp", "icon_file"),
        arrayOf("tsv", "icon_file"),
        arrayOf("tsv", "icon_file"),
        arrayOf("ttf", "icon_file"),
        arrayOf("ttz", "icon_file"),
        arrayOf("txt", "icon_text_txt"),
        arrayOf("ult", "icon_audio"),
        arrayOf("ustar", "icon_file"),
        arrayOf("uu", "icon_file"),
        arrayOf("uue", "icon_file"),
        arrayOf("vcd", "icon_file"),
        arrayOf("vcf", "icon_file"),
        arrayOf("vdo", "icon_video"),
        arrayOf("vib", "icon_audio"),
        arrayOf("viv", "icon_video"),
        arrayOf("vivo", "icon_video"),
        arrayOf("vmd", "icon_file"),
        arrayOf("vmf", "icon_file"),
        arrayOf("vmi", "icon_file"),
        arrayOf("vms", "icon_file"),
        arrayOf("vox", "icon_audio"),
        arrayOf("vqe", "icon_audio"),
        arrayOf("vqf", "icon_audio"),
        arrayOf("vql", "icon_audio"),
        arrayOf("vre", "icon_file"),
        arrayOf("vrml", "icon_file"),
        arrayOf("vrt", "icon_file"),
        arrayOf("vrw", "icon_file"),
        arrayOf("vts", "icon_file"),
        arrayOf("wav", "icon_audio_wav"),
        arrayOf("wbmp", "icon_image_bmp"),
        arrayOf("web", "icon_file"),
        arrayOf("webm", "icon_video_webm"),
        arrayOf("webp", "icon_image_webp"),
        arrayOf("wi", "icon_image"),
        arrayOf("wis", "icon_file"),
        arrayOf("wm", "icon_video"),
        arrayOf("wma", "icon_audio_wma"),
        arrayOf("wmd", "icon_file"),
        arrayOf("wmf", "icon_file"),
        arrayOf("wml", "icon_file"),
        arrayOf("wmlc", "icon_file"),
        arrayOf("wmls", "icon_file"),
        arrayOf("wmlsc", "icon_file"),
        arrayOf("wmlscript", "icon_file"),
        arrayOf("wmv", "icon_video_wmv"),
        arrayOf("wmx", "icon_video"),
        arrayOf("wmz", "icon_file"),
        arrayOf("wpng", "icon_image_png"),
        arrayOf("wpt", "icon_file"),
        arrayOf("wri", "icon_file"),
        arrayOf("wrl", "icon_file"),
        arrayOf("wrz", "icon_file"),
        arrayOf("ws", "icon_file"),
        arrayOf("wsc", "icon_file"),
        arrayOf("wv", "icon_video"),
        arrayOf("wvx", "icon_video"),
        arrayOf("wxl", "icon_file"),
        arrayOf("x-gzip", "icon_file"),
        arrayOf("xar", "icon_file"),
        arrayOf("xbm", "icon_image_bmp"),
        arrayOf("xcf", "icon_image_xcf"),
        arrayOf("xdm", "icon_file"),
        arrayOf("xdma", "icon_file"),
        arrayOf("xdw", "icon_file"),
        arrayOf("xht", "icon_code_html"),
        arrayOf("xhtm", "icon_code_html"),
        arrayOf("xhtml", "icon_code_html"),
        arrayOf("xla", "icon_document_xls"),
        arrayOf("xlc", "icon_document_xls"),
        arrayOf("xll", "icon_file"),
        arrayOf("xlm", "icon_document_xls"),
        arrayOf("xls", "icon_document_xls"),
        arrayOf("xlsx", "icon_document_xls"),
        arrayOf("xlt", "icon_document_xls"),
        arrayOf("xlw", "icon_document_xls"),
        arrayOf("xm", "icon_audio"),
        arrayOf("xml", "icon_code_xml"),
        arrayOf("xmz", "icon_audio"),
        arrayOf("xpi", "icon_file"),
        arrayOf("xpm", "icon_image"),
        arrayOf("xsit", "icon_code_xml"),
        arrayOf("xsl", "icon_code_xml"),
        arrayOf("xul", "icon_file"),
        arrayOf("xwd", "icon_image"),
        arrayOf("xyz", "icon_file"),
        arrayOf("yz1", "icon_file"),
        arrayOf("z", "icon_file"),
        arrayOf("zac", "icon_file"),
        arrayOf("zip", "icon_archive_zip")
    )

    @JvmStatic
    fun unwrapResult(result: Any?): Any? {

        // A FailedState becomes the value Outcomes.createFailure builds from its cause; anything
        // else, including null, is returned unchanged.
        return if (result is FailedState) Outcomes.createFailure(result.cause) else result
    }

    /**
     * 把集合中的全部元素复制到新的 Object 数组中；集合为空时返回 [EMPTY_ARRAY]。
     */
    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        // size only sets the first array length; the loop trusts the iterator, so a collection
        // that changes during copying still yields an array holding exactly the elements iterated.
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        }
        val iterator = collection.iterator()
        // A collection can report a positive size yet yield nothing if it was emptied in between;
        // that case also returns EMPTY_ARRAY.
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY
        }
        var result = arrayOfNulls<Any?>(size)
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            // A full array with nothing left to iterate is returned as it is, with no extra copy.
            if (index >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                // 迭代时集合变大：按约 1.5 倍扩容
                var newSize = (index * 3 + 1).ushr(1)
                // newSize = (index*3+1) >>> 1 grows the array by about half, e.g. index 4 gives 13
                // >>> 1 = 6. The unsigned shift keeps the result right after index*3+1 passes
                // Int.MAX_VALUE. Once the true product passes 2^32, the value drops to at most
                // index, so the size jumps to Int.MAX_VALUE - 2: index 2,000,000,000 gives
                // 852,516,352, which is raised to 2,147,483,645. An index already at that cap
                // throws OutOfMemoryError.
                if (newSize <= index) {
                    if (index >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Int.MAX_VALUE - 2
                }
                // copyOf fills the new slots with null; the copyOf(index) below trims them if the
                // iterator runs out first.
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // With fewer elements than size, the array is cut to the count actually written,
                // e.g. size 5 with only 3 elements gives a 3-slot array.
                return result.copyOf(index)
            }
        }
    }

    /**
     * 把集合复制到给定数组中；放得下时直接写入 [array] 并在末尾后一位置 null，
     * 否则按 [array] 的元素类型新建数组。
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun copyToArrayImpl(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // For an empty collection the caller's array is returned with slot 0 set to null to
            // mark where the elements end, as Collection.toArray(T[]) does; a zero-length array is
            // returned untouched.
            if (array.isNotEmpty()) array[0] = null
            return array
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }

        // The caller's array is reused when it has room for size elements. Otherwise a new array
        // of exactly size slots is made with the same runtime component type, so a String array
        // argument still yields a String array, and storing an element of another type throws
        // ArrayStoreException.
        var destination: Array<Any?> = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }

        var index = 0
        while (true) {
            destination[index++] = iterator.next()
            // Growth follows the same rule as in toArray. copyOf keeps the runtime component type,
            // and after the first growth destination is no longer the caller's array.
            if (index >= destination.size) {
                if (!iterator.hasNext()) {
                    return destination
                }
                // 迭代时集合变大：按约 1.5 倍扩容
                var newSize = (index * 3 + 1).ushr(1)
                if (newSize <= index) {
                    if (index >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Int.MAX_VALUE - 2
                }
                destination = destination.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // When the caller's array was used and has spare slots, the slot right after the
                // last element is set to null and the array keeps its length. For example, 3
                // elements in a 5-slot array leave slot 3 null and slot 4 untouched. An array
                // filled exactly gets no null, and a newly made array is trimmed to the count
                // written.
                if (destination === array) {
                    array[index] = null
                    return array
                }
                return destination.copyOf(index)
            }
        }
    }
}
