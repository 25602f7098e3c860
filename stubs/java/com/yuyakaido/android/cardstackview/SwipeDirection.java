/*
 * STAND-IN for com.yuyakaido.android.cardstackview.SwipeDirection (yuyakaido CardStackView 1.x,
 * not served by the registry): the direction a card left the stack in.
 */
package com.yuyakaido.android.cardstackview;

public enum SwipeDirection {
    Left,
    Right,
    Top,
    Bottom
}
