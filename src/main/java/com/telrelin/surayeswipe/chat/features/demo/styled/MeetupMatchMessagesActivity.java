/*
 * Shows the chat between the user's group and another group for one meetup match, using ChatKit
 * views over messages kept in a local SQLite helper. onCreate reads the Match from the intent,
 * fills the header, and loads stored messages keyed by the logged-in user and the other group's
 * creator into a freshly built adapter; an empty history shows a random prompt dialog. Sending
 * posts the text to the server, and only after the reply is stored locally is the bubble added. A
 * local broadcast triggers a server refetch and a full adapter rebuild. Header taps open the
 * meetup or group profile, start a report, or leave, while an upload task sends a screenshot,
 * deletes the match and opens a report email.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.CommonMatchesActivity;
import com.telrelin.surayeswipe.activities.GroupProfileActivity;
import com.telrelin.surayeswipe.activities.MeetupProfileActivity;
import com.telrelin.surayeswipe.activities.SeeTelrelinMatchesFragment;
import com.telrelin.surayeswipe.chat.data.fixtures.MessagesFixtures;
import com.telrelin.surayeswipe.chat.data.model.Message;
import com.telrelin.surayeswipe.chat.data.model.User;
import com.telrelin.surayeswipe.chat.features.demo.DemoMessagesActivity;
import com.telrelin.surayeswipe.constants.Constants;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.database.SqlDBHelper;
import com.telrelin.surayeswipe.interfaces.OnDbUpdateListener;
import com.telrelin.surayeswipe.network.AndroidMultiPartEntity;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.AddMeetupMessageVo;
import com.telrelin.surayeswipe.pojos.GetMeetupMessagesVoData;
import com.telrelin.surayeswipe.pojos.Group;
import com.telrelin.surayeswipe.pojos.Match;
import com.telrelin.surayeswipe.pojos.Meetup;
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
import org.json.JSONException;
import org.json.JSONObject;

public class MeetupMatchMessagesActivity extends DemoMessagesActivity implements MessageInput.InputListener, MessageInput.AttachmentsListener, DateFormatter.Formatter {

    private MessagesList messagesList;
    /**
     * Raw list of ChatKit messages, replaced with a new list on each initAdapter call, so it holds
     * only the last loaded batch and never the messages sent afterwards.
     */
    private ArrayList messages;
    private String senderDisplayName;
    /**
     * Holds only the history loaded in onCreate; the broadcast refresh builds the adapter from its
     * own list and leaves this field unchanged.
     */
    private ArrayList<GetMeetupMessagesVoData> chatMessageArrayList;
    /**
     * Deserialized from the "Key2" extra; every handler below dereferences it, so the activity
     * depends on being started through open(Context, Match, boolean) or openForResult.
     */
    private Match match;
    /**
     * Static so the static getMeetupChatMessageArrayList can reach it; each onCreate replaces it
     * with a helper built on the application context, shared by all instances.
     */
    static SqlDBHelper sqlDBHelper;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.iv_profile_icon)
    CustomMultiImageLayout ivProfileIcon;
    @BindView(R.id.iv_wheel)
    ImageView ivWheel;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public static void open(Context context) {
        context.startActivity(new Intent(context, MeetupMatchMessagesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of system screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_meetup_match_messages);
        // Must be assigned before getMeetupChatMessageArrayList runs further down, since that
        // static method reads this field.
        sqlDBHelper = new SqlDBHelper(getApplicationContext());
        ButterKnife.bind(this);
        // However the chat is left, a list that opened it for a result reloads.
        setResult(RESULT_OK);

        // Coming from the match screen shows a back arrow that simply finishes; otherwise the
        // wheel icon is shown, which also finishes but then opens the matches screen.
        boolean fromMatchScreen = getIntent().getBooleanExtra("fromMatchScreen", false);
        ivBack.setVisibility(fromMatchScreen ? View.VISIBLE : View.GONE);
        ivWheel.setVisibility(fromMatchScreen ? View.GONE : View.VISIBLE);
        match = (Match) getIntent().getSerializableExtra("Key2");
        String groupOrUserName = match.getOtherGroup().getName();
        // The group name is replaced by a fixed label only when the other group has exactly one
        // user and both that user's membership and the logged-in user's membership equal "1"; the
        // label is then picked by that single user's gender, and in every other case the group
        // name stays.
        groupOrUserName = match.getOtherGroup().getUsers().size() == 1 && Util.getRolData().getMembership().equals("1") && match.getOtherGroup().getUsers().get(0).getMembership().equals("1") ? match.getOtherGroup().getUsers().get(0).getGender().equals("male") ? "Suraya" : "Sureta" : groupOrUserName;
        senderDisplayName = Util.getRolData().getFirstName();
        tvName.setText(groupOrUserName);

        ivProfile.setVisibility(View.GONE);
        ivGroup.setVisibility(View.GONE);
        // Exactly one user in the other group shows the single-profile icon; zero or several users
        // show the group icon, so one of the two is always visible.
        if (match.getOtherGroup().getUsers().size() == 1) {
            ivProfile.setVisibility(View.VISIBLE);
        } else {
            ivGroup.setVisibility(View.VISIBLE);
        }
        Util.setMultiImageFromUsers(this, ivProfileIcon, match.getOtherGroup().getUsers());

        messagesList = findViewById(R.id.messagesList);
        // Reads straight from the local database; nothing is fetched from the server here, so the
        // list reflects only what earlier syncs stored.
        chatMessageArrayList = getMeetupChatMessageArrayList(match);
        MessageInput input = findViewById(R.id.input);
        input.setInputListener(this);
        input.setAttachmentsListener(this);
        initAdapter(chatMessageArrayList);
        Util.log(this, "chatMessageArrayList.size() : " + chatMessageArrayList.size());

        // An empty history opens a prompt dialog that cannot be dismissed by back or outside taps,
        // only by its close view.
        if (chatMessageArrayList.size() == 0) {
            String[] array = {"Well, don’t just\nstand there.\nSay something!", "Your match\nmight be the potcha\nto your dolma.\nSay hello!", "You miss 100% of the shots you don’t take. Or something\nlike that.", "Er . . .  you downloaded this app.  Might as well say hi.", "Live a little\nand get to talkin’!", "Say something!\nIf they're\n not interested,\ngrab some arak.", "You know . . .\nyour mom\nis waiting\nfor grandkids.", "Yulla!"};
            final Dialog dialog = new Dialog(MeetupMatchMessagesActivity.this, R.style.DialogSlideAnim);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.empty_chat_dialog);
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);

            TextView tvMessage = dialog.findViewById(R.id.ctv_message);
            // nextInt(8) yields 0 to 7, matching the eight prompts, so each one can be chosen and
            // no index falls outside the array.
            tvMessage.setText(array[new Random().nextInt(8)]);
            View llClose = dialog.findViewById(R.id.ll_close);
            llClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        // Registered last, after the adapter exists, because the receiver rebuilds it; the
        // matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(getMessagesBR, new IntentFilter("GET_MEETUP_MESSAGES_ACTION"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the LocalBroadcastManager would keep a reference to the receiver, and with
        // it the destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(getMessagesBR);
    }

    /**
     * Handles the "GET_MEETUP_MESSAGES_ACTION" broadcast: it shows the broadcast's "message" extra
     * in an alert, asks the server for meetup messages, and once the database callback fires,
     * reloads this pair's messages and rebuilds the adapter.
     */
    private BroadcastReceiver getMessagesBR = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Util.log(this, "Styled Messages Activity :: getMessagesBR().");
            Util.showAlert(MeetupMatchMessagesActivity.this, "Message", intent.getStringExtra("message"));
            Util.callGetMeetupMessagesAPI(MeetupMatchMessagesActivity.this, new OnDbUpdateListener() {
                @Override
                public void OnDbUpdate() {
                    Util.log(this, "match : " + match);
                    Util.log(this, "match.getId() : " + match.getId());
                    // Same key as the initial load, the logged-in user id and the other group's
                    // creator, so the refreshed list covers the same conversation.
                    Cursor cursor = SqlDBHelper.getInstance(context).getSpecificMeetupChatMessages(Util.getLoggedInUserId(), match.getOtherGroup().getCreatedBy());
                    Util.log(this, "Before : " + Util.getFormattedDateTime(System.currentTimeMillis()));
                    ArrayList<GetMeetupMessagesVoData> getMeetupMessagesVoDataArrayList = Util.getMeetupChatMessageListFromCursor(cursor);
                    Util.log(this, "chatMessageArrayList : " + getMeetupMessagesVoDataArrayList);
                    // Builds a new adapter rather than merging, so any bubbles added locally since
                    // the last load are replaced by whatever the database now holds.
                    initAdapter(getMeetupMessagesVoDataArrayList);
                }
            });
        }
    };

    @OnClick(R.id.ll_profile_info)
    void profileInfo() {
        Util.log(this, "profileInfo().");
    }

    @OnClick(R.id.iv_report)
    public void reportClicked() {
        // Both groups are turned into JSONObjects through a Gson round trip before being handed to
        // the report flow; if either conversion throws JSONException, the trace is printed and no
        // report starts.
        try {
            Util.matchReportClicked(new JSONObject(new Gson().toJson(match.getOtherGroup())), new JSONObject(new Gson().toJson(match.getUserGroup())), match.getId(), this, Util.ComingFrom.MeetupChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_wheel)
    void wheelClick() {
        // finish only marks the activity to close after this handler returns, so the navigation
        // call that follows still runs with this context.
        finish();
        CommonMatchesActivity.navigate(this);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sender", Util.getLoggedInUserId());
        params.put("meetupMatchId", match.getId());
        params.put("meetupId", match.getMeetupId());
        params.put("message", input.toString());
        // The submitted text is captured again for the callback, because the response is expected
        // to carry the id and timestamps but the body is stored from the local copy.
        new VolleyRequester(this).sendJsonObjectRequest("addMeetupMessage", params, (response) -> handleAddMeetupMessage(response, input.toString()));
        return true;
    }

    private void handleAddMeetupMessage(String response, String message) {
        Util.log(this, "response : " + response);
        AddMeetupMessageVo addMeetupMessageVo = Util.getSpecificVoObject(response, AddMeetupMessageVo.class);
        Util.log(this, "addMeetupMessageVo : " + addMeetupMessageVo);
        // Stores the message with the server-assigned id and both timestamps from the response,
        // sender as the logged-in user and receiver as the other group's creator, the same pair
        // the loaders query.
        boolean inserted = new SqlDBHelper(this).insertMeetUpMessage(String.valueOf(addMeetupMessageVo.getId()), Util.getLoggedInUserId(), match.getOtherGroup().getCreatedBy(), match.getMeetupId(), match.getId(), message, String.valueOf(addMeetupMessageVo.getAddedOnUtc()), addMeetupMessageVo.getAddedOn());
        // Logs the size of the last loaded batch, which does not grow as messages are sent.
        Util.log(this, "messages.size() : " + messages.size());
        if (inserted) {
            // User id "0" equals the sender id the adapter was built with, so ChatKit draws this
            // as an outgoing bubble at the top of the newest end.
            messagesAdapter.addToStart(new Message(String.valueOf(addMeetupMessageVo.getId()), new User("0", Util.getRegisterOrLoginResponseVo().getRolData().getFirstName(), Util.getRegisterOrLoginResponseVo().getRolData().getProfilePicture(), true), message), true);
        } else {
            Util.log(this, "Message not inserted.");
        }
    }

    @Override
    public void onAddAttachments() {
        messagesAdapter.addToStart(
                MessagesFixtures.getImageMessage(), true);
    }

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

    private void initAdapter(ArrayList<GetMeetupMessagesVoData> getMeetupMessagesVoDataArrayList) {
        // "0" is the id ChatKit treats as the current user, which is why initAdapter and
        // handleAddMeetupMessage both map the logged-in sender to "0".
        messagesAdapter = new MessagesListAdapter<>("0", imageLoader);
        messagesAdapter.enableSelectionMode(this);
        messagesAdapter.setLoadMoreListener(this);
        messagesAdapter.setDateHeadersFormatter(this);
        // Reset before the loop so a rebuild from the broadcast does not append onto the previous
        // batch.
        messages = new ArrayList<>();
        Util.log(this, "getMeetupMessagesVoDataArrayList.size() : " + getMeetupMessagesVoDataArrayList.size());
        Util.log(null, "After 4 : " + Util.getFormattedDateTime(System.currentTimeMillis()));

        String loggedInUserId = Util.getLoggedInUserId();
        Util.getRegisterOrLoginResponseVo().getRolData().getProfilePicture();

        for (int i = 0; i < getMeetupMessagesVoDataArrayList.size(); i++) {
            GetMeetupMessagesVoData getMeetupMessagesVoData = getMeetupMessagesVoDataArrayList.get(i);
            Util.log(this, "getMeetupMessagesVoData.getSender() : " + getMeetupMessagesVoData.getSender());
            String senderID = "";
            String senderDisplayName;
            // Only the sender decides the side: the logged-in user becomes "0" (outgoing) and
            // anyone else "1" (incoming); the display name is the same placeholder either way.
            if (getMeetupMessagesVoData.getSender().equals(loggedInUserId)) {
                senderID = "0";
                senderDisplayName = "name";
            } else {
                senderID = "1";
                senderDisplayName = "name";
            }
            // Each message keeps its stored id and body, with the date parsed from the stored
            // addedOn text; a parse failure passes null as the date.
            messages.add(new Message(getMeetupMessagesVoData.getId(), new User(senderID, senderDisplayName, "", true), getMeetupMessagesVoData.getBody(), getDateFromString(getMeetupMessagesVoData.getAddedOn())));
        }

        Util.log(null, "After 5 : " + Util.getFormattedDateTime(System.currentTimeMillis()));
        // The reverse flag has ChatKit flip the list's order before appending, and setAdapter then
        // swaps out whichever adapter the list held before.
        messagesAdapter.addToEnd(messages, true);
        messagesList.setAdapter(messagesAdapter);
    }

    /**
     * Must only run after onCreate has assigned the static sqlDBHelper. The query is keyed by the
     * logged-in user and the other group's creator, not by the match id.
     */
    static ArrayList<GetMeetupMessagesVoData> getMeetupChatMessageArrayList(Match match) {
        Cursor cursor = sqlDBHelper.getSpecificMeetupChatMessages(Util.getLoggedInUserId(), match.getOtherGroup().getCreatedBy());
        return Util.getMeetupChatMessageListFromCursor(cursor);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone; on ParseException the trace
     * is printed and null is returned instead of throwing.
     */
    private Date getDateFromString(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(dateString);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Passes requestCode 0, so the chat is started with a plain startActivity and no result is
     * delivered back.
     */
    public static void open(Context context, Match match, boolean fromMatchScreen) {
        openForResult(context, match, 0, fromMatchScreen);
    }

    /**
     * A requestCode of 0 means a plain start. Any other value is used as the request code and
     * requires the context to be an Activity.
     */
    public static void openForResult(Context context, Match match, int requestCode, boolean fromMatchScreen) {
        Intent intent = new Intent(context, MeetupMatchMessagesActivity.class);
        intent.putExtra("Key2", match);
        intent.putExtra("fromMatchScreen", fromMatchScreen);
        Util.log(null, "After 2 : " + Util.getFormattedDateTime(System.currentTimeMillis()));
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @OnClick(R.id.iv_meetup)
    void onMeetupIconClick() {
        // The meetup is built from the match's meetup info, then given the user's own group's
        // users, gender and name, plus both groups, and sent to the profile screen as JSON along
        // with the meetup id and match id.
        Meetup meetup = match.getMeetupInfo().toMeetup();
        meetup.setUsers(match.getUserGroup().getUsers());
        meetup.setMeetupGender(match.getUserGroup().getMeetupGender());
        meetup.setGroupOrUserName(match.getUserGroup().getName());
        meetup.setUserGroup(match.getUserGroup());
        meetup.setOtherGroup(match.getOtherGroup());
        MeetupProfileActivity.navigate(this, MeetupProfileActivity.ComingFrom.meetupChat, new Gson().toJson(meetup),meetup.getId(),match.getId());
    }

    @OnClick({R.id.iv_group, R.id.iv_profile, R.id.tv_name})
    void groupIconClicked() {
        // The group is built from the meetup info, with users from the other group but meetup
        // gender and name from the user's own group; the creator comes from the meetup info, and
        // both groups are attached before it is passed on as JSON.
        Group group = match.getMeetupInfo().toGroup();
        group.setUsers(match.getOtherGroup().getUsers());
        group.setMeetupGender(match.getUserGroup().getMeetupGender());
        group.setName(match.getUserGroup().getName());
        group.setCreatedBy(match.getMeetupInfo().getCreatedBy());
        group.setUserGroup(match.getUserGroup());
        group.setOtherGroup(match.getOtherGroup());
        GroupProfileActivity.navigate(this, GroupProfileActivity.ComingFrom.meetupChat, new Gson().toJson(group),group.getId(),match.getId());
    }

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

    /**
     * Upload endpoint for the screenshot: the base URL with the action passed as a query
     * parameter; UploadFileToServer posts the multipart body here.
     */
    private String fileUploadUrl = Constants.BASE_URL + "?action=uploadImageAndReturnURL";

    private void proceed() {
        Util.log(this, "proceed().");
        takeScreenshot();
    }

    /**
     * Writes a JPEG of the whole window to the app's external files directory, named by the
     * current time in milliseconds, then starts the upload; any Throwable, such as a null
     * directory or a write failure, shows a generic error toast.
     */
    private void takeScreenshot() {
        try {
            String screenshotPath = getExternalFilesDir(null).getAbsolutePath() + "/" + Calendar.getInstance().getTimeInMillis() + ".jpg";
            View rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            // The bitmap is copied before the drawing cache is turned off, since turning it off
            // lets the view discard the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            File imageFile = new File(screenshotPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            // The upload runs on a worker thread; the file path is all it receives.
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
     * Uploads the screenshot, then on the main thread deletes the match and opens a report email;
     * progress is only logged, as onProgressUpdate does nothing.
     */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        private final File imageFile;
        private ProgressDialog progressDialog;
        /**
         * Written once the multipart entity is built and read by the transfer listener to turn
         * bytes sent into a percentage.
         */
        private long totalSize;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is up before the
            // network work starts; onPostExecute dismisses it.
            progressDialog = Util.showProgressDialog(MeetupMatchMessagesActivity.this);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        public UploadFileToServer(File imageFile) {
            this.imageFile = imageFile;
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        /**
         * Posts a multipart body with the image file under "image" and the user id under
         * "user_id". A 200 status returns the response body; any other status,
         * ClientProtocolException or IOException returns a descriptive text instead of throwing,
         * and the connection manager is shut down in every case.
         */
        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(fileUploadUrl);

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Example: with totalSize 2000 and 500 bytes transferred, 500 /
                                // 2000.0 * 100 logs 25.
                                Util.log(this, "" + (int) ((num / (float) totalSize) * 100));
                            }
                        });

                // Adding file data to http body
                entity.addPart("image", new FileBody(imageFile));
                entity.addPart("user_id", new StringBody(Util.getLoggedInUserId()));

                // Set before execute so the listener already has the full length when bytes start
                // flowing.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity httpEntity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // Only a 200 body is returned as-is; for other codes the returned text is not the
                // server's body.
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
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            Util.log(this, "Response from server: " + result);

            super.onPostExecute(result);
            Util.dismissProgressDialog(progressDialog);
            final UploadImageAndReturnUrlResponseVo uploadImageAndReturnUrlResponseVo = Util.getSpecificVoObject(result, UploadImageAndReturnUrlResponseVo.class);
            // Without the uploaded screenshot there is no report to send, so the match is kept.
            if (uploadImageAndReturnUrlResponseVo == null) {
                Util.showSomethingWentWrongToast(MeetupMatchMessagesActivity.this);
                return;
            }
            // "otheruserid" carries the match id, not a user id, and "id" the logged-in user.
            HashMap<String, String> params = new HashMap<>();
            params.put("id", Util.getLoggedInUserId());
            params.put("otheruserid", match.getId());
            new VolleyRequester(MeetupMatchMessagesActivity.this, true, true).sendJsonObjectRequest("deleteMatch", params, (response) -> {
                NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
                // On success the matches list is told to refresh through a local broadcast, this
                // chat closes and the matches screen opens; otherwise the server's message is
                // shown.
                if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
                    LocalBroadcastManager.getInstance(MeetupMatchMessagesActivity.this).sendBroadcast(new Intent("UNMATCH_LIST_UPDATE"));
                    MeetupMatchMessagesActivity.this.finish();
                    SeeTelrelinMatchesFragment.navigate(MeetupMatchMessagesActivity.this);
                } else {
                    Util.showPositiveDialog(MeetupMatchMessagesActivity.this, "Report", normalResponseVo.getMessage(), "OK", null);
                }
                // Runs after either outcome of the delete, opening an email compose whose subject
                // names the match id and the uploaded screenshot's image id and whose body names
                // the reporting user.
                Util.openGmailIntent(MeetupMatchMessagesActivity.this, "mail@app.example", "Report on User " + match.getId() + " with Screenshot ID " + uploadImageAndReturnUrlResponseVo.getImageId(), "Please add in your comments\n\n" + "Reported by " + Util.getLoggedInUserId());
            });
        }
    }
}
