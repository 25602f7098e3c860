package com.telrelin.surayeswipe.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.pojos.EditProfileRequestVo;
import com.telrelin.surayeswipe.utils.Util;

/**
 * Edits the same details as CompleteProfileActivity (same layout and bindings; ButterKnife finds
 * CompleteProfileActivity_ViewBinding through the superclass). A successful save stores the new
 * login data and closes with RESULT_OK.
 */
public class EditProfileActivity extends CompleteProfileActivity {

    public static void openForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditProfileActivity.class), requestCode);
    }

    @Override
    String getScreenTitle() {
        return "Edit Profile";
    }

    @Override
    String getSaveText() {
        return "Save";
    }

    @Override
    void onProfileSaved(EditProfileRequestVo editProfileRequestVo, String message) {
        Util.showPositiveDialog(this, "Edit Profile", message, "OK", new OnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
