/*
 * STAND-IN for com.yuyakaido.android.cardstackview.CardStackView (yuyakaido CardStackView 1.x,
 * not served by the registry). A FrameLayout that shows the top cards of an ArrayAdapter as a
 * stack. The top card can be dragged; let go past a third of the view's width it flies out left
 * or right, the top index advances and onCardSwiped reports the direction, otherwise it springs
 * back (onCardMovedToOrigin). A tap reports onCardClicked(topIndex). swipe(direction, animation)
 * does the same from code, reverse() slides the last swiped card back, then lowers the top index. When the adapter's data
 * changes the stack restarts from the first card, unless setPaginationReserved() was called
 * first (cards were appended) or the count is unchanged; then the top index is kept.
 */
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

public class CardStackView extends FrameLayout {

    /** Number of cards drawn at once (the top card and the ones peeking out below it). */
    private static final int VISIBLE_COUNT = 3;
    /** Share of the width a card must be dragged to count as swiped. */
    private static final float SWIPE_THRESHOLD = 0.33f;
    private static final long ANIMATION_DURATION = 250;

    private ArrayAdapter<?> adapter;
    private CardEventListener cardEventListener;
    private int topIndex;
    private int lastCount;
    private boolean paginationReserved;
    private boolean animating;
    private FrameLayout topView;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean touchOnTopCard;
    private boolean dragging;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = adapter.getCount();
            if (paginationReserved) {
                paginationReserved = false;
            } else if (count != lastCount) {
                topIndex = 0;
            }
            lastCount = count;
            topIndex = Math.min(topIndex, count);
            showCards();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        topIndex = 0;
        paginationReserved = false;
        lastCount = adapter == null ? 0 : adapter.getCount();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        showCards();
    }

    public void setCardEventListener(CardEventListener cardEventListener) {
        this.cardEventListener = cardEventListener;
    }

    /** The next data change of the adapter appends cards: keep the top index instead of restarting. */
    public void setPaginationReserved() {
        paginationReserved = true;
    }

    /** Adapter position of the card on top; equals the adapter's count once all are swiped. */
    public int getTopIndex() {
        return topIndex;
    }

    /** The view holding the top card, or null when no card is left. */
    public FrameLayout getTopView() {
        return topView;
    }

    /** Plays the given animation on the top card, then counts it as swiped in the given direction. */
    public void swipe(final SwipeDirection direction, AnimatorSet animatorSet) {
        if (topView == null || animating) {
            return;
        }
        animating = true;
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
                finishSwipe(direction);
            }
        });
        animatorSet.start();
    }

    /** Brings back the most recently swiped card on top. */
    public void reverse() {
        if (adapter == null || topIndex == 0 || animating) {
            return;
        }
        // The card slides back on top; the top index drops once it is back, as a swipe raises it at its end.
        animating = true;
        topIndex--;
        showCards();
        topIndex++;
        topView.setTranslationX(-getWidth());
        topView.animate().translationX(0f).setDuration(ANIMATION_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                topIndex--;
                if (cardEventListener != null) {
                    cardEventListener.onCardReversed();
                }
            }
        }).start();
    }

    private void finishSwipe(SwipeDirection direction) {
        animating = false;
        topIndex++;
        showCards();
        if (cardEventListener != null) {
            cardEventListener.onCardSwiped(direction);
        }
    }

    private void showCards() {
        removeAllViews();
        topView = null;
        if (adapter == null) {
            return;
        }
        int end = Math.min(topIndex + VISIBLE_COUNT, adapter.getCount());
        float step = getResources().getDisplayMetrics().density * 8;
        // Added bottom card first so that the top card is the last child and is drawn over the others.
        for (int position = end - 1; position >= topIndex; position--) {
            FrameLayout container = new FrameLayout(getContext());
            View card = adapter.getView(position, null, container);
            ViewGroup.LayoutParams params = card.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                container.addView(card, params);
            } else {
                container.addView(card, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            int depth = position - topIndex;
            container.setScaleX(1f - 0.04f * depth);
            container.setScaleY(1f - 0.04f * depth);
            container.setTranslationY(step * depth);
            addView(container, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (position == topIndex) {
                topView = container;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // A card's own clickable views keep taps; a real drag is taken over here.
                return touchOnTopCard && pastSlop(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return touchOnTopCard;
            case MotionEvent.ACTION_MOVE:
                if (!touchOnTopCard) {
                    return false;
                }
                if (dragging || pastSlop(ev)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    drag(ev.getX() - downX, ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!touchOnTopCard) {
                    return false;
                }
                touchOnTopCard = false;
                if (dragging) {
                    dragging = false;
                    release(ev.getX() - downX);
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (touchOnTopCard && dragging) {
                    moveToOrigin();
                }
                touchOnTopCard = false;
                dragging = false;
                return true;
            default:
                return touchOnTopCard;
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (topView != null && cardEventListener != null) {
            cardEventListener.onCardClicked(topIndex);
        }
        return true;
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        touchOnTopCard = topView != null && !animating;
    }

    private boolean pastSlop(MotionEvent ev) {
        return Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop;
    }

    private void drag(float dx, float dy) {
        topView.setTranslationX(dx);
        topView.setTranslationY(dy);
        float percentX = getWidth() == 0 ? 0f : dx / getWidth();
        float percentY = getHeight() == 0 ? 0f : dy / getHeight();
        topView.setRotation(20f * percentX);
        if (cardEventListener != null) {
            cardEventListener.onCardDragging(percentX, percentY);
        }
    }

    private void release(float dx) {
        if (getWidth() > 0 && Math.abs(dx) > getWidth() * SWIPE_THRESHOLD) {
            final SwipeDirection direction = dx < 0 ? SwipeDirection.Left : SwipeDirection.Right;
            animating = true;
            topView.animate()
                    .translationX(Math.signum(dx) * getWidth() * 1.5f)
                    .rotation(Math.signum(dx) * 20f)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            finishSwipe(direction);
                        }
                    })
                    .start();
        } else {
            moveToOrigin();
        }
    }

    private void moveToOrigin() {
        animating = true;
        topView.animate()
                .translationX(0f)
                .translationY(0f)
                .rotation(0f)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                        if (cardEventListener != null) {
                            cardEventListener.onCardMovedToOrigin();
                        }
                    }
                })
                .start();
    }

    /** Card events: dragging (share of width/height moved), swiped, reversed, back to origin, tapped. */
    public interface CardEventListener {
        void onCardDragging(float percentX, float percentY);

        void onCardSwiped(SwipeDirection direction);

        void onCardReversed();

        void onCardMovedToOrigin();

        void onCardClicked(int index);
    }
}
