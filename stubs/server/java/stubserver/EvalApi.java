// Stand-in for the app's backend server: evaluations (logistics/evaluate/*) and transport contracts (ContractSeal/*).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class EvalApi {

    static final String[] SCORES = {"serviceAttitude", "settlementSpeed", "loadingSpeed", "workStandard"};

    static List<JSONObject> done(StubServer s, Req r) {
        return s.mine("orders", r.user).stream().filter(o -> o.getIntValue("indentType") == 42).collect(Collectors.toList());
    }

    static JSONObject evalView(StubServer s, JSONObject o, JSONObject user) {
        JSONObject v = OrderApi.orderView(s, o);
        String company = v.getString("companyName");
        v.put("appraisee", company == null || company.isEmpty() ? v.getString("principal") : company);
        v.put("time", o.getString("transportationDate"));
        v.put("evaluator", user.getString("realName"));
        return v;
    }

    /** Draws the driver's contract as a PNG in the file store and returns its url. */
    static String contractImage(StubServer s, Req r, String name, String signed, String until) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 600, 800);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        g.drawString("ROAD FREIGHT TRANSPORT CONTRACT", 60, 80);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 18));
        String[] lines = {"Carrier (driver) phone: " + r.user.getString("phone"), "ID card: " + r.user.getString("idCard"),
                "Plate: " + r.user.getString("carId"), signed == null ? "NOT SIGNED (preview)" : "Signed: " + signed,
                until == null ? "" : "Valid until: " + until};
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 60, 160 + 40 * i);
        }
        g.dispose();
        ImageIO.write(img, "png", s.file(name).toFile());
        return s.fileUrl(r, name);
    }

    static void register(StubServer s) {
        s.auth("logistics/evaluate/driverOrderEvaluateCount", r -> {
            List<JSONObject> done = done(s, r);
            JSONObject res = new JSONObject();
            res.put("noEvaluateNum", done.stream().filter(o -> o.getIntValue("isEvaluate") == 0).count());
            res.put("yesEvaluateNum", done.stream().filter(o -> o.getIntValue("isEvaluate") == 1).count());
            return res;
        });
        s.auth("logistics/evaluate/driverOrderEvaluateList", r -> {
            int flag = r.i("isEvaluate", 0);
            return StubServer.page(done(s, r).stream().filter(o -> o.getIntValue("isEvaluate") == flag)
                    .map(o -> evalView(s, o, r.user)).collect(Collectors.toList()), r);
        });
        s.auth("logistics/evaluate/addDriverToSupplier", r -> {
            JSONObject o = OrderApi.myOrder(s, r, "ordersId");
            if (o.getIntValue("indentType") != 42 || o.getIntValue("isEvaluate") != 0) {
                throw new Fail("该订单不能评价");
            }
            for (String k : SCORES) {
                if (OrderApi.num(r.s(k)).signum() <= 0) {
                    throw new Fail("请为每一项打分");
                }
                o.put(k, OrderApi.num(r.s(k)).stripTrailingZeros().toPlainString());
            }
            o.put("content", r.s("content"));
            o.put("isAnonymous", r.i("isAnonymous", 0));
            o.put("evaluateType", r.i("evaluateType", 0));
            o.put("evaluateLevel", r.i("evaluateLevel", 1));
            o.put("isEvaluate", 1);
            r.msg = "评价成功";
            return null;
        });
        s.auth("ContractSeal/driverViewContractimg", r -> {
            String today = StubServer.day(0);
            List<JSONObject> list = s.mine("contracts", r.user);
            for (JSONObject c : list) {
                c.put("type", c.getString("endTime").compareTo(today) >= 0 ? "0" : "1");
                if (c.getString("image") == null || c.getString("image").isEmpty()) {
                    c.put("image", contractImage(s, r, "contract-" + c.get("id") + ".png", c.getString("signTime"), c.getString("endTime")));
                }
            }
            JSONObject res = new JSONObject();
            res.put("contractDtos", list);
            return res;
        });
        s.auth("ContractSeal/sendSignMobileCode", r -> {
            s.sendCode(r.s("mobile"));
            r.extra.put("result", true);
            r.msg = "验证码已发送";
            return true;
        });
        s.auth("ContractSeal/logisticsMakeContractSeal", r -> {
            if (!"true".equals(r.s("sendmMbileFlagDriver"))) {
                return contractImage(s, r, "contract-preview-" + s.nextId() + ".png", null, null);
            }
            s.checkCode(r.s("mobile"), r.s("code"));
            JSONObject c = new JSONObject();
            c.put("id", s.nextId());
            c.put("userId", r.user.get("id"));
            c.put("title", "道路货物运输合同");
            c.put("signTime", StubServer.now());
            c.put("endTime", StubServer.day(365));
            c.put("image", contractImage(s, r, "contract-" + c.get("id") + ".png", c.getString("signTime"), c.getString("endTime")));
            s.table("contracts").add(0, c);
            r.user.put("contractSignTimeState", 0);
            r.msg = "签署成功";
            return c.getString("image");
        });
        s.auth("ContractSeal/viewContractImg", r -> {
            List<JSONObject> list = s.mine("contracts", r.user);
            if (list.isEmpty()) {
                throw new Fail("暂无合同");
            }
            return list.get(0).getString("image");
        });
    }
}
