package app.libraryversion;

import kotlin.KotlinVersion;

/**
 * Detects the Kotlin standard library version, if present.
 */
public final class KotlinVersionDetector {
    /**
     * Attempts to detect the Kotlin version.
     *
     * @return the Kotlin version if it could be detected, otherwise null
     */
    public static String getKotlinVersion() {
        // Referencing KotlinVersion fails with NoClassDefFoundError when the Kotlin stdlib is
        // absent at runtime. This catch turns that case into null.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
