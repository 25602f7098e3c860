/*
 * STAND-IN for com.stfalcon.chatkit.messages.MessageInput (stfalcon ChatKit, not served by the
 * registry). A row with an optional attachment button, an EditText and a send button. Send hands
 * the typed text to the InputListener and clears the field when the listener accepts it; empty
 * (blank) text is refused and the send button stays disabled until something is typed. The
 * attachment button is shown once an AttachmentsListener is set.
 */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {

    private final EditText messageInput;
    private final ImageButton messageSendButton;
    private final ImageButton attachmentButton;

    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);

        attachmentButton = new ImageButton(context);
        attachmentButton.setImageResource(android.R.drawable.ic_input_add);
        attachmentButton.setBackground(null);
        attachmentButton.setContentDescription("Add attachment");
        attachmentButton.setVisibility(GONE);
        attachmentButton.setOnClickListener(v -> {
            if (attachmentsListener != null) {
                attachmentsListener.onAddAttachments();
            }
        });
        addView(attachmentButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageInput = new EditText(context);
        messageInput.setHint("Enter a message");
        messageInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageInput.setMaxLines(5);
        addView(messageInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        messageSendButton = new ImageButton(context);
        messageSendButton.setImageResource(android.R.drawable.ic_menu_send);
        messageSendButton.setBackground(null);
        messageSendButton.setContentDescription("Send");
        messageSendButton.setEnabled(false);
        messageSendButton.setOnClickListener(v -> submit());
        addView(messageSendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                messageSendButton.setEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void submit() {
        CharSequence input = messageInput.getText();
        if (input == null || input.toString().trim().length() == 0) {
            return;
        }
        if (inputListener != null && inputListener.onSubmit(input.toString())) {
            messageInput.setText("");
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
        attachmentButton.setVisibility(attachmentsListener == null ? GONE : VISIBLE);
    }

    public EditText getInputEditText() {
        return messageInput;
    }

    public ImageButton getButton() {
        return messageSendButton;
    }

    /** Gets the typed text on send. Returning true means it was accepted, and the field is cleared. */
    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    /** Told when the attachment button is pressed. */
    public interface AttachmentsListener {
        void onAddAttachments();
    }
}
