// Stand-in for the app's backend server: the driver's own data, attestation, vehicle, face check, feedback, messages.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class MineApi {

    static final List<String> PHOTOS = Arrays.asList("idCardFront", "idCardVerso", "drivingLicence", "carLicence",
            "insurance", "qualificationCertificate");
    static final List<String> LICENCES = Arrays.asList("drivingLicence", "drivingLicenceSubPage", "carLicence",
            "carLicenceSubPage");

    /** The user row as the app reads it (UserInfoEntity, AttestationEntity, RealNameAuthenticationEntity), without secrets. */
    static JSONObject userView(StubServer s, JSONObject u) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(u));
        v.remove("password");
        v.remove("resetAllowed");
        v.remove("faceToken");
        v.put("serviceNumber", s.db.getString("serviceNumber"));
        List<JSONObject> orders = s.mine("orders", u);
        BigDecimal income = BigDecimal.ZERO;
        for (JSONObject o : orders) {
            if (o.getIntValue("indentType") == 42) {
                income = income.add(OrderApi.num(o.getString("driverPrice")));
            }
        }
        v.put("orderTotalMoney", OrderApi.money(income));
        v.put("orderNumbers", orders.size());
        return v;
    }

    /** HomeEntity.DriverUserDetailBean. */
    static JSONObject driverDetail(StubServer s, JSONObject u) {
        JSONObject v = userView(s, u);
        v.put("driverName", u.getString("realName"));
        v.put("driverPhone", u.getString("phone"));
        v.put("totalMoney", v.get("orderTotalMoney"));
        v.put("orderNumber", v.get("orderNumbers"));
        return v;
    }

    static String label(StubServer s, String table, Object key, String field) {
        JSONObject x = s.rows(table).filter(t -> StubServer.same(t.get("key"), key)).findFirst().orElse(null);
        return x == null ? "" : x.getString(field);
    }

    static JSONObject carView(StubServer s, JSONObject car) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(car));
        v.put("energyTypeStr", label(s, "energyTypes", car.get("energyType"), "text"));
        v.put("licensePlateTypeStr", label(s, "plateTypes", car.get("licensePlateType"), "value"));
        return v;
    }

    static String need(Req r, String key, String message) {
        if (r.s(key).isEmpty()) {
            throw new Fail(message);
        }
        return r.s(key);
    }

    static void register(StubServer s) {
        s.auth("personal/getDriverInfo", r -> userView(s, r.user));
        s.auth("personal/getDriverAttestation", r -> {
            JSONObject v = userView(s, r.user);
            for (String k : new String[]{"realName", "idCard", "carType", "carId", "maxLoad"}) {
                v.putIfAbsent(k, ""); // a driver who never applied has the form fields empty, not null
            }
            return v;
        });
        s.auth("personal/updateHeadImg", r -> {
            if (r.files.isEmpty()) {
                throw new Fail("请选择头像");
            }
            r.user.put("headImg", r.files.get(0)[1]);
            r.msg = "头像修改成功";
            return r.user.getString("headImg");
        });
        s.auth("personal/driverAttestation", r -> {
            if (r.user.getIntValue("attestationType") == 1) {
                throw new Fail("认证审核中，请勿重复提交");
            }
            String[] keys = {"realName", "idCard", "carType", "carId", "maxLoad"};
            for (String k : keys) {
                need(r, k, "请填写完整的认证信息");
            }
            if (!r.s("idCard").matches("\\d{15}|\\d{17}[0-9Xx]")) {
                throw new Fail("请输入正确的身份证号");
            }
            List<String> left = PHOTOS.stream().filter(k -> r.files.stream().noneMatch(f -> matches(f[0], k)))
                    .collect(Collectors.toList());
            int next = 0;
            for (String[] f : r.files) {
                String k = PHOTOS.stream().filter(x -> matches(f[0], x)).findFirst().orElse(null);
                if (k == null && next < left.size()) {
                    k = left.get(next++);
                }
                if (k != null) {
                    r.user.put(k, f[1]);
                }
            }
            for (String k : keys) {
                r.user.put(k, r.s(k));
            }
            r.user.put("name", r.s("realName"));
            r.user.put("attestationType", 1);
            r.user.put("remark", "");
            s.message(r.user, 1, "实名认证资料已提交，请等待审核", null);
            r.msg = "提交成功，请等待审核";
            return null;
        });
        // The attestation centre (AttestationActivity): each licence photo is uploaded on its own as it is picked,
        // then the details are sent; the photos must all be there by then.
        s.auth("personal/uploadAttestationImg", r -> {
            if (r.user.getIntValue("attestationType") == 1) {
                throw new Fail("认证审核中，请勿重复提交");
            }
            if (r.files.isEmpty() || !LICENCES.contains(r.files.get(0)[0])) {
                throw new Fail("请选择要上传的证件照片");
            }
            r.user.put(r.files.get(0)[0], r.files.get(0)[1]);
            r.msg = "上传成功";
            return r.files.get(0)[1];
        });
        s.auth("personal/driverInfoAttestation", r -> {
            if (r.user.getIntValue("attestationType") == 1) {
                throw new Fail("认证审核中，请勿重复提交");
            }
            String[] keys = {"realName", "idCard", "carId", "companyName"};
            for (String k : keys) {
                need(r, k, "请填写完整的认证信息");
            }
            if (!r.s("idCard").matches("\\d{15}|\\d{17}[0-9Xx]")) {
                throw new Fail("请输入正确的身份证号");
            }
            if (s.rows("logistics").noneMatch(c -> r.s("companyName").equals(c.getString("companyName")))) {
                throw new Fail("请选择物流公司");
            }
            for (String k : LICENCES) {
                if (r.user.getString(k) == null || r.user.getString(k).isEmpty()) {
                    throw new Fail("请上传驾驶证和行驶证照片");
                }
            }
            for (String k : keys) {
                r.user.put(k, r.s(k));
            }
            r.user.put("name", r.s("realName"));
            r.user.put("attestationType", 1);
            r.user.put("remark", "");
            s.message(r.user, 1, "认证资料已提交，请等待审核", null);
            r.msg = "提交成功，请完成人脸识别";
            return null;
        });
        s.auth("personal/getAutomobileById", r -> carView(s, s.own("automobiles", r.s("id"), r)));
        s.auth("personal/automobileDentityAttestation", r -> {
            String id = r.s("id");
            boolean fresh = id.isEmpty() || id.equals("-1") || id.equals("null");
            JSONObject car = fresh ? new JSONObject() : s.own("automobiles", id, r);
            if (car.getIntValue("attestationType") == 1) {
                throw new Fail("车辆认证审核中");
            }
            need(r, "licensePlateNumber", "请先完成实名认证填写车牌号");
            need(r, "vehicleLong", "请选择车长");
            need(r, "vehicleType", "请选择车型");
            need(r, "vehicleLoad", "请输入核定载重");
            need(r, "roadTransportNumber", "请输入道路运输证号");
            if (label(s, "energyTypes", r.s("energyType"), "text").isEmpty()) {
                throw new Fail("请选择能源类型");
            }
            if (label(s, "plateTypes", r.s("licensePlateType"), "value").isEmpty()) {
                throw new Fail("请选择车牌类型");
            }
            for (String k : new String[]{"energyType", "fileNumber", "licensePlateType", "licensePlateNumber",
                    "roadTransportNumber", "totalMass", "vehicleLoad", "vehicleLong", "vehicleType"}) {
                car.put(k, r.s(k));
            }
            if (fresh) {
                car.put("id", s.nextId());
                car.put("userId", r.user.get("id"));
                s.table("automobiles").add(car);
            }
            car.put("attestationType", 1);
            r.user.put("automobileId", car.get("id"));
            r.user.put("carId", car.get("licensePlateNumber"));
            r.user.put("carLength", car.get("vehicleLong"));
            r.user.put("carType", car.get("vehicleType"));
            r.user.put("maxLoad", car.get("vehicleLoad"));
            s.message(r.user, 1, "车辆认证资料已提交，请等待审核", null);
            r.msg = "提交成功，请等待审核";
            return null;
        });
        s.auth("personal/getAutomobileEnergyType", r -> s.table("energyTypes"));
        s.auth("personal/getLicensePlateType", r -> s.table("plateTypes"));
        s.auth("aliFaceAttestation/describeVerifyToken", r -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            r.user.put("faceToken", token);
            return token;
        });
        s.auth("aliFaceAttestation/describeVerifyResult", r -> {
            if (r.user.getString("faceToken") == null) {
                throw new Fail("请先进行人脸识别");
            }
            r.user.remove("faceToken");
            r.user.put("faceVerified", 1);
            r.msg = "认证成功";
            return true;
        });
        s.auth("personal/userFreeBack", r -> {
            JSONObject f = new JSONObject();
            f.put("id", s.nextId());
            f.put("userId", r.user.get("id"));
            f.put("content", need(r, "content", "请输入反馈内容"));
            f.put("createDate", StubServer.now());
            s.table("feedback").add(f);
            r.msg = "感谢您的反馈";
            return null;
        });
        s.auth("personal/userMessageList", r -> StubServer.page(s.mine("messages", r.user), r));
        s.auth("personal/clearUserMessage", r -> {
            s.table("messages").removeAll(s.mine("messages", r.user));
            r.msg = "已清空";
            return null;
        });
    }

    /** A multipart file field names a photo slot if it equals it, ignoring a "file" prefix and case. */
    static boolean matches(String field, String slot) {
        return field.replaceFirst("^file", "").equalsIgnoreCase(slot);
    }
}
