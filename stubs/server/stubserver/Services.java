// Stand-in for the app's API server: one handler per service, working on ApiServer's in-memory state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubserver.ApiServer.*;

final class Services {
    private Services() {
    }

    static void register(Map<String, Function<P, Ans>> m) {
        // account
        m.put("Common.sendSMS", Services::sendSms);
        m.put("Common.sendSMSV2", Services::sendSms);
        m.put("HzUser.login", Services::login);
        m.put("HzUser.register", Services::register);
        m.put("Common.forgetPass", Services::forgetPass);
        m.put("Common.modifyLoginpass", Services::modifyLoginpass);
        m.put("Common.modifyPaypass", Services::modifyPaypass);
        // home
        m.put("Common.systemParam", Services::systemParam);
        m.put("Common.is_forbidden", Services::isForbidden);
        m.put("Common.recordTruckStatus", Services::recordTruckStatus);
        m.put("Common.slider", Services::slider);
        m.put("Common.noticeList", Services::noticeList);
        m.put("Common.noticeDetail", Services::noticeDetail);
        // regions
        m.put("Common.provinceList", Services::provinces);
        m.put("Common.provinceListV2", Services::provinces);
        m.put("Common.cityList", Services::cities);
        m.put("Common.cityListV2", Services::cities);
        m.put("Common.districtList", Services::districts);
        m.put("Common.districtListV2", Services::districts);
        // publications and orders
        m.put("Publish.publish", Services::publish);
        m.put("Publish.latestPub", Services::latestPub);
        m.put("Publish.pubList", Services::pubList);
        m.put("Publish.detail", Services::pubDetail);
        m.put("Publish.publishAbolish", Services::publishAbolish);
        m.put("Publish.cancellPublish", Services::cancellPublish);
        m.put("HzOrder.orderList", Services::orderList);
        m.put("HzOrder.orderDetail", Services::orderDetail);
        m.put("HzOrder.orderAppraise", Services::orderAppraise);
        // trucks and calls
        m.put("HzUser.findTruck", Services::findTruck);
        m.put("HzUser.findTruckInMap", Services::findTruckInMap);
        m.put("HzUser.driverDetail", Services::driverDetail);
        m.put("Common.addCallRecord", Services::addCallRecord);
        m.put("HzUser.driverCallRec", Services::driverCallRec);
        m.put("Common.CallRecords", Services::callRecords);
        // addresses and frequent routes
        m.put("Address.getList", Services::addressList);
        m.put("Address.add", p -> saveAddress(p, null));
        m.put("Address.updateAddress", p -> saveAddress(p, ownAddress(p)));
        m.put("Address.setDefault", Services::addressDefault);
        m.put("Address.del", Services::addressDel);
        m.put("HzUser.lineList", Services::lineList);
        m.put("HzUser.addLine", p -> saveLine(p, null));
        m.put("HzUser.editLine", p -> saveLine(p, ownLine(p)));
        m.put("HzUser.delLine", Services::delLine);
        // user centre and money
        m.put("HzUser.userInfoV3", p -> ok(userInfo(user(p))));
        m.put("HzUser.userInfo", p -> ok(userInfo(user(p))));
        m.put("HzUser.submitApprove", Services::submitApprove);
        m.put("Common.feedback", Services::feedback);
        m.put("Common.feedbackList", p -> page(p, out(mine("feedbacks", user(p).get("id").getAsInt())), EMPTY));
        m.put("HzUser.accountFlow", Services::accountFlow);
        m.put("HzUser.withdraw", Services::withdraw);
        m.put("HzUser.Withdrawalrecord", p -> page(p, out(mine("withdrawals", user(p).get("id").getAsInt())), EMPTY));
        m.put("Common.modifyWithdrawAcc", Services::modifyWithdrawAcc);
        m.put("Common.rechargePresent", p -> page(p, out(mine("presents", user(p).get("id").getAsInt())), EMPTY));
        m.put("Common.presentDetail", Services::presentDetail);
        m.put("Common.freightRecord", p -> page(p, out(mine("referrals", user(p).get("id").getAsInt())), "暂无记录!"));
        // points mall
        m.put("JfShop.index", Services::mallIndex);
        m.put("JfShop.classList", p -> ok(arr("classes").deepCopy()));
        m.put("JfShop.prodList", Services::prodList);
        m.put("JfShop.prodDetail", Services::prodDetail);
        m.put("JfShop.exchange", Services::exchange);
        m.put("JfShop.exchangeRec", Services::exchangeRec);
        m.put("JfShop.exchangeDetail", p -> ok(exOut(ownExchange(p))));
        m.put("JfShop.confirmOrder", Services::confirmOrder);
        m.put("JfShop.rankList", Services::rankList);
        m.put("JfShop.scoreList", Services::scoreList);
        m.put("Common.initial", Services::initial);
    }

