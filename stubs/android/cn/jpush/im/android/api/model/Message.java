/*
 * Stand-in for the JMessage IM SDK's Message, written from the app's calls: one message of a
 * conversation, with its content and the time it was sent.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

public class Message {
    final String fromName;
    final MessageContent content;
    final long createTime;

    Message(String fromName, MessageContent content, long createTime) {
        this.fromName = fromName;
        this.content = content;
        this.createTime = createTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
