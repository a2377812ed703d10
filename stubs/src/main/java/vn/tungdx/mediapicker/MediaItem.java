// Stand-in for tungdx's android-media-picker MediaItem: the picked file; nothing is cropped, so the cropped Uri is the original.
package vn.tungdx.mediapicker;

import android.net.Uri;

public class MediaItem {
    private final Uri uri;

    public MediaItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUriCropped() {
        return uri;
    }
}
