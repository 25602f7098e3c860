package com.telrelin.surayeswipe.pojos;

/**
 * Only declared as an element type (ShowImagesFragment.comments); no member is used.
 */
public class Comment {
}
