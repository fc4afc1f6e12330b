/*
 * Lists the user's IM conversations and opens ChatActivity for the tapped one. initUI binds an
 * adapter and a click handler to the shared conversations list. initData refills that list from
 * JMessageClient and shows or hides the empty view. onSupportVisible repeats initData once the
 * adapter exists. Clicks look rows up by position in the same list, so the list must match what
 * the adapter shows.
 */
package com.chat.base;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.activity.ChatActivity;
import com.sky.app.R;
import com.sky.app.base.SimpleFragmentNoStyle;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

/**
 * Messages tab: the logged-in user's chat conversations, newest first, each row showing the
 * other side and the last message. The list is read again each time the tab shows. A row opens
 * the chat screen with the extras the app's other chat buttons give it.
 */
public class ChatListFragment extends SimpleFragmentNoStyle {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Read both by the adapter and by the click handler, and refilled in place by initData.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    private BaseQuickAdapter<Conversation, BaseViewHolder> adapter;

    public static ChatListFragment newInstance() {
        return new ChatListFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_chat_list;
    }

    @Override
    public void initUI() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.item_chat_conversation, conversations) {
            @Override
            protected void convert(BaseViewHolder helper, Conversation item) {
                helper.setText(R.id.conv_title, item.getTitle());
                // The second line comes from lastText, so a missing or non-text last message shows
                // as an empty line.
                helper.setText(R.id.conv_last, lastText(item));
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Conversation conv = conversations.get(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("conv_title", conv.getTitle());
                // The target info is cast to UserInfo as a single chat's target. Its user name
                // becomes ChatActivity's targetId, which decides which bubbles show as the other
                // side's.
                intent.putExtra("targetId", ((UserInfo) conv.getTargetInfo()).getUserName());
                intent.putExtra("targetAppKey", conv.getTargetAppKey());
                // An empty draft opens ChatActivity with an empty text field.
                intent.putExtra("draft", "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        conversations.clear();
        conversations.addAll(JMessageClient.getConversationList());
        adapter.notifyDataSetChanged();
        // The empty hint shows only when the reloaded list has no conversations.
        tvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // adapter stays null until initUI runs, so this check keeps initData, which needs the
        // adapter and the views, from running before then.
        if (adapter != null) {
            initData();
        }
    }

    /**
     * Returns the latest message's text, or "" when there is no latest message or its content is
     * not text.
     */
    private static String lastText(Conversation conversation) {
        Message latest = conversation.getLatestMessage();
        if (latest != null && latest.getContent() instanceof TextContent) {
            return ((TextContent) latest.getContent()).getText();
        }
        return "";
    }
}
