/*
 * Holds only a result code and URI, unlike FontInfo, which also carries a TTC index, weight and
 * italic flag.
 */
package unnamed;

import android.net.Uri;

/** Stand-in for FontsContractCompat's FontInfo. */
public final class FontResult {
    public final int resultCode;
    public final Uri uri;

    public FontResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
