/*
 * STAND-IN for com.stfalcon.chatkit.commons.models.MessageContentType (stfalcon ChatKit, not
 * served by the registry). A message that also implements MessageContentType.Image is shown with
 * its picture (loaded through the adapter's ImageLoader) above its text.
 */
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {

    interface Image extends IMessage {

        /** URL of the picture, or null for none. */
        String getImageUrl();
    }
}
