/*
 * STAND-IN for com.stfalcon.chatkit.commons.ImageLoader (stfalcon ChatKit, not served by the
 * registry). The app supplies an implementation; MessagesListAdapter calls it for avatars and
 * image messages.
 */
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {

    /** Loads the picture at url into imageView. payload is extra data for the loader (may be null). */
    void loadImage(ImageView imageView, String url, Object payload);
}
