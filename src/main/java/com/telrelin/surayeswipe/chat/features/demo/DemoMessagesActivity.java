package com.telrelin.surayeswipe.chat.features.demo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.telrelin.surayeswipe.chat.data.model.Message;
import com.telrelin.surayeswipe.utils.Util;

/**
 * Base of both chat screens. Subclasses build messagesAdapter with imageLoader, which loads
 * avatars and pictures through Util.setImageFromUrl. All messages are added at once, so there is
 * nothing more to load on scrolling, and selecting messages has no action.
 */
public abstract class DemoMessagesActivity extends AppCompatActivity
        implements MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener {

    protected ImageLoader imageLoader;
    protected MessagesListAdapter<Message> messagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = (imageView, url, payload) ->
                Util.setImageFromUrl(this, url, imageView, Util.getPlaceHolderResId(null));
    }

    @Override
    public void onSelectionChanged(int count) {
        Util.log(this, "onSelectionChanged : " + count);
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        Util.log(this, "onLoadMore : page " + page + ", totalItemsCount " + totalItemsCount);
    }
}
