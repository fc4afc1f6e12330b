/*
 * Stand-in for the JMessage IM SDK's Conversation, written from the app's calls
 * (ShowProductFragment, DemandDetailFragment, MyOrderFragment, StorInfoFragment):
 * createSingleConversation(userName), then getTitle(), getType(), getTargetInfo() and
 * getTargetAppKey() for the chat screen's Intent extras; the chat screen reads getAllMessage()
 * and sends with createSendMessage(content) and JMessageClient.sendMessage; the conversation
 * list reads getLatestMessage().
 *
 * A conversation belongs to its owner (the user logged in through JMessageClient.login when it
 * was made, or "" when nobody is) and has one target user; ImStore keeps one per (owner,
 * target) pair, so asking again returns the same conversation. It keeps its messages oldest
 * first (a message sent from A to B goes into the (A, B) and the (B, A) conversations).
 */
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;

public class Conversation {

    final String owner;
    final String targetName;
    final long createTime = System.currentTimeMillis();
    final List<Message> messages = new ArrayList<>();

    Conversation(String owner, String targetName) {
        this.owner = owner;
        this.targetName = targetName;
    }

    /**
     * The current user's one-to-one conversation with userName, made on first use.
     * Returns null for a null or empty user name (the app never passes one).
     */
    public static Conversation createSingleConversation(String userName) {
        if (userName == null || userName.length() == 0) {
            return null;
        }
        UserInfo me = JMessageClient.getMyInfo();
        return ImStore.singleConversation(me != null ? me.getUserName() : "", userName);
    }

    /** The target user's nickname when set, else the user name. */
    public String getTitle() {
        return ImStore.user(targetName).displayName();
    }

    public ConversationType getType() {
        return ConversationType.single;
    }

    /** A single conversation's target: a UserInfo (a copy of the store's record). */
    public Object getTargetInfo() {
        return ImStore.user(targetName).copy();
    }

    /** All users live in this one in-process store, i.e. in the app's own app key: "". */
    public String getTargetAppKey() {
        return "";
    }

    /** The messages, oldest first (a copy). */
    public List<Message> getAllMessage() {
        synchronized (ImStore.class) {
            return new ArrayList<>(messages);
        }
    }

    /** A message from the owner to the target, stored only by JMessageClient.sendMessage. */
    public Message createSendMessage(MessageContent content) {
        return new Message(owner, targetName, content, System.currentTimeMillis());
    }

    /** The newest message, or null when there is none. */
    public Message getLatestMessage() {
        synchronized (ImStore.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** When the newest message was sent, or when the conversation was made. */
    public long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest != null ? latest.createTime : createTime;
    }
}
