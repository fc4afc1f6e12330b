/*
 * Shows a one-to-one IM conversation and lets the user add text to it. initUI reads the intent
 * extras, builds the conversation handle from targetId and binds an adapter to the shared messages
 * list. initData refills that list from the conversation and scrolls to the newest row. A send
 * calls initData again, so the conversation and the adapter that initUI sets must exist before any
 * reload or click.
 */
package com.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sky.app.R;
import com.sky.app.base.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * Single chat with the user named by the "targetId" extra (a phone): the title from
 * "conv_title", the conversation's text messages oldest first (own ones on the right, the other
 * side's on the left), and a text field whose send button adds a message to the conversation.
 * "draft" fills the text field; "targetAppKey" is always the app's own key here.
 */
public class ChatActivity extends SimpleActivity {
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_content)
    EditText etContent;

    private String targetId;
    /**
     * Created once in initUI from targetId; both the reload and the send go through this same
     * handle.
     */
    private Conversation conversation;
    /**
     * The adapter's backing list: it is cleared and refilled in place, never replaced, so the
     * adapter always sees the current rows.
     */
    private final List<Message> messages = new ArrayList<>();
    private BaseQuickAdapter<Message, BaseViewHolder> adapter;

    @Override
    public int getRootViewId() {
        return R.layout.layout_chat;
    }

    @Override
    public void initUI() {
        tvMtitle.setText(getIntent().getStringExtra("conv_title"));
        etContent.setText(getIntent().getStringExtra("draft"));
        targetId = getIntent().getStringExtra("targetId");
        // Only targetId is passed here, so the targetAppKey extra has no effect on which
        // conversation is opened.
        conversation = Conversation.createSingleConversation(targetId);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_chat_message, messages) {
            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                // A message counts as the user's own whenever its sender differs from targetId.
                // For example, with targetId "bob", a message from "bob" uses the receive bubble
                // and any other sender uses the send bubble.
                boolean own = !targetId.equals(item.getFromUser().getUserName());
                // Non-text content is not skipped: it still takes a row, with an empty bubble.
                String text = item.getContent() instanceof TextContent ? ((TextContent) item.getContent()).getText() : "";
                // Both bubbles get the text and the visibility lines below pick one, so a recycled
                // row never keeps the other side's old bubble showing.
                helper.setText(R.id.msg_send, text);
                helper.setText(R.id.msg_receive, text);
                helper.getView(R.id.msg_send).setVisibility(own ? View.VISIBLE : View.GONE);
                helper.getView(R.id.msg_receive).setVisibility(own ? View.GONE : View.VISIBLE);
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        messages.clear();
        messages.addAll(conversation.getAllMessage());
        adapter.notifyDataSetChanged();
        // Without this check, an empty conversation would scroll to position -1.
        if (!messages.isEmpty()) {
            rvList.scrollToPosition(messages.size() - 1);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                // The text is trimmed, so a field holding only spaces sends nothing and keeps its
                // content.
                String text = etContent.getText().toString().trim();
                if (text.length() > 0) {
                    JMessageClient.sendMessage(conversation.createSendMessage(new TextContent(text)));
                    etContent.setText("");
                    // The whole list is read again after sending, which also moves the view to the
                    // new last row.
                    initData();
                }
                break;
        }
    }
}
