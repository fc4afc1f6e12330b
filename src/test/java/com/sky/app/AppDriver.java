/*
 * Drives the app through Robolectric the way a user would, from the launcher screen to each screen
 * it starts, and gathers the screen steps the tests share. Starting goes through start, follow and
 * open: follow takes the Intent the last screen started and open builds that activity from it,
 * each time running the main looper so posted work has happened. Tap, text and find steps walk the
 * view tree depth-first and skip hidden views. Pictures, payments, positions and GPS fixes are fed
 * in as the device or another app would deliver them.
 */
package com.sky.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sky.app.adapter.OnePlusNAdapter;
import com.sky.app.base.HostActivity;
import com.sky.app.util.Constant;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.widget.BottomBar;
import com.sky.information.entity.DecoratData;
import com.sky.information.entity.LocationSeriable;
import com.sky.information.entity.UserInfoSeriable;
import com.sky.stubserver.StubServer;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Runs the app as a user starts it: the launcher activity, then each screen it starts; and the
 * steps the tests share on those screens (taps, texts, tabs, pictures, positions).
 */
public final class AppDriver {
    private AppDriver() {
    }

    /** Launches SplashActivity and returns the screen it opens, set up and shown. */
    public static Activity start() {
        // setup() takes the activity through create, start and resume and shows its window. Idling
        // the main looper then runs what the splash screen posted, so any screen it starts is
        // queued before follow looks for it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleMainLooper();
        return follow(splash);
    }

    /** The activity that from started last, built from its Intent, set up and shown. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // screen is followed only once. Null means nothing was started since the last one was
        // taken.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return open(next);
    }

    public static Activity open(Intent intent) {
        try {
            // The Intent must name its component, because the class is loaded from that name and
            // checked to be an Activity. The Intent itself is handed to buildActivity, so the new
            // screen sees its extras through getIntent.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Runs what the new screen posted during setup, such as results of its first requests,
            // before the caller inspects it.
            idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            // A class that can't be loaded fails the test rather than being passed on as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so one hidden group
        // drops its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their texts are collected; only empty text
        // is skipped.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        // Children are visited by index, depth-first, which gives the layout order. For example, a
        // row holding "A" and then a hidden group with "B" yields ["A"].
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** A user who logged in before: the phone kept by UserInfoSeriable and the logged-in flag. */
    public static void remember(String phone) {
        // The phone is saved through UserInfoSeriable and the logged-in flag is raised before any
        // screen is built, so the app starts as this user.
        UserInfoSeriable.getInstance().setPhone(phone);
        UserInfoSeriable.SaveShareUSERObject();
        SharedPreferenceutil.setiflogioned(true);
    }

    /** Remembers the user, starts the app and shows the user tab. */
    public static MenuFragment startAs(String phone) {
        remember(phone);
        // The launcher chain has to end on MenuFragment, or the cast fails the test.
        MenuFragment menu = (MenuFragment) start();
        // Position 4 of the bottom bar is the one that shows UserCenterTab.
        showTab(menu, 4, UserCenterTab.class);
        return menu;
    }

