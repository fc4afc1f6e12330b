/*
 * Stand-in for the JMessage IM SDK's Message, written from the app's calls: one message of a
 * conversation, with its content, its sender (getFromUser, which the chat screen compares with
 * the current user) and the time it was sent. Made by Conversation.createSendMessage and stored
 * by JMessageClient.sendMessage.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

public class Message {
    final String fromName;
    final String targetName;
    final MessageContent content;
    final long createTime;

    Message(String fromName, String targetName, MessageContent content, long createTime) {
        this.fromName = fromName;
        this.targetName = targetName;
        this.content = content;
        this.createTime = createTime;
    }

    /** The sender (a copy of the store's record). */
    public UserInfo getFromUser() {
        return ImStore.user(fromName).copy();
    }

    public MessageContent getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
