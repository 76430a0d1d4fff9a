// Stand-in for androidx.core's TypefaceCompatBaseImpl, which is package-private there, under the names
// Api29TypefaceBuilder overrides: the five hooks.
package app.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.InputStream;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.provider.FontsContractCompat.FontInfo;

/**
 * Every hook is abstract in this stub, whereas androidx gives each one a working body that
 * subclasses may override.
 */
public abstract class TypefaceProvider {
    public abstract Typeface createFromFontFamily(Context context, FontFamilyFilesResourceEntry familyConfig, Resources resources, int style);

    public abstract Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style);

    public abstract Typeface createFromInputStream(Context context, InputStream inputStream);

    public abstract Typeface createFromResource(Context context, Resources resources, int resourceId, String path, int style);

    public abstract FontInfo matchFontInfo(int style, FontInfo[] fonts);
}
