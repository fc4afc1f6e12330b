/*
 * Stand-in for the JMessage IM SDK's ConversationType, written from the app's calls: the app
 * compares Conversation.getType() with ConversationType.single. The in-process stand-in only
 * makes single (one-to-one) conversations.
 */
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single,
    group
}
