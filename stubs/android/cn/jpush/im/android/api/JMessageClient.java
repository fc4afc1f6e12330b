/*
 * Stand-in for the JMessage IM SDK's JMessageClient, written from the app's calls
 * (SplashActivity: login, getMyInfo, updateMyInfo, updateUserAvatar; the chat screens:
 * getConversationList, sendMessage) plus logout. The IM service can't be had, so this keeps
 * users and conversations in an in-process store (see model.ImStore):
 * - login keeps each user name's password at its first login and checks it at later ones; on
 *   a match that user becomes the current user;
 * - getMyInfo returns the current user (a copy), or null when nobody is logged in;
 * - updateMyInfo(Field.nickname, info, cb) stores info's nickname for the current user;
 * - updateUserAvatar(file, cb) records the avatar file of the current user;
 * - logout forgets the current user;
 * - getConversationList returns the current user's conversations, newest first;
 * - sendMessage(message) stores a message made by Conversation.createSendMessage in the sender's
 *   and the target's conversation, so the target sees it at their next login.
 * Every callback answers 0 or a non-zero error code with a message, and, as the real SDK
 * answers asynchronously on the main thread, it is posted to a main-looper Handler (the store
 * itself is changed at the call).
 */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    private static final int ERR_PASSWORD = 801004;
    private static final int ERR_NOT_LOGGED_IN = 871300;
    private static final int ERR_INVALID_ARGUMENT = 871301;

    private JMessageClient() {
    }

    /**
     * A user name never seen before always logs in and keeps this password. The JMessage service
     * instead refuses a user that was not first created through JMessageClient.register.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        if (userName == null || userName.length() == 0) {
            answer(callback, ERR_INVALID_ARGUMENT, "invalid user name");
        } else if (ImStore.login(userName, password)) {
            answer(callback, 0, "success");
        } else {
            answer(callback, ERR_PASSWORD, "invalid password");
        }
    }

    public static void logout() {
        ImStore.logout();
    }

    /** The current user, or null when nobody is logged in. */
    public static UserInfo getMyInfo() {
        return ImStore.currentUser();
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (getMyInfo() == null) {
            answer(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (field != UserInfo.Field.nickname || !ImStore.updateNickname(info)) {
            answer(callback, ERR_INVALID_ARGUMENT, "invalid user info");
        } else {
            answer(callback, 0, "success");
        }
    }

    /** Called by the app from a worker thread; the answer still comes on the main thread. */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (avatar == null || !avatar.isFile()) {
            answer(callback, ERR_INVALID_ARGUMENT, "invalid avatar file");
        } else if (!ImStore.updateAvatar(avatar)) {
            answer(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            answer(callback, 0, "success");
        }
    }

    /** The current user's conversations, newest first. */
    public static List<Conversation> getConversationList() {
        return ImStore.conversations();
    }

    public static void sendMessage(Message message) {
        ImStore.send(message);
    }

    private static void answer(final BasicCallback callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }
}
