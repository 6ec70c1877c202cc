// Works around the host, not the app: Robolectric 4.18.1's wallpaper shadow names this class,
// which SDK 35 lacks, so Context.setWallpaper fails without it.
package android.app.wallpaper;

/**
 * Needs no members; only the class name has to resolve.
 */
public class WallpaperDescription {
}