    static List<JsonObject> out(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) {
            JsonObject c = o.deepCopy();
            c.remove("user_id");
            r.add(c);
        }
        return r;
    }

    // ---------------------------------------------------------------- account

    static Ans sendSms(P p) {
        String mobile = p.s("mobile");
        if (!isMobile(mobile)) throw fail("手机号格式错误");
        int purpose = p.has("ob_type") ? p.i("ob_type", 0) : 0;
        JsonObject u = byMobile(mobile);
        if (purpose == 1 && u != null) throw fail("该手机号已注册，请直接登录");
        if ((purpose == 2 || purpose == 3) && u == null) throw fail("该手机号未注册");
        String code = code6();
        codes.put(mobile + "|" + purpose, code);
        System.out.println("(短信 " + mobile + "：验证码 " + code + ")");
        return ok("验证码已发送", null);
    }

    static JsonObject loginData(JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("id", num(u, "id"));
        d.addProperty("approve_status", num(u, "approve_status"));
        d.addProperty("is_pay_default", str(u, "pay_pass").isEmpty() ? 2 : 1);
        d.addProperty("logo", img(str(u, "logo")));
        d.addProperty("alipay_account", str(u, "alipay_account"));
        d.addProperty("wx_account", str(u, "wx_account"));
        d.addProperty("is_driver", str(u, "is_driver"));
        return d;
    }

    static Ans login(P p) {
        JsonObject u = byMobile(p.s("mobile"));
        if (u == null) throw fail("该手机号未注册");
        if (!str(u, "password").equals(p.s("password"))) throw fail("密码错误");
        if (p.has("verify_code")) checkCode(p.s("mobile"), 0, p.s("verify_code"));
        if (num(u, "forbidden") == 1) throw fail("您的账号已被禁用，请联系客服");
        return ok("登录成功", loginData(u));
    }

    static Ans register(P p) {
        String mobile = p.s("mobile");
        if (!isMobile(mobile)) throw fail("手机号格式错误");
        if (byMobile(mobile) != null) throw fail("该手机号已注册，请直接登录");
        if (p.s("password").length() < 6) throw fail("登录密码位数不能小于6");
        checkCode(mobile, 1, p.s("verify_code"));
        codes.remove(mobile + "|1");
        JsonObject u = JsonParser.parseString("{\"approve_status\":1,\"false_remark\":\"\",\"real_name\":\"\",\"logo\":\"\","
                + "\"is_driver\":\"2\",\"account\":0,\"present_account\":0,\"cur_score\":0,\"level\":\"0\",\"score\":0,"
                + "\"is_bank\":\"2\",\"is_deposit\":\"2\",\"forbidden\":0,\"pay_pass\":\"\",\"alipay_account\":\"\","
                + "\"alipay_name\":\"\",\"wx_account\":\"\",\"wx_name\":\"\"}").getAsJsonObject();
        u.addProperty("id", nextId("users", "id"));
        u.addProperty("mobile", mobile);
        u.addProperty("password", p.s("password"));
        arr("users").add(u);
        return ok("注册成功", loginData(u));
    }

    static Ans forgetPass(P p) {
        String mobile = p.s("mobile");
        JsonObject u = byMobile(mobile);
        if (u == null) throw fail("该手机号未注册");
        checkCode(mobile, 2, p.s("verify_code"));
        if (p.s("password").length() < 6) throw fail("登录密码位数不能小于6");
        u.addProperty("password", p.s("password"));
        codes.remove(mobile + "|2");
        return ok("密码重置成功，请重新登录", null);
    }

    static Ans modifyLoginpass(P p) {
        JsonObject u = user(p);
        if (!str(u, "password").equals(p.s("old_pass"))) throw fail("原登录密码错误");
        if (p.s("new_pass").length() < 6) throw fail("登录密码位数不能小于6");
        u.addProperty("password", p.s("new_pass"));
        return ok("登录密码修改成功，请重新登录", null);
    }

    static Ans modifyPaypass(P p) {
        JsonObject u = user(p);
        if (p.has("loginpass") && !str(u, "password").equals(p.s("loginpass"))) throw fail("登录密码错误");
        checkCode(str(u, "mobile"), 3, p.s("verify_code"));
        if (p.s("new_pass").length() < 6) throw fail("支付密码位数不能小于6");
        u.addProperty("pay_pass", p.s("new_pass"));
        codes.remove(str(u, "mobile") + "|3");
        return ok("支付密码设置成功", null);
    }

    // ---------------------------------------------------------------- home

    static Ans systemParam(P p) {
        JsonObject s = db.getAsJsonObject("sys").deepCopy();
        for (JsonElement e : s.getAsJsonArray("pa_share_reg_url")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("value", img(str(o, "value")));
        }
        return ok(s);
    }

    static Ans isForbidden(P p) {
        JsonObject u = find("users", "id", String.valueOf(p.i("user_id", 0)));
        if (u != null && num(u, "forbidden") == 1) throw fail("您的账号已被禁用，请联系客服");
        return ok("账号正常", null);
    }

    static Ans recordTruckStatus(P p) {
        JsonObject u = user(p);
        JsonObject r = new JsonObject();
        r.addProperty("user_id", num(u, "id"));
        r.addProperty("lng", p.s("lng"));
        r.addProperty("lat", p.s("lat"));
        r.addProperty("position", p.s("position"));
        r.addProperty("create_time", now());
        arr("positions").add(r);
        return ok("记录成功", null);
    }

    static Ans slider(P p) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows("sliders")) {
            JsonObject c = new JsonObject();
            c.addProperty("image", img(str(o, "image")));
            c.addProperty("link", img(str(o, "link")));
            a.add(c);
        }
        return ok(a);
    }

    static Ans noticeList(P p) {
        List<JsonObject> l = rows("notices");
        l.sort(Comparator.comparing((JsonObject o) -> str(o, "create_time")).reversed());
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) {
            JsonObject c = o.deepCopy();
            c.remove("content");
            c.addProperty("id", str(o, "id"));
            c.addProperty("total", l.size());
            r.add(c);
        }
        return page(p, r, "暂无公告");
    }

    static Ans noticeDetail(P p) {
        JsonObject n = find("notices", "id", p.s("notice_id"));
        if (n == null) throw fail("公告不存在");
        JsonObject d = new JsonObject();
        d.addProperty("id", str(n, "id"));
        d.addProperty("title", str(n, "title"));
        d.addProperty("create_time", str(n, "create_time"));
        d.addProperty("url", base + "page/notice/" + str(n, "id"));
        return ok(d);
    }

    // ---------------------------------------------------------------- regions

    static JsonArray idNames(JsonArray src) {
        JsonArray a = new JsonArray();
        for (JsonElement e : src) {
            JsonObject c = new JsonObject();
            c.addProperty("id", str(e.getAsJsonObject(), "id"));
            c.addProperty("name", str(e.getAsJsonObject(), "name"));
            a.add(c);
        }
        return a;
    }

    static Ans provinces(P p) {
        return ok(idNames(arr("regions")));
    }

    static Ans cities(P p) {
        for (JsonObject o : rows("regions"))
            if (str(o, "id").equals(p.s("province_id"))) return ok(idNames(o.getAsJsonArray("cities")));
        throw fail(EMPTY);
    }

    static Ans districts(P p) {
        for (JsonObject o : rows("regions"))
            for (JsonElement c : o.getAsJsonArray("cities"))
                if (str(c.getAsJsonObject(), "id").equals(p.s("city_id")))
                    return ok(idNames(c.getAsJsonObject().getAsJsonArray("districts")));
        throw fail(EMPTY);
    }

    // ---------------------------------------------------------------- publications

    static final String[] PUB_FIELDS = {"departure_province_id", "departure_city_id", "departure_district_id", "departure_addr",
            "departure_lng", "departure_lat", "destination_province_id", "destination_city_id", "destination_district_id",
            "destination_addr", "destination_lng", "destination_lat", "truck_length_id", "truck_type_id", "goods_weight",
            "goods_volume", "goods_name", "load_time", "end_load_time", "goods_type", "goods_type_name", "special_req",
            "delivery_type", "refresh_times", "refresh_interval"};

    /** A publication as the app's detail/list models read it (names resolved, driver attached). */
    static JsonObject pubOut(JsonObject pub) {
        JsonObject o = pub.deepCopy();
        routeNames(o);
        o.addProperty("truck_length", sysValue("pa_truck_length", str(pub, "truck_length_id")));
        o.addProperty("truck_type", sysValue("pa_truck_type", str(pub, "truck_type_id")));
        o.addProperty("goods_type", str(pub, "goods_type_name"));
        String[][] defaults = {{"amt_type", "1"}, {"amount", "0"}, {"pay_status", ""}, {"repay_amt", ""},
                {"appraisal_detaful", "2"}, {"if_freight", "2"}, {"freight", ""}, {"order_no", ""}, {"driver_id", ""},
                {"delivery_time", ""}, {"finish_time", ""}, {"lat", ""}, {"lng", ""}, {"mobile", ""}, {"driver", ""},
                {"logo", ""}, {"score", "0"}};
        for (String[] d : defaults) if (!o.has(d[0])) o.addProperty(d[0], d[1]);
        o.addProperty("bill_num", 0);
        o.remove("appraise");
        JsonObject t = find("trucks", "cz_id", str(pub, "driver_id"));
        if (t != null) {
            o.addProperty("driver", str(t, "real_name"));
            o.addProperty("mobile", str(t, "mobile"));
            o.addProperty("logo", img(str(t, "logo")));
            o.addProperty("bill_num", num(t, "bill_num"));
            o.addProperty("score", str(t, "score"));
            o.addProperty("lat", str(t, "lat"));
            o.addProperty("lng", str(t, "lng"));
            o.addProperty("plate_num", str(t, "plate_num"));
        }
        return o;
    }

    static JsonObject ownPub(P p) {
        JsonObject pub = find("pubs", "id", p.s("delivery_id"));
        if (pub == null || num(pub, "user_id") != num(user(p), "id")) throw fail("发布信息不存在");
        return pub;
    }

    static Ans publish(P p) {
        JsonObject u = user(p);
        if (num(u, "forbidden") == 1) throw fail("您的账号已被禁用，请联系客服");
        if (num(u, "approve_status") != 4) throw fail("只有认证审核成功才能发货");
        List<JsonObject> beans = new ArrayList<>();
        String json = p.has("delivery_info") ? p.s("delivery_info") : p.s("falist");
        if (!json.isEmpty()) {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonObject()) for (String k : new String[]{"delivery_info", "data", "falist"})
                if (e.getAsJsonObject().has(k)) e = e.getAsJsonObject().get(k);
            if (e.isJsonArray()) for (JsonElement b : e.getAsJsonArray()) beans.add(b.getAsJsonObject());
            else beans.add(e.getAsJsonObject());
        } else {
            JsonObject b = new JsonObject();
            for (String f : PUB_FIELDS) b.addProperty(f, p.s(f));
            beans.add(b);
        }
        if (beans.isEmpty()) throw fail("请填写发货信息");
        List<JsonObject> made = new ArrayList<>();
        for (JsonObject b : beans) {
            JsonObject pub = new JsonObject();
            for (String f : PUB_FIELDS) pub.addProperty(f, str(b, f));
            if (region(str(pub, "departure_province_id")).isEmpty() || region(str(pub, "departure_city_id")).isEmpty())
                throw fail("请选择出发地");
            if (region(str(pub, "destination_province_id")).isEmpty() || region(str(pub, "destination_city_id")).isEmpty())
                throw fail("请选择目的地");
            if (sysValue("pa_truck_length", str(pub, "truck_length_id")).isEmpty()) throw fail("请选择车长");
            if (sysValue("pa_truck_type", str(pub, "truck_type_id")).isEmpty()) throw fail("请选择车型");
            String goodsName = sysValue("pa_goods_type", str(pub, "goods_type"));
            if (goodsName.isEmpty()) throw fail("请选择货物类型");
            if (str(pub, "goods_weight").isEmpty()) throw fail("请填写货物重量");
            pub.addProperty("good_type_id", str(pub, "goods_type"));
            pub.remove("goods_type");
            if (str(pub, "goods_type_name").isEmpty()) pub.addProperty("goods_type_name", goodsName);
            pub.addProperty("delivery_type", str(pub, "delivery_type").equals("2") ? 2 : 1);
            pub.addProperty("id", nextId("pubs", "id"));
            pub.addProperty("user_id", num(u, "id"));
            pub.addProperty("delivery_status", 1);
            pub.addProperty("create_time", now());
            arr("pubs").add(pub);
            made.add(pub);
        }
        return ok("发布成功", pubOut(made.get(0)));
    }

    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject o) -> str(o, "create_time"))
            .thenComparingInt(o -> num(o, "id")).reversed();

    static Ans latestPub(P p) {
        List<JsonObject> l = mine("pubs", p.i("user_id", 0));
        if (l.isEmpty()) throw fail("暂无发布信息");
        l.sort(NEWEST);
        return ok(pubOut(l.get(0)));
    }

    static Ans pubList(P p) {
        List<JsonObject> r = new ArrayList<>();
        int status = p.i("status", 0);
        for (JsonObject o : mine("pubs", num(user(p), "id")))
            if (status == 0 || num(o, "delivery_status") == status) r.add(pubOut(o));
        r.sort(NEWEST);
        return page(p, r, "暂无发布信息");
    }

    static Ans pubDetail(P p) {
        JsonObject pub = find("pubs", "id", p.s("pub_id"));
        if (pub == null) throw fail("发布信息不存在");
        return ok(pubOut(pub));
    }

    static Ans publishAbolish(P p) {
        JsonObject pub = ownPub(p);
        int s = num(pub, "delivery_status");
        if (s != 1 && s != 2) throw fail("当前状态不能取消");
        pub.addProperty("delivery_status", 5);
        return ok("取消成功", null);
    }

    static Ans cancellPublish(P p) {
        JsonObject pub = ownPub(p);
        int s = num(pub, "delivery_status");
        if (s == 2 || s == 3) throw fail("运输中的订单不能删除");
        arr("pubs").remove(pub);
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- orders (publications a driver took)

    static JsonObject orderOut(JsonObject pub) {
        JsonObject o = pubOut(pub);
        JsonObject d = new JsonObject();
        JsonObject t = find("trucks", "cz_id", str(pub, "driver_id"));
        if (t != null) {
            d.addProperty("driver_id", str(t, "cz_id"));
            d.addProperty("driver", str(t, "real_name"));
            d.addProperty("driver_name", str(t, "real_name"));
            d.addProperty("mobile", str(t, "mobile"));
            d.addProperty("driver_mobile", str(t, "mobile"));
            d.addProperty("logo", img(str(t, "logo")));
            d.addProperty("driver_logo", img(str(t, "logo")));
            d.addProperty("bill_num", str(t, "bill_num"));
            d.addProperty("driver_bill_num", str(t, "bill_num"));
            d.addProperty("score", str(t, "score"));
            d.addProperty("lat", str(t, "lat"));
            d.addProperty("lng", str(t, "lng"));
            d.addProperty("plate_num", str(t, "plate_num"));
            d.addProperty("truck_type", sysValue("pa_truck_type", str(t, "truck_type_id")));
            d.addProperty("truck_length", sysValue("pa_truck_length", str(t, "truck_length_id")));
            d.addProperty("truck_load", str(t, "truck_load"));
        }
        o.add("driver", d);
        o.addProperty("status", num(pub, "delivery_status"));
        return o;
    }

    static JsonObject ownOrder(P p, String key) {
        int uid = num(user(p), "id");
        JsonObject pub = p.has(key) ? find("pubs", "order_no", p.s(key)) : null;
        if (pub == null || num(pub, "user_id") != uid) throw fail("订单不存在");
        return pub;
    }

    static Ans orderList(P p) {
        int status = p.i("status", 0);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : mine("pubs", num(user(p), "id")))
            if (!str(o, "order_no").isEmpty() && (status == 0 || num(o, "delivery_status") == status)) r.add(orderOut(o));
        r.sort(Comparator.comparing((JsonObject o) -> str(o, "delivery_time")).reversed());
        return page(p, r, "暂无订单");
    }

    static Ans orderDetail(P p) {
        return ok(orderOut(ownOrder(p, "ddid")));
    }

    static Ans orderAppraise(P p) {
        JsonObject pub = ownOrder(p, "order_no");
        if (num(pub, "delivery_status") != 4) throw fail("订单未完成，不能评价");
        if (str(pub, "appraisal_detaful").equals("1")) throw fail("该订单已评价");
        int score = p.i("score", 5);
        if (score < 1 || score > 5) throw fail("请选择评分");
        JsonObject a = new JsonObject();
        a.addProperty("score", score);
        a.addProperty("content", p.s("content"));
        a.addProperty("label", p.s("label"));
        a.addProperty("imgs", p.s("imgs").isEmpty() ? 0 : p.s("imgs").split(",").length);
        a.addProperty("create_time", now());
        pub.add("appraise", a);
        pub.addProperty("appraisal_detaful", "1");
        JsonObject t = find("trucks", "cz_id", str(pub, "driver_id"));
        if (t != null) { // the driver's stars: the rounded mean of his ratings
            int sum = 0, n = 0;
            for (JsonObject o : rows("pubs"))
                if (o.has("appraise") && str(o, "driver_id").equals(str(t, "cz_id"))) {
                    sum += num(o.getAsJsonObject("appraise"), "score");
                    n++;
                }
            t.addProperty("score", Math.round((float) sum / n));
        }
        return ok("评价成功", null);
    }

    // ---------------------------------------------------------------- trucks and calls

    static JsonObject truckOut(JsonObject t) {
        JsonObject o = t.deepCopy();
        routeNames(o);
        o.addProperty("truck_type", sysValue("pa_truck_type", str(t, "truck_type_id")));
        o.addProperty("truck_length", sysValue("pa_truck_length", str(t, "truck_length_id")));
        o.addProperty("bill_num", str(t, "bill_num"));
        o.addProperty("logo", img(str(t, "logo")));
        o.addProperty("distance", "");
        return o;
    }

    static boolean match(P p, String key, JsonObject t, String... any) {
        String v = p.s(key);
        if (v.isEmpty() || v.equals("0")) return true;
        for (String a : any) if (v.equals(a)) return true;
        return v.equals(str(t, key));
    }

    static Ans findTruck(P p) {
        String anyLength = "";
        for (JsonElement e : db.getAsJsonObject("sys").getAsJsonArray("pa_truck_length"))
            if (str(e.getAsJsonObject(), "value").equals("不限")) anyLength = str(e.getAsJsonObject(), "id");
        boolean here = p.has("hz_lat") && p.has("hz_lng");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject t : rows("trucks")) {
            if (!match(p, "type", t) || !match(p, "departure_province_id", t) || !match(p, "departure_city_id", t, "1")
                    || !match(p, "destination_province_id", t) || !match(p, "destination_city_id", t, "1")
                    || !match(p, "truck_type_id", t) || !match(p, "truck_length_id", t, anyLength)) continue;
            JsonObject o = truckOut(t);
            o.addProperty("cz_id", num(t, "cz_id"));
            o.addProperty("score", num(t, "score"));
            if (here) o.addProperty("distance", String.valueOf(Math.round(distance(Double.parseDouble(p.s("hz_lat")),
                    Double.parseDouble(p.s("hz_lng")), dbl(t, "lat"), dbl(t, "lng")))));
            r.add(o);
        }
        if (here) r.sort(by("distance"));
        return page(p, r, "暂无车源");
    }

    static final double NEAR_METRES = 100000;

    static Ans findTruckInMap(P p) {
        double lat, lng;
        try {
            lat = Double.parseDouble(p.s("lat"));
            lng = Double.parseDouble(p.s("lng"));
        } catch (NumberFormatException e) {
            throw fail("定位失败，请稍后再试");
        }
        JsonArray a = new JsonArray();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject t : rows("trucks")) {
            double d = distance(lat, lng, dbl(t, "lat"), dbl(t, "lng"));
            if (d > NEAR_METRES) continue;
            JsonObject o = truckOut(t);
            o.addProperty("cz_id", str(t, "cz_id"));
            o.addProperty("score", str(t, "score"));
            o.addProperty("distance", String.valueOf(Math.round(d)));
            r.add(o);
        }
        r.sort(by("distance"));
        r.forEach(a::add);
        if (a.size() == 0) throw fail("附近暂无车辆");
        return ok(a);
    }

    static Ans driverDetail(P p) {
        JsonObject t = find("trucks", "cz_id", p.s("sjid"));
        if (t == null) throw fail("司机不存在");
        JsonObject o = truckOut(t);
        o.addProperty("cz_id", num(t, "cz_id"));
        JsonArray ap = new JsonArray();
        for (JsonObject pub : rows("pubs"))
            if (pub.has("appraise") && str(pub, "driver_id").equals(str(t, "cz_id"))) ap.add(pub.getAsJsonObject("appraise").deepCopy());
        o.add("appraise", ap);
        return ok(o);
    }

    static Ans addCallRecord(P p) {
        JsonObject u = user(p);
        if (find("trucks", "cz_id", p.s("driver_id")) == null) throw fail("司机不存在");
        JsonObject c = new JsonObject();
        c.addProperty("user_id", num(u, "id"));
        c.addProperty("driver_id", p.i("driver_id", 0));
        c.addProperty("delivery_id", p.i("delivery_id", -1));
        c.addProperty("type", p.i("type", 1) == 2 ? 2 : 1);
        c.addProperty("call_time", now());
        arr("calls").add(c);
        return ok("记录成功", null);
    }

    static List<JsonObject> calls(java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : rows("calls")) if (which.test(c)) l.add(c);
        l.sort(Comparator.comparing((JsonObject c) -> str(c, "call_time")).reversed());
        return l;
    }

    static Ans driverCallRec(P p) {
        int uid = num(user(p), "id");
        List<JsonObject> r = new ArrayList<>();
        int type = p.i("type", 1);
        for (JsonObject c : calls(c -> num(c, "user_id") == uid && num(c, "type") == type)) {
            JsonObject t = find("trucks", "cz_id", str(c, "driver_id"));
            if (t == null) continue;
            JsonObject o = truckOut(t), row = new JsonObject();
            row.addProperty("create_time", str(c, "call_time"));
            row.addProperty("driver_id", str(t, "cz_id"));
            row.addProperty("driver_name", str(t, "real_name"));
            for (String k : new String[]{"departure_province", "departure_city", "destination_province", "destination_city",
                    "plate_num", "truck_type", "truck_length", "truck_load"}) row.addProperty(k, str(o, k));
            row.addProperty("driver_score", str(t, "score"));
            row.addProperty("driver_logo", str(o, "logo"));
            row.addProperty("driver_mobile", str(t, "mobile"));
            r.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(r.size()));
        d.add("call_rec", slice(p, r));
        return new Ans(d.getAsJsonArray("call_rec").size() == 0 ? 0 : 1, d.getAsJsonArray("call_rec").size() == 0 ? EMPTY : "获取成功", d);
    }

    static Ans callRecords(P p) {
        int pub = p.i("delivery_id", -1), type = p.i("type", 1);
        JsonObject post = find("pubs", "id", String.valueOf(pub));
        boolean mine = post != null && num(post, "user_id") == num(user(p), "id");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : calls(c -> mine && num(c, "delivery_id") == pub && num(c, "type") == type)) {
            JsonObject t = find("trucks", "cz_id", str(c, "driver_id"));
            if (t == null) continue;
            JsonObject o = truckOut(t), row = new JsonObject();
            row.addProperty("call_time", str(c, "call_time"));
            row.addProperty("driver_id", str(t, "cz_id"));
            for (String k : new String[]{"real_name", "plate_num", "truck_type", "truck_length", "truck_load", "score", "logo", "mobile"})
                row.addProperty(k, str(o, k));
            r.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("num", r.size());
        d.add("user", slice(p, r));
        return new Ans(d.getAsJsonArray("user").size() == 0 ? 0 : 1, d.getAsJsonArray("user").size() == 0 ? EMPTY : "获取成功", d);
    }

    // ---------------------------------------------------------------- addresses

    static JsonObject addressOut(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("user_id");
        o.addProperty("id", str(a, "id"));
        for (String k : new String[]{"province", "city", "district"}) o.addProperty(k + "_name", region(str(a, k)));
        return o;
    }

    static List<JsonObject> addresses(int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : rows("addresses")) if (num(a, "user_id") == uid) l.add(a);
        l.sort(Comparator.comparingInt((JsonObject a) -> -num(a, "is_default")).thenComparingInt(a -> num(a, "id")));
        return l;
    }

    static Ans addressList(P p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject a : addresses(num(user(p), "id"))) r.add(addressOut(a));
        return page(p, r, "暂无收货地址");
    }

    static JsonObject ownAddress(P p) {
        JsonObject a = find("addresses", "id", p.s("address_id"));
        if (a == null || num(a, "user_id") != num(user(p), "id")) throw fail("地址不存在");
        return a;
    }

    static Ans saveAddress(P p, JsonObject a) {
        JsonObject u = user(p);
        if (!p.has("name")) throw fail("请填写联系人");
        if (!isMobile(p.s("mobile"))) throw fail("手机号格式错误");
        if (region(p.s("province")).isEmpty() || region(p.s("city")).isEmpty()) throw fail("请选择所在地区");
        if (!p.has("address")) throw fail("请填写详细地址");
        boolean add = a == null;
        if (add) {
            a = new JsonObject();
            a.addProperty("id", nextId("addresses", "id"));
            a.addProperty("user_id", num(u, "id"));
            a.addProperty("is_default", addresses(num(u, "id")).isEmpty() ? 2 : 1);
            arr("addresses").add(a);
        }
        a.addProperty("contact_name", p.s("name"));
        a.addProperty("mobile", p.s("mobile"));
        a.addProperty("province", p.s("province"));
        a.addProperty("city", p.s("city"));
        a.addProperty("district", p.s("district"));
        a.addProperty("address", p.s("address"));
        return ok(add ? "添加成功" : "修改成功", null);
    }

    static Ans addressDefault(P p) {
        JsonObject a = ownAddress(p);
        for (JsonObject o : addresses(num(a, "user_id"))) o.addProperty("is_default", 1);
        a.addProperty("is_default", 2);
        return ok("设置成功", null);
    }

    static Ans addressDel(P p) {
        JsonObject a = ownAddress(p);
        List<JsonObject> l = addresses(num(a, "user_id"));
        l.remove(a);
        arr("addresses").remove(a);
        if (num(a, "is_default") == 2 && !l.isEmpty()) l.get(0).addProperty("is_default", 2);
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- frequent routes

    static final String[] LINE_FIELDS = {"departure_province_id", "departure_city_id", "departure_district_id",
            "destination_province_id", "destination_city_id", "destination_district_id"};

    static Ans lineList(P p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject l : mine("lines", num(user(p), "id"))) {
            JsonObject o = l.deepCopy();
            o.remove("user_id");
            routeNames(o);
            r.add(o);
        }
        r.sort(Comparator.comparing((JsonObject o) -> str(o, "is_default")).reversed().thenComparingInt(o -> num(o, "id")));
        return page(p, r, "暂无常用路线");
    }

    static JsonObject ownLine(P p) {
        JsonObject l = find("lines", "id", p.s("line_id"));
        if (l == null || num(l, "user_id") != num(user(p), "id")) throw fail("路线不存在");
        return l;
    }

    static Ans saveLine(P p, JsonObject line) {
        int uid = num(user(p), "id");
        if (region(p.s("departure_province_id")).isEmpty() || region(p.s("departure_city_id")).isEmpty()) throw fail("请选择出发地");
        if (region(p.s("destination_province_id")).isEmpty() || region(p.s("destination_city_id")).isEmpty()) throw fail("请选择目的地");
        for (JsonObject o : mine("lines", uid)) {
            boolean same = o != line;
            for (String f : LINE_FIELDS) same &= str(o, f).equals(p.s(f));
            if (same) throw fail("该路线已存在");
        }
        boolean add = line == null;
        if (add) {
            line = new JsonObject();
            line.addProperty("id", nextId("lines", "id"));
            line.addProperty("user_id", uid);
            line.addProperty("is_default", "1");
            arr("lines").add(line);
        }
        for (String f : LINE_FIELDS) line.addProperty(f, p.s(f));
        if (p.s("is_default").equals("2")) {
            for (JsonObject o : mine("lines", uid)) o.addProperty("is_default", "1");
            line.addProperty("is_default", "2");
        } else if (p.s("is_default").equals("1")) {
            line.addProperty("is_default", "1");
        }
        return ok(add ? "添加成功" : "修改成功", null);
    }

    static Ans delLine(P p) {
        arr("lines").remove(ownLine(p));
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- user centre and money

    static JsonObject userInfo(JsonObject u) {
        JsonObject d = new JsonObject();
        int trade = 0, pubs = 0, moving = 0;
        for (JsonObject o : mine("pubs", num(u, "id"))) {
            pubs++;
            if (num(o, "delivery_status") == 4) trade++;
            if (num(o, "delivery_status") == 3) moving++;
        }
        d.addProperty("id", num(u, "id"));
        d.addProperty("mobile", str(u, "mobile"));
        d.addProperty("trade_num", String.valueOf(trade));
        d.addProperty("pub_num", String.valueOf(pubs));
        d.addProperty("delivery", String.valueOf(moving));
        d.addProperty("account", money(dbl(u, "account")));
        d.addProperty("present_account", money(dbl(u, "present_account")));
        d.addProperty("cur_score", String.valueOf(num(u, "cur_score")));
        d.addProperty("approve_status", num(u, "approve_status"));
        d.addProperty("score", num(u, "score"));
        for (String k : new String[]{"alipay_account", "alipay_name", "wx_account", "wx_name", "level", "real_name",
                "false_remark", "is_bank", "is_deposit", "is_driver", "id_card", "company_name", "company_addr"})
            d.addProperty(k, str(u, k));
        for (String k : new String[]{"logo", "id_card_img_ob", "id_card_img_op", "id_card_img", "company_licence"})
            d.addProperty(k, img(str(u, k)));
        d.addProperty("is_pay_default", str(u, "pay_pass").isEmpty() ? 2 : 1);
        return d;
    }

    static Ans submitApprove(P p) {
        JsonObject u = user(p);
        if (num(u, "approve_status") == 2) throw fail("认证审核中，请勿重复提交");
        if (num(u, "approve_status") == 4) throw fail("您已通过认证");
        if (!p.has("real_name")) throw fail("请填写真实姓名");
        if (!p.s("id_card").matches("\\d{15}|\\d{17}[\\dXx]")) throw fail("身份证号格式错误");
        for (String k : new String[]{"id_card_img_ob", "id_card_img_op"}) if (!p.has(k)) throw fail("请上传身份证照片");
        u.addProperty("real_name", p.s("real_name"));
        u.addProperty("id_card", p.s("id_card"));
        u.addProperty("company_name", p.s("company_name"));
        u.addProperty("company_addr", p.s("company_addr"));
        for (String k : new String[]{"id_card_img_ob", "id_card_img_op", "id_card_img", "company_licence"}) {
            String v = p.s(k); // a URL or path is kept; uploaded image data (Base64) is stored and served at its path
            if (!v.isEmpty() && !v.startsWith("http") && !v.startsWith("img/")) {
                String path = "img/up" + str(u, "id") + "_" + k + ".png";
                uploads.put(path, Base64.getDecoder().decode(v));
                v = path;
            }
            u.addProperty(k, v);
        }
        u.addProperty("approve_status", 2);
        u.addProperty("false_remark", "");
        return ok("提交成功，请等待审核", null);
    }

    static Ans feedback(P p) {
        JsonObject u = user(p);
        if (!p.has("content")) throw fail("反馈内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("user_id", num(u, "id"));
        f.addProperty("feddback_type", p.s("feddback_type"));
        f.addProperty("content", p.s("content"));
        f.addProperty("create_time", now());
        f.addProperty("reply_content", "");
        f.addProperty("reply_time", "");
        arr("feedbacks").add(f);
        return ok("提交成功，感谢您的反馈", null);
    }

    static Ans accountFlow(P p) {
        JsonObject u = user(p);
        JsonObject d = new JsonObject();
        d.addProperty("account", money(dbl(u, "account")));
        d.add("zhanghu", slice(p, out(mine("flows", num(u, "id")))));
        boolean none = d.getAsJsonArray("zhanghu").size() == 0 && p.page() > 1;
        return new Ans(none ? 0 : 1, none ? EMPTY : "获取成功", d);
    }

    static void flow(JsonObject u, int type, String desc, double amount, String status) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", num(u, "id"));
        f.addProperty("create_time", now());
        f.addProperty("opt_type", type);
        f.addProperty("opt_type_desc", desc);
        f.addProperty("amount", money(amount));
        f.addProperty("recharge_order_no", "");
        f.addProperty("order_no", "");
        f.addProperty("status", status);
        arr("flows").add(f);
    }

    static void checkPayPass(JsonObject u, String pass) {
        if (str(u, "pay_pass").isEmpty()) throw fail("请先设置支付密码");
        if (!str(u, "pay_pass").equals(pass)) throw fail("支付密码错误");
    }

    static Ans withdraw(P p) {
        JsonObject u = user(p);
        if (num(u, "approve_status") != 4) throw fail("认证审核通过后才能提现");
        checkPayPass(u, p.s("pay_pass"));
        int type = p.i("acc_type", 0);
        String account = str(u, type == 1 ? "alipay_account" : "wx_account");
        if ((type != 1 && type != 2) || account.isEmpty()) throw fail("请先设置提现账户");
        double amount;
        try {
            amount = Double.parseDouble(p.s("amount"));
        } catch (NumberFormatException e) {
            throw fail("请输入正确的提现金额");
        }
        String min = str(db.getAsJsonObject("sys").getAsJsonArray("pa_withdraw_less_limit").get(0).getAsJsonObject(), "value");
        if (amount <= 0 || amount < Double.parseDouble(min)) throw fail("提现金额不能小于" + min + "元");
        if (amount > dbl(u, "account") + 1e-9) throw fail("可提现余额不足");
        u.addProperty("account", Math.round((dbl(u, "account") - amount) * 100) / 100.0);
        JsonObject w = new JsonObject();
        w.addProperty("user_id", num(u, "id"));
        w.addProperty("create_time", now());
        w.addProperty("amount", money(amount));
        w.addProperty("status", 1);
        w.addProperty("acc_type", type);
        w.addProperty("account", account);
        arr("withdrawals").add(w);
        flow(u, 3, "提现", amount, "1");
        return ok("提现申请已提交，审核中", null);
    }

    static Ans modifyWithdrawAcc(P p) {
        JsonObject u = user(p);
        int type = p.i("acc_type", 0);
        if (type != 1 && type != 2) throw fail("请选择账户类型");
        if (!p.has("account")) throw fail("请填写账号");
        if (!p.has("approve_name")) throw fail("请填写姓名");
        String k = type == 1 ? "alipay" : "wx";
        u.addProperty(k + "_account", p.s("account"));
        u.addProperty(k + "_name", p.s("approve_name"));
        return ok("提现账户设置成功", null);
    }

    static Ans presentDetail(P p) {
        JsonObject u = user(p);
        boolean own = false;
        for (JsonObject o : mine("presents", num(u, "id"))) own |= str(o, "recharge_order_no").equals(p.s("orderno"));
        List<JsonObject> r = new ArrayList<>();
        if (own) for (JsonObject o : rows("present_details")) if (str(o, "orderno").equals(p.s("orderno"))) r.add(0, o.deepCopy());
        return page(p, r, EMPTY);
    }

    // ---------------------------------------------------------------- points mall

    static JsonObject prodOut(JsonObject pr) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "prod_name", "score_need", "is_virtual", "price"}) o.addProperty(k, str(pr, k));
        o.addProperty("num", str(pr, "num"));
        o.addProperty("first_img", img(str(pr, "first_img")));
        return o;
    }

    static String showName(JsonObject u) {
        if (!str(u, "real_name").isEmpty()) return str(u, "real_name").charAt(0) + "**";
        String m = str(u, "mobile");
        return m.substring(0, 3) + "****" + m.substring(7);
    }

    static Ans mallIndex(P p) {
        JsonObject u = find("users", "id", String.valueOf(p.i("user_id", 0)));
        JsonObject d = new JsonObject();
        d.addProperty("cur_score", u == null ? "0" : String.valueOf(num(u, "cur_score")));
        JsonArray info = new JsonArray();
        List<JsonObject> ex = rows("exchanges");
        for (int i = ex.size() - 1; i >= 0 && info.size() < 10; i--) {
            JsonObject who = find("users", "id", str(ex.get(i), "user_id"));
            JsonObject pr = find("products", "id", str(ex.get(i), "prod_id"));
            if (who == null || pr == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("real_name", showName(who));
            o.addProperty("prod_name", str(pr, "prod_name"));
            info.add(o);
        }
        d.add("exchange_info", info);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject pr : rows("products")) r.add(prodOut(pr));
        d.add("prod_list", slice(p, r));
        boolean none = d.getAsJsonArray("prod_list").size() == 0 && p.page() > 1;
        return new Ans(none ? 0 : 1, none ? EMPTY : "获取成功", d);
    }

    static Ans prodList(P p) {
        JsonObject range = null;
        if (p.has("score_type")) for (JsonElement e : db.getAsJsonObject("sys").getAsJsonArray("pa_store_jifen_range"))
            if (str(e.getAsJsonObject(), "id").equals(p.s("score_type"))) range = e.getAsJsonObject();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject pr : rows("products")) {
            if (p.has("class_id") && !p.s("class_id").equals(str(pr, "class_id"))) continue;
            int need = num(pr, "score_need");
            if (range != null && (need < num(range, "min") || need > num(range, "max"))) continue;
            r.add(prodOut(pr));
        }
        return page(p, r, "暂无商品");
    }

    static Ans prodDetail(P p) {
        JsonObject pr = find("products", "id", p.s("prod_id"));
        if (pr == null) throw fail("商品不存在");
        JsonObject o = prodOut(pr);
        JsonArray imgs = new JsonArray();
        for (JsonElement e : pr.getAsJsonArray("imgs")) imgs.add(img(e.getAsString()));
        o.add("imgs", imgs);
        o.addProperty("detail", str(pr, "detail"));
        return ok(o);
    }

    static Ans exchange(P p) {
        JsonObject u = user(p);
        JsonObject pr = find("products", "id", p.s("prod_id"));
        if (pr == null) throw fail("商品不存在");
        checkPayPass(u, p.s("pay_pass"));
        int need = num(pr, "score_need");
        if (num(u, "cur_score") < need) throw fail("积分不足");
        JsonObject r = new JsonObject();
        boolean virtual = str(pr, "is_virtual").equals("2");
        if (virtual) {
            if (!isMobile(p.s("mobile"))) throw fail("请填写正确的手机号");
            r.addProperty("receiver_name", str(u, "real_name"));
            r.addProperty("receiver_tel", p.s("mobile"));
            for (String k : new String[]{"province_name", "city_name", "district_name", "address"}) r.addProperty(k, "");
        } else if (p.has("address_id")) {
            JsonObject a = find("addresses", "id", p.s("address_id"));
            if (a == null || num(a, "user_id") != num(u, "id")) throw fail("收货地址不存在");
            r.addProperty("receiver_name", str(a, "contact_name"));
            r.addProperty("receiver_tel", str(a, "mobile"));
            for (String k : new String[]{"province", "city", "district"}) r.addProperty(k + "_name", region(str(a, k)));
            r.addProperty("address", str(a, "address"));
        } else {
            if (!p.has("name") || !isMobile(p.s("addr_mobile")) || region(p.s("province")).isEmpty() || !p.has("address"))
                throw fail("请填写完整的收货地址");
            r.addProperty("receiver_name", p.s("name"));
            r.addProperty("receiver_tel", p.s("addr_mobile"));
            for (String k : new String[]{"province", "city", "district"}) r.addProperty(k + "_name", region(p.s(k)));
            r.addProperty("address", p.s("address"));
        }
        u.addProperty("cur_score", num(u, "cur_score") - need);
        pr.addProperty("num", num(pr, "num") + 1);
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId("scores", "id"));
        s.addProperty("user_id", num(u, "id"));
        s.addProperty("type", 2);
        s.addProperty("score_num", String.valueOf(need));
        s.addProperty("opt_type", "积分兑换");
        s.addProperty("create_time", now());
        arr("scores").add(s);
        int seq = 1;
        while (find("exchanges", "order_no", "DH" + day() + String.format("%03d", seq)) != null) seq++;
        r.addProperty("order_no", "DH" + day() + String.format("%03d", seq));
        r.addProperty("user_id", num(u, "id"));
        r.addProperty("prod_id", str(pr, "id"));
        r.addProperty("create_time", now());
        r.addProperty("ex_status", virtual ? "3" : "1"); // a top-up is done at once; goods wait for shipping
        r.addProperty("deliver_time", virtual ? now() : "");
        r.addProperty("take_time", virtual ? now() : "");
        r.addProperty("memo", p.s("memo"));
        arr("exchanges").add(r);
        return ok("兑换成功", null);
    }

    static JsonObject exOut(JsonObject r) {
        JsonObject o = r.deepCopy();
        o.remove("user_id");
        JsonObject pr = find("products", "id", str(r, "prod_id"));
        if (pr != null) {
            o.addProperty("prod_name", str(pr, "prod_name"));
            o.addProperty("score_need", str(pr, "score_need"));
            o.addProperty("first_img", img(str(pr, "first_img")));
            o.addProperty("is_virtual", str(pr, "is_virtual"));
        }
        return o;
    }

    static JsonObject ownExchange(P p) {
        JsonObject r = find("exchanges", "order_no", p.s("order_no"));
        if (r == null || num(r, "user_id") != num(user(p), "id")) throw fail("兑换记录不存在");
        return r;
    }

    static Ans exchangeRec(P p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : mine("exchanges", num(user(p), "id")))
            if (!p.has("status") || str(o, "ex_status").equals(p.s("status"))) r.add(exOut(o));
        return page(p, r, "暂无兑换记录");
    }

    static Ans confirmOrder(P p) {
        JsonObject r = ownExchange(p);
        if (str(r, "ex_status").equals("1")) throw fail("商品尚未发货");
        if (!str(r, "ex_status").equals("2")) throw fail("该订单已确认收货");
        r.addProperty("ex_status", "3");
        r.addProperty("take_time", now());
        return ok("确认收货成功", null);
    }

    static Ans rankList(P p) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        JsonObject u = find("users", "id", String.valueOf(p.i("user_id", 0)));
        d.addProperty("cur_score", u == null ? "0" : String.valueOf(num(u, "cur_score")));
        if (p.i("type", 1) == 2) {
            List<JsonObject> prods = rows("products");
            prods.sort(by("num").reversed());
            for (JsonObject pr : prods.subList(0, Math.min(10, prods.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("exchange_count", str(pr, "num"));
                o.addProperty("prod_name", str(pr, "prod_name"));
                o.addProperty("first_img", img(str(pr, "first_img")));
                o.addProperty("score_need", str(pr, "score_need"));
                list.add(o);
            }
            d.addProperty("in_rank_list", "");
        } else {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject o : rows("users")) if (num(o, "cur_score") > 0) users.add(o);
            users.sort(by("cur_score").reversed());
            String rank = "未上榜";
            for (int i = 0; i < users.size() && i < 10; i++) {
                JsonObject o = users.get(i);
                if (o == u) rank = String.valueOf(i + 1);
                list.add(rankRow(o));
            }
            d.add("self_info", u == null ? new JsonObject() : rankRow(u));
            d.addProperty("in_rank_list", rank);
        }
        d.add("rank_list", list);
        return ok(d);
    }

    static JsonObject rankRow(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("real_name", str(u, "real_name"));
        o.addProperty("cur_score", String.valueOf(num(u, "cur_score")));
        o.addProperty("logo", img(str(u, "logo")));
        o.addProperty("mobile", str(u, "mobile"));
        return o;
    }

    static Ans scoreList(P p) {
        int type = p.i("type", 1) == 1 ? 1 : 2;
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : mine("scores", num(user(p), "id")))
            if (num(o, "type") == type) {
                JsonObject c = o.deepCopy();
                c.remove("user_id");
                c.addProperty("id", str(o, "id"));
                r.add(c);
            }
        return page(p, r, "暂无积分记录");
    }

    static Ans initial(P p) {
        JsonObject u = user(p);
        JsonObject d = new JsonObject(), a = new JsonObject();
        for (String k : new String[]{"id", "contact_name", "mobile", "province_name", "city_name", "district_name", "address"})
            a.addProperty(k, "");
        for (JsonObject o : addresses(num(u, "id"))) if (num(o, "is_default") == 2) a = addressOut(o);
        d.add("default_addr", a);
        d.addProperty("cur_score", String.valueOf(num(u, "cur_score")));
        d.addProperty("mobile", str(u, "mobile"));
        return ok(d);
    }
}
