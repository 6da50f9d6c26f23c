/*
 * Robolectric tests for the mine tab and for the screens that it and the login page lead to. Each
 * test builds an activity, clicks views, and checks the next started intent, the shown dialogs or
 * the toasts. The next helper checks the target class of each started intent. Only minePageEntries
 * launches through ServerHelper.launchMain and waits on dialog counts, because the update replies
 * arrive later; the other tests build their activity directly.
 */
package com.cc.moxingvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cc.moxingvoice.constant.MyUrl;
import com.cc.moxingvoice.ui.login.ForgetActivity;
import com.cc.moxingvoice.ui.login.LoginActivity;
import com.cc.moxingvoice.ui.login.SignActivity;
import com.cc.moxingvoice.ui.main.MainActivity;
import com.cc.moxingvoice.ui.other.AboutActivity;
import com.cc.moxingvoice.ui.other.DonationActivity;
import com.cc.moxingvoice.ui.other.WebActivity;
import com.cc.moxingvoice.widget.dialog.ButtonTwoDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine page, about, donation, the web page and the login screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAndOtherScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServerListener.startOnce();
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so each call sees the following
     * start. The assert checks the target class before the intent is handed back for extras.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void minePageEntries() throws Exception {
        MainActivity main = ServerHelper.launchMain();
        main.findViewById(R.id.main_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.tv_teach).performClick();
        next(main, AboutActivity.class);
        main.findViewById(R.id.tv_donation).performClick();
        next(main, DonationActivity.class);

        // share asks first, then hands the app to the share sheet
        main.findViewById(R.id.tv_share).performClick();
        // The latest dialog must be the share confirmation. Its right button dismisses it and
        // starts a chooser intent.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ButtonTwoDialog);
        ask.findViewById(R.id.right).performClick();
        assertFalse(ask.isShowing());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // update asks the server, which offers version 1.1, as the silent check at start did
        ServerHelper.waitFor("the start's update dialog", () -> ShadowDialog.getShownDialogs().size() == 2);
        main.findViewById(R.id.tv_update).performClick();
        ServerHelper.waitFor("the update dialog", () -> ShadowDialog.getShownDialogs().size() == 3);
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.tv_version);
        // The newest dialog's tv_version must show the version text from the server's reply.
        assertEquals("新版本：V 1.1", version.getText().toString());

        // share's left button shares nothing
        main.findViewById(R.id.tv_share).performClick();
        // The left button only dismisses the dialog. Nothing is started, so getNextStartedActivity
        // returns null.
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTextAndOpensYouKuInWebPage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView text = about.findViewById(R.id.tv_about);
        // The about text must match the about_text string resource.
        assertEquals(about.getString(R.string.about_text), text.getText().toString());

        about.findViewById(R.id.tv_youku).performClick();
        // The link must open WebActivity with MyUrl.MY_YOU_KU as the "url" extra.
        assertEquals(MyUrl.MY_YOU_KU, next(about, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void donationSharesFromAppBarAndBackCloses() {
        DonationActivity donation = Robolectric.buildActivity(DonationActivity.class).setup().get();
        TextView share = donation.findViewById(R.id.tv_right);
        assertEquals(donation.getString(R.string.share), share.getText().toString());

        share.performClick();
        // Sharing from the app bar must start a chooser and also show the expected toast.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(donation).getNextStartedActivity().getAction());
        assertTrue(ShadowToast.showedToast("你再点一下启动试试"));

        // iv_left finishes the activity.
        donation.findViewById(R.id.iv_left).performClick();
        assertTrue(donation.isFinishing());
    }

    @Test
    public void webPageLoadsUrlAndBackWalksHistory() {
        String first = "http://127.0.0.1/first.html";
        String second = "http://127.0.0.1/second.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", first);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        // The "url" extra must be the page loaded at start, with JavaScript turned on.
        assertEquals(first, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());

        // the page followed a link
        shadowOf(view).pushEntryToHistory(first);
        shadowOf(view).pushEntryToHistory(second);
        // With two history entries, back calls goBack once and the activity stays open. On the
        // second press nothing is left to go back to, so the goBack count stays at 1 and the
        // activity finishes.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertEquals(first, view.getOriginalUrl());
        assertFalse(web.isFinishing());

        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    @Test
    public void loginSignProtocolAndForgetSwitch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.sign_text).performClick();
        // The intent started by login is reused to build SignActivity. Its protocol link shows a
        // ButtonTwoDialog holding the protocol title and text, which the right button closes.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, next(login, SignActivity.class)).setup().get();
        sign.findViewById(R.id.protocol_text).performClick();
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol instanceof ButtonTwoDialog);
        assertEquals(sign.getString(R.string.protocol),
                ((TextView) protocol.findViewById(R.id.content)).getText().toString());
        assertEquals(sign.getString(R.string.protocol_title),
                ((TextView) protocol.findViewById(R.id.title)).getText().toString());
        protocol.findViewById(R.id.right).performClick();
        assertFalse(protocol.isShowing());
        // login_text finishes SignActivity, which leaves login in place underneath.
        sign.findViewById(R.id.login_text).performClick();
        assertTrue(sign.isFinishing());

        login.findViewById(R.id.forget_text).performClick();
        // The forget link is built the same way, and its iv_left finishes it.
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, next(login, ForgetActivity.class)).setup().get();
        forget.findViewById(R.id.iv_left).performClick();
        assertTrue(forget.isFinishing());
    }
}
