// Stand-in for the app's backend server: goods supply and orders (orderTwice2/*, dirverOrders/*, driverIndex/*).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class OrderApi {

    /** Old-API order status (orderType 1..5) for each indentType. */
    static int orderType(int indentType) {
        switch (indentType) {
            case 22: return 1;
            case 26: return 2;
            case 30: return 3;
            case 34: case 38: return 4;
            case 42: return 5;
            default: return 0;
        }
    }

    /** A supply row with its shipper's contact and counts, as SourceItemEntity / SourceDetailEntity read it. */
    static JSONObject supplyView(StubServer s, JSONObject row) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(row));
        JSONObject shipper = s.find("shippers", row.get("oneSupplierId"));
        if (shipper != null) {
            JSONObject info = new JSONObject();
            info.put("companyName", shipper.getString("companyName"));
            info.put("principal", shipper.getString("principal"));
            info.put("headImg", shipper.getString("headImg"));
            List<JSONObject> done = s.rows("orders").filter(o -> StubServer.same(o.get("oneSupplierId"), shipper.get("id")))
                    .collect(Collectors.toList());
            info.put("totalOrderNum", done.size());
            info.put("tallyOrderNum", done.stream().filter(o -> o.getIntValue("indentType") == 42).count());
            v.putAll(info);
            v.put("phone", shipper.getString("phone"));
            v.put("shipperInfo", info);
        }
        return v;
    }

    /** An order row with the fields both order entity families read. */
    static JSONObject orderView(StubServer s, JSONObject o) {
        JSONObject v = supplyView(s, o);
        int t = o.getIntValue("indentType");
        v.put("orderId", o.get("id"));
        v.put("supplierOrdersId", "YD" + o.get("id"));
        v.put("orderType", orderType(t));
        v.put("transportationOrigin", o.getString("startProvince") + o.getString("startCity") + o.getString("steelMillName"));
        v.put("transportationDestination", o.getString("address"));
        v.put("transportationWeight", o.getString("cargoWeight"));
        v.put("supplierPhone", v.getString("phone"));
        v.put("oneSupplierPhone", v.getString("phone"));
        v.put("originCoordinates", o.getString("latCoordinate") + "," + o.getString("lngCoordinate"));
        v.put("destinationCoordinates", o.getString("terminusLat") + "," + o.getString("terminusLng"));
        return v;
    }

    static JSONObject newOrder(StubServer s, JSONObject supply, JSONObject user, int indentType) {
        JSONObject o = new JSONObject(new LinkedHashMap<>(supply));
        o.remove("status");
        o.remove("driverQuoteList");
        o.put("supplyId", supply.get("id"));
        o.put("id", s.nextId());
        o.put("userId", user.get("id"));
        o.put("indentType", indentType);
        o.put("isEvaluate", -1);
        o.put("closeAnAccountType", 0);
        s.table("orders").add(0, o);
        return o;
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal num(Object o) {
        try {
            return new BigDecimal(String.valueOf(o).replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Moves an order to a state: unloaded (38) prices it, settled (42) pays the driver and opens it for evaluation. */
    static void moveTo(StubServer s, JSONObject o, int indentType) {
        if (indentType >= 38 && o.getString("driverPrice") == null) {
            BigDecimal w = num(o.getString("netWeight") != null ? o.getString("netWeight") : o.getString("cargoWeight"));
            o.put("netWeight", w.toPlainString());
            o.put("driverPrice", money(w.multiply(num(o.getString("transportationCost")))));
        }
        if (indentType == 42 && o.getIntValue("indentType") != 42) {
            JSONObject u = s.find("users", o.get("userId"));
            u.put("bankMoney", money(num(u.getString("bankMoney")).add(num(o.getString("driverPrice")))));
            o.put("closeAnAccountType", 2);
            o.put("isEvaluate", 0);
        }
        o.put("indentType", indentType);
    }

    /** The caller's order by id or by its number ("YD" + id). */
    static JSONObject myOrder(StubServer s, Req r, String key) {
        String id = r.s(key).replaceFirst("^YD", "");
        return s.own("orders", id, r);
    }

    static List<JSONObject> myOrders(StubServer s, Req r) {
        return s.mine("orders", r.user).stream().map(o -> orderView(s, o)).collect(Collectors.toList());
    }

    /** Both arrival uploads: the order must be in transit; photos are stored by their field (fileAccessPhoto -> accessPhoto). */
    static Object arrive(StubServer s, Req r) {
        JSONObject o = myOrder(s, r, "orderId");
        if (o.getIntValue("indentType") != 30) {
            throw new Fail("订单不在运输中");
        }
        if (r.files.isEmpty()) {
            throw new Fail("请上传磅单照片");
        }
        for (String[] f : r.files) {
            String k = f[0].replaceFirst("^file", "");
            o.put(Character.toLowerCase(k.charAt(0)) + k.substring(1), f[1]);
        }
        if (!r.s("coordinates").isEmpty()) {
            o.put("lastCoordinates", r.s("coordinates"));
        }
        moveTo(s, o, 38);
        r.msg = "上传成功";
        return null;
    }

    static Object take(StubServer s, Req r) {
        if (r.user.getIntValue("attestationType") != 2) {
            throw new Fail("请先完成实名认证");
        }
        if (r.user.getIntValue("contractSignTimeState") != 0) {
            throw new Fail("请先签署运输合同");
        }
        String id = r.s("orderId");
        JSONObject o = s.find("orders", id);
        if (o != null && StubServer.same(o.get("userId"), r.user.get("id"))) {
            if (o.getIntValue("indentType") != 22) {
                r.msg = "订单已被接";
                return "false";
            }
        } else {
            JSONObject supply = s.find("supply", id);
            if (supply == null || !"open".equals(supply.getString("status"))) {
                r.msg = "订单已被接";
                return "false";
            }
            supply.put("status", "taken");
            o = newOrder(s, supply, r.user, 22);
        }
        moveTo(s, o, 26);
        o.put("lastCoordinates", r.s("coordinates"));
        s.message(r.user, 2, "接单成功，订单号YD" + o.get("id"), o);
        r.msg = "接单成功";
        return "true";
    }

    static void register(StubServer s) {
        s.auth("orderTwice2/selectGoodsSupplyList", r -> {
            int t = r.i("shipmentTime", 4);
            Set<Object> known = s.mine("orders", r.user).stream().map(o -> String.valueOf(o.get("oneSupplierId"))).collect(Collectors.toSet());
            return StubServer.page(s.rows("supply").filter(x -> "open".equals(x.getString("status")))
                    .filter(x -> t == 1 ? StubServer.day(0).equals(x.getString("transportationDate"))
                            : t == 2 ? StubServer.day(1).equals(x.getString("transportationDate"))
                            : t != 3 || known.contains(String.valueOf(x.get("oneSupplierId"))))
                    .map(x -> supplyView(s, x)).collect(Collectors.toList()), r);
        });
        s.auth("orderTwice2/selectGoodsSupplyDetails", r -> {
            JSONObject x = s.find("supply", r.s("id"));
            if (x == null) {
                throw new Fail("货源不存在");
            }
            return supplyView(s, x);
        });
        s.auth("orderTwice2/orderReceiving", r -> take(s, r));
        s.auth("orderTwice2/issueGoodsSupplyQuote", r -> {
            JSONObject x = s.find("supply", r.p.containsKey("id") ? r.s("id") : r.s("orderId"));
            if (x == null || !"open".equals(x.getString("status"))) {
                throw new Fail("货源已失效");
            }
            BigDecimal price = num(r.p.containsKey("price") ? r.s("price") : r.s("quote"));
            if (price.signum() <= 0) {
                throw new Fail("请输入报价");
            }
            JSONArray quotes = x.getJSONArray("driverQuoteList");
            if (quotes == null) {
                quotes = new JSONArray();
                x.put("driverQuoteList", quotes);
            }
            JSONObject q = new JSONObject();
            q.put("driverId", r.user.get("id"));
            q.put("price", money(price));
            q.put("createTime", StubServer.now());
            quotes.add(q);
            r.msg = "报价成功";
            return "true";
        });
        s.auth("orderTwice2/selectDriverTakeOrderList", r -> StubServer.page(
                myOrders(s, r).stream().filter(o -> o.getIntValue("indentType") == 22).collect(Collectors.toList()), r));
        s.auth("orderTwice2/selectOrdersBYOrderNoOrDate", r -> {
            int t = r.i("indentType", 60);
            return StubServer.page(myOrders(s, r).stream().filter(o -> t == 60 || o.getIntValue("indentType") == t)
                    .collect(Collectors.toList()), r);
        });
        s.auth("orderTwice2/driverSearchOrder", r -> {
            String from = r.s("startTime"), to = r.s("endTime"), text = r.s("content");
            return StubServer.page(myOrders(s, r).stream().filter(o -> {
                String d = String.valueOf(o.getString("transportationDate"));
                d = d.length() > 10 ? d.substring(0, 10) : d;
                String all = o.getString("supplierOrdersId") + o.get("id") + o.getString("transportationOrigin")
                        + o.getString("address") + o.getString("materialTypeName") + o.getString("companyName");
                return (from.isEmpty() || d.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                        && (to.isEmpty() || d.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0)
                        && (text.isEmpty() || all.contains(text));
            }).collect(Collectors.toList()), r);
        });
        s.auth("orderTwice2/driverOrderDetails", r -> orderView(s, myOrder(s, r, "orderId")));
        s.auth("orderTwice2/arriveUnloadAddress", r -> arrive(s, r));
        s.auth("orderTwice2/selectLogistics", r -> StubServer.page(s.rows("logistics").collect(Collectors.toList()), r));

        s.auth("dirverOrders/selectSteelMasterPorter", r -> {
            JSONObject res = new JSONObject();
            res.put("steelMasterPorterEntities", s.rows("porters")
                    .filter(p -> StubServer.same(p.get("steelMillId"), r.s("steelMillId"))
                            && StubServer.same(p.get("oneSupplierId"), r.s("oneSupplierId")))
                    .collect(Collectors.toList()));
            return res;
        });
        s.auth("dirverOrders/selectOrders", r -> StubServer.page(myOrders(s, r), r));
        s.auth("dirverOrders/orderDetail", r -> orderView(s, myOrder(s, r, "orderId")));
        s.auth("dirverOrders/arrive", r -> arrive(s, r));
        s.auth("dirverOrders/toApplyForSettlement", r -> {
            JSONObject o = myOrder(s, r, "orderId");
            if (orderType(o.getIntValue("indentType")) != 4) {
                throw new Fail("订单未到待结算状态");
            }
            if (o.getIntValue("closeAnAccountType") != 0) {
                throw new Fail("已申请结算，请勿重复申请");
            }
            if (s.mine("cards", r.user).isEmpty()) {
                throw new Fail("请先添加银行卡");
            }
            o.put("closeAnAccountType", 1);
            r.msg = "申请结算成功";
            return null;
        });
        s.auth("dirverOrders/viewerContract", r -> {
            JSONObject o = orderView(s, myOrder(s, r, "orderId"));
            JSONObject res = new JSONObject();
            String a = o.getString("companyName");
            res.put("party", a == null || a.isEmpty() ? o.getString("principal") : a);
            res.put("secondParty", r.user.getString("realName"));
            res.put("contractDate", o.getString("contractDate"));
            return res;
        });
        s.auth("dirverOrders/addCoordinates", r -> {
            JSONObject o = myOrder(s, r, "orderId");
            JSONArray track = o.getJSONArray("track");
            if (track == null) {
                track = new JSONArray();
                o.put("track", track);
            }
            track.add(r.s("coordinates") + "@" + StubServer.now());
            o.put("lastCoordinates", r.s("coordinates"));
            return null;
        });
        s.auth("dirverOrders/addContractDate", r -> {
            myOrder(s, r, "orderId").put("contractDate", r.s("contractDate"));
            return null;
        });
        s.auth("driverIndex/getDriverIndexData", r -> {
            JSONObject res = new JSONObject();
            res.put("driverUserDetail", MineApi.driverDetail(s, r.user));
            res.put("orderList", StubServer.page(myOrders(s, r), r));
            return res;
        });
    }
}
