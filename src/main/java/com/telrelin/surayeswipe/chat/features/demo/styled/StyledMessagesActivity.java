/*
 * Shows the chat with one match and handles sending and reporting. onCreate reads the match from
 * the "Key2" extra, loads its stored messages from the local SQLite helper and passes them to
 * initAdapter, which rebuilds the ChatKit adapter on every call. The "GET_MESSAGES_ACTION" local
 * broadcast fetches messages from the server and repeats that rebuild. A submitted message goes to
 * the "addMessage" request first and is stored and shown only once the reply arrives. Reporting
 * offers two paths: a filed incident, or a screenshot that UploadFileToServer uploads before the
 * "deleteMatch" request runs and an email draft opens. The other methods rely on matchItem and the
 * static sqlDBHelper, both set in onCreate.
 */
package com.telrelin.surayeswipe.chat.features.demo.styled;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.SeeTelrelinMatchesFragment;
import com.telrelin.surayeswipe.activities.ViewProfileActivity;
import com.telrelin.surayeswipe.chat.data.fixtures.MessagesFixtures;
import com.telrelin.surayeswipe.chat.data.model.Message;
import com.telrelin.surayeswipe.chat.data.model.User;
import com.telrelin.surayeswipe.chat.features.demo.DemoMessagesActivity;
import com.telrelin.surayeswipe.constants.Constants;
import com.telrelin.surayeswipe.database.SqlDBHelper;
import com.telrelin.surayeswipe.interfaces.OnDbUpdateListener;
import com.telrelin.surayeswipe.network.AndroidMultiPartEntity;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.AddMessageResponseVo;
import com.telrelin.surayeswipe.pojos.ChatMessage;
import com.telrelin.surayeswipe.pojos.MatchItem;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.UploadImageAndReturnUrlResponseVo;
import com.telrelin.surayeswipe.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * messagesAdapter and imageLoader come from DemoMessagesActivity. That parent must also supply the
 * selection and load-more listener types, because initAdapter passes this for both.
 */
