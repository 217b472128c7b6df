// Stand-in for the app's backend server: accounts (loginregister/*, userAccount/*, version/*).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class AccountApi {

    static JSONObject login(StubServer s, JSONObject u, Req r) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u);
        JSONObject v = MineApi.userView(s, u);
        v.put("token", token);
        r.msg = "登录成功";
        return v;
    }

    static JSONObject user(StubServer s, Req r) {
        JSONObject u = s.userByPhone(r.s("phone"));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        return u;
    }

    /** New password (an MD5 hash) and its repeat must be given and equal. */
    static String password(Req r) {
        String pw = r.s("password");
        if (pw.isEmpty() || !pw.equalsIgnoreCase(r.s("passwordAgain"))) {
            throw new Fail("两次输入的密码不一致");
        }
        return pw.toLowerCase();
    }

    static void logoutAll(StubServer s, JSONObject u) {
        s.tokens.values().removeIf(x -> x == u);
    }

    static void register(StubServer s) {
        s.open("loginregister/mobileLogin", r -> {
            JSONObject u = s.userByPhone(r.s("phone"));
            if (u == null || !u.getString("password").equalsIgnoreCase(r.s("password"))) {
                throw new Fail("手机号或密码错误");
            }
            return login(s, u, r);
        });
        s.open("loginregister/codeLogin", r -> {
            JSONObject u = user(s, r);
            s.checkCode(r.s("phone"), r.s("code"));
            return login(s, u, r);
        });
        s.open("loginregister/pushCode", r -> {
            user(s, r);
            s.sendCode(r.s("phone"));
            r.msg = "验证码已发送";
            return null;
        });
        s.open("loginregister/getCode", r -> {
            boolean known = s.userByPhone(r.s("phone")) != null;
            if ("1".equals(r.s("type")) && known) {
                throw new Fail("该手机号已注册");
            }
            if (!"1".equals(r.s("type")) && !known) {
                throw new Fail("该手机号未注册");
            }
            s.sendCode(r.s("phone"));
            r.msg = "验证码已发送";
            return null;
        });
        s.open("loginregister/mobileRegister", r -> {
            String phone = r.s("phone");
            if (s.userByPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
            String pw = password(r);
            s.checkCode(phone, r.s("code"));
            JSONObject u = new JSONObject();
            u.put("id", s.nextId());
            u.put("phone", phone);
            u.put("password", pw);
            u.put("name", "");
            u.put("realName", "");
            u.put("headImg", "");
            u.put("attestationType", 0);
            u.put("contractSignTimeState", 1);
            u.put("walletOpenShut", 1);
            u.put("bankMoney", "0.00");
            u.put("automobileId", -1);
            u.put("carId", "");
            s.table("users").add(u);
            r.msg = "注册成功";
            return null;
        });
        s.open("loginregister/retrievePassword", r -> {
            JSONObject u = user(s, r);
            // The code is checked, not used up: the app checks the new password only after this reply,
            // so a refused password is typed again and sent with the same code.
            if (r.s("code").isEmpty() || !r.s("code").equals(StubServer.lastCode(r.s("phone")))) {
                throw new Fail("验证码错误");
            }
            u.put("resetAllowed", true);
            r.msg = "验证成功";
            return null;
        });
        s.open("loginregister/resetPassword", r -> {
            JSONObject u = user(s, r);
            if (!u.getBooleanValue("resetAllowed")) {
                throw new Fail("请先验证手机号");
            }
            u.put("password", password(r));
            u.remove("resetAllowed");
            logoutAll(s, u);
            r.msg = "密码重置成功";
            return null;
        });
        s.auth("loginregister/modifyPassword", r -> {
            if (!r.user.getString("password").equalsIgnoreCase(r.s("oldPassword"))) {
                throw new Fail("原密码错误");
            }
            r.user.put("password", password(r));
            logoutAll(s, r.user);
            r.msg = "密码修改成功，请重新登录";
            return null;
        });
        StubServer.H out = r -> {
            s.tokens.remove(r.token);
            r.msg = "退出成功";
            return null;
        };
        s.auth("loginregister/loginOut", out);
        s.auth("userAccount/thirdLoginOut", out);
        s.open("version/driverNewVersion", r -> s.db.getJSONObject("version"));
    }
}
