/*
 * Builds Android typefaces through the platform Font and FontFamily builders, from a font family
 * resource, from font files opened through a ContentResolver, or from a single resource. Both
 * family paths gather every font that loads into one FontFamily.Builder seeded by the first
 * success. They then ask findBestFont for the member nearest the requested style and build a
 * CustomFallbackBuilder typeface with that member's style. Failures come back as null, while the
 * stream and match entry points throw.
 */
package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.provider.FontsContractCompat.FontInfo;

public final class Api29TypefaceBuilder extends TypefaceProvider
{
    @Override
    public final Typeface createFromFontFamily(final Context context, final FontFamilyFilesResourceEntry familyConfig, final Resources resources, final int style) {
        Typeface typeface;
        try {
            final FontFileResourceEntry[] entries = familyConfig.getEntries();
            final int length = entries.length;
            // Stays null until the first font builds, because FontFamily.Builder needs a font in
            // its constructor; later fonts are added to it.
            FontFamily.Builder familyBuilder = null;
            for (int i = 0; i < length; ++i) {
                final FontFileResourceEntry fontEntry = entries[i];
                // An IOException here drops only this entry, and the loop goes on with the next
                // one.
                try {
                    final Font font = new Font.Builder(resources, fontEntry.getResourceId()).setWeight(fontEntry.getWeight()).setSlant(fontEntry.isItalic() ? 1 : 0).setTtcIndex(fontEntry.getTtcIndex()).setFontVariationSettings(fontEntry.getVariationSettings()).build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    }
                    else {
                        familyBuilder.addFont(font);
                    }
                }
                catch (IOException ex) {}
            }
            // Null when the array is empty or no entry built, so the caller gets null rather than
            // an empty family.
            if (familyBuilder == null) {
                return null;
            }
            final FontFamily family = familyBuilder.build();
            // The style comes from the chosen font, so a bold request on a family with only a
            // regular member yields a regular style.
            typeface = new Typeface.CustomFallbackBuilder(family).setStyle(findBestFont(family, style).getStyle()).build();
        }
        catch (Exception ex2) {
            typeface = null;
        }
        return typeface;
    }
    
    @Override
    public final Typeface createFromFontInfo(final Context context, final FontInfo[] fonts, final int style) {
        final ContentResolver contentResolver = context.getContentResolver();
        try {
            final int length = fonts.length;
            FontFamily.Builder familyBuilder = null;
            for (int i = 0; i < length; ++i) {
                final FontInfo fontInfo = fonts[i];
                // Fonts that cannot be opened or read are skipped.
                try (final ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(fontInfo.getUri(), "r", null)) {
                    // Skips a provider that returns no descriptor; a null resource is allowed in
                    // try-with-resources and is simply not closed.
                    if (descriptor == null) {
                        continue;
                    }
                    final Font font = new Font.Builder(descriptor).setWeight(fontInfo.getWeight()).setSlant(fontInfo.isItalic() ? 1 : 0).setTtcIndex(fontInfo.getTtcIndex()).build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    }
                    else {
                        familyBuilder.addFont(font);
                    }
                }
                catch (IOException ex) {}
            }
            if (familyBuilder != null) {
                final FontFamily family = familyBuilder.build();
                return new Typeface.CustomFallbackBuilder(family).setStyle(findBestFont(family, style).getStyle()).build();
            }
            return null;
        }
        catch (Exception ex2) {
            return null;
        }
    }
    
    // Picks the font of the family closest to the requested bold/italic style bits.
    public static Font findBestFont(final FontFamily fontFamily, final int style) {
        // Style bit 0x1 selects weight 700 over 400 and bit 0x2 selects italic slant, so style 3
        // becomes 700 italic.
        final FontStyle fontStyle = new FontStyle(((style & 0x1) != 0x0) ? 700 : 400, ((style & 0x2) != 0x0) ? 1 : 0);
        // Seeds the choice with the first font, so the family must hold at least one; both callers
        // here only build families that do.
        Font font = fontFamily.getFont(0);
        int bestDistance = styleDistance(fontStyle, font.getStyle());
        for (int i = 1; i < fontFamily.getSize(); ++i) {
            final Font candidate = fontFamily.getFont(i);
            final int styleDistance = styleDistance(fontStyle, candidate.getStyle());
            // Strict comparison keeps the earliest font on ties; for a 700 italic target, 400
            // upright (5), 700 upright (2) and 400 italic (3) pick the 700 upright font.
            if (styleDistance < bestDistance) {
                font = candidate;
                bestDistance = styleDistance;
            }
        }
        return font;
    }
    
    // One point per 100 of weight difference, two more when the slant differs.
    public static int styleDistance(final FontStyle fontStyle, final FontStyle otherStyle) {
        // Integer division drops partial hundreds, so 650 against 700 costs 0 while 400 against
        // 700 costs 3.
        final int weightDistance = Math.abs(fontStyle.getWeight() - otherStyle.getWeight()) / 100;
        int slantDistance;
        if (fontStyle.getSlant() == otherStyle.getSlant()) {
            slantDistance = 0;
        }
        else {
            // A slant mismatch costs as much as 200 of weight: for a 400 italic target, 700 italic
            // costs 3 and 400 upright costs 2.
            slantDistance = 2;
        }
        return weightDistance + slantDistance;
    }
    
    @Override
    public final Typeface createFromInputStream(final Context context, final InputStream inputStream) {
        // Throws on every call, so callers of this class must use the resource or FontInfo paths
        // instead.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
    
    @Override
    public final Typeface createFromResource(final Context context, final Resources resources, final int resourceId, final String path, final int style) {
        try {
            // Ignores path and style; the font's own metadata sets the typeface style, and any
            // exception returns null.
            final Font font = new Font.Builder(resources, resourceId).build();
            final FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    @Override
    public final FontInfo matchFontInfo(final int style, final FontInfo[] fonts) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
