package com.telrelin.surayeswipe.chat.data.model;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * Author of a chat message. Id "0" is the logged-in user (the adapters' sender id).
 */
public class User implements IUser {

    private String id;
    private String name;
    private String avatar;

    public User(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
