/*
 * Robolectric tests that drive the account screens as a user would, through the AppDriver helpers
 * and the fake server behind TestApp: typing into fields, clicking, then checking toasts, the
 * stored login state, result codes and what the user tab shows. Each test starts the menu
 * activity, opens the screens it needs from there, and reads the issued SMS codes and stored
 * records straight from the server. Screens that can run a code countdown are recorded by track,
 * so that the @After method can cancel their timers and drain the main looper before the next test
 * begins.
 */
package com.sky.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sky.app.base.HostActivity;
import com.sky.app.util.IntentConstants;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.information.entity.UserInfoSeriable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import cn.jpush.im.android.api.JMessageClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.png;
import static com.sky.app.AppDriver.remember;
import static com.sky.app.AppDriver.showTab;
import static com.sky.app.AppDriver.type;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The account jobs from the app's start: log in (password or SMS code), register, reset a
 * password, edit the profile, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** The account screens opened, whose code countdowns run on Timer threads. */
    private final List<Activity> screens = new ArrayList<>();

    /** Stops the countdowns, so that no tick reaches the main looper of the next test. */
    @After
    public void stopCountdowns() throws InterruptedException {
        // Goes through every fragment of each tracked screen, since the countdown timer belongs to
        // the fragment rather than the activity.
        for (Activity screen : screens) {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                // Reads the package-private timer field of the three fragments that run a
                // countdown; any other fragment yields null.
                Timer timer = f instanceof LogionFragment ? ((LogionFragment) f).timer
                        : f instanceof RegisterFeagment ? ((RegisterFeagment) f).timer
                        : f instanceof ForgetPassFragment ? ((ForgetPassFragment) f).timer : null;
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
        // Gives a Timer thread that was in the middle of a tick time to post its runnable;
        // idleMainLooper then runs it now rather than during the next test.
        Thread.sleep(50);
        idleMainLooper();
    }

    @Test
    public void aGatedRowOpensLoginAndAPasswordLoginShowsTheUserAndTheRowsOfItsRole() {
        MenuFragment menu = (MenuFragment) AppDriver.start();
        UserCenterTab me = userTab(menu);
        Activity login = openLogin(menu, me);

        // With the phone left empty, the phone error must be the one shown even though a password
        // is filled in.
        type(login, R.id.tv_passwd, "123456");
        click(login, R.id.btn_logion);
        assertEquals("手机号不可为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.tv_yzusername, "13800000002");
        type(login, R.id.tv_passwd, "654321");
        click(login, R.id.btn_logion);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password must leave the app logged out and the login screen open.
        assertFalse(SharedPreferenceutil.getiflogioned());
        assertFalse(login.isFinishing());

        type(login, R.id.tv_passwd, "123456");
        click(login, R.id.btn_logion);

        assertTrue(login.isFinishing());
        assertEquals(ShowWebActivity.gologionBACK, shadowOf(login).getResultCode());
        assertTrue(AppDriver.visibleTexts(me.getView()).contains("李老板"));
        // After the login the shop-management row is shown and the open-a-shop row is hidden for
        // this user's role.
        assertTrue(me.getView().findViewById(R.id.bt_shopmanagement).isShown());
        assertFalse(me.getView().findViewById(R.id.bt_gohaveshop).isShown());
        assertEquals("13800000002", UserInfoSeriable.getInstance().getPhone());
        // The IM account's user name equals the phone, which confirms the IM login used the phone
        // typed in.
        assertEquals("13800000002", JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void anSmsCodeLogsInOnlyWhenItIsTheOneIssued() {
        MenuFragment menu = (MenuFragment) AppDriver.start();
        UserCenterTab me = userTab(menu);
        Activity login = openLogin(menu, me);
        click(login, R.id.tv_switch);
        assertFalse(login.findViewById(R.id.tv_passwd).isShown());

        type(login, R.id.tv_yzusername, "13800000003");
        click(login, R.id.tv_getyzm);
        String code = TestApp.server().smsCode("13800000003");
        assertNotNull(code);
        // Picks a code that cannot be the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        type(login, R.id.tv_yzpassword, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_logion);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferenceutil.getiflogioned());

        type(login, R.id.tv_yzpassword, code);
        click(login, R.id.btn_logion);

        assertTrue(login.isFinishing());
        assertTrue(SharedPreferenceutil.getiflogioned());
        // The server's account for 13800000003 has user id 3, so the code login loaded that user.
        assertEquals("3", UserInfoSeriable.getInstance().getmUserInfo().getUserId());
    }

    @Test
    public void aNewAccountIsRegisteredWithAnSmsCodeAndLogsInWithItsPassword() {
        String phone = "13900000009";
        MenuFragment menu = (MenuFragment) AppDriver.start();
        Activity login = openLogin(menu, userTab(menu));
        click(login, R.id.tv_register);
        // follow opens the activity that the login screen just started; tracking it lets its
        // countdown be stopped afterwards.
        Activity register = track(AppDriver.follow(login));

        type(register, R.id.tv_yzusername, phone);
        click(register, R.id.tv_getyzm);
        type(register, R.id.tv_yzpassword, TestApp.server().smsCode(phone));
        type(register, R.id.tv_passwd, "s3cret");
        // The confirmation differs only in the case of its last letter; the expected result is an
        // error toast, a cleared password field and no user row stored for the phone.
        type(register, R.id.tv_repasswd, "s3creT");
        click(register, R.id.btn_logion);
        assertEquals("两次密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) register.findViewById(R.id.tv_passwd)).getText().toString());
        assertEquals(0, TestApp.server().store().findAll("user", "mobile", phone).size());

        type(register, R.id.tv_passwd, "s3cret");
        type(register, R.id.tv_repasswd, "s3cret");
        click(register, R.id.btn_logion);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());

        type(login, R.id.tv_yzusername, phone);
        type(login, R.id.tv_passwd, "s3cret");
        click(login, R.id.btn_logion);
        assertTrue(login.isFinishing());
        // The new account is expected to show a default name that ends in the phone's last four
        // digits, 0009.
        assertTrue(AppDriver.visibleTexts(userTab(menu).getView()).contains("用户0009"));
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() throws InterruptedException {
        MenuFragment menu = (MenuFragment) AppDriver.start();
        Activity login = openLogin(menu, userTab(menu));
        click(login, R.id.tv_forget);
        // Builds the screen directly so the test keeps the controller and can destroy the screen
        // at a moment it chooses.
        ActivityController<HostActivity> screen = Robolectric.buildActivity(HostActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        idleMainLooper();
        Activity reset = track(screen.get());

        type(reset, R.id.tv_yzusername, "13800000001");
        click(reset, R.id.tv_getyzm);
        type(reset, R.id.tv_yzpassword, TestApp.server().smsCode("13800000001"));
        type(reset, R.id.tv_passwd, "n3wpass");
        type(reset, R.id.tv_repasswd, "n3wpass");
        click(reset, R.id.btn_logion);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        // The screen goes while a countdown tick waits for the main thread.
        for (int i = 0; i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        // Destroys the screen while that tick is still queued, then runs it against the destroyed
        // screen.
        screen.pause().stop().destroy();
        idleMainLooper();

        type(login, R.id.tv_yzusername, "13800000001");
        type(login, R.id.tv_passwd, "123456");
        click(login, R.id.btn_logion);
        // The old password must now be refused.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.tv_passwd, "n3wpass");
        click(login, R.id.btn_logion);
        assertTrue(login.isFinishing());
        assertEquals("1", UserInfoSeriable.getInstance().getmUserInfo().getUserId());
    }

    @Test
    public void aNewNicknameAndAvatarAreSavedAndComeBackWithTheNextLogin() throws Exception {
        remember("13800000001");
        MenuFragment menu = (MenuFragment) AppDriver.start();
        UserCenterTab me = userTab(menu);
        click(me.getView(), R.id.iv_head);
        Intent editIntent = shadowOf(menu).getNextStartedActivity();
        Activity edit = AppDriver.open(editIntent);

        type(edit, R.id.nike_name, "小张");
        click(edit, R.id.edit_head);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // Simulates the image picker returning a PNG file as the picked image.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(edit, "avatar2.png"))));
        click(edit, R.id.submit);

        assertTrue(edit.isFinishing());
        assertEquals(UserCenterTab.UPDATEIDCARDBACK, shadowOf(edit).getResultCode());
        // Robolectric does not deliver activity results by itself, so the edit screen's result is
        // handed to the menu by hand.
        shadowOf(menu).receiveResult(editIntent, UserCenterTab.UPDATEIDCARDBACK, new Intent());
        assertTrue(AppDriver.visibleTexts(me.getView()).contains("小张"));
        String pic = TestApp.server().store().find("user", "userId", "1").getString("userPic");
        // "files/" is 6 characters long, so substring(6) turns the stored path into the key under
        // which the server keeps the uploaded file.
        assertTrue(pic, pic.startsWith("files/img") && TestApp.server().store().file(pic.substring(6)) != null);

        remember("13800000001");
        // Clears the cached user so the next start has to reload it from the server, which shows
        // the nickname and avatar were saved there.
        UserInfoSeriable.getInstance().setmUserInfo(null);
        MenuFragment again = (MenuFragment) AppDriver.start();
        assertTrue(AppDriver.visibleTexts(userTab(again).getView()).contains("小张"));
        assertTrue(UserInfoSeriable.getInstance().getmUserInfo().getUserPic().endsWith(pic));
    }

    @Test
    public void loggingOutRestartsTheMenuLoggedOutAndRowsAskForLoginAgain() {
        remember("13800000001");
        MenuFragment menu = (MenuFragment) AppDriver.start();
        click(userTab(menu).getView(), R.id.bt_set);
        Activity settings = AppDriver.follow(menu);

        click(settings, R.id.btn_changeaccount);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        idleMainLooper();

        assertTrue(settings.isFinishing());
        assertFalse(SharedPreferenceutil.getiflogioned());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MenuFragment.class.getName(), restart.getComponent().getClassName());
        // The restart must clear the task, so no screen from the logged-in session stays below the
        // new menu.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MenuFragment fresh = (MenuFragment) AppDriver.open(restart);
        UserCenterTab me = userTab(fresh);
        assertTrue(AppDriver.visibleTexts(me.getView()).contains(fresh.getString(R.string.no_logion)));
        click(me.getView(), R.id.bt_collection);
        // While logged out, a gated row such as collection must open the login screen again.
        assertEquals(IntentConstants.LOGIN_FRAGMENT,
                shadowOf(fresh).getNextStartedActivity().getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
    }

    private static UserCenterTab userTab(MenuFragment menu) {
        // The user tab is at index 4 of the menu.
        return showTab(menu, 4, UserCenterTab.class);
    }

    /** Taps a gated row of the user tab while logged out and opens the login screen it starts. */
    private Activity openLogin(MenuFragment menu, UserCenterTab me) {
        // bt_order is one of the rows that need a login, so while logged out it starts the login
        // screen.
        click(me.getView(), R.id.bt_order);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(IntentConstants.LOGIN_FRAGMENT, intent.getIntExtra(IntentConstants.KEY_FRAGMENT, 0));
        return track(AppDriver.open(intent));
    }

    private Activity track(Activity screen) {
        screens.add(screen);
        return screen;
    }
}
