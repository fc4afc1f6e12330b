/*
 * Stand-in for the JMessage IM SDK's MessageContent, written from the app's calls: the content
 * of a message (only text messages exist in this stand-in; see TextContent).
 */
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
