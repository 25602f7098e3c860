/*
 * Shows profile details as rows, each with a left icon, a text field and an optional help icon,
 * and reports taps to listeners the caller sets. onBindViewHolder fills a row from its
 * ProfileDetails item and decides whether the field accepts typing. It also turns a still touch on
 * the field into a click on the whole row, and wires the row and the help icon to the click
 * listeners. The list passed to the constructor is held by reference, so changes the caller makes
 * to it appear on the next bind or count.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.pojos.ProfileDetails;

import java.util.ArrayList;

import static com.telrelin.surayeswipe.utils.Util.log;
import static com.telrelin.surayeswipe.utils.Util.setTypeface;

public class ProfileDetailsRvAdapter extends RecyclerView.Adapter<ProfileDetailsRvAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Rows in display order, indexed directly by adapter position.
     */
    private final ArrayList<ProfileDetails> detailsAL;
    /**
     * Optional; while it is null, a row tap does nothing beyond its touch handling.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Optional; while it is null, tapping the help icon does nothing.
     */
    private OnItemDrawableRightIconClickListener onItemDrawableRightIconClickListener;
    private OnItemTextChangeListener onItemTextChangeListener;

    public ProfileDetailsRvAdapter(Context context, ArrayList<ProfileDetails> detailsAL) {
        this.context = context;
        this.detailsAL = detailsAL;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflated against the parent for its layout params but not attached, because the
        // RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.profile_details_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ProfileDetails profileDetails = detailsAL.get(position);

        log(this, "profileDetails.toString() : " + profileDetails.toString());
        holder.ivDetailIcon.setImageResource(profileDetails.getDrawableLeft());
        holder.etDetailName.setHint(profileDetails.getHintText());

        log(this, "profileDetails.getValueToFill() : " + profileDetails.getValueToFill());

        // A filled-in value wins over the detail name. TextUtils.isEmpty treats null and "" alike,
        // so either one falls back to the name.
        if (!TextUtils.isEmpty(profileDetails.getValueToFill())) {
            holder.etDetailName.setText(profileDetails.getValueToFill());
            holder.etDetailName.setTextColor(ContextCompat.getColor(context, R.color._273ede));
        } else {
            holder.etDetailName.setText(profileDetails.getDetailName());
            // getDetailName must be non-null here, or contains throws. For example, a name
            // containing "About" with no value gets _273ede, the same colour as a filled value,
            // and other names get _808080.
            holder.etDetailName.setTextColor(ContextCompat.getColor(context, profileDetails.getDetailName().contains("About") ? R.color._273ede : R.color._808080));
        }

        // Rows that are not editable take no keyboard input and cannot gain focus, so tapping them
        // does not bring up a cursor. Editable rows get both back, since the holder may have shown
        // a row that was not editable.
        if (!profileDetails.isEditable()) {
            holder.etDetailName.setInputType(InputType.TYPE_NULL);
            holder.etDetailName.setFocusable(false);
        } else {
            holder.etDetailName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // Setting focusable in touch mode to true also makes the view focusable, which undoes
            // the setFocusable(false) a reused holder may carry.
            holder.etDetailName.setFocusableInTouchMode(true);
        }

        // A touch that ends where it started is treated as a click on the whole item.
        holder.etDetailName.setOnTouchListener(new View.OnTouchListener() {
            // Coordinates of the last down and up events. A new listener is made on every bind, so
            // these start at 0 for each bind.
            public float initialX, initialY;
            public float finalX, finalY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = event.getX();
                        initialY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        finalX = event.getX();
                        finalY = event.getY();
                        break;
                }

                // The code below runs for every action, including moves, and compares whatever
                // values were stored last.
                log(this, "initialX : " + initialX);
                log(this, "finalX : " + finalX);
                log(this, "initialY : " + initialY);
                log(this, "finalY : " + finalY);

                // The floats must match exactly: any movement between down and up, however small,
                // means no click. In that case false is returned and the text view handles the
                // touch itself. An editable row's text view also gets the click, so it can take
                // focus.
                if (initialX == finalX && initialY == finalY) {
                    holder.itemView.performClick();
                    // Calling performClick runs the row listener set further down. A true result
                    // consumes the touch for rows that are not editable.
                    return !profileDetails.isEditable();
                }
                return false;
            }
        });


        // Reapplied on every bind, because a recycled holder's view keeps whatever was set before.
        setTypeface(context, "OpenSans-Regular.ttf", holder.etDetailName);

        // A drawable of -1 marks an item with no help icon. GONE hides the icon and removes its
        // space; otherwise the icon is replaced and shown again.
        if (profileDetails.getDrawableRight() != -1) {
            holder.ivHelpIcon.setImageResource(profileDetails.getDrawableRight());
            holder.ivHelpIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivHelpIcon.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on each bind so that they capture this row's item and its position
        // at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, profileDetails, position);
            }
        });
        holder.ivHelpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemDrawableRightIconClickListener != null)
                    onItemDrawableRightIconClickListener.onItemDrawableRightIconClick(view, profileDetails, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        log(this, "detailsAL.size() : " + detailsAL.size());
        return detailsAL.size();
    }

    /**
     * The listener fields are read when a tap happens, so a setter can be called before or after
     * the rows are bound.
     */
    public void setOnItemTextChangeListener(OnItemTextChangeListener onItemTextChangeListener) {
        this.onItemTextChangeListener = onItemTextChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDrawableRightIconClickListener(OnItemDrawableRightIconClickListener onItemDrawableRightIconClickListener) {
        this.onItemDrawableRightIconClickListener = onItemDrawableRightIconClickListener;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the matching binding
     * class.
     */
    protected class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_detail_icon)
        ImageView ivDetailIcon;

        @BindView(R.id.et_detail_name)
        TextView etDetailName;

        @BindView(R.id.iv_help_icon)
        ImageView ivHelpIcon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fired for row taps, including still touches on the text field, with the row's view, item and
     * bind-time position.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, ProfileDetails profileDetails, int position);
    }
    
    /**
     * Fired by the help icon; the view passed is the icon itself.
     */
    public interface OnItemDrawableRightIconClickListener {
        public void onItemDrawableRightIconClick(View view, ProfileDetails profileDetails, int position);
    }
    
    public interface OnItemTextChangeListener {
        public void onItemTextChangeListen(View view, ProfileDetails profileDetails, int position);
    }
}
