/*
 * The work of the backend stand-in (StubServer serves it): accounts with text-message codes and
 * tokens, profile, files, vehicles and certificates, offers from shippers (loaded from
 * sources.json), orders and their transport states, bank cards, messages, agreements, help entries and bills.
 * All in memory; every answer is the app's envelope {success, code, msg, ...}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Backend {

    /** value:label of the vehicle types; the values are the car_type codes the app's lists show. */
    private static final String[] CAR_TYPES = {"1:棚室汽车", "2:砂石车", "4:集装箱", "5:运输车", "6:冷藏车", "7:危险品运输", "8:厢式/板车", "9:高栏"};
    private static final String[] PLATE_COLOURS = {"1:蓝色", "2:黄色", "3:绿色", "4:黄绿色"};
    /** Card number prefix, bank name, bank code. */
    private static final String[][] BANKS = {{"622202", "中国工商银行", "ICBC"}, {"622848", "中国农业银行", "ABC"},
            {"621700", "中国建设银行", "CCB"}, {"622588", "招商银行", "CMB"}};
    /** order_status shown by the order list for cargo_status 0 grabbed, 1 at pickup, 2 in transport, 3 delivered. */
    private static final String[] ORDER_STATUS = {"1", "2", "4", "5"};
    private static final String[] PAY_MODES = {"1:现付", "2:月结", "3:到付"};
    private static final int PAGE = 10;
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    private static final class User {
        final JsonObject info = new JsonObject();  // the profile getMyInfo answers with
        String password;
        JsonObject pendingCard;
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Set<String> refused = new HashSet<>();
    }

    private final JsonObject data;
    private final String base;
    private final Random random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();   // phone -> code not used yet
    private final Map<String, String> sent = new HashMap<>();    // phone -> last code sent
    private final Map<String, User> users = new HashMap<>();     // by phone
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, JsonObject> offers = new LinkedHashMap<>();  // the data file's offers by id
    // Each driver sees every offer he has not grabbed: orders and their routes are kept by driver id + "/" + order id
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();  // an order keeps its offer's id
    private final Map<String, JsonArray> tracks = new HashMap<>();         // route points
    private final List<JsonObject> cars = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, Object[]> files = new HashMap<>();           // name -> {type, bytes}
    private int nextId = 1;

    Backend(JsonObject data, String base) {
        this.data = data;
        this.base = base;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 8);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        for (JsonElement e : data.getAsJsonArray("sources")) {
            JsonObject offer = e.getAsJsonObject().deepCopy();
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DATE, offer.remove("days").getAsInt());
            put(offer, "delivery_time", day.getTimeInMillis(), "release_time", format("yyyy-MM-dd HH:mm", day.getTimeInMillis()));
            offers.put(str(offer, "id"), offer);
        }
    }

    synchronized String lastCode(String phone) {
        return sent.get(phone);
    }

    synchronized JsonObject call(String endpoint, Map<String, String> f, List<StubServer.Upload> uploads, String token) {
        switch (endpoint) {
            case "unAuthor/getMsgCode":
                return sendCode(f.get("mobile")) ? ok("验证码已发送") : fail("请输入正确的手机号码");
            case "unAuthor/driverLogin":
            case "unAuthor/driverLoginByPass": {
                User u = users.get(f.get("mobile"));
                if (u == null) {
                    return fail("该手机号未注册");
                }
                if (endpoint.endsWith("ByPass") ? !u.password.equals(f.get("password")) : !useCode(f.get("mobile"), f.get("msgCode"))) {
                    return fail(endpoint.endsWith("ByPass") ? "手机号或密码错误" : "验证码错误");
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, u);
                return put(ok("登录成功"), "token", newToken,
                        "user", put(new JsonObject(), "id", str(u.info, "id"), "customer_name", str(u.info, "customer_name")));
            }
            case "unAuthor/registerDriver": {
                String mobile = f.get("mobile");
                if (!isPhone(mobile)) {
                    return fail("请输入正确的手机号码");
                }
                if (users.containsKey(mobile)) {
                    return fail("该手机号已注册");
                }
                if (empty(f.get("password"))) {
                    return fail("请输入密码");
                }
                if (!useCode(mobile, f.get("msgCode"))) {
                    return fail("验证码错误");
                }
                User u = new User();
                u.password = f.get("password");
                put(u.info, "id", newId(), "type", empty(f.get("type")) ? "2" : f.get("type"), "customer_name", "", "mobile", mobile,
                        "email", "", "id_no", "", "driver_licence", "", "licence_date", "", "img_url", "", "reputation_value", "5.0");
                users.put(mobile, u);
                return ok("注册成功");
            }
            case "unAuthor/changePassword": {
                User u = users.get(f.get("mobile"));
                if (u == null) {
                    return fail("该手机号未注册");
                }
                if (empty(f.get("password"))) {
                    return fail("请输入新密码");
                }
                if (!useCode(f.get("mobile"), f.get("msgCode"))) {
                    return fail("验证码错误");
                }
                u.password = f.get("password");
                return ok("密码修改成功");
            }
            case "unAuthor/upload":
            case "unAuthor/uploadFiles": {
                if (uploads.isEmpty()) {
                    return fail("请选择要上传的文件");
                }
                JsonArray urls = new JsonArray();
                for (StubServer.Upload up : uploads) {
                    int dot = up.name.lastIndexOf('.');
                    String name = newId() + (dot < 0 ? "" : up.name.substring(dot).replaceAll("[^.A-Za-z0-9]", ""));
                    files.put(name, new Object[]{up.type, up.data});
                    urls.add(base + "/files/" + name);
                }
                return endpoint.endsWith("Files") ? put(ok("上传成功"), "urls", urls) : put(ok("上传成功"), "url", urls.get(0));
            }
            case "unAuthor/getAgreement": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("agreements")) {
                    JsonObject a = e.getAsJsonObject();
                    if (empty(f.get("type")) || f.get("type").equals(str(a, "type"))) {
                        list.add(put(new JsonObject(), "id", str(a, "id"), "title", str(a, "title"), "cotent",
                                new String((byte[]) html(str(a, "title"), "<p>" + esc(str(a, "text")) + "</p>")[1], StandardCharsets.UTF_8)));
                    }
                }
                return put(ok("ok"), "agreements", list);
            }
            default:
        }
        final User u = token == null ? null : tokens.get(token);
        if (u == null) {
            return fail(401, "登录已失效，请重新登录");
        }
        String id = f.get("id");
        String type = str(u.info, "type");
        switch (endpoint) {
            case "driver/getMyInfo":
                return put(ok("ok"), "customer", put(u.info.deepCopy(), "hasCar", carsOf(u).isEmpty() ? 0 : 1));
            case "driver/loginOut":
                tokens.remove(token);
                return ok("退出登录成功");
            case "driver/delDriver":
                users.remove(str(u.info, "mobile"));
                tokens.values().removeIf(x -> x == u);
                cars.removeAll(carsOf(u));
                return ok("注销成功");
            case "driver/updateDriverInfo":
                copy(f, u.info, "customer_name", "email", "id_no");
                return ok("编辑成功");
            case "driver/changeUserInfo":
                copy(f, u.info, "img_url");
                return ok("修改成功");
            case "driver/changeMobile": {
                String mobile = f.get("mobile");
                if (!isPhone(mobile)) {
                    return fail("请输入正确的手机号码");
                }
                if (users.containsKey(mobile)) {
                    return fail("该手机号已被使用");
                }
                if (!useCode(mobile, f.get("code"))) {
                    return fail("验证码错误");
                }
                users.remove(str(u.info, "mobile"));
                users.put(mobile, u);
                u.info.addProperty("mobile", mobile);
                return ok("手机号修改成功");
            }
            case "driver/submitLicenceInfo":
                if (empty(f.get("driver_licence"))) {
                    return fail("请输入驾驶证号");
                }
                copy(f, u.info, "driver_licence", "licence_date", "licence_pic1", "licence_pic2");
                return ok("提交成功");
            case "driver/getCarType":
            case "driver/getCarPlateColor": {
                JsonArray list = new JsonArray();
                for (String option : endpoint.endsWith("Type") ? CAR_TYPES : PLATE_COLOURS) {
                    list.add(put(new JsonObject(), "label", option.substring(2), "value", option.substring(0, 1)));
                }
                return put(ok("ok"), "list", list);
            }
            case "driver/checkCarNo":
                return car(f.get("carNo")) != null ? fail("该车牌已添加") : ok("该车牌可以添加");
            case "driver/addCar": {
                String plate = f.get("car_number");
                if (empty(plate)) {
                    return fail("请输入车牌号");
                }
                if (car(plate) != null) {
                    return fail("该车牌已添加");
                }
                JsonObject car = new JsonObject();
                for (Map.Entry<String, String> e : f.entrySet()) {
                    car.addProperty(e.getKey(), e.getValue());
                }
                // A fleet owner names the car's driver; an individual driver drives it himself.
                put(car, "id", newId(), "user_id", str(u.info, "id"), "driving_license_time", Math.max(date(f.get("driving_license_time"), false), 0),
                        "operation_time", Math.max(date(f.get("operation_time"), false), 0), "insurance_time", 0,
                        "shipper_name", empty(f.get("name")) ? str(u.info, "customer_name") : f.get("name"),
                        "shipper_phone", empty(f.get("mobile")) ? str(u.info, "mobile") : f.get("mobile"));
                cars.add(car);
                return ok("添加成功");
            }
            case "driver/myCars": {
                JsonArray list = new JsonArray();
                for (JsonObject car : carsOf(u)) {
                    list.add(carOut(u, car));
                }
                return put(ok("ok"), "cars", list);
            }
            case "driver/delCar": {
                JsonObject car = null;
                for (JsonObject c : carsOf(u)) {
                    car = str(c, "id").equals(id) ? c : car;
                }
                if (car == null) {
                    return fail("车辆不存在");
                }
                cars.remove(car);
                return ok("删除成功");
            }
            case "driver/certificates": {
                List<JsonObject> mine = carsOf(u);
                JsonArray heads = new JsonArray();
                for (JsonObject car : mine) {  // plates are unique, so each plate groups one card
                    JsonArray cards = new JsonArray();
                    cards.add(carOut(u, car));
                    heads.add(put(new JsonObject(), "carNum", str(car, "car_number"), "cards", cards));
                }
                JsonObject certificates = put(new JsonObject(), "heads", heads);
                if (type.equals("2") || type.equals("5")) {
                    // An individual driver has one card: his licence and his (first) car.
                    if (empty(str(u.info, "driver_licence"))) {
                        certificates = null;
                    } else {
                        JsonObject car = mine.isEmpty() ? null : mine.get(0);
                        put(certificates, "id", car == null ? "" : str(car, "id"), "name", str(u.info, "customer_name"),
                                "driver_licence", str(u.info, "driver_licence"), "car_number", car == null ? null : str(car, "car_number"),
                                "driving_license_time", car == null ? 0 : car.get("driving_license_time").getAsLong());
                    }
                }
                return put(ok("ok"), "certificates", certificates);
            }
            case "driver/updateXingShiCard": {
                List<JsonObject> mine = carsOf(u);
                JsonObject car = null;
                for (JsonObject c : mine) {
                    car = str(c, "id").equals(id) ? c : car;
                }
                if (car == null) {
                    return fail("车辆不存在");
                }
                long until = date(f.get("driving_license_time"), false);
                if (until >= 0) {
                    car.addProperty("driving_license_time", until);
                }
                copy(f, car, "vehicle_licence_number", "vehicle_licence_image", "vehicle_licence_image_second");
                return ok("更新成功");
            }
            case "driver/myBankCards": {
                JsonArray list = new JsonArray();
                for (JsonObject card : u.cards) {
                    list.add(card);
                }
                return put(ok("共" + u.cards.size() + "张银行卡"), "bankCards", list);
            }
            case "driver/addBankCard": {
                String number = f.get("bank_no") == null ? "" : f.get("bank_no").replace(" ", "");
                String phone = f.get("mobile");
                if (!number.matches("\\d{12,19}")) {
                    return fail("请输入正确的银行卡号");
                }
                for (JsonObject card : u.cards) {
                    if (str(card, "bank_no").equals(number)) {
                        return fail("该银行卡已绑定");
                    }
                }
                if (!sendCode(phone)) {
                    return fail("请输入正确的预留手机号");
                }
                u.pendingCard = put(new JsonObject(), "bank_no", number, "mobile", phone);
                return ok("验证码已发送");
            }
            case "driver/addBankCardForMsg": {
                if (u.pendingCard == null) {
                    return fail("请先填写银行卡信息");
                }
                if (!useCode(str(u.pendingCard, "mobile"), f.get("msgCode"))) {
                    return fail("验证码错误");
                }
                String number = str(u.pendingCard, "bank_no");
                String[] bank = {"", "银行卡", "BANK"};
                for (String[] b : BANKS) {
                    bank = number.startsWith(b[0]) ? b : bank;
                }
                u.cards.add(put(new JsonObject(), "id", newId(), "bank_name", bank[1], "bank_code", bank[2], "bank_no", number));
                u.pendingCard = null;
                return ok("银行卡绑定成功");
            }
            case "driver/feedback":
                if (empty(f.get("content"))) {
                    return fail("请填写反馈内容");
                }
                feedback.add(put(new JsonObject(), "user_id", str(u.info, "id"), "content", f.get("content"),
                        "contact_way", f.get("contact_way"), "img_url", f.get("img_url"), "time", now()));
                return ok("感谢您的反馈");
            case "driver/helpCenter":
                return put(ok("ok"), "result", data.getAsJsonArray("help").deepCopy());
            case "order/banners": {
                JsonArray list = new JsonArray();
                for (int i = 1; i <= data.getAsJsonArray("banners").size(); i++) {
                    list.add(put(new JsonObject(), "pic_url", base + "/banner/" + i + ".png"));
                }
                return put(ok("ok"), "list", list);
            }
            case "order/sourceList":
            case "order/demandList": {
                // Filters: place names within the start (shipper) and end (receiver) address, day of release.
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : offers.values()) {
                    if (!orders.containsKey(key(u, str(o, "id"))) && (endpoint.equals("order/sourceList") || !u.refused.contains(str(o, "id")))
                            && str(o, "fhr_address").contains(nz(f.get("localStart"))) && str(o, "shr_address").contains(nz(f.get("localEnd")))
                            && str(o, "release_time").startsWith(nz(f.get("time")))) {
                        list.add(o);
                    }
                }
                return put(ok("ok"), endpoint.equals("order/sourceList") ? "sources" : "demands", pageOf(list, f.get("page_no")));
            }
            case "order/demandInfo":
                return offers.containsKey(id) ? put(ok("ok"), "demand", offers.get(id)) : fail("货源不存在或已被抢");
            case "order/orderAgreement":
                return offers.containsKey(id) ? put(ok("ok"), "contract", put(new JsonObject(), "cotent", new String((byte[]) page("contract", id)[1], StandardCharsets.UTF_8)))
                        : fail("货源不存在或已被抢");
            case "order/orderGrabbing": {
                JsonObject offer = orders.containsKey(key(u, id)) ? null : offers.get(id);
                if (offer == null) {
                    return fail("该货源已被抢或不存在");
                }
                // The order keeps the offer's id, so the screens that open it by either id find it.
                List<JsonObject> mine = carsOf(u);
                JsonObject car = mine.isEmpty() ? null : mine.get(0);
                JsonObject order = put(offer.deepCopy(), "user_id", str(u.info, "id"), "waybill_id", "W" + id, "order_carate_time", now(),
                        "cargo_status", "0", "order_status", ORDER_STATUS[0], "car_id", car == null ? "" : str(car, "id"),
                        "car_number", car == null ? "" : str(car, "car_number"), "car_length", car == null ? "" : str(car, "car_length"),
                        "car_type", label(CAR_TYPES, car == null ? str(offer, "car_type") : str(car, "car_type")));
                orders.put(key(u, id), order);
                u.messages.add(0, put(new JsonObject(), "id", newId(), "title", "抢单成功", "content", "您已接下" + str(offer, "customer_name")
                        + "的货源：" + str(offer, "goods_name") + "，" + str(offer, "fhr_address") + " 至 " + str(offer, "shr_address")
                        + "，订单号" + str(offer, "no") + "。请按时到达发货地。", "send_time", now(), "read_flag", "0"));
                return ok("抢单成功");
            }
            case "order/refuse":
                if (!offers.containsKey(id)) {
                    return fail("用车单不存在");
                }
                u.refused.add(id);
                return ok("已拒绝");
            case "order/myOrders": {
                // status "" all, "2" 已核销 (checked in at the pickup point), "3" in transport, "4" delivered
                String status = nz(f.get("status"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : orders.values()) {
                    int cargo = Integer.parseInt(str(o, "cargo_status"));
                    if (owns(u, o) && (status.isEmpty() || status.equals(String.valueOf(cargo + 1)) && cargo > 0)) {
                        list.add(o);
                    }
                }
                Collections.reverse(list);
                return put(ok("ok"), "orders", pageOf(list, f.get("page_no")));
            }
            default:
        }
        JsonObject order = orders.get(key(u, id));
        if (order == null && Arrays.asList("order/orderInfo", "order/wayBillStatus", "order/cancelOrder", "order/uploadOrderPic",
                "order/uploadlotlat").contains(endpoint)) {
            return fail("订单不存在");
        }
        switch (endpoint) {
            case "order/orderInfo":
                return put(ok("ok"), "order", order);
            case "order/wayBillStatus": {
                int cargo = Integer.parseInt(str(order, "cargo_status"));
                int step = number(f.get("type"), 0);
                if (step < 1 || step > 3) {
                    return fail("运单状态不正确");
                }
                if (step != cargo + 1) {
                    return fail(step <= cargo ? "该运单状态已更新" : "请按顺序更新运单状态");
                }
                put(order, "cargo_status", String.valueOf(step), "order_status", ORDER_STATUS[step]);
                if (step == 3) {
                    order.addProperty("delivered_at", System.currentTimeMillis());
                }
                return ok(new String[]{"", "已到达发货地", "已开始运输", "已送达"}[step]);
            }
            case "order/cancelOrder":
                if (!str(order, "cargo_status").equals("0")) {
                    return fail("已到达发货地的订单不能取消");
                }
                orders.remove(key(u, id));  // the offer is open again for this driver
                tracks.remove(key(u, id));
                return ok("订单已取消");
            case "order/uploadOrderPic": {
                int kind = number(f.get("type"), 0);
                if (kind < 1 || kind > 3 || empty(f.get("urls"))) {
                    return fail("请先上传照片");
                }
                JsonArray pics = new JsonArray();  // the app sends the list's text, "[url1, url2]"
                for (String url : f.get("urls").replace("[", "").replace("]", "").split(",")) {
                    if (!url.trim().isEmpty()) {
                        pics.add(url.trim());
                    }
                }
                order.add(new String[]{"", "pickup_pics", "unload_pics", "receipt_pics"}[kind], pics);
                return ok("上传成功");
            }
            case "order/uploadlotlat": {
                if (!str(order, "cargo_status").equals("2")) {
                    return fail("订单不在运输中");
                }
                try {
                    JsonObject point = put(new JsonObject(), "lat", String.valueOf(Double.parseDouble(f.get("lat"))),
                            "lon", String.valueOf(Double.parseDouble(f.get("lon"))));
                    if (!tracks.containsKey(key(u, id))) {
                        tracks.put(key(u, id), new JsonArray());
                    }
                    tracks.get(key(u, id)).add(point);
                    return ok("ok");
                } catch (RuntimeException e) {
                    return fail("位置不正确");
                }
            }
            case "order/downloadlotlat":
                for (JsonObject o : orders.values()) {
                    if (owns(u, o) && str(o, "waybill_id").equals(f.get("waybillId"))) {
                        JsonArray track = tracks.get(key(u, str(o, "id")));
                        return track == null ? fail("暂无轨迹") : put(ok("ok"), "track", track);
                    }
                }
                return fail("运单不存在");
            case "order/myBills":
            case "order/historyInvoice":
                return bills(u, f, endpoint.equals("order/myBills") ? "bills" : "invoices");
            case "owner/getMsg":
                return put(ok("ok"), "data", put(new JsonObject(), "list", pageOf(u.messages, f.get("page_no"))));
            case "owner/readMsg": {
                for (JsonObject m : u.messages) {
                    if (str(m, "id").equals(id)) {
                        m.addProperty("read_flag", "1");
                        return ok("已读");
                    }
                }
                return fail("消息不存在");
            }
            default:
                return fail(404, "没有这个接口: " + endpoint);
        }
    }

    /** Delivered orders of the period: begTime..endTime when both are dates, else this week / month / year by type. */
    private JsonObject bills(User u, Map<String, String> f, String key) {
        long from = date(f.get("begTime"), false);
        long to = date(f.get("endTime"), true);
        if (from < 0 || to < 0) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            if ("yea".equals(f.get("type"))) {
                c.set(Calendar.DAY_OF_YEAR, 1);
            } else if ("mon".equals(f.get("type"))) {
                c.set(Calendar.DAY_OF_MONTH, 1);
            } else {
                c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));  // back to Monday
            }
            from = c.getTimeInMillis();
            to = Long.MAX_VALUE;
        }
        List<JsonObject> list = new ArrayList<>();
        double total = 0;
        for (JsonObject o : orders.values()) {
            long delivered = o.has("delivered_at") ? o.get("delivered_at").getAsLong() : -1;
            if (owns(u, o) && delivered >= from && delivered <= to) {
                total += o.get("carriage").getAsDouble();
                double balance = 0;  // what the driver has earned up to this bill
                for (JsonObject d : orders.values()) {
                    if (owns(u, d) && d.has("delivered_at") && d.get("delivered_at").getAsLong() <= delivered) {
                        balance += d.get("carriage").getAsDouble();
                    }
                }
                // A row of the bill list (BillBean): name, MinBi the amount, moy the balance after it, time
                list.add(put(new JsonObject(), "id", str(o, "id"), "no", str(o, "no"), "name", "运费 " + str(o, "goods_name"),
                        "MinBi", String.format("￥%.2f", o.get("carriage").getAsDouble()), "moy", String.format("￥%.2f", balance),
                        "time", format("yyyy-MM-dd HH:mm:ss", delivered)));
            }
        }
        Collections.reverse(list);
        return put(ok("ok"), "total", String.format("%.2f", total), key, pageOf(list, f.get("page_no")));
    }

    /** Pages served over GET (/files/x, /banner/n.png), and an offer's contract: {content type, bytes}, null if none. */
    synchronized Object[] page(String kind, String name) {
        switch (kind) {
            case "files":
                return files.get(name);
            case "banner": {
                JsonArray colours = data.getAsJsonArray("banners");
                int i = number(name.replace(".png", ""), 0);
                return i < 1 || i > colours.size() ? null
                        : new Object[]{"image/png", StubServer.png(Integer.parseInt(colours.get(i - 1).getAsString().substring(1), 16), 480, 200)};
            }
            case "contract": {
                JsonObject o = offers.get(name);
                if (o == null) {
                    return null;
                }
                return html("货物运输合同", "<p>托运方：" + esc(str(o, "customer_name")) + "（" + str(o, "mobile") + "）</p>"
                        + "<p>货物：" + esc(str(o, "goods_name") + " " + str(o, "goods_specification")) + "</p>"
                        + "<p>起运地：" + esc(str(o, "fhr_address") + " " + str(o, "fhr_address_detail")) + "，发货人 " + esc(str(o, "fhr_name")) + "</p>"
                        + "<p>目的地：" + esc(str(o, "shr_address") + " " + str(o, "shr_address_detail")) + "，收货人 " + esc(str(o, "shr_name")) + "</p>"
                        + "<p>发货时间：" + str(o, "release_time") + "</p>"
                        + "<p>运费：" + o.get("carriage").getAsDouble() + " 元，" + label(PAY_MODES, str(o, "pay_mode"))
                        + "，" + (str(o, "ticket_option").equals("0") ? "含税" : "不含税") + "</p>"
                        + "<p>承运方接单后应按时到达发货地提货，安全运输并按约定交付；托运方按约定支付运费。</p>");
            }
            default:
                return null;
        }
    }

    private boolean sendCode(String phone) {
        if (!isPhone(phone)) {
            return false;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sent.put(phone, code);
        System.out.println("SMS to " + phone + ": your code is " + code);  // the text message the gateway would send
        return true;
    }

    private boolean useCode(String phone, String code) {
        if (code == null || phone == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private List<JsonObject> carsOf(User u) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject car : cars) {
            if (owns(u, car)) {
                mine.add(car);
            }
        }
        return mine;
    }

    private JsonObject car(String plate) {
        for (JsonObject car : cars) {
            if (str(car, "car_number").equals(plate)) {
                return car;
            }
        }
        return null;
    }

    /** A car as the lists show it: type name, busy while one of its orders is under way, orders carried. */
    private JsonObject carOut(User u, JsonObject car) {
        int count = 0;
        boolean busy = false;
        for (JsonObject o : orders.values()) {
            if (str(o, "car_id").equals(str(car, "id"))) {
                count++;
                busy |= str(o, "cargo_status").equals("1") || str(o, "cargo_status").equals("2");
            }
        }
        return put(car.deepCopy(), "car_type", label(CAR_TYPES, str(car, "car_type")), "server_status", busy ? "1" : "0",
                "count", count, "customer_name", str(u.info, "customer_name"));
    }

    private static String key(User u, String orderId) {
        return str(u.info, "id") + "/" + orderId;
    }

    private static boolean owns(User u, JsonObject o) {
        return str(o, "user_id").equals(str(u.info, "id"));
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    static JsonObject ok(String msg) {
        return put(new JsonObject(), "success", true, "code", 200, "msg", msg);
    }

    static JsonObject fail(int code, String msg) {
        return put(new JsonObject(), "success", false, "code", code, "msg", msg);
    }

    static JsonObject fail(String msg) {
        return fail(400, msg);
    }

    /** Sets key/value pairs on o and returns it. */
    static JsonObject put(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                o.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty(key, (Boolean) value);
            } else if (value == null) {
                o.add(key, JsonNull.INSTANCE);
            } else {
                o.addProperty(key, value.toString());
            }
        }
        return o;
    }

    private static void copy(Map<String, String> f, JsonObject to, String... keys) {
        for (String key : keys) {
            if (f.containsKey(key)) {
                to.addProperty(key, f.get(key));
            }
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String label(String[] options, String value) {
        for (String option : options) {
            if (option.startsWith(value + ":")) {
                return option.substring(value.length() + 1);
            }
        }
        return value;
    }

    private static JsonArray pageOf(List<JsonObject> list, String pageNo) {
        int first = (Math.max(1, number(pageNo, 1)) - 1) * PAGE;
        JsonArray a = new JsonArray();
        for (int i = first; i < Math.min(list.size(), first + PAGE); i++) {
            a.add(list.get(i));
        }
        return a;
    }

    /** The day a text names (yyyy-MM-dd, yyyy/MM/dd, yyyy年MM月dd日...) in ms, its end if endOfDay; -1 if none. */
    private static long date(String text, boolean endOfDay) {
        Matcher m = DATE.matcher(nz(text));
        if (!m.find()) {
            return -1;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)));
        return c.getTimeInMillis() + (endOfDay ? 24L * 3600 * 1000 - 1 : 0);
    }

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    private static String now() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Object[] html(String title, String body) {
        return new Object[]{"text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8)};
    }
}