    /** Shows the tab at position of the menu's bottom bar and returns its fragment. */
    public static <T> T showTab(MenuFragment menu, int position, Class<T> type) {
        ((BottomBar) menu.findViewById(R.id.bottomBar)).setCurrentItem(position);
        idleMainLooper();
        // The fragment is looked up with the class's full name as its tag. If no fragment was
        // added under that tag, the cast of null returns null.
        return type.cast(menu.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** Starts the app, taps the home menu entry and returns the screen it opens. */
    public static Activity fromHomeMenu(String entry) {
        Activity menu = start();
        click(menu, entry);
        return follow(menu);
    }

    /** The laid-out cells of the home feed whose holders are of the type, in order. */
    public static List<View> cells(MenuFragment menu, Class<?> holder) {
        // getChildCount counts only the cells that are laid out, so cells below the visible area
        // are not found. This is why the tests use a tall screen.
        RecyclerView feed = menu.findFragment(HomeTab.class).easyRecyclerView;
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++) {
            // Each laid-out child is matched through its holder, so the index a caller gives
            // counts only cells of that holder type, not every row of the feed.
            if (holder.isInstance(feed.getChildViewHolder(feed.getChildAt(i)))) {
                cells.add(feed.getChildAt(i));
            }
        }
        return cells;
    }

    /** The page of the product of the home tab's hot-sale cell (by sales: 0 仿古瓷砖, 1 实木复合地板, ...). */
    public static Activity openHotSale(MenuFragment menu, int index) {
        click(cells(menu, OnePlusNAdapter.OnePlusViewHolder.class).get(index));
        return follow(menu);
    }

    /** Store 2 (李记建材) through the home tab's first banner. */
    public static HostActivity openShopFromBanner() {
        MenuFragment menu = (MenuFragment) start();
        // The banner's pages sit in a RecyclerView somewhere inside the banner widget, and its
        // child 0 is the first page laid out.
        RecyclerView pages = first(menu.findFragment(HomeTab.class).mBannerView.convenientBanner, RecyclerView.class);
        click(pages.getChildAt(0));
        return (HostActivity) follow(menu);
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    public static void click(View view) {
        // performClick runs the listener right away. Idling then runs what the listener posted to
        // the main thread.
        view.performClick();
        idleMainLooper();
    }

    /** Taps the view with the id on the screen. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the view with the id under root. */
    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** Taps the shown text on the screen (or the nearest clickable view around it). */
    public static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    /** Taps the shown text under root (or the nearest clickable view around it). */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            // The failure message lists every text shown under root, so a wrong label can be
            // spotted from the test output.
            throw new AssertionError("no " + text + " on " + visibleTexts(root));
        }
        // Climbs from the label through its parents to the first view with a click listener, so
        // tapping a row's text taps the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The shown TextView under view whose text is text, or null. */
    public static View find(View view, String text) {
        // A hidden view and all its children are never matched.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares characters, so styled text (a Spanned) matches its plain string;
        // the first match depth-first is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Which of the names the screen shows, in the order shown. */
    public static List<String> names(Activity screen, String... names) {
        return names(screen.getWindow().getDecorView(), names);
    }

    /** Which of the names the view shows, in the order shown. */
    public static List<String> names(View view, String... names) {
        List<String> shown = visibleTexts(view);
        // retainAll keeps the shown order and repeats. For example, shown ["A","x","B","A"] with
        // names A and B gives ["A","B","A"].
        shown.retainAll(Arrays.asList(names));
        return shown;
    }

    /** The first view of the type in the tree under root, root included. */
    public static <T extends View> T first(View root, Class<T> type) {
        // Root is tested before its children, so a RecyclerView passed in directly is returned as
        // is.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The RecyclerView in a banner or a list widget (the first in its tree). */
    public static RecyclerView inner(View view) {
        return first(view, RecyclerView.class);
    }

    /** The number of pages of the banner with the id. */
    public static int pages(Activity screen, int bannerId) {
        // Counts the items the banner's adapter holds rather than the pages that are laid out.
        return inner(screen.findViewById(bannerId)).getAdapter().getItemCount();
    }

    /** Sets the text of the TextView with the id on the screen. */
    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** Sets the text of the TextView with the id under root. */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The text of the TextView with the id on the screen. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks the item in the latest single-choice dialog and confirms it. */
    public static void choose(String item) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The selected index is taken from the item's position in the dialog's list, and then the
        // positive button is tapped.
        dialog.setSelectedIndex(dialog.getItems().indexOf(item));
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    /** Taps the positive button of the latest dialog. */
    public static void confirm() {
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    /** The stub server's picture of that name copied into the app's files, as a gallery would hand it over. */
    public static File png(Activity activity, String name) throws IOException {
        // The copy always goes to the same pick.png in the app's files directory, so each call
        // overwrites the last picture.
        File file = new File(activity.getFilesDir(), "pick.png");
        try (InputStream in = StubServer.class.getResourceAsStream("/files/" + name);
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read signals end of stream with -1.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** Answers the picture picker the screen started with a small PNG, as a gallery would. */
    public static void answerPick(Activity screen) throws IOException {
        // Takes the picker Intent the screen started and delivers RESULT_OK with a file Uri to its
        // onActivityResult, as a gallery app would.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(screen, "avatar2.png"))));
        idleMainLooper();
    }

    /** Taps a picture view and answers the picker it starts with a small PNG, as a gallery would. */
    public static void pick(Activity screen, int id) throws IOException {
        click(screen, id);
        answerPick(screen);
    }

    /** WeChat's answer to a payment as WeChat delivers it: the response and the SDK's message fields. */
    public static Intent wechatAnswer(Activity from, int errCode) {
        // The PayResp carries only the error code, such as ERR_USER_CANCEL, and toBundle writes it
        // into the extras that the entry activity reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The same content, SDK version and package go into the extras and into the checksum
        // below, so changing one and not the others makes the message disagree with its checksum.
        String content = "weixin://sendresp?appid=" + Constant.WX_APP_ID;
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        extras.putString(ConstantsAPI.CONTENT, content);
        extras.putInt(ConstantsAPI.SDK_VERSION, Build.SDK_INT);
        extras.putString(ConstantsAPI.APP_PACKAGE, "com.tencent.mm");
        // the SDK's own checksum of the message, which its handleIntent checks
        extras.putByteArray(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // The entry activity is named by string and this test's context, giving an explicit Intent
        // that open can load.
        return new Intent().setClassName(from, "com.sky.app.wxapi.WXPayEntryActivity").putExtras(extras);
    }

    /** The page at the URL as text. */
    public static String fetch(String url) throws IOException {
        // Reads until read returns no bytes and decodes the whole body as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The phone's last known position at the city centre, as DecoratTabNew keeps it. */
    public static void atTheCityCentre() {
        // The position is saved through LocationSeriable, so screens that read the kept position
        // at start find it.
        LocationSeriable.getInstance().setLat(32.06);
        LocationSeriable.getInstance().setLng(118.78);
        LocationSeriable.SaveShareUSERObject();
    }

    /** Clears the phone's last known position. */
    public static void forgetThePosition() {
        LocationSeriable.getInstance().setLat(0);
        LocationSeriable.getInstance().setLng(0);
    }

    /** Feeds the device's GPS the point until the markets list is filled, as a phone outdoors would. */
    public static List<DecoratData> waitForMarkets(DecoratTabNew tab, double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        // Enables the GPS provider so listeners registered for it receive the simulated fixes.
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The deadline is 20 seconds of wall-clock time, since the markets arrive from other
        // threads and not only from the main looper.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (tab.mAdapter.getData().isEmpty() && System.nanoTime() < end) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(5);
            // Each fix carries the current wall time and elapsed-realtime stamp, so each one is as
            // fresh as a real reading.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            // A fix is sent on every pass until the adapter has data. The app may start listening
            // only after some passes, so one fix would not do.
            shadow.simulateLocation(fix);
            pause();
        }
        // Returns a copy, so later adapter changes don't alter the caller's list. If the deadline
        // passed first, the list is empty.
        return new ArrayList<>(tab.mAdapter.getData());
    }

    /** Runs 200 ms of the main looper's clock and gives the other threads 200 ms. */
    public static void pause() {
        // Advances the paused main looper's clock by 200 ms, running the tasks that fall due. The
        // real sleep lets background threads, such as requests to the stub server, make progress.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
