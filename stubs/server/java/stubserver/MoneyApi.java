// Stand-in for the app's backend server: bank cards, balance and withdrawals (personal/*).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.stream.Collectors;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class MoneyApi {

    static JSONObject cardView(StubServer s, JSONObject c) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(c));
        JSONObject bank = s.find("banks", c.get("bankId"));
        String no = c.getString("bankCard");
        v.put("bankName", bank == null ? "" : bank.getString("text"));
        v.put("text", v.getString("bankName") + "(" + no.substring(Math.max(0, no.length() - 4)) + ")");
        return v;
    }

    static JSONObject withdrawView(JSONObject w) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(w));
        v.put("withdrawId", w.get("id"));
        v.put("payTypeStr", "银行卡");
        v.put("payStatusStr", "1".equals(w.getString("payStatus")) ? "已到账" : "处理中");
        return v;
    }

    /** Copies the card form into the row after checking it. */
    static void fill(StubServer s, Req r, JSONObject card) {
        if (s.find("banks", r.s("bankId")) == null) {
            throw new Fail("请选择银行");
        }
        MineApi.need(r, "bankInfo", "请输入开户行");
        MineApi.need(r, "name", "请输入持卡人姓名");
        if (!r.s("bankCard").matches("\\d{12,19}")) {
            throw new Fail("请输入正确的银行卡号");
        }
        boolean twice = s.mine("cards", r.user).stream()
                .anyMatch(c -> c != card && r.s("bankCard").equals(c.getString("bankCard")));
        if (twice) {
            throw new Fail("该银行卡已添加");
        }
        card.put("bankId", r.i("bankId", 0));
        card.put("bankInfo", r.s("bankInfo"));
        card.put("name", r.s("name"));
        card.put("bankCard", r.s("bankCard"));
    }

    static void register(StubServer s) {
        s.auth("personal/userBankCardList", r -> s.mine("cards", r.user).stream().map(c -> cardView(s, c))
                .collect(Collectors.toList()));
        s.auth("personal/getBankCardDetails", r -> cardView(s, s.own("cards", r.s("id"), r)));
        s.auth("personal/getBankList", r -> s.table("banks"));
        s.auth("personal/addBankCard", r -> {
            JSONObject c = new JSONObject();
            fill(s, r, c);
            c.put("id", s.nextId());
            c.put("userId", r.user.get("id"));
            s.table("cards").add(c);
            r.msg = "添加成功";
            return null;
        });
        s.auth("personal/modifyBankCard", r -> {
            fill(s, r, s.own("cards", r.s("id"), r));
            r.msg = "修改成功";
            return null;
        });
        s.auth("personal/deleteBankCard", r -> {
            s.table("cards").remove(s.own("cards", r.s("id"), r));
            r.msg = "删除成功";
            return null;
        });
        s.auth("personal/driverWithdraw", r -> {
            boolean myCard = s.mine("cards", r.user).stream().anyMatch(c -> r.s("bankCard").equals(c.getString("bankCard")));
            if (!myCard) {
                throw new Fail("请选择银行卡");
            }
            BigDecimal money = OrderApi.num(r.s("money")), balance = OrderApi.num(r.user.getString("bankMoney"));
            if (money.signum() <= 0) {
                throw new Fail("请输入提现金额");
            }
            if (money.compareTo(balance) > 0) {
                throw new Fail("提现金额超过可提现余额");
            }
            s.checkCode(r.user.getString("phone"), r.s("msgCode"));
            String left = OrderApi.money(balance.subtract(money));
            r.user.put("bankMoney", left);
            JSONObject w = new JSONObject();
            w.put("id", s.nextId());
            w.put("userId", r.user.get("id"));
            w.put("amount", OrderApi.money(money));
            w.put("bankCard", r.s("bankCard"));
            w.put("createTime", StubServer.now());
            w.put("payStatus", "0");
            w.put("payeeBalance", left);
            w.put("batchNo", "WD" + System.currentTimeMillis());
            s.table("withdrawals").add(0, w);
            r.msg = "提现申请成功";
            return left;
        });
        s.auth("personal/driverWithdrawList", r -> StubServer.page(s.mine("withdrawals", r.user).stream()
                .map(MoneyApi::withdrawView).collect(Collectors.toList()), r));
        s.auth("personal/withdrawInfo", r -> withdrawView(s.own("withdrawals", r.s("withdrawId"), r)));
    }
}
