// Stand-in for ShareSDK's OnekeyShare: keeps the setters ShareUtil calls and show(Context), which
// hands title, text, url and image to Android's own share sheet (an ACTION_SEND chooser) and then
// reports onComplete to the callback, since the share sheet gives no result back.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;
import java.util.HashMap;

public class OnekeyShare {

    private String title;
    private String text;
    private String imagePath;
    private String url;
    private PlatformActionListener callback;

    /** The share sheet never authorizes, so there is nothing to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The share sheet has no separate title link; the url goes with the text. */
    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The share sheet has no comment field. */
    public void setComment(String comment) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        String body = text == null ? "" : text;
        if (url != null && !body.contains(url)) {
            body = body + " " + url;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body);
        send.setType("text/plain");
        if (imagePath != null && new File(imagePath).exists()) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            send.setType("image/*");
        }
        try {
            context.startActivity(Intent.createChooser(send, title));
        } catch (RuntimeException e) {
            // A file link may be refused on newer systems; share the text alone then.
            send.removeExtra(Intent.EXTRA_STREAM);
            send.setType("text/plain");
            context.startActivity(Intent.createChooser(send, title));
        }
        if (callback != null) {
            callback.onComplete(null, 0, new HashMap<String, Object>());
        }
    }
}
