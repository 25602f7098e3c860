/*
 * STAND-IN for com.stfalcon.chatkit.commons.models.IMessage (stfalcon ChatKit, not served by the
 * registry): one chat message as MessagesListAdapter sees it.
 */
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {

    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
