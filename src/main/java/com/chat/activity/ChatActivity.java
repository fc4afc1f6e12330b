package com.chat.activity;

import android.app.Activity;

/**
 * Placeholder for the single-chat screen (extras "conv_title", "targetId", "targetAppKey",
 * "draft"); the chat screen itself replaces this class.
 */
public class ChatActivity extends Activity {
}
