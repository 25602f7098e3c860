package com.telrelin.surayeswipe.pojos;

/**
 * One 1:1 match of getMatchList: the other user's profile. Its id is the chat receiver and the
 * local chat key. Travels as the Intent extras "Key2" and "matchItem".
 */
public class MatchItem extends Member {
}
