// Stand-in for androidx.core's FontResourcesParserCompat family/file entries as Api29TypefaceBuilder reads them
// (fields, where the served classes have getters): only the members it reads.
package fontresources;

public final class FontConfig {
    public static final class FamilyConfig {
        public final FontEntry[] entries;

        public FamilyConfig(FontEntry[] entries) {
            this.entries = entries;
        }
    }

    public static final class FontEntry {
        public final int resourceId;
        public final int weight;
        public final boolean italic;
        public final int ttcIndex;
        public final String variationSettings;

        public FontEntry(int resourceId, int weight, boolean italic, int ttcIndex, String variationSettings) {
            this.resourceId = resourceId;
            this.weight = weight;
            this.italic = italic;
            this.ttcIndex = ttcIndex;
            this.variationSettings = variationSettings;
        }
    }
}
