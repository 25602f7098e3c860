/*
 * String keys for Intent extras and Bundle entries shared across screens; as interface fields they
 * are implicitly public static final. The sender and the receiver must use the same constant,
 * because an extra put under one key is found only under that exact, case-sensitive value.
 */
package com.telrelin.surayeswipe.constants;

public interface IntentKeys {

    String FROM_PUSH = "fromPush";
    String END_DATE = "endDate";
    String NAVIGATE_TO_MEMBERSHIP_SCREEN = "navigateToMembershipScreen";
    String REASON = "reason";
    String IS_PERMA_BAN = "isPermaBan";
    String FROM_ONCREATE = "FROM_ONCREATE";
    String FROM_MATCH_SCREEN = "fromMatchScreen";
    String GENDER = "gender";
    String FROM_CHAT_SCREEN = "fromChatScreen";
    String MESSAGE = "message";
    String TITLE = "title";
    String BODY_TEXT = "body_text";
    String MEMBER = "member";
    String MEMBER_ID = "memberId";
    String FROM_CLASS = "fromClass";
    String MEETUP_DICTIONARY = "MEETUP_DICTIONARY";
    /**
     * KEY_1 to KEY_3 hold generic values, so only the code that puts and reads them gives them a
     * meaning.
     */
    String KEY_1 = "Key1";
    String KEY_2 = "Key2";
    String KEY_3 = "Key3";
    String groupId = "groupId";
    String meetupId = "meetupId";
    String meetupMatchId = "meetupMatchId";
    String FINISH_ACTIVITY_AFTER_SAVE = "finishActivityAfterSave";
    String CANONICAL_NAME = "canonicalName";
    String MATCH_ITEM = "matchItem";
    String CHAT_MESSAGES_LIST = "chatMessagesList";
    String OTHER_USER_ID = "otherUserId";
    String MENU_CLICK_POSITION = "menuClickPosition";
    String FROM_INSTRUCTIONS = "FROM_INSTRUCTIONS";
    String FROM_LEGAL_FRAGMENT = "fromLegalFragment";
    String PLACE_HOLDER_RES_ID = "placeHolderResId";
    String FROM_SAFEGUARD_SCREEN = "fromSafeguardScreen";
}
