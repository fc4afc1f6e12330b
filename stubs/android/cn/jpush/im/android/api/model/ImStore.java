/*
 * Not a class of the JMessage IM SDK: the in-process store behind this project's JMessage
 * stand-in (JMessageClient, UserInfo, Conversation), which can't reach the real service.
 * It lives in the model package so that UserInfo and Conversation keep package-private
 * constructors; JMessageClient uses its public methods. Nothing is persisted: the store lasts
 * as long as the process.
 *
 * Holds: the user records (by user name), each user's password (kept at the first login),
 * the current user, and each owner's single conversations (by target name, in creation order);
 * a sent message goes into its sender's and its target's conversation (send).
 */
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImStore {

    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static String current;

    private ImStore() {
    }

    /** The store's record for userName, made on first use. */
    static synchronized UserInfo user(String userName) {
        UserInfo u = users.get(userName);
        if (u == null) {
            u = new UserInfo(userName);
            users.put(userName, u);
        }
        return u;
    }

    /**
     * Keeps the password at a user name's first login and compares it at later ones. On a match
     * the user becomes the current user and true is returned; otherwise nothing changes.
     */
    public static synchronized boolean login(String userName, String password) {
        String pw = password != null ? password : "";
        String kept = passwords.get(userName);
        if (kept == null) {
            passwords.put(userName, pw);
        } else if (!kept.equals(pw)) {
            return false;
        }
        user(userName);
        current = userName;
        return true;
    }

    public static synchronized void logout() {
        current = null;
    }

    /** A copy of the current user's record, or null when nobody is logged in. */
    public static synchronized UserInfo currentUser() {
        return current != null ? user(current).copy() : null;
    }

    /** Copies the nickname from info into the current user's record; false if info isn't theirs. */
    public static synchronized boolean updateNickname(UserInfo info) {
        if (current == null || info == null || !current.equals(info.getUserName())) {
            return false;
        }
        user(current).nickname = info.nickname;
        return true;
    }

    /** Records the current user's avatar file; false when nobody is logged in. */
    public static synchronized boolean updateAvatar(File avatar) {
        if (current == null) {
            return false;
        }
        user(current).avatar = avatar;
        return true;
    }

    /** owner's single conversation with target, made on first use. */
    static synchronized Conversation singleConversation(String owner, String target) {
        Map<String, Conversation> own = conversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(owner, own);
        }
        Conversation c = own.get(target);
        if (c == null) {
            user(target);
            c = new Conversation(owner, target);
            own.put(target, c);
        }
        return c;
    }

    /** Adds message to both sides' conversations: (sender, target) and (target, sender). */
    public static synchronized void send(Message message) {
        singleConversation(message.fromName, message.targetName).messages.add(message);
        singleConversation(message.targetName, message.fromName).messages.add(message);
    }

    /** The current user's conversations, newest first; empty when nobody is logged in. */
    public static synchronized List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>();
        if (current != null && conversations.containsKey(current)) {
            list.addAll(conversations.get(current).values());
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
            }
        });
        return list;
    }
}
