package com.telrelin.surayeswipe.pojos;

import java.io.Serializable;

/**
 * The profile being completed or edited, handed along CompleteProfile, SecretMode, Photos and
 * ReviewProfile as an Intent extra. No screen reads a value from it, so it has no fields.
 */
public class EditProfileRequestVo implements Serializable {
}
