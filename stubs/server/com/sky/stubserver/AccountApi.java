// Part of the stand-in for the app's backend (stubs/server): users and authentication.
// Routes: sms/code/send, user/register, user/login_new, user/change_pwd, user/update_user_info,
// user/day_sign.
// Table "user": userId, mobile, pwdMd5, nickName, userPic, isStore, state, storeId, lastSignDate,
// balance. Table "sms_code": mobile, code, expiresAt. Passwords arrive as MD5 hex (PostJson).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class AccountApi {

    /** How long an SMS code stays valid. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    /** Picture of a new user (a seeded file). */
    static final String DEFAULT_USER_PIC = "files/avatar1.png";

    private AccountApi() {
    }

    public static void register(Api api) {
        api.post("sms/code/send", new Handler() {
            @Override
            public Reply handle(Req req) {
                return sendCode(req);
            }
        });
        api.post("user/register", new Handler() {
            @Override
            public Reply handle(Req req) {
                return registerUser(req);
            }
        });
        api.post("user/login_new", new Handler() {
            @Override
            public Reply handle(Req req) {
                return login(req);
            }
        });
        api.post("user/change_pwd", new Handler() {
            @Override
            public Reply handle(Req req) {
                return changePassword(req);
            }
        });
        api.post("user/update_user_info", new Handler() {
            @Override
            public Reply handle(Req req) {
                return updateUserInfo(req);
            }
        });
        api.post("user/day_sign", new Handler() {
            @Override
            public Reply handle(Req req) {
                return daySign(req);
            }
        });
    }

    /** sms/code/send {phone}: issues a 6-digit code for the phone. Failure text also in data. */
    static Reply sendCode(Req req) {
        String phone = req.str("phone");
        if (phone == null || phone.trim().isEmpty()) {
            return Reply.fail("手机号不能为空", "手机号不能为空");
        }
        phone = phone.trim();
        if (!validMobile(phone)) {
            return Reply.fail("手机号格式不正确", "手机号格式不正确");
        }
        String code = String.format("%06d", req.store().random().nextInt(1000000));
        JSONObject row = new JSONObject(true);
        row.put("mobile", phone);
        row.put("code", code);
        row.put("expiresAt", System.currentTimeMillis() + CODE_LIFETIME_MS);
        req.store().table("sms_code").add(row);
        System.out.println("[stub server] SMS code for " + phone + ": " + code);
        return Reply.ok("验证码已发送", "验证码已发送");
    }

    /** user/register {mobile, pwd (MD5), code}. */
    static Reply registerUser(Req req) {
        String mobile = mobile(req);
        if (user(req.store(), mobile) != null) {
            throw new ApiError("该手机号已注册");
        }
        checkCode(req.store(), mobile, req.str("code"));
        newUser(req.store(), mobile, passwordHash(req));
        return Reply.ok("注册成功", null);
    }

    /** Adds an ordinary user (isStore 0, state 0, not signed in) and returns the row. */
    public static JSONObject newUser(Store store, String mobile, String pwdMd5) {
        JSONObject u = new JSONObject(true);
        u.put("mobile", mobile);
        u.put("pwdMd5", pwdMd5);
        u.put("nickName", "用户" + mobile.substring(mobile.length() - 4));
        u.put("userPic", DEFAULT_USER_PIC);
        u.put("isStore", 0);
        u.put("state", 0);
        u.put("storeId", "");
        u.put("lastSignDate", "");
        u.put("balance", 0);
        return store.insert("user", "userId", u);
    }

    /**
     * user/login_new {mobile, pwd?, code?}: with pwd checks the password, with code checks the SMS
     * code (an unknown mobile is then registered), with neither (SplashActivity's silent re-login)
     * returns the known user. Answers the UserInfo.
     */
    static Reply login(Req req) {
        String mobile = mobile(req);
        Store store = req.store();
        JSONObject u = user(store, mobile);
        boolean withPwd = req.has("pwd");
        boolean withCode = req.has("code");
        if (withPwd) {
            if (u == null) {
                throw new ApiError("用户不存在");
            }
            if (!req.need("pwd", "密码不能为空").equalsIgnoreCase(u.getString("pwdMd5"))) {
                throw new ApiError("密码错误");
            }
        }
        if (withCode) {
            checkCode(store, mobile, req.str("code"));
            if (u == null) {
                u = newUser(store, mobile, "");
            }
        }
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        return Reply.ok("登录成功", userInfo(req, u));
    }

    /** user/change_pwd {mobile, pwd (MD5 of the new one), code}. */
    static Reply changePassword(Req req) {
        String mobile = mobile(req);
        JSONObject u = user(req.store(), mobile);
        if (u == null) {
            throw new ApiError("该手机号未注册");
        }
        checkCode(req.store(), mobile, req.str("code"));
        u.put("pwdMd5", passwordHash(req));
        return Reply.ok("密码修改成功", null);
    }

    /** user/update_user_info {userId, nickName, userPic}: sets the values given. */
    static Reply updateUserInfo(Req req) {
        JSONObject u = req.store().find("user", "userId", req.need("userId", "请先登录"));
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        String nick = req.str("nickName");
        if (nick != null) {
            if (nick.trim().isEmpty()) {
                throw new ApiError("昵称不能为空");
            }
            u.put("nickName", nick.trim());
        }
        if (req.has("userPic")) {
            String pic = req.str("userPic").trim();
            // a picture on this server is kept relative, so it follows the server's address
            u.put("userPic", pic.startsWith(req.baseUrl()) ? pic.substring(req.baseUrl().length()) : pic);
        }
        return Reply.ok("修改成功", null);
    }

    /**
     * user/day_sign {userId}: today's sign-in; login_new then answers isSign 1 until the day
     * changes. A second sign-in the same day fails. data is a text (CommResponse).
     */
    static Reply daySign(Req req) {
        JSONObject u = userById(req, req.need("userId", "请先登录"));
        if (today().equals(u.getString("lastSignDate"))) {
            throw new ApiError("今日已签到");
        }
        u.put("lastSignDate", today());
        return Reply.ok("签到成功", "签到成功");
    }

    /** The user as the app's UserInfo reads it (LogionResponse.data). */
    public static JSONObject userInfo(Req req, JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("userId", u.getString("userId"));
        o.put("mobile", u.getString("mobile"));
        o.put("nickName", u.getString("nickName"));
        o.put("userPic", req.absolute(u.getString("userPic")));
        o.put("storeId", u.getString("storeId") == null ? "" : u.getString("storeId"));
        o.put("isStore", u.getIntValue("isStore"));
        o.put("state", u.getIntValue("state"));
        o.put("isSign", today().equals(u.getString("lastSignDate")) ? 1 : 0);
        return o;
    }

    /** The user row with that mobile, or null. */
    public static JSONObject user(Store store, String mobile) {
        return store.find("user", "mobile", mobile);
    }

    /** The user row with that id, or an ApiError. */
    public static JSONObject userById(Req req, String userId) {
        JSONObject u = userId == null ? null : req.store().find("user", "userId", userId);
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        return u;
    }

    /** Today as yyyy-MM-dd (the day of lastSignDate). */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static boolean validMobile(String m) {
        return m.matches("1\\d{10}");
    }

    private static String mobile(Req req) {
        String m = req.need("mobile", "手机号不能为空");
        if (!validMobile(m)) {
            throw new ApiError("手机号格式不正确");
        }
        return m;
    }

    private static String passwordHash(Req req) {
        String pwd = req.need("pwd", "密码不能为空").toLowerCase();
        if (!pwd.matches("[0-9a-f]{32}")) {
            throw new ApiError("密码格式不正确");
        }
        return pwd;
    }

    /** Fails unless code is the latest unexpired code issued for the mobile. */
    static void checkCode(Store store, String mobile, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError("验证码不能为空");
        }
        List<JSONObject> issued = store.findAll("sms_code", "mobile", mobile);
        if (issued.isEmpty()) {
            throw new ApiError("请先获取验证码");
        }
        JSONObject last = issued.get(issued.size() - 1);
        if (!code.trim().equals(last.getString("code"))) {
            throw new ApiError("验证码错误");
        }
        if (last.getLongValue("expiresAt") < System.currentTimeMillis()) {
            throw new ApiError("验证码已过期");
        }
    }
}
