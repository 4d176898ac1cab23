package stubserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in backend's own data, kept in memory and saved as JSON after each change. */
public class Store {

    public static class Account {
        public String userid, phone, sid, name = "", sex = "2", qq = "", weixin = "", email = "", photo = "";
        public String unionid = ""; // of a WeChat/QQ sign-in
        public int coins = 20;
        public int remainImages = 10;
        public int remainVideoSeconds = 60;
        public long vipEnd, svipEnd;
        public boolean firstLogin = true;
    }

    public static class Order {
        public String id, userid, productName, fee, type, quantity;
        public boolean paid;
        public long time;
    }

    public Map<String, Account> accounts = new LinkedHashMap<>();
    public Map<String, String> smsCodes = new LinkedHashMap<>();
    public Map<String, Order> orders = new LinkedHashMap<>();
    public List<Map<String, Object>> bills = new ArrayList<>();
    public List<Map<String, Object>> consumeRecords = new ArrayList<>();
    public List<Map<String, Object>> feedback = new ArrayList<>();
    public List<Map<String, Object>> works = new ArrayList<>();
    public List<Map<String, Object>> drawRecords = new ArrayList<>();
    public List<Map<String, Object>> products = new ArrayList<>();
    public List<Map<String, Object>> coupons = new ArrayList<>();
    public List<Map<String, Object>> templates = new ArrayList<>();
    public List<Map<String, Object>> materials = new ArrayList<>();
    public List<Map<String, Object>> music = new ArrayList<>();
    public List<Map<String, Object>> examples = new ArrayList<>();
    public List<Map<String, Object>> fonts = new ArrayList<>();
    public Map<String, Object> config = new LinkedHashMap<>();
    public Map<String, String> outlines = new LinkedHashMap<>();
    public List<Map<String, Object>> pptWorks = new ArrayList<>();
    public List<Map<String, Object>> photoTemplates = new ArrayList<>();
    public int nextId = 1000;

    private transient File file;

