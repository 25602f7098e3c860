/*
 * Manages the logged-in user's photos against the server. It loads them with getUserPhotos into a
 * three-column grid, and every change ends in handlePhotoChangeResponse, which reloads the list; a
 * change is a device upload, a Facebook import or a drag reorder. A drag swaps items in the shared
 * photos list while moving and sends the final order once, when the drag ends. Device images are
 * copied to a cache file and posted as multipart on a background task; Facebook images come from
 * the Graph API into a second grid. Finishing needs at least one photo and then goes on to the
 * review screen or back to the main screen.
 */
package com.telrelin.surayeswipe.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.gson.reflect.TypeToken;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.FbPhotosRvAdapter;
import com.telrelin.surayeswipe.adapters.OnStartDragListener;
import com.telrelin.surayeswipe.adapters.PhotosRvAdapter;
import com.telrelin.surayeswipe.constants.Constants;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.network.AndroidMultiPartEntity;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.EditProfileRequestVo;
import com.telrelin.surayeswipe.pojos.FacebookImage;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.Photo;
import com.telrelin.surayeswipe.pojos.RegisterOrLoginResponseVo;
import com.telrelin.surayeswipe.utils.Util;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The user's own photos: add one from the device, import one from Facebook, tap a photo for its
 * options (Util.showImageEditOptions), long-press and drag to reorder (the first photo is the
 * primary one). In the sign-up chain "Next" goes on to ReviewProfileActivity.
 */
public class PhotosActivity extends AppCompatActivity implements OnStartDragListener {

