/*
 * STAND-IN for com.stfalcon.chatkit.messages.MessagesList (stfalcon ChatKit, not served by the
 * registry). A RecyclerView laid out bottom-up (newest message at the bottom) for a
 * MessagesListAdapter; scrolling up to the oldest loaded messages asks the adapter's
 * OnLoadMoreListener for more.
 */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {

    /** Load more when the oldest loaded item is this close to the visible area. */
    private static final int LOAD_MORE_THRESHOLD = 5;

    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy == 0 || !(getAdapter() instanceof MessagesListAdapter)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                MessagesListAdapter<?> adapter = (MessagesListAdapter<?>) getAdapter();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                if (lastVisible != NO_POSITION && lastVisible + LOAD_MORE_THRESHOLD >= adapter.getItemCount()) {
                    adapter.onScrolledNearEnd();
                }
            }
        });
    }

    public <MESSAGE extends IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter) {
        super.setAdapter(adapter);
    }
}
