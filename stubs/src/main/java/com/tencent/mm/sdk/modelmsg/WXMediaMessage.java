// Stands in for the WeChat SDK (com.tencent.mm.sdk): the shared message.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public final class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * Ignored here; the SDK keeps the bitmap as thumbData.
     */
    public final void setThumbImage(Bitmap bitmap) {
    }
}