    /**
     * Request code for the image chooser, checked in onActivityResult.
     */
    private static final int PICK_IMAGE = 100;

    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.rv_fb_photos)
    RecyclerView rvFbPhotos;

    /**
     * Shared with PhotosRvAdapter; swaps and reloads change it in place and are followed by a
     * notify call.
     */
    private final ArrayList<Photo> photos = new ArrayList<>();
    /**
     * Shared with FbPhotosRvAdapter and replaced on each Facebook answer.
     */
    private final ArrayList<FacebookImage> fbImages = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    /**
     * Target of UploadFileToServer's multipart post; the other requests name their action through
     * VolleyRequester.
     */
    private String fileUploadUrl = Constants.BASE_URL + "?action=uploadUserPhoto";

    public static void navigate(Context context, EditProfileRequestVo editProfileRequestVo, String gender) {
        // Outside the sign-up chain the menu reads Done, and finishing returns to the main screen.
        navigate(context, editProfileRequestVo, gender, false);
    }

    /**
     * fromCompleteProfile is true in the sign-up chain (after SecretModeActivity).
     */
    public static void navigate(Context context, EditProfileRequestVo editProfileRequestVo, String gender,
                                boolean fromCompleteProfile) {
        Intent intent = new Intent(context, PhotosActivity.class);
        // The request object travels as a Serializable extra and is passed on unchanged to
        // ReviewProfileActivity.
        intent.putExtra(EditProfileRequestVo.class.getCanonicalName(), editProfileRequestVo);
        intent.putExtra("gender", gender);
        intent.putExtra("fromCompleteProfile", fromCompleteProfile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        ButterKnife.bind(this);

        commonTitleBar.setTitle("Photos");
        // The menu text depends on the flow, Next in the sign-up chain and Done otherwise; both
        // call done().
        commonTitleBar.addOptionMenuText(getIntent().getBooleanExtra("fromCompleteProfile", false) ? "Next" : "Done",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        done();
                    }
                });

        // The placeholder depends on the gender passed in, and both grids use it.
        int placeHolderResId = Util.getPlaceHolderResId(getIntent().getStringExtra("gender"));
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(new PhotosRvAdapter(this, photos, placeHolderResId));
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            // Set by any move during a drag, so clearView sends a reorder only when the order
            // actually changed.
            private boolean moved;

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Each call swaps the dragged photo with the one under it; dragging A from first
                // to third over B and then C turns A,B,C into B,A,C and then B,C,A.
                Collections.swap(photos, fromPosition, toPosition);
                // notifyItemMoved animates the swap without rebinding, so the rows keep their old
                // positions until clearView rebinds them.
                rvPhotos.getAdapter().notifyItemMoved(fromPosition, toPosition);
                moved = true;
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // clearView runs when the dragged row is released, whether or not it moved.
                super.clearView(recyclerView, viewHolder);
                if (moved) {
                    moved = false;
                    // Rebinding gives the rows' click handlers their new positions.
                    rvPhotos.getAdapter().notifyDataSetChanged();
                    // Sent once per drag, after it ends, with the whole current order.
                    callReorderPhotosApi();
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(rvPhotos);

        rvFbPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        // Stays empty until the Facebook import fills it.
        rvFbPhotos.setAdapter(new FbPhotosRvAdapter(this, fbImages, placeHolderResId));
        ((FbPhotosRvAdapter) rvFbPhotos.getAdapter()).setOnItemClickListener(new FbPhotosRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, FacebookImage facebookImage, int position) {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", Util.getLoggedInUserId());
                // A Facebook photo is imported by sending its URL to the same uploadUserPhoto
                // action that the file upload posts to.
                params.put("photoUrl", facebookImage.getPicturesUrl());
                new VolleyRequester(PhotosActivity.this).sendJsonObjectRequest("uploadUserPhoto", params,
                        response -> handlePhotoChangeResponse(response));
            }
        });

        callGetImagesApi();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Starts the drag for the held row; the helper then calls onMove until the row is
        // released.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Reloads the user's photos ("getUserPhotos"); PhotosRvAdapter calls it after a photo option
     * succeeded. The first photo is kept as the stored profile picture.
     */
    public void callGetImagesApi() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        new VolleyRequester(this).sendJsonObjectRequest("getUserPhotos", params,
                response -> handleGetImagesResponse(response));
    }

    private void handleGetImagesResponse(String response) {
        Util.log(this, "response : " + response);
        // An empty answer keeps the current list and only shows a toast.
        if (TextUtils.isEmpty(response)) {
            Util.showSomethingWentWrongToast(this);
            return;
        }
        try {
            // The answer is expected to be an object whose "data" array holds the photos.
            JSONArray data = new JSONObject(response).optJSONArray("data");
            // A missing data array leaves the list empty.
            List<Photo> photoList = data == null ? null
                    : Util.getSpecificVoObject(data.toString(), new TypeToken<List<Photo>>() {
            }.getType());
            // The list is replaced, not merged, so photos removed on the server disappear.
            photos.clear();
            if (photoList != null) {
                photos.addAll(photoList);
            }
            rvPhotos.getAdapter().notifyDataSetChanged();

            RegisterOrLoginResponseVo registerOrLoginResponseVo = Util.getRegisterOrLoginResponseVo();
            // Without stored login data the profile picture is left as it is.
            if (registerOrLoginResponseVo != null) {
                // The first photo becomes the stored profile picture, and with no photos an empty
                // string is stored.
                registerOrLoginResponseVo.getRolData().setProfilePicture(photos.isEmpty() ? "" : photos.get(0).getPhotoUrl());
                Util.saveRegisterOrLoginResponseVoIntoSp(registerOrLoginResponseVo);
            }
        } catch (JSONException e) {
            Util.log(this, "handleGetImagesResponse : " + e);
            Util.showSomethingWentWrongToast(this);
        }
    }

    /**
     * Sends the new order as comma-joined photo ids, e.g. "5,3,7" (first = primary photo).
     */
    private void callReorderPhotosApi() {
        ArrayList<String> photoIds = new ArrayList<>();
        for (Photo photo : photos) {
            photoIds.add(photo.getId());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        // Ids are sent in the list's current order, after every swap of the drag.
        params.put("photoIds", TextUtils.join(",", photoIds));
        new VolleyRequester(this).sendJsonObjectRequest("reorderUserPhotos", params,
                response -> handlePhotoChangeResponse(response));
    }

    /**
     * Answer of an upload, an import or a reorder: reload on success, else show the message (and
     * reload, so the list shows the server's order again).
     */
    private void handlePhotoChangeResponse(String response) {
        Util.log(this, "response : " + response);
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (normalResponseVo == null) {
            Util.showSomethingWentWrongToast(this);
        } else if (!Boolean.parseBoolean(normalResponseVo.getStatus())) {
            Util.showAlert(this, "Photos", normalResponseVo.getMessage());
        }
        // The reload runs after a failed or unparseable answer too, so the grid goes back to the
        // server's list after any change.
        callGetImagesApi();
    }

    @OnClick(R.id.ctv_add_photo)
    void onAddPhotoClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The chosen image's Uri comes back in onActivityResult, which starts the upload.
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), PICK_IMAGE);
    }

    /**
     * Lists the photos of the Facebook account the user signed in with; tapping one imports it.
     */
    @OnClick(R.id.ctv_import_facebook)
    void onImportFacebookClick() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Without a current, unexpired Facebook login no request is made.
        if (accessToken == null || accessToken.isExpired()) {
            Util.showAlert(this, "Facebook", "Please log in with Facebook to import your Facebook photos.");
            return;
        }
        GraphRequest graphRequest = GraphRequest.newGraphPathRequest(accessToken, "/me/photos",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse graphResponse) {
                        handleFacebookPhotosResponse(graphResponse);
                    }
                });
        Bundle parameters = new Bundle();
        // Asks only for photos the user uploaded, with just their images field.
        parameters.putString("type", "uploaded");
        parameters.putString("fields", "images");
        graphRequest.setParameters(parameters);
        // The callback runs when the Graph request completes and fills the Facebook grid.
        graphRequest.executeAsync();
    }

    /**
     * Graph answer {data: [{images: [{source, ...}, ...]}, ...]}; the first (largest) image of each
     * photo is shown.
     */
    private void handleFacebookPhotosResponse(GraphResponse graphResponse) {
        JSONObject jsonObject = graphResponse.getJSONObject();
        // A Graph error or a body that is not a JSON object stops here with an alert.
        if (graphResponse.getError() != null || jsonObject == null) {
            Util.showAlert(this, "Facebook", "Your Facebook photos could not be loaded.");
            return;
        }
        JSONArray pictures = new JSONArray();
        JSONArray data = jsonObject.optJSONArray("data");
        // A missing data array yields an empty list, and the empty list then raises the "no
        // photos" alert.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONArray images = data.optJSONObject(i).optJSONArray("images");
            if (images != null && images.length() > 0) {
                try {
                    // Each entry is rewritten as {picturesUrl: source} so Gson can read it as a
                    // FacebookImage; photos without images are skipped.
                    pictures.put(new JSONObject().put("picturesUrl", images.optJSONObject(0).optString("source")));
                } catch (JSONException e) {
                    Util.log(this, "handleFacebookPhotosResponse : " + e);
                }
            }
        }
        List<FacebookImage> facebookImages = Util.getSpecificVoObject(pictures.toString(),
                new TypeToken<List<FacebookImage>>() {
                }.getType());
        // Each answer replaces the previous Facebook list.
        fbImages.clear();
        if (facebookImages != null) {
            fbImages.addAll(facebookImages);
        }
        if (fbImages.isEmpty()) {
            Util.showAlert(this, "Facebook", "No photos were found on your Facebook account.");
        }
        // The Facebook grid is hidden when there is nothing to import.
        rvFbPhotos.setVisibility(fbImages.isEmpty() ? View.GONE : View.VISIBLE);
        rvFbPhotos.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or an answer without a Uri, uploads nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            new UploadFileToServer(data.getData()).execute();
        }
    }

    private void done() {
        // At least one photo is required in both flows.
        if (photos.isEmpty()) {
            Util.showAlert(this, "Photos", "Please add a photo to proceed.");
            return;
        }
        if (getIntent().getBooleanExtra("fromCompleteProfile", false)) {
            ReviewProfileActivity.navigate(this, (EditProfileRequestVo) getIntent()
                    .getSerializableExtra(EditProfileRequestVo.class.getCanonicalName()));
        } else {
            // Started from the cards' "NoPhotos" answer, which closed the main screen.
            startActivity(new Intent(this, TelrelinSwipeActivity.class));
            // Closes this screen so that back from the main screen does not return to it.
            finish();
        }
    }

    /**
     * Uploads a picked image (multipart: "image" + "user_id") like the chat screen's screenshot
     * upload; the image is first copied from its content Uri into the cache.
     */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {

        private ProgressDialog progressDialog;
        private final Uri imageUri;
        /**
         * Set from the entity length before the post starts, so the progress listener can compute
         * a percentage; for example, 40,000 of 160,000 bytes logs 25.
         */
        private long totalSize;

        public UploadFileToServer(Uri imageUri) {
            this.imageUri = imageUri;
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground and dismissed in onPostExecute.
            progressDialog = Util.showProgressDialog(PhotosActivity.this);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a worker thread; the returned text reaches onPostExecute.
            return uploadFile();
        }

        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(fileUploadUrl);

            try {
                // The picked content is copied to a temporary cache file because FileBody takes a
                // File, not a content Uri.
                File imageFile = File.createTempFile("photo", ".jpg", getCacheDir());
                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                // openInputStream can return null; raising an IOException sends that case down the
                // same error path as other read failures.
                if (inputStream == null) {
                    throw new IOException("The picked image could not be read.");
                }
                OutputStream outputStream = new FileOutputStream(imageFile);
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.close();
                inputStream.close();

                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                float progress = (float) num / (float) totalSize * 100;
                                Util.log(this, String.valueOf((int) progress));
                            }
                        });

                entity.addPart("image", new FileBody(imageFile));
                entity.addPart("user_id", new StringBody(Util.getLoggedInUserId()));
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                HttpResponse response = httpclient.execute(httppost);
                HttpEntity httpEntity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // Only a 200 answer passes the body on; any other status, and any exception below,
                // yields a plain text result in place of the server's JSON.
                if (statusCode == 200) {
                    responseString = EntityUtils.toString(httpEntity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }
                // The cache copy is removed once the request has returned.
                imageFile.delete();

            } catch (ClientProtocolException e) {
                // Protocol and I/O failures return the exception's text as the result.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }

            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            Util.log(this, "Response from server: " + result);

            super.onPostExecute(result);
            Util.dismissProgressDialog(progressDialog);
            // Runs on the UI thread, so the result goes through the same handler as the other
            // changes, which also reloads the list.
            handlePhotoChangeResponse(result);
        }
    }
}
