/*
 * Shows a list of profile details as editable or read-only text rows, each with a left icon and an
 * optional help icon on the right. For each row, the adapter picks the text to show, sets its
 * color and whether it can be edited, and wires its touch and click listeners. The caller
 * registers one listener with setOnItemClickListener, and every callback checks it for null first.
 * A tap that does not move on the text field is passed on to the row's own click listener, so
 * tapping the field or the row reaches the same onItemClick callback.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.pojos.ProfileDetails;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;

public class ReviewDetailsRvAdapter extends RecyclerView.Adapter<ReviewDetailsRvAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Stored as passed, not copied, so the caller and the adapter share one list.
     */
    private final ArrayList<ProfileDetails> detailsAL;

    /**
     * Both callbacks receive the row view; onDrawbaleRightIconClick also receives, as its last
     * argument, the help icon view that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ProfileDetails profileDetails, int position);
        void onDrawbaleRightIconClick(View view, ProfileDetails profileDetails, int position, View editText);
    }

    /**
     * Null until setOnItemClickListener is called, and clicks before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public ReviewDetailsRvAdapter(Context context, ArrayList<ProfileDetails> detailsAL) {
        this.context = context;
        this.detailsAL = detailsAL;
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_detail_icon)
        ImageView ivDetailIcon;

        @BindView(R.id.et_detail_name)
        EditText etDetailName;

        @BindView(R.id.iv_help_icon)
        ImageView ivHelpIcon;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view is not attached here, since the RecyclerView adds it itself; passing the parent
        // only supplies layout parameters.
        View v = LayoutInflater.from(context).inflate(R.layout.review_details_item_view, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The listeners set below capture this item and position, so they report the values from
        // the latest bind of this holder.
        final ProfileDetails profileDetails = detailsAL.get(position);

        Util.log(this, "profileDetails.toString() : " + profileDetails.toString());

        // getDrawableLeft is used directly as a drawable resource id.
        holder.ivDetailIcon.setImageResource(profileDetails.getDrawableLeft());

        holder.etDetailName.setHint(profileDetails.getHintText());

        Util.log(this, "profileDetails.getValueToFill() : " + profileDetails.getValueToFill());

        // A filled value wins over the detail name. For example, value "Paris" and name "City"
        // shows "Paris" in the _273ede color.
        if (!TextUtils.isEmpty(profileDetails.getValueToFill())) {
            holder.etDetailName.setText(profileDetails.getValueToFill());
            holder.etDetailName.setTextColor(ContextCompat.getColor(context, R.color._273ede));
        }
        else if (!TextUtils.isEmpty(profileDetails.getDetailName())) {
            holder.etDetailName.setText(profileDetails.getDetailName());
            // Names containing "About" get the same color as filled values, and all other names
            // are black. The check is case-sensitive.
            holder.etDetailName.setTextColor(ContextCompat.getColor(context,
                    profileDetails.getDetailName().contains("About") ? R.color._273ede : R.color.black));
        }
        else {
            // Empty, so the hint shows instead of the text of the row this holder showed before.
            holder.etDetailName.setText("");
        }

        // Non-editable rows lose the cursor and focus, so tapping them cannot start text entry.
        // Editable rows get both back, since the holder may have shown a row that was not.
        if (!profileDetails.isEditable()) {

            holder.etDetailName.setCursorVisible(false);
            holder.etDetailName.setFocusable(false);

        } else {

            holder.etDetailName.setCursorVisible(true);
            holder.etDetailName.setFocusableInTouchMode(true);

        }

        // A touch that ends where it started is passed on as a click on the whole row.
        holder.etDetailName.setOnTouchListener(new View.OnTouchListener() {

            // A new listener is made on each bind, so these start at zero and keep their values
            // between the events of one gesture.
            float initialX, finalX, initialY, finalY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only DOWN and UP change the stored coordinates, and other actions keep the
                // values they already had.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        initialX = event.getX();
                        initialY = event.getY();
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        finalX = event.getX();
                        finalY = event.getY();
                        break;
                    }

                }

                Util.log(this, "initialX : " + initialX);
                Util.log(this, "finalX : " + finalX);

                Util.log(this, "initialY : " + initialY);
                Util.log(this, "finalY : " + finalY);

                // Exact float equality means any movement between DOWN and UP fails the check.
                // Returning true consumes the event so the field does not handle it; returning
                // false lets the field process the touch normally, as an editable field must to
                // take focus.
                if ((initialX == finalX) && (initialY == finalY)) {

                    // This runs the row click listener set further down, which calls onItemClick
                    // when a listener is registered.
                    holder.itemView.performClick();
                    return !profileDetails.isEditable();

                }

                return false;

            }

        });

        // The typeface is set again on every bind, as on every other row property.
        Util.setTypeface(context, "OpenSans-Regular.ttf", holder.etDetailName);

        int drawableRight = profileDetails.getDrawableRight();
        // A value of -1 means the row has no right icon. Any other value is used as a drawable id
        // and makes the icon visible and tappable.
        if (drawableRight != -1) {

            holder.ivHelpIcon.setImageResource(drawableRight);
            holder.ivHelpIcon.setVisibility(View.VISIBLE);

            holder.ivHelpIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Util.log(this, "Drawable Right Icon Clicked.");
                    if (onItemClickListener != null) {
                        onItemClickListener.onDrawbaleRightIconClick(holder.itemView, profileDetails, position, view);
                    }

                }

            });

        } else {
            // A recycled holder may have shown the icon for another row, so it is hidden here.
            // GONE also frees its space in the layout.
            holder.ivHelpIcon.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so it always reports this holder's current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, profileDetails, position);
                }

            }

        });

    }

    @Override
    public int getItemCount() {
        Util.log(this, "detailsAL.size() : " + detailsAL.size());
        // The count follows the shared list's size at the moment of the call.
        return detailsAL.size();
    }

    /**
     * May be called at any time; passing null stops the callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