public class StyledMessagesActivity extends DemoMessagesActivity
        implements MessageInput.InputListener,
        MessageInput.AttachmentsListener,
        DateFormatter.Formatter {

    /**
     * Filled by ButterKnife.bind in onCreate, and each id must exist in activity_styled_messages
     * or the bind call throws.
     */
    @BindView(R.id.iv_wheel)
    ImageView ivWheel;
    @BindView(R.id.iv_profile_icon)
    ImageView ivProfileIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private MessagesList messagesList;
    private MatchItem matchItem;
    private ArrayList<ChatMessage> chatMessageArrayList;
    /**
     * Rebuilt on every initAdapter call. Messages added later through addToStart are not put into
     * it, so its size counts only the messages loaded at the last rebuild.
     */
    private ArrayList messages;
    /**
     * Static and reassigned in each onCreate. The static getChatMessageArrayList reads it, so that
     * method needs an onCreate to have run first.
     */
    static SqlDBHelper sqlDBHelper;
    private String fileUploadUrl = Constants.BASE_URL + "?action=uploadImageAndReturnURL";

    public static void open(Context context) {
        context.startActivity(new Intent(context, StyledMessagesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of system screenshots and recent-apps thumbnails.
        // takeScreenshot still works because it renders the view tree itself.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_styled_messages);
        // Must come before getChatMessageArrayList below, which reads this static field.
        sqlDBHelper = new SqlDBHelper(getApplicationContext());
        // Binding needs the content view set above, because the annotated fields are looked up in
        // it.
        ButterKnife.bind(this);
        // However the chat is left, a list that opened it for a result reloads.
        setResult(RESULT_OK);

        // When opened from the match screen (true), the back arrow is shown and the wheel hidden;
        // otherwise the wheel is shown and the back arrow hidden.
        boolean fromMatchScreen = getIntent().getBooleanExtra("fromMatchScreen", false);
        ivWheel.setVisibility(fromMatchScreen ? View.GONE : View.VISIBLE);
        ivBack.setVisibility(fromMatchScreen ? View.VISIBLE : View.GONE);

        // openForResult puts the match under "Key2", and the next lines dereference it, so the
        // extra is required.
        matchItem = (MatchItem) getIntent().getSerializableExtra("Key2");
        tvName.setText(matchItem.getFirstName());
        Util.setImageFromUrl(this, matchItem.getProfilePicture(), ivProfileIcon, Util.getPlaceHolderResId(matchItem.getGender()));
        messagesList = findViewById(R.id.messagesList);
        chatMessageArrayList = getChatMessageArrayList(matchItem);
        MessageInput input = findViewById(R.id.input);
        input.setInputListener(this);
        input.setAttachmentsListener(this);
        // Runs even for an empty history, so the list view has an adapter before the prompt dialog
        // appears.
        initAdapter(chatMessageArrayList);

        Util.log(this, "chatMessageArrayList.size() : " + chatMessageArrayList.size());
        if (chatMessageArrayList.size() == 0) {
            String[] items = {
                    "Well, don’t just\nstand there.\nSay something!",
                    "Your match\nmight be the potcha\nto your dolma.\nSay hello!",
                    "You miss 100% of the shots you don’t take. Or something\nlike that.",
                    "Er . . .  you downloaded this app.  Might as well say hi.",
                    "Live a little\nand get to talkin’!",
                    "Say something!\nIf they're\n not interested,\ngrab some arak.",
                    "You know . . .\nyour mom\nis waiting\nfor grandkids.",
                    "Yulla!"
            };
            Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.empty_chat_dialog);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Not cancelable, so back or an outside tap leaves it open and only the ll_close view
            // dismisses it.
            dialog.setCancelable(false);
            TextView ctvMessage = dialog.findViewById(R.id.ctv_message);
            // nextInt(8) picks an index from 0 to 7, one per entry above, so a prompt added
            // without raising the bound is never chosen.
            ctvMessage.setText(items[new Random().nextInt(8)]);
            dialog.findViewById(R.id.ll_close).setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }
        // Registered here and removed in onDestroy, so the receiver lives exactly as long as the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                getMessagesBR,
                new IntentFilter("GET_MESSAGES_ACTION")
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(getMessagesBR);
    }

    /**
     * Shows the broadcast's "message" text, then asks the server for messages. Once the database
     * has been updated, it re-reads this match's messages and rebuilds the whole adapter through
     * initAdapter, replacing the one on screen.
     */
    private BroadcastReceiver getMessagesBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Util.log(this, "Styled Messages Activity :: getMessagesBR().");
            String message = intent.getStringExtra("message");
            Util.showAlert(StyledMessagesActivity.this, "Message", message);
            Util.callGetMessagesAPI(StyledMessagesActivity.this, new OnDbUpdateListener() {
                @Override
                public void OnDbUpdate() {
                    Util.log(this, "matchItem : " + matchItem);
                    Util.log(this, "matchItem.getId() : " + matchItem.getId());
                    // Uses the shared getInstance helper with the receiver's context, not the
                    // static field set in onCreate.
                    Cursor cursor = SqlDBHelper.getInstance(context).getSpecificChatMessages(Util.getLoggedInUserId(), matchItem.getId());
                    Util.log(this, "Before : " + Util.getFormattedDateTime(System.currentTimeMillis()));
                    ArrayList<ChatMessage> chatMessageArrayList = Util.getChatMessageListFromCursor(cursor);
                    Util.log(this, "chatMessageArrayList : " + chatMessageArrayList);
                    initAdapter(chatMessageArrayList);
                }
            });
        }
    };

    @OnClick(R.id.ll_profile_info)
    void profileInfo() {
        Util.log(this, "profileInfo().");
        ViewProfileActivity.navigate(this, matchItem.toMember(),
                true, matchItem, false, null);
    }

    @OnClick(R.id.iv_wheel)
    void wheelClick() {
        // Leaves this screen on the back stack, unlike back(), which finishes it.
        SeeTelrelinMatchesFragment.navigate(this);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Returning true makes ChatKit clear the input at once, and the text does not appear until
     * handleAddMessage receives the server reply.
     */
    @Override
    public boolean onSubmit(CharSequence input) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sender", Util.getLoggedInUserId());
        params.put("receiver", matchItem.getId());
        params.put("message", input.toString());
        new VolleyRequester(this).sendJsonObjectRequest(
                "addMessage",
                params,
                response -> handleAddMessage(response, input.toString())
        );
        return true;
    }

    /**
     * Stores the sent message under the server's id and time, then shows it. The author id "0"
     * matches the sender id given to the adapter in initAdapter, so the bubble is drawn as
     * outgoing. If the local insert fails, the message is only logged and nothing is added to the
     * list.
     */
    private void handleAddMessage(String response, String message) {
        Util.log(this, "response : " + response);
        AddMessageResponseVo addMessageResponseVo = Util.getSpecificVoObject(response, AddMessageResponseVo.class);
        Util.log(this, "addMessageResponseVo : " + addMessageResponseVo);
        // A new helper made from this activity, separate from the static sqlDBHelper.
        SqlDBHelper sqlDBHelper = new SqlDBHelper(this);
        boolean result = sqlDBHelper.insertMessage(String.valueOf(addMessageResponseVo.getId()),
                Util.getLoggedInUserId(),
                matchItem.getId(),
                message,
                addMessageResponseVo.getAddedOn());
        Util.log(this, "messages.size() : " + messages.size());
        if (result) {
            messagesAdapter.addToStart(new Message(String.valueOf(addMessageResponseVo.getId()),
                    new User("0", Util.getRegisterOrLoginResponseVo().getRolData().getFirstName(),
                            Util.getRegisterOrLoginResponseVo().getRolData().getProfilePicture(),
                            true),
                    message), true);
        } else {
            Util.log(this, "Message not inserted.");
        }
    }

    /**
     * Only prepends a sample image message from MessagesFixtures to the list. Nothing is sent or
     * stored, so it disappears on the next rebuild.
     */
    @Override
    public void onAddAttachments() {
        messagesAdapter.addToStart(
                MessagesFixtures.getImageMessage(), true);
    }

    /**
     * For the date header, today's date gives the date_header_today string, yesterday's gives the
     * date_header_yesterday string, and any other date uses the day-month-year template.
     */
    @Override
    public String format(Date date) {
        if (DateFormatter.isToday(date)) {
            return getString(R.string.date_header_today);
        } else if (DateFormatter.isYesterday(date)) {
            return getString(R.string.date_header_yesterday);
        } else {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
        }
    }

    /**
     * Replaces messagesAdapter with a new one on each call instead of updating the old one. The
     * "0" passed as sender id is what makes a message outgoing. A stored message whose sender
     * equals the logged-in id (say "42" and "42") gets author "0" and shows on the sender side,
     * while any other sender (say "57") gets "1".
     */
    private void initAdapter(ArrayList<ChatMessage> chatMessageArrayList) {
        messagesAdapter = new MessagesListAdapter<>("0", imageLoader);
        messagesAdapter.enableSelectionMode(this);
        messagesAdapter.setLoadMoreListener(this);
        messagesAdapter.setDateHeadersFormatter(this);
        messages = new ArrayList();
        Util.log(this, "chatMessageArrayList.size() : " + chatMessageArrayList.size());
        Util.log(null, "After 4 : " + Util.getFormattedDateTime(System.currentTimeMillis()));
        String userId = Util.getLoggedInUserId();
        Util.getRegisterOrLoginResponseVo().getRolData().getProfilePicture();
        for (int i = 0; i < chatMessageArrayList.size(); i++) {
            ChatMessage chatMessage = chatMessageArrayList.get(i);
            Util.log(this, "chatMessage.getSender() : " + chatMessage.getSender());
            String type = chatMessage.getSender().equals(userId) ? "0" : "1";
            String userImage = matchItem.getProfilePicture();
            // The date comes from getDateFromString and is null when the stored text does not fit
            // its pattern.
            messages.add(new Message(chatMessage.getId(), new User(type,
                    "name",
                    userImage,
                    true),
                    chatMessage.getBody(),
                    getDateFromString(chatMessage.getAddedOn())));
        }
        Util.log(null, "After 5 : " + Util.getFormattedDateTime(System.currentTimeMillis()));
        // With reverse set to true the list is added in reversed order. A list read oldest first
        // therefore ends with its newest message at the start, the same end addToStart uses for
        // new messages.
        messagesAdapter.addToEnd(messages, true);
        // Setting the adapter again is what puts the rebuilt list on screen.
        messagesList.setAdapter(messagesAdapter);
    }

    /**
     * Reads the stored conversation between the logged-in user and the match through the static
     * helper.
     */
    static ArrayList<ChatMessage> getChatMessageArrayList(MatchItem matchItem) {
        Cursor cursor = sqlDBHelper.getSpecificChatMessages(Util.getLoggedInUserId(), matchItem.getId());
        return Util.getChatMessageListFromCursor(cursor);
    }

    /**
     * Parses text shaped like yyyy-MM-dd HH:mm:ss in the device's default time zone. Text in
     * another shape prints a stack trace and yields null.
     */
    private Date getDateFromString(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(strDate);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static void open(Context context, MatchItem matchItem, boolean fromMatchScreen) {
        // A request code of 0 makes openForResult use a plain startActivity.
        openForResult(context, matchItem, 0, fromMatchScreen);
    }

    /**
     * With a nonzero request code the context must be an Activity, because it is cast to call
     * startActivityForResult.
     */
    public static void openForResult(Context context, MatchItem matchItem, int requestCode, boolean fromMatchScreen) {
        Intent intent = new Intent(context, StyledMessagesActivity.class);
        intent.putExtra("Key2", matchItem);
        intent.putExtra("fromMatchScreen", fromMatchScreen);
        Util.log(null, "After 2 : " + Util.getFormattedDateTime(System.currentTimeMillis()));
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The first option files an incident straight away with reason "3". The second asks for
     * confirmation, and Proceed starts the screenshot, upload and unmatch chain.
     */
    @OnClick(R.id.iv_report)
    void reportChat() {
        Util.log(this, "reportChat().");
        CharSequence[] options = {"Inappropriate Chat Language",
                "Threatening or Outrageous behavior"
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Report");
        builder.setItems(options, (dialog, which) -> {
            switch (which) {
                case 0:
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", Util.getLoggedInUserId());
                    Util.log(this, "receiverId : " + matchItem.getId());
                    params.put("offender", matchItem.getId());
                    params.put("reason", "3");
                    new VolleyRequester(this, true, true)
                            .sendJsonObjectRequest("addIncident",
                                    params,
                                    this::handleAddIncidentResponse);
                    break;
                case 1:
                    Util.showPositiveNegativeDialog(this,
                            "Threatening Behaviour",
                            getString(R.string.threatening_message),
                            "Proceed",
                            confirmDialog -> proceed(),
                            "Cancel Report",
                            null);
                    break;
            }
        });
        builder.show();
    }

    /**
     * Both branches show the server's message in the same dialog, so success and failure differ
     * only in that text.
     */
    private void handleAddIncidentResponse(String response) {
        Util.log(this, "response : " + response);
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        Util.log(this, "normalResponseVo : " + normalResponseVo);
        if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
            Util.showPositiveDialog(this, "Report", normalResponseVo.getMessage(), "OK", null);
        } else {
            Util.showPositiveDialog(this, "Report", normalResponseVo.getMessage(), "OK", null);
        }
    }

    private void proceed() {
        Util.log(this, "proceed().");
        takeScreenshot();
    }

    private void takeScreenshot() {
        try {
            // Names the file after the current time in milliseconds inside the app's external
            // files directory, so each report gets a new file.
            String screenshotPath = getExternalFilesDir(null).getAbsolutePath() + "/" + Calendar.getInstance().getTimeInMillis() + ".jpg";
            View rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            // The bitmap is copied before the drawing cache is disabled, because disabling it
            // releases the cache bitmap.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            File imageFile = new File(screenshotPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            new UploadFileToServer(imageFile).execute();
        } catch (Throwable e) {
            e.printStackTrace();
            Util.showSomethingWentWrongToast(this);
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Uploads the screenshot off the main thread. onPreExecute shows a progress dialog,
     * doInBackground posts the file as multipart, and onPostExecute, back on the main thread,
     * continues with the unmatch request. As an inner class it reads the activity's fileUploadUrl
     * and matchItem directly.
     */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {

        private ProgressDialog progressDialog;
        private final File imageFile;
        /**
         * Set from the entity's length before the request runs, so the progress listener can turn
         * bytes into a percentage.
         */
        private long totalSize;

        public UploadFileToServer(File imageFile) {
            this.imageFile = imageFile;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = Util.showProgressDialog(StyledMessagesActivity.this);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(fileUploadUrl);

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // For example, 50,000 of 200,000 bytes sent gives 0.25 × 100 = 25,
                                // which is logged as "25".
                                float progress = (float) num / totalSize * 100;
                                Util.log(this, String.valueOf((int) progress));
                            }
                        });

                // Adding file data to http body
                entity.addPart("image", new FileBody(imageFile));
                entity.addPart("user_id", new StringBody(Util.getLoggedInUserId()));
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity httpEntity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // A non-200 status or a caught exception becomes a descriptive string.
                // onPostExecute therefore gets text in every handled case and passes it to the
                // same parser as a real reply.
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(httpEntity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } finally {
                // The client is created for each upload, so its connection manager is shut down
                // whether the request succeeded or threw.
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            Util.log(this, "Response from server: " + result);

            super.onPostExecute(result);
            Util.dismissProgressDialog(progressDialog);
            UploadImageAndReturnUrlResponseVo uploadImageAndReturnUrlResponseVo =
                    Util.getSpecificVoObject(result, UploadImageAndReturnUrlResponseVo.class);
            // Without the uploaded screenshot there is no report to send, so the match is kept.
            if (uploadImageAndReturnUrlResponseVo == null) {
                Util.showSomethingWentWrongToast(StyledMessagesActivity.this);
                return;
            }
            // Unmatches the user. On a true status it sends "UNMATCH_LIST_UPDATE", closes this
            // chat and opens the matches screen; otherwise it shows the server's message.
            HashMap<String, String> params = new HashMap<>();
            params.put("id", Util.getLoggedInUserId());
            params.put("otheruserid", matchItem.getId());
            new VolleyRequester(StyledMessagesActivity.this, true, true)
                    .sendJsonObjectRequest(
                            "deleteMatch",
                            params,
                            deleteMatchResponse -> {
                                NormalResponseVo normalResponseVo =
                                        Util.getSpecificVoObject(deleteMatchResponse, NormalResponseVo.class);
                                if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
                                    LocalBroadcastManager.getInstance(StyledMessagesActivity.this)
                                            .sendBroadcast(new Intent("UNMATCH_LIST_UPDATE"));
                                    finish();
                                    SeeTelrelinMatchesFragment.navigate(StyledMessagesActivity.this);
                                } else {
                                    Util.showPositiveDialog(StyledMessagesActivity.this,
                                            "Report",
                                            normalResponseVo.getMessage(),
                                            "OK", null);
                                }
                                // Runs after either outcome and puts the match id and the uploaded
                                // image's id in the email subject, so the report can be tied to
                                // the screenshot.
                                Util.openGmailIntent(StyledMessagesActivity.this,
                                        "mail@service.example",
                                        "Report on User " + matchItem.getId() + " with Screenshot ID " + uploadImageAndReturnUrlResponseVo.getImageId(),
                                        "Please add in your comments\n\nReported by " + Util.getLoggedInUserId());
                            });
        }

    }

}
