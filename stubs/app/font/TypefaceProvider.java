// Stand-in for androidx.core's TypefaceCompatBaseImpl, under the names and parameter types Api29TypefaceBuilder
// overrides (the served class takes other types): the five hooks.
package app.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.InputStream;

import fontprovider.FontInfo;
import fontresources.FontConfig;

public abstract class TypefaceProvider {
    public abstract Typeface createFromFontFamily(Context context, FontConfig.FamilyConfig familyConfig, Resources resources, int style);

    public abstract Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style);

    public abstract Typeface createFromInputStream(Context context, InputStream inputStream);

    public abstract Typeface createFromResource(Context context, Resources resources, int resourceId, String path, int style);

    public abstract FontInfo matchFontInfo(int style, FontInfo[] fonts);
}
