/*
 * Drives LogionPresenter against the stub server with a RecordingView that stores what the
 * presenter reports: the logged-in user, the register answer or the error. Each test checks a
 * result right after the presenter call returns, so the tests rely on the presenter calling the
 * view before that call returns. The last test also writes the session through UserInfoSeriable
 * and reads the stored file back.
 */
package com.sky.app;

import com.sky.app.base.MyApp;
import com.sky.app.presenter.LogionPresenter;
import com.sky.app.util.Constant;
import com.sky.app.util.SerializabelUtil;
import com.sky.app.view.LogionView;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The account layer through the real LogionPresenter, Retrofit and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {
    /**
     * The stub server's account for this phone and PASSWORD has userId 1 and nickname 张三, as the
     * assertions below expect.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "123456";

    private LogionPresenter presenter;
    private RecordingView view;

    @Before
    public void setUp() {
        // A fresh presenter and view are made for each test, so the view's fields start null and
        // assertNull means that callback never ran.
        presenter = new LogionPresenter(MyApp.getInstance());
        view = new RecordingView();
        presenter.attachView(view);
    }

    @Test
    public void loginHandsTheStoredUserToTheView() {
        presenter.doLogion(PHONE, PASSWORD, null);

        assertNull(view.error);
        assertEquals("1", view.user.getUserId());
        assertEquals("张三", view.user.getNickName());
    }

    @Test
    public void wrongPasswordReachesOnErrorWithTheServersMessage() {
        presenter.doLogion(PHONE, "wrong-password", null);

        assertNull(view.user);
        assertNotNull(view.error);
        assertEquals("密码错误", view.error.getMessage());
    }

    @Test
    public void registeredPhoneLogsInWithItsNewPassword() {
        String phone = "13900000009";
        // The issued code is read back from the stub server, because the test can't receive the
        // SMS.
        presenter.sendmessage(phone);
        String code = TestApp.server().smsCode(phone);
        presenter.register(phone, "s3cret", code);
        assertNull(view.error);
        assertNotNull(view.registered);

        presenter.doLogion(phone, "s3cret", null);

        assertNull(view.error);
        assertNotNull(view.user.getUserId());
    }

    @Test
    public void userInfoSeriableKeepsTheUserAcrossASaveAndALoad() throws Exception {
        presenter.doLogion(PHONE, PASSWORD, null);
        UserInfoSeriable.getInstance().setmUserInfo(view.user);
        UserInfoSeriable.getInstance().setPhone(PHONE);
        UserInfoSeriable.SaveShareUSERObject();

        // Reads the file directly rather than through getInstance, which would return the
        // in-memory instance just changed and so would prove nothing about the stored copy.
        UserInfoSeriable loaded = (UserInfoSeriable) SerializabelUtil.ReadObject(Constant.getbasepath(), Constant.logioninfo);

        assertEquals(PHONE, loaded.getPhone());
        assertEquals("张三", loaded.getmUserInfo().getNickName());
    }

    /**
     * Only register, queruserinfo and onError record anything; the other callbacks are ignored.
     */
    private static class RecordingView implements LogionView {
        UserInfo user;
        String registered;
        Throwable error;

        @Override
        public void register(String qus) {
            registered = qus;
        }

        @Override
        public void repass(String qus) {
        }

        @Override
        public void messageinfo(String sing) {
        }

        @Override
        public void queruserinfo(UserInfo mUserInfo) {
            user = mUserInfo;
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }
}
