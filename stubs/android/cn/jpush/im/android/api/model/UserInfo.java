/*
 * Stand-in for the JMessage IM SDK's UserInfo, written from the app's calls: getUserName()
 * (on Conversation.getTargetInfo()), setNickname(String) on JMessageClient.getMyInfo() and
 * UserInfo.Field.nickname for JMessageClient.updateMyInfo.
 *
 * The in-process store (ImStore) keeps one record per user name; JMessageClient.getMyInfo()
 * and Conversation.getTargetInfo() hand out copies, so a setNickname on a copy reaches the
 * store only through JMessageClient.updateMyInfo, as with the real service.
 */
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {

    /** The profile fields that JMessageClient.updateMyInfo can update. */
    public enum Field {
        nickname
    }

    final String userName;
    String nickname;
    File avatar;

    UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The name to show for this user: the nickname when set, else the user name. */
    String displayName() {
        return nickname != null && nickname.length() > 0 ? nickname : userName;
    }

    UserInfo copy() {
        UserInfo c = new UserInfo(userName);
        c.nickname = nickname;
        c.avatar = avatar;
        return c;
    }
}
