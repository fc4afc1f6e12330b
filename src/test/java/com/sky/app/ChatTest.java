/*
 * Robolectric tests of chat between two users. Each user is added to the test server's user table
 * and logged in by remembering their phone and starting the app. A chat opens with the Intent the
 * product page's 客服 button builds. Messages are typed into et_content, sent with btn_send and read
 * back from each row's msg_send or msg_receive view. Switching sides means remembering the other
 * phone and starting again; each side then finds the conversation in tab three's list and opens
 * its first row.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chat.activity.ChatActivity;
import com.chat.base.ChatListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.remember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Chat: the chat screen as the product page's 客服 button opens it, the conversation list of tab
 * four, and messages reaching the other user. The IM stand-in keeps its store for the whole JVM,
 * so each test uses its own phones.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void aBuyerChatsWithASellerAndTheSellerAnswers() {
        // newUser returns the phone, which also serves as the IM user name and so as the chat
        // target.
        String buyer = newUser("13900060001", "买家小陈");
        String seller = newUser("13900060002", "卖家老周");
        MenuFragment menu = logIn(buyer);

        ChatActivity chat = openChatAsTheProductPageDoes(menu, seller);
        // On the buyer's side the title is the seller's phone. The seller's side later shows the
        // buyer's nickname instead.
        assertEquals(seller, ((TextView) chat.findViewById(R.id.tv_mtitle)).getText().toString());
        send(chat, "你好，在吗？");
        send(chat, "沙发还有货吗？");
        // Sent messages fill msg_send views, in the order they were sent.
        assertEquals(Arrays.asList("你好，在吗？", "沙发还有货吗？"), shown(chat, R.id.msg_send));

        ChatListFragment chats = showTab(menu);
        // The conversation row shows the peer and the latest message.
        assertTrue(AppDriver.visibleTexts(chats.getView()).containsAll(Arrays.asList(seller, "沙发还有货吗？")));

        // Starting again as the seller logs the seller in. The first row is the conversation with
        // the buyer.
        ChatActivity sellerChat = openFirstRow(showTab(logIn(seller)));
        assertEquals("买家小陈", ((TextView) sellerChat.findViewById(R.id.tv_mtitle)).getText().toString());
        assertEquals(Arrays.asList("你好，在吗？", "沙发还有货吗？"), shown(sellerChat, R.id.msg_receive));
        // The seller has sent nothing yet, so every row uses its receive view.
        assertTrue(shown(sellerChat, R.id.msg_send).isEmpty());
        send(sellerChat, "有货，欢迎来店");

        ChatActivity buyerChat = openFirstRow(showTab(logIn(buyer)));
        // The reply reaches the buyer as a received message, and the buyer's own two messages are
        // still shown as sent.
        assertEquals(Arrays.asList("有货，欢迎来店"), shown(buyerChat, R.id.msg_receive));
        assertEquals(Arrays.asList("你好，在吗？", "沙发还有货吗？"), shown(buyerChat, R.id.msg_send));
    }

    @Test
    public void aBlankMessageIsNotSent() {
        String buyer = newUser("13900060003", "买家小林");
        String seller = newUser("13900060004", "卖家老何");
        ChatActivity chat = openChatAsTheProductPageDoes(logIn(buyer), seller);

        // Text of spaces only must be refused.
        send(chat, "   ");

        assertTrue(shown(chat, R.id.msg_send).isEmpty());
        // Checks the conversation's message store as well as the screen, so the send is shown to
        // have been refused, not merely hidden.
        assertTrue(Conversation.createSingleConversation(seller).getAllMessage().isEmpty());
    }

    @Test
    public void afterLoggingOutTheTabListsNoConversation() {
        String buyer = newUser("13900060005", "买家小赵");
        String seller = newUser("13900060006", "卖家老钱");
        MenuFragment menu = logIn(buyer);
        send(openChatAsTheProductPageDoes(menu, seller), "还在吗？");

        // Tab four is UserCenterTab. bt_set opens the settings screen.
        click(AppDriver.showTab(menu, 4, UserCenterTab.class).getView(), R.id.bt_set);
        Activity settings = AppDriver.follow(menu);
        // btn_changeaccount logs out once confirm accepts the dialog it raises.
        click(settings, R.id.btn_changeaccount);
        AppDriver.confirm();
        // Following the settings screen gives the menu again, now with no conversation rows.
        assertEquals(0, rows(showTab((MenuFragment) AppDriver.follow(settings))));
    }

    /** A user of the server with this phone and nickname. */
    private static String newUser(String phone, String nickname) {
        // Builds the new user from a copy of the first seeded user row, so it has every column;
        // the puts below then change only the copy. LinkedHashMap keeps the column order.
        JSONObject user = new JSONObject(new LinkedHashMap<String, Object>(TestApp.server().store().rows("user").get(0)));
        user.put("mobile", phone);
        user.put("nickName", nickname);
        TestApp.server().store().insert("user", "userId", user);
        return phone;
    }

    /** Remembers the user and starts the app, which logs them in again (also to the IM service). */
    private static MenuFragment logIn(String phone) {
        remember(phone);
        return (MenuFragment) AppDriver.start();
    }

    /** The Intent ShowProductFragment's 客服 button builds for the store's mobile. */
    private static ChatActivity openChatAsTheProductPageDoes(Activity from, String target) {
        // Builds the same Intent as the product page: the title, target user name and app key come
        // from the conversation, and the draft starts empty. A conversation that is not single
        // would carry only the title.
        Conversation conv = Conversation.createSingleConversation(target);
        Intent intent = new Intent();
        intent.putExtra("conv_title", conv.getTitle());
        if (conv.getType() == ConversationType.single) {
            intent.putExtra("targetId", ((UserInfo) conv.getTargetInfo()).getUserName());
            intent.putExtra("targetAppKey", conv.getTargetAppKey());
            intent.putExtra("draft", "");
        }
        intent.setClass(from, ChatActivity.class);
        return (ChatActivity) AppDriver.open(intent);
    }

    /**
     * Sets the text, presses send, then runs the posted main-thread work so the new row is laid
     * out before the next read.
     */
    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        idleMainLooper();
    }

    private static ChatListFragment showTab(MenuFragment menu) {
        return AppDriver.showTab(menu, 3, ChatListFragment.class);
    }

    private static int rows(ChatListFragment chats) {
        // Counts adapter items rather than children, so rows off screen count too.
        return ((RecyclerView) chats.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    private static ChatActivity openFirstRow(ChatListFragment chats) {
        ((RecyclerView) chats.getView().findViewById(R.id.rv_list)).getChildAt(0).performClick();
        idleMainLooper();
        return (ChatActivity) AppDriver.follow(chats.getActivity());
    }

    /** The shown texts of the message rows' views with this id, top to bottom. */
    private static List<String> shown(ChatActivity chat, int id) {
        // Reads only laid-out rows. Each row shows either its send view or its receive view, so
        // isShown keeps the messages of one side.
        RecyclerView list = chat.findViewById(R.id.rv_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text.isShown()) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
