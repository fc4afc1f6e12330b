/*
 * Robolectric tests that start the app, usually as a remembered user, tap a CraftsmanTab tile and
 * drive the screen it opens. They cover posting and deleting a job, filtering jobs and craftsmen
 * by profession, registering as a craftsman, editing a craftsman profile and calling customer
 * service. A form is checked by submitting it before each field is filled and reading the latest
 * toast. The test server's store is then read to confirm what was saved, including that each
 * uploaded picture exists as a stored file. Dialog choices go through choose and confirm, and
 * image picks through answerPick. Only some tests set a position, so it is forgotten after each
 * test.
 */
package com.sky.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chat.activity.ChatActivity;
import com.sky.app.adapter.CraftFindAdapter;
import com.sky.app.base.UrlConfig;
import com.sky.app.util.IntentConstants;
import com.sky.information.entity.UserInfoSeriable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.sky.app.AppDriver.answerPick;
import static com.sky.app.AppDriver.atTheCityCentre;
import static com.sky.app.AppDriver.choose;
import static com.sky.app.AppDriver.click;
import static com.sky.app.AppDriver.confirm;
import static com.sky.app.AppDriver.fetch;
import static com.sky.app.AppDriver.first;
import static com.sky.app.AppDriver.names;
import static com.sky.app.AppDriver.pick;
import static com.sky.app.AppDriver.remember;
import static com.sky.app.AppDriver.showTab;
import static com.sky.app.AppDriver.text;
import static com.sky.app.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The craftsman hub from CraftsmanTab's tiles: job posts, finding craftsmen, registering as a
 * craftsman, the craftsman's own profile and customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class CraftsmanHubTest {

    @After
    public void forgetThePosition() {
        AppDriver.forgetThePosition();
    }

    @Test
    public void aPostedJobShowsUnderMyPostsAndInTheListUntilItIsDeleted() throws Exception {
        remember("13800000001");
        MenuFragment menu = (MenuFragment) AppDriver.start();
        // btn_02 opens the job list. Its btn_add opens my posts, and the btn_add there opens the
        // new-post form.
        Activity list = tile(menu, R.id.btn_02);
        click(list, R.id.btn_add);
        Activity mine = AppDriver.follow(list);
        click(mine, R.id.btn_add);
        Activity form = AppDriver.follow(mine);

        // An empty form shows the title error first. Once title, phone, time, address and content
        // are filled, the work-type error comes next.
        click(form, R.id.bt_submit);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ed_title, "阳台刷漆");
        type(form, R.id.ed_phone, "13800000001");
        click(form, R.id.sel_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) first(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(2025, 4, 1);
        // tv_submit confirms the date and closes the picker dialog.
        click(picker.findViewById(R.id.tv_submit));
        type(form, R.id.sel_address, "南京市玄武区珠江路1号");
        type(form, R.id.e_context, "阳台墙面刷漆");
        click(form, R.id.bt_submit);
        assertEquals("工种不能为空", ShadowToast.getTextOfLatestToast());
        click(form, R.id.employ_type);
        // 油漆工 is saved below as professionId 4.
        choose("油漆工");
        // addPicture leaves two cells, the picture and the add cell. Tapping cell 0, confirming
        // and picking again keeps the count at two, so one picture is saved.
        addPicture(form);
        GridView pictures = form.findViewById(R.id.id_geidview);
        pictures.performItemClick(null, 0, 0);
        idleMainLooper();
        confirm();
        answerPick(form);
        assertEquals(2, pictures.getAdapter().getCount());
        click(form, R.id.bt_submit);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // Each allPics entry starts with files/. Stripping that prefix gives the name the store
        // keeps the file under.
        JSONObject post = TestApp.server().store().find("work", "title", "阳台刷漆");
        assertEquals("2025-05-01", post.getString("startDay"));
        assertEquals("4", post.getString("professionId"));
        assertEquals(1, post.getJSONArray("allPics").size());
        String pic = post.getJSONArray("allPics").getString(0);
        assertTrue(pic, TestApp.server().store().file(pic.substring("files/".length())) != null);
        // Both screens still open refresh. My posts shows the labelled title, and the job list
        // shows the content.
        assertTrue(texts(mine).contains("标题：阳台刷漆"));
        assertTrue(texts(list).contains("阳台墙面刷漆"));

        // Deleting from my posts and confirming must drop the job from my posts and from a fresh
        // job list.
        click(mine, "删除");
        confirm();
        assertFalse(texts(mine).contains("标题：阳台刷漆"));
        assertFalse(texts(tile(menu, R.id.btn_02)).contains("阳台墙面刷漆"));
    }

    @Test
    public void jobRequestsFilterByProfessionAndAPostLetsOneCallOrChatWithThePoster() {
        remember("13800000001");
        Activity list = tile((MenuFragment) AppDriver.start(), R.id.btn_02);
        // Both seeded requests are listed, in this order, before any filter.
        assertEquals(Arrays.asList("王五", "李老板"), names(list, "王五", "李老板"));

        click(list, R.id.btn_profession);
        choose("木工");
        assertEquals("木工", ((TextView) list.findViewById(R.id.profession_id)).getText().toString());
        // The 木工 filter keeps only 王五's request, and the filter button shows the chosen
        // profession.
        assertEquals(Arrays.asList("王五"), names(list, "王五", "李老板"));

        // Tapping the request by its content text opens its detail screen.
        click(list, "客厅吊顶约30平，包辅料");
        Activity detail = AppDriver.follow(list);
        List<String> shown = texts(detail);
        // The labels mix ASCII and full-width colons exactly as the detail screen shows them.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("标题:客厅石膏板吊顶", "开工时间:2025-03-10",
                "地址：南京市建邺区江东中路100号", "电话：13800000003", "工种:木工", "状态:招人中")));

        click(detail, R.id.btn_call);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer opens with the poster's phone, without placing the call.
        assertEquals(Uri.parse("tel:13800000003"), dial.getData());
        click(detail, R.id.messageno);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's target is the poster's phone.
        assertEquals("13800000003", chat.getStringExtra("targetId"));
    }

    @Test
    public void loggedOutMyPostsAskForLoginAndChatStaysClosed() {
        // Nothing is remembered here, so btn_add opens login instead of my posts.
        Activity list = tile((MenuFragment) AppDriver.start(), R.id.btn_02);
        click(list, R.id.btn_add);
        assertEquals(IntentConstants.LOGIN_FRAGMENT,
                shadowOf(list).getNextStartedActivity().getIntExtra(IntentConstants.KEY_FRAGMENT, 0));

        click(list, "厨房水电线路重新布置，约两天工期");
        Activity detail = AppDriver.follow(list);
        click(detail, R.id.messageno);
        // Drains every started Intent, stopping when getNextStartedActivity returns null, and
        // fails if any of them targets ChatActivity.
        for (Intent started; (started = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), started.getComponent() != null
                    && ChatActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void craftsmenLookingForWorkListNearestFirstAndACraftsmanRecommendsHimself() throws Exception {
        atTheCityCentre();
        remember("13800000006");
        Activity find = tile((MenuFragment) AppDriver.start(), R.id.btn_03);
        // Craftsmen come nearest first from the city centre.
        assertEquals(Arrays.asList("刘师傅", "陈师傅", "孙阿姨"), craftsmen(find));

        // The logged-in user 13800000006 is 赵设计. Recommending adds him to the list in distance
        // order, between 刘师傅 and 陈师傅.
        click(find, R.id.btn_add);
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("刘师傅", "赵设计", "陈师傅", "孙阿姨"), craftsmen(find));

        click(find, "赵设计");
        String page = shadowOf(find).getNextStartedActivity().getStringExtra("murl");
        // The share page URL is UrlConfig.designer_share followed by id 6 and userId 6. Fetching
        // it must return a page headed with his name.
        assertEquals(UrlConfig.designer_share + "6&userId=6", page);
        assertTrue(fetch(page).contains("<h1>赵设计</h1>"));
    }

    @Test
    public void theProfessionFilterNarrowsTheCraftsmenAndOnlyACraftsmanMayRecommendHimself() {
        atTheCityCentre();
        remember("13800000001");
        Activity find = tile((MenuFragment) AppDriver.start(), R.id.btn_03);
        // This user is not a craftsman, so the recommend button is hidden.
        assertFalse(find.findViewById(R.id.btn_add).isShown());

        click(find, R.id.btn_profession);
        choose("木工");
        // The 木工 filter keeps only 陈师傅.
        assertEquals(Arrays.asList("陈师傅"), craftsmen(find));
    }

    @Test
    public void aCertifiedRegistrationNeedsEveryFieldAndLeavesTheUserPending() throws Exception {
        remember("13800000001");
        MenuFragment menu = (MenuFragment) AppDriver.start();
        CraftsmanTab tab = craftsmanTab(menu);
        // For this user, btn_05 opens the registration form. For a craftsman, the same tile opens
        // the profile, as the next test shows.
        Activity form = tile(menu, R.id.btn_05);

        // Each early submit names the first missing field, in order: skill, profile, work type,
        // profession, then the ID photos.
        submitShows(form, "主营业务不能为空");
        type(form, R.id.ed_skill, "水电安装");
        submitShows(form, "个人简介不能为空");
        type(form, R.id.ed_profile, "十年水电经验");
        submitShows(form, "工作类型不能为空");
        click(form, R.id.sel_workdetail);
        // A profession can't be picked before a work type.
        assertEquals("请先选择工作类型", ShadowToast.getTextOfLatestToast());
        click(form, R.id.sel_worktype);
        choose("装修工匠");
        submitShows(form, "工种不能为空");
        click(form, R.id.sel_workdetail);
        choose("水电工");
        submitShows(form, "身份证正反面照片不能为空");
        pick(form, R.id.addidcard_fornt);
        // The front photo alone still fails, so both sides are required.
        submitShows(form, "身份证正反面照片不能为空");
        pick(form, R.id.addidcard_back);
        click(form, R.id.bt_submit);

        JSONObject user = TestApp.server().store().find("user", "userId", "1");
        // Registration sets isStore to 2, and the locally held user info must carry the server's
        // new state.
        assertEquals(2, user.getIntValue("isStore"));
        assertEquals(user.getIntValue("state"), UserInfoSeriable.getInstance().getmUserInfo().getState());
        JSONObject craftsman = TestApp.server().store().find("craftsman", "userId", "1");
        // The craftsman row waits as pending, and 水电工 is saved as professionId 1.
        assertEquals("pending", craftsman.getString("status"));
        assertEquals("1", craftsman.getString("professionId"));
        String back = craftsman.getString("idCardBack");
        assertTrue(back, TestApp.server().store().file(back.substring("files/".length())) != null);

        // Pressing the success dialog's button closes the form, and CraftsmanTab then hides the
        // registration tile.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_success));
        assertTrue(form.isFinishing());
        assertFalse(tab.getView().findViewById(R.id.btn_05).isShown());
    }

    @Test
    public void aCraftsmanChangesNameBusyStateAndACasePictureAndANewLoadShowsThem() throws Exception {
        remember("13800000004");
        MenuFragment menu = (MenuFragment) AppDriver.start();
        Activity profile = tile(menu, R.id.btn_05);
        assertEquals("刘师傅", text(profile, R.id.craftname));
        assertEquals("空闲", text(profile, R.id.btn_selectstatiu));
        // The profile loads the seeded name, the 空闲 state and 15 years of seniority.
        assertEquals("15", text(profile, R.id.worktime));

        type(profile, R.id.craftname, "刘大师傅");
        click(profile, R.id.worktime);
        choose("12年");
        click(profile, R.id.btn_selectstatiu);
        choose("忙碌");
        // The grid starts with one case picture and the add cell. addPicture makes three cells.
        // Long-pressing the new picture at index 1 and confirming removes it, leaving two cells
        // and one saved case.
        addPicture(profile);
        GridView grid = profile.findViewById(R.id.id_geidview);
        grid.getChildAt(1).performLongClick();
        confirm();
        assertEquals(2, grid.getAdapter().getCount());
        click(profile, R.id.btn_submit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        JSONObject row = TestApp.server().store().find("craftsman", "userId", "4");
        assertEquals(1, row.getJSONArray("caseShow").size());
        // 12年 is stored as seniority 12, and worktime shows just the number.
        assertEquals(12, row.getIntValue("seniority"));
        Activity again = tile(menu, R.id.btn_05);
        assertEquals("刘大师傅", text(again, R.id.craftname));
        assertEquals("12", text(again, R.id.worktime));
        assertEquals("忙碌", text(again, R.id.btn_selectstatiu));
        GridView cases = again.findViewById(R.id.id_geidview);
        assertEquals(2, cases.getAdapter().getCount());
        // Grid items are full URLs built from the stored paths with server().url.
        assertEquals(TestApp.server().url(row.getJSONArray("caseShow").getString(0)), cases.getAdapter().getItem(0));
    }

    @Test
    public void customerServiceOpensTheDialerWithTheServiceNumber() {
        // No login is needed for customer service.
        Activity kefu = tile((MenuFragment) AppDriver.start(), R.id.btn_06);
        click(kefu, R.id.btn_call);
        Intent dial = shadowOf(kefu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer opens with the service number, without placing the call.
        assertEquals(Uri.parse("tel:400-000-0000"), dial.getData());
    }

    private static CraftsmanTab craftsmanTab(MenuFragment menu) {
        // CraftsmanTab is tab index 1 of the menu.
        return showTab(menu, 1, CraftsmanTab.class);
    }

    /** Taps a tile of CraftsmanTab and returns the screen it opens. */
    private static Activity tile(MenuFragment menu, int id) {
        // Shows the tab first, so its tiles are laid out before one is tapped.
        click(craftsmanTab(menu).getView().findViewById(id));
        return AppDriver.follow(menu);
    }

    private static void submitShows(Activity form, String message) {
        click(form, R.id.bt_submit);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the picture grid's trailing "add" cell, confirms, and answers the picker with a PNG. */
    private static void addPicture(Activity screen) throws Exception {
        GridView grid = screen.findViewById(R.id.id_geidview);
        // The add cell is last, so its index is count − 1. A successful pick adds one cell, making
        // the count add + 2: with only the add cell, add is 0 and two cells follow.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, add, add);
        idleMainLooper();
        confirm();
        answerPick(screen);
        assertEquals(add + 2, grid.getAdapter().getCount());
    }

    private static List<String> texts(Activity screen) {
        return AppDriver.visibleTexts(screen.getWindow().getDecorView());
    }

    /** The craftsmen the list holds, in its order (more than the screen's height shows). */
    private static List<String> craftsmen(Activity find) {
        // Reads the adapter instead of the views, so craftsmen below the screen's height count
        // too. first finds the RecyclerView inside data_rec.
        CraftFindAdapter rows = (CraftFindAdapter) first(find.findViewById(R.id.data_rec), RecyclerView.class).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(rows.getItem(i).getUserName());
        }
        return names;
    }
}