    static Store load(File file) {
        Store s = null;
        try {
            if (file != null && file.isFile()) {
                s = StubServer.GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Store.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (s == null) {
            s = new Store();
            s.seed();
        }
        s.file = file;
        return s;
    }

    private void seed() {
        // productType as the app reads it: "2" VIP plan (months; 360 or more is the lifetime plan, the super VIP,
        // which a coupon serves when its id holds "life"), "4" SVIP plan, "7" duration pack (minutes, images), "1" coins
        products.add(StubServer.map("productId", "vip_month", "title", "VIP 1 month", "productType", "2", "price", "30.00", "promotionPrice", "30.00", "quantity", "1", "isSubscribe", "0", "subscribePrice", "30.00"));
        products.add(StubServer.map("productId", "vip_life", "title", "终身会员", "productType", "2", "price", "198.00", "promotionPrice", "198.00", "quantity", "999", "isSubscribe", "0", "subscribePrice", "198.00"));
        products.add(StubServer.map("productId", "pack_60", "title", "时长包", "productType", "7", "price", "19.90", "promotionPrice", "19.90", "quantity", "60", "tcQuantity", "60", "aiimgNum", "20", "isSubscribe", "0", "subscribePrice", "19.90"));
        products.add(StubServer.map("productId", "coins_100", "title", "100 coins", "productType", "1", "price", "6.00", "promotionPrice", "6.00", "quantity", "100", "isSubscribe", "0", "subscribePrice", "6.00"));
        coupons.add(StubServer.map("id", "c1", "desc", "终身会员立减券", "price", "10", "endtime", Backend.date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)));
        templates.add(StubServer.map("id", "1", "name", "Plain", "type", "ppt", "coverUrl", "", "templateId", "t1"));
        templates.add(StubServer.map("id", "2", "name", "ID photo", "type", "idcard", "coverUrl", "", "templateId", "t2"));
        // AI portrait (kind portrait: category, style, its templates) and ID photo templates, each with the colour the stand-in gives the photo
        photoTemplates.add(StubServer.map("kind", "portrait", "category", "古风", "name", "汉服", "template_id", "pt1", "color", "#B03A2E"));
        photoTemplates.add(StubServer.map("kind", "portrait", "category", "古风", "name", "汉服", "template_id", "pt2", "color", "#D4AC0D"));
        photoTemplates.add(StubServer.map("kind", "portrait", "category", "职场", "name", "商务", "template_id", "pt3", "color", "#2E4053"));
        photoTemplates.add(StubServer.map("kind", "idcard", "category", "常用", "name", "白底", "template_id", "id1", "color", "#FFFFFF"));
        photoTemplates.add(StubServer.map("kind", "idcard", "category", "常用", "name", "蓝底", "template_id", "id2", "color", "#438EDB"));
        photoTemplates.add(StubServer.map("kind", "idcard", "category", "常用", "name", "红底", "template_id", "id3", "color", "#D9001B"));
        // media by file name: Backend.make draws each one with ffmpeg / espeak-ng when it is first served
        String[] clips = {"Blue sky", "Sea", "Forest", "Street", "Night city"};
        for (int i = 1; i <= clips.length; i++) {
            materials.add(StubServer.map("id", String.valueOf(i), "type", i <= 3 ? "1" : "2", "title", clips[i - 1], "videourl", "clip" + i + ".mp4",
                    "corverurl", "clip" + i + ".png", "sampleurl", "clip" + i + ".mp4", "duration", "3"));
        }
        music.add(StubServer.map("id", "m1", "name", "Calm", "url", "music1.mp3", "score", "5", "size", "0.1", "typeid", "1"));
        music.add(StubServer.map("id", "m2", "name", "Bright", "url", "music2.mp3", "score", "5", "size", "0.1", "typeid", "1"));
        examples.add(StubServer.map("id", "e1", "cat_id", "1", "categoryName", "风景", "resource_name", "春日", "style_id", "1", "example_text", "春天来了。花都开了。"));
        examples.add(StubServer.map("id", "e2", "cat_id", "2", "categoryName", "城市", "resource_name", "夜色", "style_id", "2", "example_text", "城市的夜晚。灯光亮了起来。"));
        fonts.add(StubServer.map("code", "wqy", "name", "文泉驿微米黑", "fontName", "WenQuanYi Micro Hei", "fontUrl", "font_wqy.ttc", "previewUrl", "font_wqy.png",
                "file", "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc"));
        fonts.add(StubServer.map("code", "dejavu", "name", "DejaVu Sans", "fontName", "DejaVu Sans", "fontUrl", "font_dejavu.ttf", "previewUrl", "font_dejavu.png",
                "file", "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"));
        config.put("requestChat", true);
        config.put("maxExtractCopyRequestNum", 20);
        config.put("onlineMusicCount", 1);
        config.put("versionCode", 1);
        config.put("minVersionCode", 0);
        config.put("showWechatPay", true);
        config.put("showYearEnd", true);
        config.put("contactNumber", "400-000-8808");
    }

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    synchronized Account byUserId(String userid) {
        for (Account a : accounts.values()) if (a.userid.equals(userid)) return a;
        return null;
    }

    /** A usage record as the records screen reads it (time, desc): consume_type "1" got, "2" used. */
    synchronized void record(Account a, String consumeType, String desc) {
        consumeRecords.add(StubServer.map("userid", a.userid, "consume_type", consumeType, "time", Backend.date(System.currentTimeMillis()), "desc", desc));
    }

    synchronized Account byUnionid(String unionid) {
        for (Account a : accounts.values()) if (unionid.equals(a.unionid)) return a;
        return null;
    }

    synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return false;
        if (o.paid) return true; // an order is applied and billed once
        o.paid = true;
        Account a = byUserId(o.userid);
        String title = o.productName;
        for (Map<String, Object> p : products) { // the order's productName is the product's id
            if (a == null || !String.valueOf(p.get("productId")).equals(o.productName)) continue;
            title = String.valueOf(p.get("title"));
            int n = Integer.parseInt(String.valueOf(p.get("quantity")));
            long month = 30L * 24 * 3600 * 1000; // a month of membership is 30 days
            boolean lifetime = "2".equals(p.get("productType")) && n >= 360;
            if (lifetime) a.vipEnd = a.svipEnd = System.currentTimeMillis() + 100 * 12 * month; // lifetime
            else if ("2".equals(p.get("productType"))) a.vipEnd = Math.max(a.vipEnd, System.currentTimeMillis()) + n * month;
            else if ("4".equals(p.get("productType"))) a.svipEnd = Math.max(a.svipEnd, System.currentTimeMillis()) + n * month;
            else if ("7".equals(p.get("productType"))) {
                a.remainVideoSeconds += n * 60;
                a.remainImages += Integer.parseInt(String.valueOf(p.get("aiimgNum")));
                record(a, "1", title + "：视频" + n + "分钟、图片" + p.get("aiimgNum") + "张");
            } else a.coins += n;
            if (lifetime || "4".equals(p.get("productType"))) {
                a.remainVideoSeconds = Math.max(a.remainVideoSeconds, 240 * 60); // a super member's 240 minutes a month (VipFragment's terms)
            }
        }
        // a bill as the app's bill list reads it; type 12 is a purchase (the row offers an invoice)
        bills.add(StubServer.map("userid", o.userid, "bill_id", o.id, "type", "12", "fee", o.fee, "description", title,
                "tradeno", o.id, "time", Backend.date(System.currentTimeMillis())));
        save();
        return true;
    }

    synchronized void save() {
        if (file == null) return;
        try {
            Files.write(file.toPath(), StubServer.GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
