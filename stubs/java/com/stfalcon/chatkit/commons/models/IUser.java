/*
 * STAND-IN for com.stfalcon.chatkit.commons.models.IUser (stfalcon ChatKit, not served by the
 * registry): the author of a message as MessagesListAdapter sees it.
 */
package com.stfalcon.chatkit.commons.models;

public interface IUser {

    String getId();

    String getName();

    /** Avatar URL, or null/empty for none. */
    String getAvatar();
}
