/*
 * Replacement for the unserved library com.sobot.chat (Sobot customer-service SDK): the plain chat
 * screen that ZCSobotApi.openZCChat opens. No service answers here: the screen says so, and the
 * user's messages are listed and kept on the device under the user's partner id.
 */
package com.sobot.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.misalix.R;
import com.sobot.chat.api.enumtype.SobotChatAvatarDisplayMode;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class SobotChatActivity extends Activity {

    static final String EXTRA_INFORMATION = "sobot_information";

    private Information mInformation;
    private final List<String> mMessages = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sobot_chat_activity);
        mInformation = (Information) getIntent().getSerializableExtra(EXTRA_INFORMATION);
        if (mInformation == null) {
            mInformation = new Information();
        }
        SharedPreferences prefs = ZCSobotApi.prefs(this);

        TextView title = findViewById(R.id.sobot_chat_title);
        String titleText = prefs.getString(ZCSobotApi.KEY_TITLE_TEXT, null);
        boolean fixedTitle = SobotChatTitleDisplayMode.ShowFixedText.name()
                .equals(prefs.getString(ZCSobotApi.KEY_TITLE_MODE, null));
        title.setText(fixedTitle && !TextUtils.isEmpty(titleText) ? titleText : getString(R.string.sobot_chat_default_title));

        ImageView avatar = findViewById(R.id.sobot_chat_avatar);
        String avatarUrl = prefs.getString(ZCSobotApi.KEY_AVATAR_URL, null);
        if (SobotChatAvatarDisplayMode.ShowFixedAvatar.name().equals(prefs.getString(ZCSobotApi.KEY_AVATAR_MODE, null))
                && !TextUtils.isEmpty(avatarUrl)) {
            avatar.setVisibility(View.VISIBLE);
            Glide.with(this).load(avatarUrl).into(avatar);
        } else {
            avatar.setVisibility(View.GONE);
        }

        TextView user = findViewById(R.id.sobot_chat_user);
        String name = !TextUtils.isEmpty(mInformation.getUser_nick()) ? mInformation.getUser_nick() : mInformation.getUser_name();
        user.setText(TextUtils.isEmpty(name) ? getString(R.string.sobot_chat_guest) : name);

        mMessages.addAll(loadHistory());
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mMessages);
        ListView list = findViewById(R.id.sobot_chat_list);
        list.setAdapter(mAdapter);
        list.setSelection(mMessages.size() - 1);

        mInput = findViewById(R.id.sobot_chat_input);
        findViewById(R.id.sobot_chat_send).setOnClickListener(v -> send());
        findViewById(R.id.sobot_chat_back).setOnClickListener(v -> onBackPressed());
    }

    private void send() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        mMessages.add(text);
        mAdapter.notifyDataSetChanged();
        mInput.setText("");
        saveHistory();
    }

    @Override
    public void onBackPressed() {
        if (mInformation.isShowLeftBackPop()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.sobot_chat_leave_question)
                    .setPositiveButton(R.string.sobot_chat_leave, (dialog, which) -> finish())
                    .setNegativeButton(R.string.sobot_chat_stay, null)
                    .show();
        } else {
            finish();
        }
    }

    private String historyKey() {
        return ZCSobotApi.KEY_HISTORY_PREFIX + mInformation.getPartnerid();
    }

    private List<String> loadHistory() {
        List<String> messages = new ArrayList<>();
        String saved = ZCSobotApi.prefs(this).getString(historyKey(), null);
        if (saved != null) {
            try {
                JSONArray array = new JSONArray(saved);
                for (int i = 0; i < array.length(); i++) {
                    messages.add(array.getString(i));
                }
            } catch (JSONException e) {
                // A damaged history is dropped.
            }
        }
        return messages;
    }

    private void saveHistory() {
        ZCSobotApi.prefs(this).edit().putString(historyKey(), new JSONArray(mMessages).toString()).apply();
    }
}
