package com.telrelin.surayeswipe.pojos;

import java.io.Serializable;

/**
 * The profile being completed or edited, handed along CompleteProfile, SecretMode, Photos and
 * ReviewProfile as an Intent extra. The screens that fill it add its fields; every field type must
 * be Serializable.
 */
public class EditProfileRequestVo implements Serializable {
}
