/*
 * Shows the settings screen as a list of eight icon-and-label rows and sends each tap to another
 * screen, a dialog or a stored preference. onViewCreated builds the row list and hands it to
 * SettingsRvAdapter. It then installs a click listener that switches on each row's drawable id, so
 * the icon resource also serves as the row's key. The measurement choice goes through
 * showOptionsListAlert, and account deletion goes through a confirmation dialog whose confirming
 * button calls deleteAccount. rvSettings is filled by ButterKnife.bind in onCreateView, so it can
 * only be used from onViewCreated onward.
 */
package com.telrelin.surayeswipe.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.DeleteAccountActivity;
import com.telrelin.surayeswipe.activities.EditProfileActivity;
import com.telrelin.surayeswipe.activities.FiltersActivity;
import com.telrelin.surayeswipe.activities.GroupPermissionsActivity;
import com.telrelin.surayeswipe.activities.SecretModeActivity;
import com.telrelin.surayeswipe.adapters.SettingsRvAdapter;
import com.telrelin.surayeswipe.customviews.SimpleDividerItemDecoration;
import com.telrelin.surayeswipe.pojos.Settings;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.rv_settings)
    RecyclerView rvSettings;
    /**
     * These exact strings are offered in the measurement dialog and passed to
     * Util.saveMeasurementIntoSp, so the stored preference is one of these two values.
     */
    public static final String METRIC = "Metric";
    public static final String IMPERIAL = "Imperial";
    /**
     * Title of the measurement chooser and of the confirmation alert shown after a choice.
     */
    private static final String MEASUREMENT = "Measurement";
    /**
     * Sent as the notification channel extra when the app's notification settings are opened on
     * Android 8.0 and later.
     */
    private static final String MY_CHANNEL_ID = "88888888";

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent leaves the view unattached, and the fragment machinery adds
        // it to the container afterwards.
        View fragmentView = inflater.inflate(R.layout.fragment_settings, null);
        // Binding has to happen here, before onViewCreated reads rvSettings.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Row order here is display order. Each row's drawable must match a case in the click
        // switch below, or a tap on that row falls through to the default toast.
        ArrayList<Settings> settingsArrayList = new ArrayList<>();
        settingsArrayList.add(new Settings(R.drawable.filter_icon_black, "Filters"));
        settingsArrayList.add(new Settings(R.drawable.edit_profile_icon_black, "Edit Profile"));
        settingsArrayList.add(new Settings(R.drawable.secret_mode_black, getString(R.string.secret_mode)));
        settingsArrayList.add(new Settings(R.drawable.notifications_icon_black, "Notifications"));
        settingsArrayList.add(new Settings(R.drawable.measurements_icon_black, "Measurement"));
        settingsArrayList.add(new Settings(R.drawable.group_perm, "Group Permissions"));
        settingsArrayList.add(new Settings(R.drawable.check_membership, "Membership Status"));
        settingsArrayList.add(new Settings(R.drawable.delete_icon_black, "Delete Account"));

        rvSettings.setAdapter(new SettingsRvAdapter(getContext(), settingsArrayList));
        rvSettings.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSettings.addItemDecoration(new SimpleDividerItemDecoration(getContext(), R.drawable.line_divider));

        ((SettingsRvAdapter) rvSettings.getAdapter()).setOnItemClickListener(new SettingsRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Settings item, int position) {
                // Rows are matched by icon rather than by position or label. Reordering rows keeps
                // the routing intact, but giving a row a different icon changes what it opens.
                switch (item.getDrawableLeft()) {
                    case R.drawable.filter_icon_black:
                        FiltersActivity.navigate(getContext());
                        break;
                    case R.drawable.secret_mode_black:
                        // Passes the row label and this fragment's canonical class name to the
                        // secret mode screen, with two null trailing arguments.
                        SecretModeActivity.navigate(getContext(), item.getName(), SettingsFragment.this.getClass().getCanonicalName(), null, null);
                        break;
                    case R.drawable.group_perm:
                        GroupPermissionsActivity.navigate(getContext());
                        break;
                    case R.drawable.delete_icon_black:
                        // The positive button carries the deleting choice and calls deleteAccount,
                        // while the negative button only dismisses, leaving the user on this
                        // screen.
                        Util.showPositiveNegativeDialog(getContext(), "Why not just take a break instead?", getResources().getString(R.string.delete_account_dialog_message), "No, delete my account, please",
                                dialogInterface -> deleteAccount(dialogInterface), "Ok, I'll stick around", dialogInterface -> dialogInterface.dismiss());
                        break;
                    case R.drawable.notifications_icon_black:
                        Util.showPositiveNegativeDialog(getContext(), "Notifications",
                                "Notifications for TelrelinSwipe under your Android Settings must be on for you to receive messages in real time.",
                                "Proceed to Android Settings",
                                dialogInterface -> {
                                    Util.log(this, "Positive Click");
                                    Util.log(this, "getActivity().getPackageName() : " + getActivity().getPackageName());
                                    Util.log(this, "Build.VERSION.SDK_INT : " + Build.VERSION.SDK_INT);
                                    // From Android 8.0 (API 26), a per-app notification settings
                                    // screen accepts the package and channel extras, and NEW_TASK
                                    // is added to that intent. Older versions fall back to the app
                                    // details screen, addressed by a package: URI built from the
                                    // activity's package name. getActivity() must be non-null when
                                    // the button is pressed.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName())
                                                .putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, MY_CHANNEL_ID);
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(
                                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.parse("package:" + getActivity().getPackageName())));
                                    }
                                }, "Cancel", dialogInterface -> dialogInterface.dismiss());
                        break;
                    case R.drawable.edit_profile_icon_black:
                        startActivity(new Intent(getContext(), EditProfileActivity.class));
                        break;
                    case R.drawable.measurements_icon_black:
                        showOptionsListAlert();
                        break;
                    case R.drawable.check_membership:
                        // A membership value of "1", compared ignoring case, is shown as "Not a
                        // member". Any other value shows the end date, reformatted from yyyy-MM-dd
                        // to a short month name, a two-digit day and a four-digit year.
                        if (Util.getRolData().getMembership().equalsIgnoreCase("1"))
                            Util.showPositiveDialog(getContext(), "Membership", "Not a member", "OK", dialogInterface -> dialogInterface.dismiss());
                        else {
                            String membershipEndDate = Util.changeDateFormat(Util.getRolData().getMembershipEndDate(), "yyyy-MM-dd", "MMM dd, yyyy");
                            Util.showPositiveDialog(getContext(), "Membership", "Membership Expiration\n" + membershipEndDate, "OK", dialogInterface -> dialogInterface.dismiss());
                        }
                        break;
                    // Only reached by a row whose icon has no case above, and it shows that row's
                    // label as a toast.
                    default:
                        Util.customToast(getContext(), item.getName());
                }
            }
        });
    }

    /**
     * Builds a two-item chooser, and tapping an item saves its label and confirms with an alert.
     * The tapped index maps straight into charSequenceItems, so tapping the second item saves
     * "Imperial".
     */
    private void showOptionsListAlert() {
        final List<String> options = new ArrayList<>();
        options.add(METRIC);
        options.add(IMPERIAL);
        final CharSequence[] charSequenceItems = options.toArray(new CharSequence[options.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(MEASUREMENT);
        builder.setItems(charSequenceItems, (dialog, which) -> {
            Util.saveMeasurementIntoSp(String.valueOf(charSequenceItems[which]));
            Util.showAlert(getContext(), MEASUREMENT, "Your preference have been saved.");
        });
        builder.show();
    }

    /**
     * Dismisses the confirmation dialog first and then opens the deletion screen, so nothing is
     * deleted by this method itself.
     */
    private void deleteAccount(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        DeleteAccountActivity.navigate(getContext());
    }
}
