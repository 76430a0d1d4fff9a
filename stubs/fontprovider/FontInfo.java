// Stand-in for androidx.core's FontsContractCompat.FontInfo as Api29TypefaceBuilder reads it (fields, where the
// served class has getters): only the members it reads.
package fontprovider;

import android.net.Uri;

public final class FontInfo {
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;

    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
    }
}
