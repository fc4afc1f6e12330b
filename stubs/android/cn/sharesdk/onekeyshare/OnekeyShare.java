/*
 * Stand-in for the ShareSDK OnekeyShare share panel, written from the app's calls
 * (ShowProductFragment, StorInfoFragment, ManageStoreFragment, ShowWebActivity): the setters
 * keep the title, title URL, text, image URL, URL, site and comment; show(Context) hands the
 * title, text and link to Android's share chooser (an ACTION_SEND text/plain Intent through
 * Intent.createChooser, titled with the share title). The image URL, site and comment are kept
 * but not sent: a text/plain share carries no remote image. SSO authorisation does not exist
 * here, so disableSSOWhenAuthorize() does nothing.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String site;
    private String comment;

    public OnekeyShare() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Opens the share chooser. The shared text is the title, the text and the link (the URL, or
     * the title URL when no URL is set), one a line, leaving out empty parts. Does nothing for a
     * null context (the app passes getActivity(), null once a fragment is detached).
     */
    public void show(Context context) {
        if (context == null) {
            return;
        }
        String link = isEmpty(url) ? titleUrl : url;
        StringBuilder body = new StringBuilder();
        for (String part : new String[] {title, text, link}) {
            if (!isEmpty(part)) {
                if (body.length() > 0) {
                    body.append('\n');
                }
                body.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TITLE, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        // Android's chooser takes the place of the ShareSDK platform grid that OnekeyShare.show
        // opens, so no ShareSDK platform or share callback is involved.
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // no share target at all: nothing to show
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
