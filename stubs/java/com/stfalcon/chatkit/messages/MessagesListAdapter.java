/*
 * STAND-IN for com.stfalcon.chatkit.messages.MessagesListAdapter (stfalcon ChatKit, not served by
 * the registry). A RecyclerView adapter over chat messages for MessagesList: it holds the messages
 * newest first (position 0 is drawn at the bottom, the list lays out in reverse), puts a date
 * header above each day's messages, shows messages whose user id equals senderId as outgoing
 * (right, blue bubble) and the rest as incoming (left, grey bubble with avatar), supports
 * selection by long click and reports load-more requests for older messages.
 */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Keeps messages newest first in messages and derives items from them, putting a Date after each
 * day's last message so that the reversed layout draws it above that day. getItemViewType and
 * onBindViewHolder both read items, so every change to messages goes through rebuildItems before
 * rows are bound. selected holds message instances by identity, and each change to it calls back
 * the SelectionListener with the new count. MessagesList calls onScrolledNearEnd as the top comes
 * near, and loadMoreAtItemCount makes sure the listener is asked only once for each item count.
 */
public class MessagesListAdapter<MESSAGE extends IMessage>
        extends RecyclerView.Adapter<MessagesListAdapter.ViewHolder> {

    static final int VIEW_TYPE_DATE_HEADER = 0;
    static final int VIEW_TYPE_INCOMING = 1;
    static final int VIEW_TYPE_OUTGOING = 2;

    private static final int OUTGOING_COLOR = 0xFF1E88E5;
    private static final int OUTGOING_SELECTED_COLOR = 0xFF0D47A1;
    private static final int INCOMING_COLOR = 0xFFEEEEEE;
    private static final int INCOMING_SELECTED_COLOR = 0xFFB0BEC5;

    private final String senderId;
    private final ImageLoader imageLoader;

    /** Messages, newest first. */
    private final List<MESSAGE> messages = new ArrayList<>();
    /** What the list shows: messages (IMessage) and date headers (Date), newest first. */
    private final List<Object> items = new ArrayList<>();
    private final Set<MESSAGE> selected = Collections.newSetFromMap(new IdentityHashMap<>());

    private SelectionListener selectionListener;
    private OnLoadMoreListener loadMoreListener;
    private DateFormatter.Formatter dateHeadersFormatter;
    private RecyclerView recyclerView;

    private int loadMorePage;
    private int loadMoreAtItemCount = -1;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    /** Adds the newest message at the bottom; scroll=true moves the list to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        messages.add(0, message);
        // Every add rebuilds the whole item list and calls notifyDataSetChanged, so all rows are
        // rebound without insert animations, unlike ChatKit, which notifies only the inserted
        // range.
        rebuildItems();
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages above the ones held. The list is taken newest first; reverse=true says it
     * is oldest first (for example in database order).
     */
    public void addToEnd(List<MESSAGE> list, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(list);
        if (reverse) {
            Collections.reverse(older);
        }
        messages.addAll(older);
        rebuildItems();
    }

    /** Long click selects a message; while any is selected a click toggles it. */
    public void enableSelectionMode(SelectionListener selectionListener) {
        if (selectionListener == null) {
            throw new IllegalArgumentException("SelectionListener must not be null.");
        }
        this.selectionListener = selectionListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** Formats the date headers; without one they read like "5 March 2021". */
    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
        notifyDataSetChanged();
    }

    private void rebuildItems() {
        items.clear();
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            items.add(message);
            Date day = message.getCreatedAt();
            boolean lastOfDay = i == messages.size() - 1
                    || !DateFormatter.isSameDay(day, messages.get(i + 1).getCreatedAt());
            if (day != null && lastOfDay) {
                items.add(day);
            }
        }
        selected.retainAll(messages);
        notifyDataSetChanged();
    }

    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selected.size());
        }
    }

    private void toggleSelection(MESSAGE message) {
        if (!selected.remove(message)) {
            selected.add(message);
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    /** Called by MessagesList when the oldest loaded messages scroll into view. */
    void onScrolledNearEnd() {
        int itemCount = getItemCount();
        if (loadMoreListener == null || itemCount == 0 || itemCount == loadMoreAtItemCount) {
            return;
        }
        loadMoreAtItemCount = itemCount;
        loadMorePage++;
        loadMoreListener.onLoadMore(loadMorePage, messages.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        boolean outgoing = message.getUser() != null && senderId != null
                && senderId.equals(message.getUser().getId());
        return outgoing ? VIEW_TYPE_OUTGOING : VIEW_TYPE_INCOMING;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder.viewType == VIEW_TYPE_DATE_HEADER) {
            Date date = (Date) item;
            holder.text.setText(dateHeadersFormatter != null
                    ? dateHeadersFormatter.format(date)
                    : DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR));
            return;
        }
        final MESSAGE message = (MESSAGE) item;
        boolean outgoing = holder.viewType == VIEW_TYPE_OUTGOING;
        boolean isSelected = selected.contains(message);

        holder.text.setText(message.getText());
        holder.text.setVisibility(TextUtils.isEmpty(message.getText()) ? View.GONE : View.VISIBLE);
        holder.time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));

        String imageUrl = message instanceof MessageContentType.Image
                ? ((MessageContentType.Image) message).getImageUrl() : null;
        if (imageUrl != null && imageLoader != null) {
            holder.image.setVisibility(View.VISIBLE);
            imageLoader.loadImage(holder.image, imageUrl, null);
        } else {
            holder.image.setVisibility(View.GONE);
            holder.image.setImageDrawable(null);
        }

        if (holder.avatar != null) {
            String avatar = message.getUser() == null ? null : message.getUser().getAvatar();
            if (!TextUtils.isEmpty(avatar) && imageLoader != null) {
                holder.avatar.setVisibility(View.VISIBLE);
                imageLoader.loadImage(holder.avatar, avatar, null);
            } else {
                holder.avatar.setVisibility(View.INVISIBLE);
            }
        }

        GradientDrawable background = (GradientDrawable) holder.bubble.getBackground();
        if (outgoing) {
            background.setColor(isSelected ? OUTGOING_SELECTED_COLOR : OUTGOING_COLOR);
        } else {
            background.setColor(isSelected ? INCOMING_SELECTED_COLOR : INCOMING_COLOR);
        }
        holder.itemView.setSelected(isSelected);

        holder.bubble.setOnLongClickListener(v -> {
            if (selectionListener == null) {
                return false;
            }
            if (selected.isEmpty()) {
                toggleSelection(message);
            }
            return true;
        });
        holder.bubble.setOnClickListener(v -> {
            if (selectionListener != null && !selected.isEmpty()) {
                toggleSelection(message);
            }
        });
    }

    /** Rows built in code: a centred date header, or a message bubble. */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final int viewType;
        TextView text;
        TextView time;
        ImageView image;
        ImageView avatar;
        LinearLayout bubble;

        /**
         * Rows are built in code with fixed sizes and colours, unlike ChatKit, which inflates its
         * layout resources, applies the style attributes set on MessagesList and lets callers
         * register their own holders.
         */
        ViewHolder(Context context, int viewType) {
            super(new LinearLayout(context));
            this.viewType = viewType;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            int pad = dp(context, 8);
            row.setPadding(pad, dp(context, 4), pad, dp(context, 4));

            if (viewType == VIEW_TYPE_DATE_HEADER) {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                text = new TextView(context);
                text.setTextColor(Color.GRAY);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                text.setPadding(pad, pad, pad, pad);
                row.addView(text, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return;
            }

            boolean outgoing = viewType == VIEW_TYPE_OUTGOING;
            row.setGravity((outgoing ? Gravity.END : Gravity.START) | Gravity.BOTTOM);

            if (!outgoing) {
                avatar = new ImageView(context);
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(context, 36), dp(context, 36));
                avatarParams.rightMargin = pad;
                row.addView(avatar, avatarParams);
            }

            bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(dp(context, 12), pad, dp(context, 12), pad);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(context, 16));
            bubble.setBackground(shape);
            LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (outgoing) {
                bubbleParams.leftMargin = dp(context, 48);
            } else {
                bubbleParams.rightMargin = dp(context, 48);
            }
            row.addView(bubble, bubbleParams);

            image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxWidth(dp(context, 240));
            image.setMaxHeight(dp(context, 240));
            bubble.addView(image, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setTextColor(outgoing ? Color.WHITE : 0xDE000000);
            bubble.addView(text, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            time.setTextColor(outgoing ? 0xB3FFFFFF : 0x8A000000);
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            timeParams.gravity = Gravity.END;
            bubble.addView(time, timeParams);
        }

        private static int dp(Context context, int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }

    /** Told how many messages are selected after each change. */
    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    /** Asked for older messages when the top of the list is reached. */
    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }
}
