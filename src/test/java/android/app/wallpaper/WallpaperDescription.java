package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which the SDK 35 jar lacks, so
 * WallpaperManager.getInstance fails with NoClassDefFoundError; this empty class lets it load.
 */
public final class WallpaperDescription {
}
