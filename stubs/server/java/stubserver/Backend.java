package stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The answers of the stand-in backend. AI output is a plain stand-in computed from the request:
 * texts are built from the sent text, pictures are solid PNGs, speech is made by espeak-ng and
 * video by ffmpeg (Debian tools) where they are installed. A shared link's media is speech by flite,
 * transcripts are pocketsphinx's, photos are made over from the uploaded one, PPTs are .pptx files (Apache POI).
 */
class Backend {

    private final StubServer server;
    private final Store store;
    private final Random random = new Random();

    Backend(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    /**
     * The shape of the "user" calls: status "0" is success. The kv pairs are put after the
     * defaults, so a pair could replace status or descinfo.
     */
    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = StubServer.map("status", "0", "descinfo", "success");
        m.putAll(StubServer.map(kv));
        return m;
    }

    /**
     * Status "1" is failure, with descinfo as the reason shown.
     */
    private static Map<String, Object> fail(String descinfo) {
        return StubServer.map("status", "1", "descinfo", descinfo);
    }

    /**
     * The shape of the other namespaces: code, message and data.
     */
    private static Map<String, Object> coded(int code, String message, Object data) {
        return StubServer.map("code", code, "message", message, "data", data);
    }

    /** A text answer built from the request: the stand-in for every writing job. */
    private static String textFrom(StubServer.Call call) {
        if (call.cmd.equals("supTrans")) // 超级翻译: the text and the language it is put into
            return "[supTrans] 译成" + condition(call, "language") + "：" + condition(call, "translateContent");
        if (call.cmd.equals("supCopyWrite")) // 超级仿写: the sample's form on the given theme
            return "[supCopyWrite] 以「" + condition(call, "copyTheme") + "」为主题仿写「" + condition(call, "copyObj") + "」";
        String in = call.str("content");
        if (in.isEmpty()) in = call.str("text");
        if (in.isEmpty()) in = call.str("prompt");
        for (String key : new String[]{"conditions", "conditionsMap"}) { // a template form's answers
            JsonElement e = in.isEmpty() ? call.param.get(key) : null;
            // Each value must be a JSON primitive; getAsString on a nested object throws.
            if (e != null && e.isJsonArray()) for (JsonElement v : e.getAsJsonArray()) in += v.getAsString() + " ";
            if (e != null && e.isJsonObject()) for (Map.Entry<String, JsonElement> v : e.getAsJsonObject().entrySet()) in += v.getValue().getAsString() + " ";
        }
        // Tagged with cmd, or with code when cmd is empty. For example, code "1013" and prompt "a
        // cat" give "[1013] a cat".
        return "[" + (call.cmd.isEmpty() ? call.code : call.cmd) + "] " + in;
    }

    /**
     * Gives "" when conditionsMap is missing or not an object, or when the key is absent or JSON
     * null.
     */
    private static String condition(StubServer.Call call, String key) {
        JsonElement map = call.param.get("conditionsMap");
        return map != null && map.isJsonObject() ? str(map.getAsJsonObject(), key) : "";
    }

    /** 写作配图: the text in markdown, each sentence followed by an illustration made from it. */
    private String illustrated(StubServer.Call call) throws Exception {
        StringBuilder md = new StringBuilder("[articleIll] ");
        // The lookbehind keeps each closing mark with its sentence. "你好。再见！" gives "你好。" and
        // "再见！". Every non-blank sentence writes one more PNG.
        for (String sentence : call.str("content").split("(?<=[。！？!?\\n])")) {
            if (!sentence.isBlank()) md.append(sentence.trim()).append("\n\n![").append(sentence.trim()).append("](").append(image(sentence)).append(")\n\n");
        }
        return md.toString();
    }

    /**
     * Order matters. 1185 answers before the user check, so settings load while signed out. 1087
     * comes before the coin check because it charges remainImages, not coins.
     */
    Object answer(StubServer.Call call) throws Exception {
        Store.Account me = store.byUserId(call.userId());
        switch (call.ns) {
            case "user":
                return user(call, me);
            case "chat":
            case "photo":
                if (call.code.equals("1185")) return appConfig(call);
                if (me == null) return coded(401, "用户id不存在", null);
                if (call.code.equals("1087")) return photoFromTemplates(call, me);
                // Checked before the decrement, so coins never go below 0 here.
                if (me.coins <= 0) return coded(400, "次数已用完", null);
                me.coins--;
                store.save();
                return coded(200, "success", StubServer.map("results", List.of(textFrom(call))));
            case "video":
                return video(call, me);
            case "draw":
                return draw(call, me);
            case "ppt":
                return ppt(call, me);
            default:
                return coded(404, "no such call", null);
        }
    }

    /** 1185: the app's settings; with content "txImgStyleMs" the drawing styles [{styleId, title, url}]. */
    private Object appConfig(StubServer.Call call) {
        if (call.str("content").equals("mixWenImgStyle")) { // the one-click video's picture styles, read as PaintingStyleBean.data
            return coded(200, "success", List.of(StubServer.map("id", 1, "styleId", "1", "styleName", "水彩", "prompt", "watercolor", "resolution", "720x1280", "url", ""),
                    StubServer.map("id", 2, "styleId", "2", "styleName", "油画", "prompt", "oil painting", "resolution", "720x1280", "url", "")));
        }
        if (call.str("content").equals("txImgStyleMs")) {
            return coded(200, "success", List.of(StubServer.map("styleId", 401, "title", "不限定", "url", ""), // the first, selected at start: no style
                    StubServer.map("styleId", 104, "title", "水彩画", "url", ""), StubServer.map("styleId", 103, "title", "油画", "url", "")));
        }
        // Any other content gets store.config whole, including the "transcript." entries that 1054
        // puts there.
        return coded(200, "success", store.config);
    }

    /** 9004: the settings as RemoteConfig reads them, one key each, and the stand-in's PPT preview page. */
    private Object remoteConfig() {
        Map<String, Object> answer = ok();
        // Keys with a dot, such as "transcript.<taskId>", are left out. Only plain settings reach
        // RemoteConfig.
        for (Map.Entry<String, Object> e : store.config.entrySet()) if (!e.getKey().contains(".")) answer.put(e.getKey(), e.getValue());
        answer.put("pptPreviewUrl", server.getBaseUrl() + "/ppt/preview/"); // the app appends the page type
        return answer;
    }

    /** 1200/1201: [{name, list:[item]}] by category; a portrait item holds its style's templates in list. */
    private List<Map<String, Object>> photoCategories(String kind) {
        Map<String, Map<String, Object>> categories = new java.util.LinkedHashMap<>();
        Map<String, Map<String, Object>> items = new java.util.LinkedHashMap<>();
        for (Map<String, Object> t : store.photoTemplates) {
            if (!kind.equals(t.get("kind"))) continue;
            String cat = (String) t.get("category");
            Map<String, Object> category = categories.computeIfAbsent(cat, c -> StubServer.map("id", c, "name", c, "is_cat", "1", "list", new ArrayList<>()));
            Map<String, Object> template = StubServer.map("id", t.get("template_id"), "name", t.get("name"), "pid", cat,
                    "template_id", t.get("template_id"), "cove_url", cover(t), "list", new ArrayList<>());
            // The key is category + "/" + name. Only portraits look it up, so ID-photo items are
            // never merged.
            Map<String, Object> item = kind.equals("portrait") ? items.get(cat + "/" + t.get("name")) : null;
            if (item == null) {
                item = kind.equals("portrait") ? StubServer.map("id", cat + "/" + t.get("name"), "name", t.get("name"), "pid", cat,
                        "template_id", t.get("template_id"), "cove_url", template.get("cove_url"), "list", new ArrayList<>()) : template;
                items.put(cat + "/" + t.get("name"), item);
                ((List<Object>) category.get("list")).add(item);
            }
            if (kind.equals("portrait")) ((List<Object>) item.get("list")).add(template);
        }
        return new ArrayList<>(categories.values());
    }

    /** A template's cover: a solid PNG of its colour. */
    private String cover(Map<String, Object> template) {
        String name = "cover_" + template.get("template_id") + ".png";
        File file = new File(server.filesDir, name);
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, Integer.parseInt(String.valueOf(template.get("color")).substring(1), 16));
            javax.imageio.ImageIO.write(img, "png", file);
        } catch (Exception e) {
            return "";
        }
        return server.fileUrl(name);
    }

    /** The media file behind a shared link: speech (flite) of the words in the link's text and path. */
    private String linkMedia(String link) {
        // The scheme and host are dropped first, so only the words of the path and query are
        // spoken. If no letters or digits remain, the whole link is spoken.
        String words = link.replaceAll("https?://[^/\\s]+", " ").replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
        String name = store.newId("link") + ".wav";
        // The result of flite is not checked, so the URL is returned even when no file was made.
        run("flite", "-voice", "slt", "-t", words.isEmpty() ? link : words, "-o", new File(server.filesDir, name).getPath());
        return server.fileUrl(name);
    }

    private Object user(StubServer.Call call, Store.Account me) {
        switch (call.code) {
            case "9003": { // smsCode: the code is sent back to the app, which compares it itself
                String phone = call.str("phone");
                if (phone.isEmpty()) return fail("phone missing");
                // Six digits, zero-padded: 42 gives "000042". The newest code per phone replaces
                // the earlier one.
                String code = String.format("%06d", random.nextInt(1000000));
                store.smsCodes.put(phone, code);
                store.save();
                return ok("code", code);
            }
            case "1090": { // login: SMS sign-in sends authname = phone, authpassword = phone + "acmesoft"
                String name = call.str("authname");
                String unionid = call.str("authunionid");
                boolean third = call.str("authtype").equals("weixin") || call.str("authtype").equals("qq"); // known by the platform's unionid
                // The ternary binds looser than ||. A third-party sign-in needs only a unionid; a
                // phone sign-in needs authname and the password test.
                if (third ? unionid.isEmpty() : name.isEmpty() || !call.str("authpassword").startsWith(name)) return fail("login failed");
                // Phone accounts are found by the phone key; third-party ones are found by
                // unionid.
                Store.Account a = third ? store.byUnionid(unionid) : store.accounts.get(name);
                // isFirstLogin is true only when this call creates the account.
                boolean first = a == null;
                if (a == null) {
                    a = new Store.Account();
                    a.userid = store.newId("u");
                    a.phone = third ? "" : name;
                    if (third) {
                        a.unionid = unionid;
                        a.name = call.str("name");
                        a.sex = call.str("sex");
                        a.photo = call.str("photo");
                    }
                    store.accounts.put(third ? a.userid : name, a); // by phone; one without a phone by its id until it binds one
                }
                // Each sign-in issues a new sid.
                a.sid = store.newId("s");
                store.save();
                return ok("userid", a.userid, "sid", a.sid, "name", a.name, "sex", a.sex, "qq", a.qq, "weixin", a.weixin,
                        "telephone", a.phone, "email", a.email, "photo", a.photo, "isFirstLogin", first); // read with getBoolean
            }
            case "1185":
                // modelPlate is answered only in the "user" namespace; the chat and video
                // namespaces go straight to appConfig.
                if (call.str("content").equals("modelPlate")) // the writing models to choose from
                    return StubServer.map("code", 200, "message", "success", "data", List.of(StubServer.map("plateCode", "m1", "plateName", "Model A", "hotNum", "1", "orderNum", "1"),
                            StubServer.map("plateCode", "m2", "plateName", "Model B", "hotNum", "2", "orderNum", "2")));
                return appConfig(call);
            case "1092": { // one-click sign-in: the number the device's token carries ("pns:" + number)
                // Takes the part after the first ':'. With no ':', indexOf gives -1 and the whole
                // token is tested. The result must be 11 digits starting with 1.
                String phone = call.str("accessToken").substring(call.str("accessToken").indexOf(':') + 1);
                return phone.matches("1\\d{10}") ? ok("telephone", phone) : fail("token invalid");
            }
            case "9004":
                return remoteConfig();
            case "1041":
                return ok("product", store.products);
            case "9007":
                return ok("versionCode", store.config.get("versionCode"), "minVersionCode", store.config.get("minVersionCode"), "url", "");
            case "1104":
            case "1113":
                return ok();
            case "1076": // the coupons offered, as CouponInfos reads them
                return ok("coupo", store.coupons);
            case "1106":
                // expires_time is an absolute time in milliseconds: 7 200 000 ms is two hours
                // after now.
                return StubServer.map("access_token", store.newId("tok"), "expires_time", System.currentTimeMillis() + 7200_000L);
            case "1078": // a shared video link: its media file, speech of the link's words
                return StubServer.map("code", 200, "data", StubServer.map("url", linkMedia(call.str("url"))));
            case "1194":
                return ok("items", List.of(StubServer.map("typeid", "1", "typename", "轻音乐", "item", withUrls(store.music, "url"))));
            case "1197": // the video tab's example categories, each with the videos made from its example texts
                return ok("data", examples());
            case "1198":
                return StubServer.map("code", 200, "data", List.of(StubServer.map("id", "1", "name", "风景"), StubServer.map("id", "2", "name", "城市")));
            case "1199":
                return StubServer.map("code", 200, "data", withUrls(store.materials, "videourl", "corverurl", "sampleurl"));
            case "1200": // ID photo and portrait templates: categories, each with its items
            case "1201":
                return StubServer.map("code", 200, "message", "success", "data", photoCategories(call.code.equals("1200") ? "idcard" : "portrait"));
            case "9008":
                return StubServer.map("code", 200, "message", "success", "data", store.templates);
        }
        // Every call above answers without a signed-in user; those below need one.
        if (me == null) return fail("用户id不存在");
        switch (call.code) {
            case "9001": // consumeInfo; vipStatus "0" is a signed-in ordinary member
                // vipStatus is "1" only while vipEnd is in the future. An end time of 0 is sent as
                // "".
                return ok("coins", String.valueOf(me.coins), "vipendtime", date(me.vipEnd), "svipendtime", date(me.svipEnd),
                        "vipStatus", me.vipEnd > System.currentTimeMillis() ? "1" : "0", "isinsvip", me.svipEnd > System.currentTimeMillis() ? "1" : "0",
                        "upsvipmonths", "0", "upCouponPrice", "0", "isAbleUpSvip", "0");
            case "9002": { // consume
                // Charges at least 1. A missing num or "0" costs 1, and "2.0" costs 2.
                int num = Math.max(1, parseInt(call.str("num")));
                // The balance is checked before subtracting, so coins never go below 0.
                if (me.coins < num) return fail("次数已用完");
                me.coins -= num;
                store.consumeRecords.add(StubServer.map("userid", me.userid, "num", num, "time", System.currentTimeMillis(), "consume_type", "coin"));
                store.save();
                return ok("coins", me.coins);
            }
            case "1172":
                return StubServer.map("code", 200, "data", StubServer.map("remain_video_duration", me.remainVideoSeconds, "remain_aiimg_num", me.remainImages,
                        "remain_today_video_duration", me.remainVideoSeconds, "remain_today_aiimg_num", me.remainImages));
            case "1005":
                String tel = call.str("telephone");
                if (!tel.isEmpty() && !tel.equals(me.phone)) { // a bound phone: a sign-in by that phone finds this account
                    if (store.accounts.containsKey(tel)) return fail("该手机号已绑定其他账号");
                    // Removes every key that maps to this account. A third-party account filed
                    // under its userid therefore moves to the phone key.
                    store.accounts.values().remove(me);
                    me.phone = tel;
                    store.accounts.put(tel, me);
                }
                for (String k : new String[]{"name", "sex", "qq", "weixin", "email", "photo"}) {
                    // Only fields present in the request change; unknown keys are ignored by
                    // setField.
                    if (call.param.has(k)) setField(me, k, call.str(k));
                }
                store.save();
                return ok();
            case "1030":
                return ok("history", mine(store.bills, me));
            case "1174": { // the usage records of one consume_type, newest first, a page of pageSize at a time
                List<Map<String, Object>> list = new ArrayList<>();
                // add(0, …) reverses the stored order. Records appended in time order come out
                // newest first. consume_type must match exactly.
                for (Map<String, Object> r : mine(store.consumeRecords, me)) if (call.str("consume_type").equals(r.get("consume_type"))) list.add(0, r);
                return ok("data", StubServer.map("list", page(list, call, "page")));
            }
            case "1112":
                store.feedback.add(StubServer.map("userid", me.userid, "title", call.str("title"), "advice", call.str("advice"), "contact", call.str("contact")));
                store.save();
                return ok();
            case "1133":
                return ok("data", mine(store.drawRecords, me));
            case "1144":
            case "1158":
            case "1171":
            case "9005": { // orders are made unpaid; only a test marks one paid
                Store.Order o = new Store.Order();
                o.id = store.newId("o");
                o.userid = me.userid;
                o.productName = call.str("productName");
                o.fee = call.str("fee");
                o.type = call.str("type");
                o.quantity = call.str("quantity");
                o.time = System.currentTimeMillis();
                store.orders.put(o.id, o);
                store.save();
                // The order id is both out_trade_no and prepayId. timeStamp is in seconds.
                return ok("out_trade_no", o.id, "data", "stand-in order " + o.id, "partnerId", "stub", "prepayId", o.id,
                        "nonceStr", Long.toHexString(random.nextLong()), "timeStamp", String.valueOf(o.time / 1000), "packageValue", "Sign=WXPay", "sign", "stub");
            }
            case "1186": // the WeChat service QR code, made from the remark, good for 10 minutes (expire_in in seconds)
                return ok("data", StubServer.map("qr_code", codeImage(call.str("remarkState")), "expire_in", 600));
            case "1166":
                return ok();
            case "1177": // an invoice request, kept with its bill
                // Only the first of the user's bills with that bill_id is changed.
                for (Map<String, Object> bill : mine(store.bills, me)) {
                    if (!String.valueOf(bill.get("bill_id")).equals(call.str("bill_id"))) continue;
                    // The whole request is kept as the invoice, replacing any earlier one.
                    bill.put("invoice", StubServer.GSON.fromJson(call.param, Map.class));
                    store.save();
                    return ok();
                }
                return fail("账单不存在");
            case "1037":
                // Only the account entries go. Its works, bills and records stay in the store.
                store.accounts.values().remove(me);
                store.save();
                return ok();
            case "9006": // image check: a sent picture passes, an empty one does not
                return ok("conclusion", call.str("image").isEmpty() ? "不合规" : "合规");
            case "9010": // text recognition of a photo, by tesseract
                return ok("words_result", ocr(call.str("image")));
            default:
                return ok();
        }
    }

    private Object video(StubServer.Call call, Store.Account me) throws Exception {
        // Transcribes before answering, so the task is already finished when 1053 asks. The text
        // is kept in store.config under "transcript." + taskId.
        if (call.code.equals("1054")) { // transcript task of an uploaded file
            String taskId = store.newId("t");
            String path = call.str("videoPath");
            File f = server.held(path);
            store.config.put("transcript." + taskId, transcribe(f));
            return StubServer.map("code", "200", "message", "success", "data", StubServer.encrypt(StubServer.GSON.toJson(StubServer.map("taskId", taskId)), "1054"));
        }
        if (call.code.equals("1053")) {
            Object text = store.config.get("transcript." + call.str("taskId"));
            // Status "2" with the text when there is speech. Status "3" both for an unknown task
            // and for an empty transcript; the two differ only in message.
            Object data = text == null || "".equals(text) ? StubServer.map("status", "3", "message", text == null ? "no such task" : "no speech heard") : StubServer.map("status", "2", "result", text);
            return StubServer.map("code", "200", "message", "success", "data", StubServer.encrypt(StubServer.GSON.toJson(data), "1053"));
        }
        if (call.code.equals("1185")) return appConfig(call);
        // Font records hold bare file names; the app puts prefixUrl in front.
        if (call.code.equals("1077")) return coded(200, "success", StubServer.map("prefixUrl", server.getBaseUrl() + "/files/", "record", store.fonts));
        if (call.code.equals("1069")) { // the subtitle settings' preview: a short video of a sample subtitle in the chosen font, size, colour and ratio
            String name = store.newId("pv") + ".mp4";
            // Fixed sample: speed 50, no pictures or music, subtitles on. A missing fontParam
            // becomes an empty object, so the subtitle defaults apply.
            makeVideo(new File(server.filesDir, name), "字幕预览 Aa。", List.of("字幕预览 Aa。"), List.of(), "", 50, "", 0, true, obj(call.param, "fontParam"), parseInt(call.str("ratio")));
            return coded(200, "success", StubServer.map("serverPath", server.fileUrl(name)));
        }
        // The calls above need no user.
        if (me == null) return coded(401, "用户id不存在", null);
        if (call.code.equals("1031")) return coded(200, "success", StubServer.map("records", videoWorks(call, me)));
        if (call.code.equals("1037") || call.code.equals("1038") || call.code.equals("1073")) { // rename, delete, the edit data of a work
            Map<String, Object> work = null;
            // 1073 looks the work up by taskId, the others by id. If several match, the last one
            // wins.
            for (Map<String, Object> w : mine(store.works, me)) if (w.get("id").equals(call.str(call.code.equals("1073") ? "taskId" : "id"))) work = w;
            if (work == null) return coded(404, "作品不存在", null);
            if (call.code.equals("1073")) return coded(200, "success", StubServer.map("taskId", work.get("id"), "list", work.get("list"), "fontParam", work.get("fontParam"),
                    "ratio", work.get("ratio"), "enableSrt", work.get("enableSrt"), "voicePath", work.get("voicePath"), "workPath", work.get("result"), "style", work.get("style")));
            if (call.code.equals("1037")) work.put("taskName", call.str("taskName"));
            else store.works.remove(work);
            store.save();
            return coded(200, "success", work);
        }
        if (call.code.equals("1040")) // the video-time check before a task: 408 when none is left
            return coded(200, "success", me.remainVideoSeconds > 0 ? StubServer.map("code", 200) : StubServer.map("code", 408, "message", "剩余视频时长不足"));
        if (call.code.equals("1035") || call.code.equals("1075") || call.code.equals("1074")) {
            // Only checks that some time is left. A longer video is still made, and compose clamps
            // the balance at 0.
            if (me.remainVideoSeconds <= 0) return coded(408, "剩余视频时长不足", null);
            return coded(200, "success", compose(call, me));
        }
        if (call.code.equals("1034")) { // the storyboard: one row per sentence of the text, each with a picture drawn from it
            List<Map<String, Object>> rows = new ArrayList<>();
            // Each row uses the same sentence as both its prompt and its words.
            for (String sentence : sentences(call.str("text"))) rows.add(storyboardRow(sentence, sentence));
            return coded(200, "success", rows);
        }
        if (call.code.equals("1080")) return coded(200, "success", storyboardRow(call.str("screenPrompt"), call.str("screenWords"))); // one row drawn again
        return coded(200, "success", StubServer.map("results", List.of(textFrom(call))));
    }

    /** The words spoken in a media file: ffmpeg makes 16 kHz mono sound of it, pocketsphinx (en-us) transcribes that. */
    private String transcribe(File media) throws Exception {
        // The temporary WAV sits in filesDir and is deleted afterwards. A missing file or an
        // ffmpeg failure gives "".
        File wav = File.createTempFile("speech", ".wav", server.filesDir);
        String text = "";
        if (media.isFile() && run("ffmpeg", "-y", "-loglevel", "error", "-i", media.getPath(), "-ar", "16000", "-ac", "1", wav.getPath())) {
            // stderr is discarded, and stdout is read to the end before waitFor, so the process
            // cannot stall on a full pipe.
            Process p = new ProcessBuilder("pocketsphinx_continuous", "-infile", wav.getPath(), "-logfn", "/dev/null").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            // Recognised lines are joined into one line with single spaces.
            text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().replaceAll("\\s*\n\\s*", " ");
            p.waitFor();
        }
        wav.delete();
        return text;
    }

    /** Copies of the rows with each named file in keys as its URL on this server. */
    private List<Map<String, Object>> withUrls(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            // Copies, so the stored rows keep their bare file names.
            Map<String, Object> copy = new java.util.LinkedHashMap<>(row);
            for (String k : keys) if (!String.valueOf(row.get(k)).isEmpty()) copy.put(k, server.fileUrl(String.valueOf(row.get(k))));
            out.add(copy);
        }
        return out;
    }

    /** 1197: the example categories [{categoryName, list:[VideoExampleBean]}]; each video is made from its example text. */
    private List<Map<String, Object>> examples() {
        Map<String, Map<String, Object>> byName = new java.util.LinkedHashMap<>();
        for (Map<String, Object> e : store.examples) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(e);
            row.remove("categoryName");
            row.put("type", "1");
            row.put("name", e.get("resource_name"));
            row.put("video_url", server.fileUrl("example_" + e.get("id") + ".mp4"));
            row.put("cover_url", server.fileUrl("example_" + e.get("id") + ".png"));
            byName.computeIfAbsent((String) e.get("categoryName"), k -> StubServer.map("categoryName", k, "list", new ArrayList<>()));
            ((List<Object>) byName.get(e.get("categoryName")).get("list")).add(row);
        }
        return new ArrayList<>(byName.values());
    }

    /** 1031: the user's video works, newest first, one page of param pageSize. */
    private List<Map<String, Object>> videoWorks(StubServer.Call call, Store.Account me) {
        List<Map<String, Object>> all = new ArrayList<>();
        // Only works with a taskName are listed. The stored order is reversed, so the newest come
        // first.
        for (Map<String, Object> w : mine(store.works, me)) if (w.containsKey("taskName")) all.add(0, w);
        return page(all, call, "currentPage");
    }

    private Map<String, Object> storyboardRow(String prompt, String words) throws Exception {
        // "64x64" is the size of the PNG that image() writes.
        return StubServer.map("screenPrompt", prompt, "screenWords", words, "roleDesc", "", "roleDesclist", List.of(), "picUrl", image(prompt), "size", "64x64");
    }

    /** The sentences of a text, each with its closing mark. */
    private static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        // Also splits on '.', so "3.5" becomes two parts. Blank parts are dropped. For example,
        // "你好。Hi! " gives ["你好。", "Hi!"].
        for (String s : text.split("(?<=[。！？!?；;.\n])")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /**
     * 1035 (url: the chosen clips or pictures), 1075 (contentList: storyboard rows with pictures), 1074 (list: edited rows):
     * a work whose video ffmpeg makes from those pictures or clips, with espeak-ng's speech of the text as its sound
     * (its length is the speech's), the text as subtitles and the chosen background music mixed in. The video time it
     * takes is the video's length, written as a usage record.
     */
    private Map<String, Object> compose(StubServer.Call call, Store.Account me) throws Exception {
        // obj never returns null, so missing sections read as "" through str.
        com.google.gson.JsonObject synth = obj(call.param, "synthRequest"), advance = obj(synth, "advance");
        Map<String, Object> before = null; // 1074: the work being edited keeps its voice and music
        for (Map<String, Object> w : mine(store.works, me)) if (w.get("id").equals(call.str("taskId"))) before = w;
        // An edited work keeps the anchor and music it was made with, whatever the request sends.
        String text = str(synth, "text"), anchor = before != null ? (String) before.get("anchor") : str(synth, "anchor");
        String music = before != null ? (String) before.get("bgMusic") : str(synth, "bgMusic");
        List<String> visuals = new ArrayList<>(), lines = new ArrayList<>();
        // 1074 sends its rows as "list", the others as "contentList". Missing rows become an empty
        // array.
        com.google.gson.JsonArray rows = call.param.has(call.code.equals("1074") ? "list" : "contentList") ? call.param.getAsJsonArray(call.code.equals("1074") ? "list" : "contentList") : new com.google.gson.JsonArray();
        for (JsonElement r : rows) {
            lines.add(str(r.getAsJsonObject(), "screenWords"));
            visuals.add(str(r.getAsJsonObject(), "picUrl"));
        }
        // Chosen clips follow the storyboard pictures.
        if (call.param.has("url")) for (JsonElement u : call.param.getAsJsonArray("url")) visuals.add(u.getAsString());
        // If no text is sent, the lines are the text. If no lines are sent, the text's sentences
        // are the lines.
        if (text.isEmpty()) text = String.join("", lines);
        if (lines.isEmpty()) lines = sentences(text);
        String id = store.newId("w"), video = id + ".mp4";
        // Defaults are speed 50 and music at half volume. Subtitles are on unless enableSrt is
        // exactly "false".
        double seconds = makeVideo(new File(server.filesDir, video), text, lines, visuals, anchor, synth.has("speed") ? parseInt(str(synth, "speed")) : 50,
                music, advance.has("musicVolumeRatio") ? Double.parseDouble(str(advance, "musicVolumeRatio")) : 0.5,
                !"false".equals(call.str("enableSrt")), obj(call.param, "fontParam"), parseInt(call.str("ratio")));
        // The cover is the frame at the video's midpoint. It is tried only when the video was
        // made.
        boolean made = seconds > 0 && run("ffmpeg", "-y", "-loglevel", "error", "-ss", String.valueOf(seconds / 2), "-i", new File(server.filesDir, video).getPath(),
                "-frames:v", "1", new File(server.filesDir, id + ".png").getPath());
        // Charged in whole seconds, rounded up: 3.2 s costs 4.
        int used = (int) Math.ceil(seconds);
        String name = sentences(text).isEmpty() ? text : sentences(text).get(0);
        // The name is the first sentence, cut to 16 characters.
        name = name.length() > 16 ? name.substring(0, 16) : name;
        int[] size = frameSize(parseInt(call.str("ratio")));
        // voicePath names id.wav, the speech file makeVideo writes beside id.mp4.
        Map<String, Object> work = StubServer.map("userid", me.userid, "id", id, "taskName", name, "text", text, "type", parseInt(call.str("type")),
                "status", made ? 1 : 0, "message", made ? "" : "合成失败", "result", made ? server.fileUrl(video) : "", "coverUrl", made ? server.fileUrl(id + ".png") : "",
                "createTime", date(System.currentTimeMillis()), "videoWidth", size[0], "videoHeight", size[1], "duration", seconds, "canEdit", rows.size() > 0,
                "anchor", anchor, "bgMusic", music, "clips", visuals, "list", rows, "fontParam", call.param.get("fontParam"), "ratio", parseInt(call.str("ratio")),
                "enableSrt", !"false".equals(call.str("enableSrt")), "style", call.param.get("style"), "voicePath", server.fileUrl(id + ".wav"));
        if (made) {
            // Clamped at 0, since 1035/1074/1075 only checked that time was above 0.
            me.remainVideoSeconds = Math.max(0, me.remainVideoSeconds - used);
            store.record(me, "2", "视频合成 " + used + "秒，" + name);
        }
        // A failed work is stored too, with status 0 and message 合成失败.
        store.works.add(work);
        store.save();
        return work;
    }

    /** Width and height of a video of the app's ratio id (1: 9:16, 4: 16:9), kept small. */
    private static int[] frameSize(int ratio) {
        // Ratio 4 is landscape. Every other value, 0 included, is portrait.
        return ratio == 4 ? new int[]{320, 180} : new int[]{180, 320};
    }

    /**
     * Makes OUT: espeak-ng speaks the text (Mandarin, a male voice for the app's male anchors, at the app's speed
     * 0-100); the pictures or clips (or a plain colour without any) share the speech's length, pictures by the
     * length of their lines; the lines are its subtitles (libass, the app's font, size and colour) and the music
     * plays under the speech. Returns the length in seconds, 0 when ffmpeg failed.
     */
    private double makeVideo(File out, String text, List<String> lines, List<String> visuals, String anchor, int speed, String music, double musicVolume,
                             boolean subtitles, com.google.gson.JsonObject font, int ratio) throws Exception {
        String base = out.getPath().replaceAll("\\.mp4$", "");
        File speech = new File(base + ".wav"), srt = new File(base + ".srt");
        // Any anchor starting with "male" gets the male voice; "" gets the female one.
        String voice = anchor.startsWith("male") ? "cmn+m3" : "cmn+f2";
        // Words per minute are 80 + speed × 1.9, in integer steps: speed 0 gives 80, 50 gives 175,
        // 100 gives 270. If espeak-ng fails, nothing else is run.
        if (!run("espeak-ng", "-v", voice, "-s", String.valueOf(80 + speed * 19 / 10), "-w", speech.getPath(), text)) return 0;
        javax.sound.sampled.AudioInputStream in = javax.sound.sampled.AudioSystem.getAudioInputStream(speech);
        // Length from the WAV header: 88 200 frames at 22 050 Hz is 4.0 s.
        double seconds = in.getFrameLength() / (double) in.getFormat().getFrameRate();
        in.close();
        int total = 0, at = 0;
        // Time is shared by character count, each line weighing at least 1. Lines "ab" and "cdef"
        // over 6 s run 0–2 s and 2–6 s.
        for (String line : lines) total += Math.max(1, line.length());
        StringBuilder srtText = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            int len = Math.max(1, lines.get(i).length());
            srtText.append(i + 1).append('\n').append(srtTime(seconds * at / total)).append(" --> ").append(srtTime(seconds * (at + len) / total)).append('\n')
                    .append(lines.get(i)).append("\n\n");
            at += len;
        }
        Files.write(srt.toPath(), srtText.toString().getBytes(StandardCharsets.UTF_8));
        int[] size = frameSize(ratio);
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-loglevel", "error"));
        List<String> inputs = new ArrayList<>();
        // Empty entries are skipped. URLs of this server become local files, made on demand.
        for (String v : visuals) if (!v.isEmpty()) inputs.add(local(v));
        StringBuilder graph = new StringBuilder();
        for (int i = 0; i < inputs.size(); i++) {
            boolean picture = inputs.get(i).matches("(?i).*\\.(png|jpe?g|webp|bmp)$");
            // With one visual per line, each visual lasts as long as its line. Otherwise the
            // visuals share the time evenly: three over 6 s get 2 s each. total is 0 only when
            // lines is empty, and then the sizes differ unless inputs is empty too.
            double share = inputs.size() == lines.size() ? seconds * Math.max(1, lines.get(i).length()) / total : seconds / inputs.size();
            // Pictures repeat with -loop 1 and clips with -stream_loop -1, both cut to their share
            // by -t.
            cmd.addAll(List.of(picture ? "-loop" : "-stream_loop", picture ? "1" : "-1", "-t", String.valueOf(share), "-i", inputs.get(i)));
            // Scales up to cover the frame, then crops to its exact size. Size, SAR, frame rate
            // and pixel format must agree for concat.
            graph.append("[").append(i).append(":v]scale=").append(size[0]).append(':').append(size[1])
                    .append(":force_original_aspect_ratio=increase,crop=").append(size[0]).append(':').append(size[1]).append(",setsar=1,fps=10,format=yuv420p[v").append(i).append("];");
        }
        if (inputs.isEmpty()) {
            // With no visuals, a colour from the text's hash fills the whole length as input 0.
            cmd.addAll(List.of("-f", "lavfi", "-t", String.valueOf(seconds), "-i", "color=c=0x" + String.format("%06x", text.hashCode() & 0xFFFFFF) + ":s=" + size[0] + "x" + size[1] + ":r=10"));
            graph.append("[0:v]format=yuv420p[v0];");
        }
        // The visuals are inputs 0..n-1, so the speech is input n and the music n+1.
        int n = Math.max(1, inputs.size());
        for (int i = 0; i < n; i++) graph.append("[v").append(i).append("]");
        graph.append("concat=n=").append(n).append(":v=1:a=0");
        if (subtitles) {
            String color = str(font, "fontColor").replace("#", "");
            // Anything but six hex digits falls back to white.
            color = color.matches("[0-9A-Fa-f]{6}") ? color : "FFFFFF";
            graph.append(",subtitles=filename=").append(srt.getPath()).append(":force_style='FontName=")
                    .append(str(font, "fontName").isEmpty() ? "WenQuanYi Micro Hei" : str(font, "fontName"))
                    .append(",FontSize=").append(Math.max(8, (font.has("fontSize") ? parseInt(str(font, "fontSize")) : 30) / 2))
                    .append(",PrimaryColour=&H00").append(color, 4, 6).append(color, 2, 4).append(color, 0, 2).append("'");
        }
        graph.append("[v];");
        cmd.addAll(List.of("-i", speech.getPath()));
        if (!music.isEmpty()) {
            // The music loops without end. duration=first ends the mix with the speech, and
            // normalize=0 keeps the speech at full volume.
            cmd.addAll(List.of("-stream_loop", "-1", "-i", local(music)));
            graph.append('[').append(n + 1).append(":a]volume=").append(musicVolume).append("[m];[").append(n).append(":a][m]amix=inputs=2:duration=first:normalize=0[a]");
        } else {
            graph.append('[').append(n).append(":a]anull[a]");
        }
        // -t caps the output at the speech length, since the looped inputs never end.
        cmd.addAll(List.of("-filter_complex", graph.toString(), "-map", "[v]", "-map", "[a]", "-t", String.valueOf(seconds),
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", "-movflags", "+faststart", out.getPath()));
        return run(cmd.toArray(new String[0])) ? seconds : 0;
    }

    private static String srtTime(double seconds) {
        // For example, 3723.5 s gives "01:02:03,500".
        long ms = Math.round(seconds * 1000);
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    /** A URL of this server as its file (made first when it is one of the seeded media), any other URL as it is. */
    private String local(String url) throws Exception {
        String prefix = server.getBaseUrl() + "/files/";
        // Other URLs go to ffmpeg as they are.
        if (!url.startsWith(prefix)) return url;
        File f = server.held(url);
        if (!f.isFile()) make(f);
        return f.getPath();
    }

    /**
     * Makes a seeded media file by its name when it is first asked for: clipN.mp4 (a moving test picture of its own
     * hue) and clipN.png (its first frame), musicN.mp3 (a tune), voice_ID.wav (espeak-ng's sample of that anchor),
     * example_ID.mp4/.png (a video of the example's text and its cover), font_CODE.png/.ttf (the font's preview, the font).
     */
    synchronized void make(File f) {
        String name = f.getName(), path = f.getPath();
        if (f.isFile()) return;
        try {
            if (name.matches("clip\\d+\\.mp4")) {
                int n = parseInt(name.replaceAll("\\D", ""));
                // Each clip number turns the hue by 67°.
                run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc2=s=180x320:d=3:r=10", "-vf", "hue=h=" + n * 67, "-pix_fmt", "yuv420p", path);
            } else if (name.matches("(clip\\d+|example_\\w+)\\.png")) {
                File video = new File(f.getParent(), name.replace(".png", ".mp4"));
                // The PNG is the first frame of its video, so the video is made first. The call
                // reenters the lock this thread already holds.
                make(video);
                run("ffmpeg", "-y", "-loglevel", "error", "-i", video.getPath(), "-frames:v", "1", path);
            } else if (name.matches("music\\d+\\.mp3")) {
                int n = parseInt(name.replaceAll("\\D", ""));
                // A tone of 196 + 65·n Hz (n = 1 gives 261 Hz), raised by 0, ¼, ½ and ¾ in
                // half-second steps, for 8 s. "\," keeps ffmpeg from reading the comma as a filter
                // separator.
                run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "aevalsrc=0.3*sin(2*PI*" + (196 + 65 * n) + "*t*(1+floor(mod(t*2\\,4))/4)):d=8", path);
            } else if (name.matches("voice_.+\\.wav")) {
                run("espeak-ng", "-v", name.startsWith("voice_male") ? "cmn+m3" : "cmn+f2", "-w", path, "你好，欢迎使用配音。");
            } else if (name.matches("example_\\w+\\.mp4")) {
                for (Map<String, Object> e : store.examples) {
                    if (name.equals("example_" + e.get("id") + ".mp4")) {
                        String text = (String) e.get("example_text");
                        makeVideo(f, text, sentences(text), List.of(), "", 50, "", 0, true, new com.google.gson.JsonObject(), 1);
                    }
                }
            } else if (name.matches("font_\\w+\\.\\w+")) {
                for (Map<String, Object> font : store.fonts) {
                    // previewUrl and fontUrl hold bare file names, compared with the one asked
                    // for.
                    if (name.equals(font.get("previewUrl"))) run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=white:s=160x60", "-vf",
                            "drawtext=font='" + font.get("fontName") + "':text='字体 Aa':fontsize=28:x=10:y=15", "-frames:v", "1", path);
                    if (name.equals(font.get("fontUrl"))) Files.copy(new File((String) font.get("file")).toPath(), f.toPath());
                }
            }
        } catch (Exception e) {
            // Tool failures are not thrown: run returns false, and the missing file shows only to
            // the caller.
            e.printStackTrace(); // not made: the file is not found
        }
    }

    private static com.google.gson.JsonObject obj(com.google.gson.JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new com.google.gson.JsonObject();
    }

    private Object draw(StubServer.Call call, Store.Account me) throws Exception {
        if (me == null) return coded(401, "用户id不存在", null);
        switch (call.code) {
            case "1085": // the free count of the asked channel, as text
                return coded(200, "success", StubServer.map("num", me.remainImages, "results", String.valueOf(me.remainImages)));
            case "1095": { // the advanced channel's records, a page {results}
                List<Map<String, Object>> lm = new ArrayList<>();
                // Records of api 1013 are left out; 1080 and 1096 records are listed.
                for (Map<String, Object> r : mine(store.drawRecords, me)) if (!"1013".equals(r.get("api"))) lm.add(r);
                return coded(200, "success", StubServer.map("results", page(lm, call, "pageNo")));
            }
            case "1092": // a picture saved to the album: its record is marked, nothing is drawn
                // Every record of the user with that URL is marked.
                for (Map<String, Object> r : mine(store.drawRecords, me)) if (call.str("picUrl").equals(r.get("url"))) r.put("saved", true);
                store.save();
                return coded(200, "success", null);
            case "1013":
            case "1080":
            case "1096": {
                if (me.remainImages <= 0) return coded(400, "剩余图片张数不足", null);
                me.remainImages--;
                // 1096 tones the reference photo by the hash of the request text; the others draw
                // a solid colour.
                String url = call.code.equals("1096") ? fromPhoto(call.str("inputUrl"), 0, 0, textFrom(call).hashCode() & 0xFFFFFF) : image(call);
                if (url.isEmpty()) return coded(400, "参考图无法读取", null);
                store.record(me, "2", "AI绘画：1张");
                store.drawRecords.add(StubServer.map("userid", me.userid, "id", store.newId("d"), "url", url, "picUrl", url, "prompt", call.str("prompt"), "api", call.code));
                store.save();
                return coded(200, "success", StubServer.map("results", url)); // one string, URLs joined by commas
            }
            default:
                return coded(200, "success", null);
        }
    }

    /**
     * 1087: the uploaded photo (imageUrl) made over by each template (templateIds) as AIDrawBean reads it, one string
     * of URLs joined by commas: a portrait is the photo toned in the template's colour, an ID photo the photo on the
     * template's background colour, in the size spec "type" (1 inch by default). An unreadable photo gives "".
     */
    private Object photoFromTemplates(StubServer.Call call, Store.Account me) throws Exception {
        // Only a portrait (no type) costs a picture; an ID photo with a type is free.
        if (call.str("type").isEmpty()) {
            if (me.remainImages <= 0) return coded(400, "次数不足", null);
            me.remainImages--;
            store.save();
        }
        int[][] specs = {{295, 413}, {295, 413}, {413, 579}, {259, 377}, {413, 531}}; // AiPresetManager's sizes by id
        // The type is clamped to 0..4. A missing type parses as 0, and 0 and 1 are both 295x413.
        int[] size = specs[Math.min(Math.max(0, parseInt(call.str("type"))), specs.length - 1)];
        List<String> urls = new ArrayList<>();
        com.google.gson.JsonElement ids = call.param.get("templateIds");
        // Without templateIds, no picture is made and results is "".
        for (com.google.gson.JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new com.google.gson.JsonArray()) {
            for (Map<String, Object> t : store.photoTemplates) {
                if (!id.getAsString().equals(t.get("template_id"))) continue;
                int rgb = Integer.parseInt(String.valueOf(t.get("color")).substring(1), 16);
                String url = "idcard".equals(t.get("kind")) ? fromPhoto(call.str("imageUrl"), size[0], size[1], rgb) : fromPhoto(call.str("imageUrl"), 0, 0, rgb);
                if (!url.isEmpty()) urls.add(url);
            }
        }
        return coded(200, "success", StubServer.map("results", String.join(",", urls)));
    }

    /**
     * A PNG made from the picture at url (a file this server holds): with width 0 the picture toned a third of the
     * way to rgb; otherwise the picture fitted on a width x height background of rgb. "" when the picture cannot
     * be read.
     */
    private String fromPhoto(String url, int width, int height, int rgb) throws Exception {
        File in = server.held(url);
        java.awt.image.BufferedImage photo = in.isFile() ? javax.imageio.ImageIO.read(in) : null;
        if (photo == null) return "";
        java.awt.Color tone = new java.awt.Color(rgb & 0xFFFFFF);
        java.awt.image.BufferedImage out;
        if (width == 0) {
            out = new java.awt.image.BufferedImage(photo.getWidth(), photo.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < photo.getHeight(); y++) {
                for (int x = 0; x < photo.getWidth(); x++) {
                    java.awt.Color c = new java.awt.Color(photo.getRGB(x, y));
                    // Each channel moves a third of the way to the tone: 0 with a tone of 255
                    // gives 85.
                    out.setRGB(x, y, new java.awt.Color((2 * c.getRed() + tone.getRed()) / 3, (2 * c.getGreen() + tone.getGreen()) / 3, (2 * c.getBlue() + tone.getBlue()) / 3).getRGB());
                }
            }
        } else {
            out = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = out.createGraphics();
            g.setColor(tone);
            g.fillRect(0, 0, width, height);
            // Fits within 80% of each side. A 1000x1000 photo on 295x413 has scale 0.236, so it
            // becomes 236x236 at x 29, y 177.
            double scale = Math.min(width * 0.8 / photo.getWidth(), height * 0.8 / photo.getHeight());
            int w = (int) (photo.getWidth() * scale), h = (int) (photo.getHeight() * scale);
            g.drawImage(photo, (width - w) / 2, height - h, w, h, null); // head and shoulders stand on the bottom edge
            g.dispose();
        }
        String name = store.newId("i") + ".png";
        javax.imageio.ImageIO.write(out, "png", new File(server.filesDir, name));
        return server.fileUrl(name);
    }

    private Object ppt(StubServer.Call call, Store.Account me) throws Exception {
        if (call.code.equals("1047")) { // a page of PPT templates {prefixUrl, record:[{id, fileName, cover}]}
            List<Map<String, Object>> record = new ArrayList<>();
            for (Map<String, Object> t : store.templates) {
                if ("ppt".equals(t.get("type"))) record.add(StubServer.map("id", t.get("id"), "fileName", t.get("name"), "cover", t.get("coverUrl"), "status", "0"));
            }
            return coded(200, "SUCCESS", StubServer.map("prefixUrl", server.getBaseUrl() + "/files/", "record", record));
        }
        // The preview page's calls come before the user check; previewPage checks the user itself
        // for two of them.
        if (call.cmd.equals("pptTaskStream") || call.cmd.equals("previewTemplate") || call.cmd.equals("pptRecordJson")) return previewPage(call, me);
        if (me == null) return coded(401, "用户id不存在", null);
        if (call.code.equals("1060")) {
            // Checked here, but outline charges a coin only when it builds a new outline.
            if (me.coins <= 0) return coded(400, "次数已用完", null);
            return outline(call, me);
        }
        if (call.code.equals("1046")) return pptWorksPage(call, me);
        if (call.code.equals("1048")) return editPptWork(call, me);
        if (call.code.equals("1078")) return pptFromContent(call, me);
        // Any other call lists all the user's video works, unpaged.
        return coded(200, "SUCCESS", mine(store.works, me));
    }

    /**
     * 1060: an outline {outlineId, results: its lines, outputContent: its text}. With outlineId and outlineText it keeps
     * the user's edit; otherwise it builds a new one from mainIdea (a topic) or longText.
     */
    private Object outline(StubServer.Call call, Store.Account me) {
        String id = call.str("outlineId"), text = call.str("outlineText");
        // The edit is kept only for a known outlineId with non-blank text. Anything else builds a
        // new outline for one coin.
        if (id.isEmpty() || !store.outlines.containsKey(id) || text.isBlank()) {
            id = store.newId("o");
            text = outlineOf(call.str("mainIdea"), call.str("longText"), store.nextId);
            me.coins--;
        }
        store.outlines.put(id, text);
        store.save();
        // results holds the lines of the outline.
        return coded(200, "SUCCESS", StubServer.map("outlineId", id, "results", List.of(text.split("\n")), "outputContent", text));
    }

    /** "# title" and "## n. section" lines: a text's own sentences, else angles on the topic that turn with n. */
    static String outlineOf(String topic, String text, int n) {
        String[] angles = {"背景与由来", "发展现状", "关键要点", "典型案例", "主要挑战", "未来趋势"};
        List<String> parts = new ArrayList<>();
        String title = topic.trim();
        // With a topic, the sections are angles only; without one, the text's sentences come
        // first.
        if (title.isEmpty()) { // a long text: its first sentence is the title, the next ones the sections
            String[] sentences = text.trim().split("[。！？.!?\n]+");
            title = sentences[0].trim();
            // Takes up to five sections, from the second sentence on.
            for (int i = 1; i < sentences.length && parts.size() < 5; i++) if (!sentences[i].isBlank()) parts.add(sentences[i].trim());
        }
        // Tops up to at least four sections. With topic "AI" and n = 2 they are 关键要点, 典型案例, 主要挑战,
        // 未来趋势, and then "5. 总结".
        for (int i = 0; parts.size() < 4; i++) parts.add(title + "的" + angles[(n + i) % angles.length]);
        StringBuilder out = new StringBuilder("# " + title);
        for (int i = 0; i < parts.size(); i++) out.append("\n## ").append(i + 1).append(". ").append(parts.get(i));
        return out.append("\n## ").append(parts.size() + 1).append(". 总结").toString();
    }

    /** A .pptx (Apache POI) of the outline: a slide per line, on the template's colour. */
    private Map<String, Object> pptWork(Store.Account me, String outlineId, String outline, String templateId, String cover) throws Exception {
        String templateName = templateId;
        for (Map<String, Object> t : store.templates) if (String.valueOf(t.get("id")).equals(templateId)) templateName = String.valueOf(t.get("name"));
        // The colour follows the template's name; an unknown id falls back to the id itself.
        int rgb = templateName.hashCode() & 0xFFFFFF;
        String name = store.newId("ppt") + ".pptx";
        try (org.apache.poi.xslf.usermodel.XMLSlideShow show = new org.apache.poi.xslf.usermodel.XMLSlideShow();
             OutputStream out = Files.newOutputStream(new File(server.filesDir, name).toPath())) {
            for (String line : outline.split("\n")) {
                if (line.isBlank()) continue;
                org.apache.poi.xslf.usermodel.XSLFSlide slide = show.createSlide();
                // Each channel is halved, then 128 is added, so it stays in 128..255: 0x204060
                // gives 0x90A0B0.
                slide.getBackground().setFillColor(new java.awt.Color(((rgb >> 1) & 0x7F7F7F) + 0x808080)); // a light tone of the template
                org.apache.poi.xslf.usermodel.XSLFTextBox box = slide.createTextBox();
                // The title line ("# ") sits lower and larger, at 40 pt; section lines use 28 pt.
                box.setAnchor(new java.awt.Rectangle(60, line.startsWith("# ") ? 220 : 60, 600, 100));
                box.setText(line.replaceFirst("^#+ ", ""));
                box.getTextParagraphs().get(0).getTextRuns().get(0).setFontSize(line.startsWith("# ") ? 40.0 : 28.0);
            }
            show.write(out);
        }
        String title = outline.split("\n")[0].replaceFirst("^#+ ", "");
        String now = date(System.currentTimeMillis());
        Map<String, Object> work = StubServer.map("userId", me.userid, "id", store.newId("w"), "taskId", store.newId("task"), "type", "ppt",
                "templateId", templateId, "pptName", title, "mainIdea", title, "outlineId", outlineId, "fileUrl", server.fileUrl(name),
                "coverLink", cover == null ? "" : cover, "status", 1, "delFlag", 0, "createTime", now, "updateTime", now);
        // Added at the front, so store.pptWorks stays newest first.
        store.pptWorks.add(0, work);
        store.save();
        return work;
    }

    /** 1046: the user's PPT works, a page {prefixUrl, record}, newest first. */
    private Object pptWorksPage(StubServer.Call call, Store.Account me) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> w : store.pptWorks) if (me.userid.equals(w.get("userId"))) mine.add(w);
        return coded(200, "SUCCESS", StubServer.map("prefixUrl", server.getBaseUrl() + "/files/", "record", page(mine, call, "pageNo")));
    }

    /** 1048: renames (pptName) or deletes (delFlag "1") a work. */
    private Object editPptWork(StubServer.Call call, Store.Account me) {
        // Iterates over a copy, because the loop may remove from the list. A deleted work is still
        // renamed and returned.
        for (Map<String, Object> w : new ArrayList<>(store.pptWorks)) {
            if (!call.str("id").equals(w.get("id")) || !me.userid.equals(w.get("userId"))) continue;
            if (call.str("delFlag").equals("1")) store.pptWorks.remove(w);
            if (!call.str("pptName").isEmpty()) w.put("pptName", call.str("pptName"));
            w.put("updateTime", date(System.currentTimeMillis()));
            store.save();
            return coded(200, "SUCCESS", w);
        }
        return coded(404, "no such work", null);
    }

    /** 1078: a PPT made at once from a content text; "< file>NAME< /file><url>URL</url>" is a text file this server holds. */
    private Object pptFromContent(StubServer.Call call, Store.Account me) throws Exception {
        if (me.coins <= 0) return coded(400, "次数已用完", null);
        me.coins--;
        String content = call.str("content");
        // matches() needs the whole content to be this form. The file name without its extension
        // becomes the first sentence, and so the title.
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("< file>(.*)< /file><url>(.*)</url>").matcher(content);
        if (file.matches()) {
            File held = server.held(file.group(2));
            // If the held file is missing, only the file name is used.
            content = file.group(1).replaceFirst("\\.[^.]*$", "") + "。" + (held.isFile() ? new String(Files.readAllBytes(held.toPath()), StandardCharsets.UTF_8) : "");
        }
        String outline = outlineOf("", content, store.nextId);
        String id = store.newId("o");
        store.outlines.put(id, outline);
        return coded(200, "SUCCESS", pptWork(me, id, outline, call.str("templateId"), ""));
    }

    /**
     * The calls of the stand-in's preview page (StubServer serves it at /ppt/preview/TYPE), which posts the app's
     * encrypted parameters under the key they were made with: pptTaskStream makes the PPT of an outline with a
     * template, pptRecordJson answers a work, previewTemplate a template; each answers {code, message, data}.
     */
    private Object previewPage(StubServer.Call call, Store.Account me) throws Exception {
        if (call.cmd.equals("previewTemplate")) {
            for (Map<String, Object> t : store.templates) if (String.valueOf(t.get("id")).equals(call.str("templateId"))) return coded(200, "SUCCESS", t);
            return coded(404, "no such template", null);
        }
        if (me == null) return coded(401, "用户id不存在", null);
        if (call.cmd.equals("pptRecordJson")) {
            for (Map<String, Object> w : store.pptWorks) if (call.str("taskId").equals(w.get("taskId"))) return coded(200, "SUCCESS", w);
            return coded(404, "no such work", null);
        }
        String outline = store.outlines.get(call.str("outlineId"));
        if (outline == null) return coded(404, "no such outline", null);
        // The outline is checked before the coin, and the coin is taken only when a PPT will be
        // made.
        if (me.coins <= 0) return coded(400, "次数已用完", null);
        me.coins--;
        return coded(200, "SUCCESS", pptWork(me, call.str("outlineId"), outline, call.str("templateId"), call.str("coverLink")));
    }

    /**
     * A plain page for the app's web screens under /newapp/: the unregister notice and the
     * agreements, whose kind the page reads from its address's #…type= part (xz terms, ys privacy).
     */
    String page(String path) {
        String title = path.contains("unregister") ? "注销须知" : "协议";
        String text = path.contains("unregister") ? "注销后，账号的资料、会员权益、时长与记录都将删除，且无法恢复。" : "本页由本机的替身服务提供。";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1 id=\"t\">" + title
                + "</h1><p id=\"p\">" + text + "</p><script>var h=decodeURIComponent(location.hash),t=document.getElementById('t'),p=document.getElementById('p');"
                + "if(t.textContent=='协议'){t.textContent=document.title=h.indexOf('autoCost')>=0?'自动续费协议':h.indexOf('type=ys')>=0?'隐私政策':'用户服务条款';"
                + "var m=/app=([^&]*)/.exec(h);if(m)t.textContent=m[1]+' '+t.textContent;}"
                + "</script></body></html>";
    }

    /** Server-sent events for the encrypted stream calls: the answer in pieces, then [DONE]. */
    void stream(HttpExchange ex, StubServer.Call call) throws Exception {
        Store.Account me = store.byUserId(call.userId());
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        // Length 0 makes the response chunked, so events can be flushed one by one.
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            String plateform = call.base.has("plateform") ? call.base.get("plateform").getAsString() : "";
            List<String> events = new ArrayList<>();
            // Error answers are events too, still followed by [DONE].
            if (me == null) {
                events.add(StubServer.GSON.toJson(StubServer.map("code", 401, "message", "用户id不存在")));
            } else if (me.coins <= 0) {
                events.add(StubServer.GSON.toJson(StubServer.map("code", 400, "message", "次数已用完", "plateform", plateform)));
            } else {
                // One coin per stream, however many models are asked.
                me.coins--;
                store.save();
                String id = store.newId("q");
                if (call.cmd.equals("chatStream")) { // the chat screen: answer pieces as StreamChatInfo.data{sentenceId,isEnd,result}
                    // Splits after each space and keeps the space, so the pieces join back into
                    // the full answer. isEnd is true only on the last piece.
                    String[] pieces = chatAnswer(call).split("(?<= )");
                    for (int i = 0; i < pieces.length; i++) {
                        events.add(StubServer.GSON.toJson(StubServer.map("code", 200, "message", "success", "id", id,
                                "data", StubServer.map("sentenceId", String.valueOf(i), "isEnd", i == pieces.length - 1, "needClearHistory", false, "result", pieces[i]))));
                    }
                } else {
                    // The -1 limit keeps empty plate codes. An empty plateform gives one answer
                    // with plate "", and "a,,b" gives three.
                    for (String plate : plateform.split(",", -1)) { // one answer per chosen model, each marked with its plate code
                        for (String piece : (call.cmd.equals("articleIll") ? illustrated(call) : textFrom(call)).split("(?<= )")) {
                            events.add(StubServer.GSON.toJson(StubServer.map("code", 200, "message", "success", "id", id, "answer", piece, "plateform", plate)));
                        }
                    }
                }
            }
            events.add("[DONE]");
            for (String e : events) {
                out.write(("data: " + e + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(100); // the pieces arrive over time, as from a real model
            }
        }
    }

    /** The chat answer: built from the last user turn of param.message [{role, content}]. */
    private static String chatAnswer(StubServer.Call call) {
        String last = "";
        if (call.param.has("message") && call.param.get("message").isJsonArray()) {
            for (com.google.gson.JsonElement e : call.param.getAsJsonArray("message")) {
                // The last user turn wins; other roles are ignored.
                if (e.isJsonObject() && "user".equals(str(e.getAsJsonObject(), "role"))) last = str(e.getAsJsonObject(), "content");
            }
        }
        return "[" + call.cmd + "] " + last;
    }

    private static String str(com.google.gson.JsonObject o, String key) {
        com.google.gson.JsonElement e = o.get(key);
        // Missing or JSON null gives "". A nested object or array throws.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    String saveFile(String name, byte[] body) throws Exception {
        // The name is URL-decoded, and File.getName keeps only its last segment: "a%2Fb.txt" is
        // saved as b.txt. An empty name becomes upload.bin. The return value is the path under
        // filesDir.
        String safe = store.newId("f") + "/" + new File(name.isEmpty() ? "upload.bin" : java.net.URLDecoder.decode(name, "UTF-8")).getName();
        File file = new File(server.filesDir, safe); // a folder per upload: the file keeps its own name
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
        return safe;
    }

    /** A solid PNG whose colour follows the prompt. */
    private String image(StubServer.Call call) throws Exception {
        return image(textFrom(call));
    }

    /**
     * The same seed always gives the same colour, but each call writes a new file.
     */
    private String image(String seed) throws Exception {
        String name = store.newId("i") + ".png";
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = seed.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        javax.imageio.ImageIO.write(img, "png", new File(server.filesDir, name));
        return server.fileUrl(name);
    }

    /** A QR-like picture of the text: 21×21 black or white squares from its SHA-256, 8 px each. */
    private String codeImage(String text) {
        try {
            String name = store.newId("q") + ".png";
            byte[] bits = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(168, 168, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 168; y++) {
                for (int x = 0; x < 168; x++) {
                    // Module index m = row × 21 + column, 0..440. Module 9 reads bit 1 of byte 1.
                    // A set bit is black.
                    int m = (y / 8) * 21 + x / 8;
                    // The 441 modules need more than the digest's 256 bits, so bytes repeat:
                    // module 256 reuses bit 0.
                    img.setRGB(x, y, (bits[(m / 8) % bits.length] >> (m % 8) & 1) == 1 ? 0 : 0xFFFFFF);
                }
            }
            javax.imageio.ImageIO.write(img, "png", new File(server.filesDir, name));
            return server.fileUrl(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Map<String, Object>> ocr(String base64Image) {
        String text = "";
        try {
            File image = File.createTempFile("ocr", ".img", server.filesDir);
            // The MIME decoder accepts base64 broken into lines.
            java.nio.file.Files.write(image.toPath(), java.util.Base64.getMimeDecoder().decode(base64Image));
            Process p = new ProcessBuilder("tesseract", image.getPath(), "stdout").start();
            text = new String(p.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            p.waitFor();
            image.delete();
        } catch (Exception e) {
            text = ""; // no tesseract or an unreadable picture: no words
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (!line.isBlank()) lines.add(StubServer.map("words", line.trim()));
        }
        return lines;
    }

    private static boolean run(String... cmd) {
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            // Output is drained before waitFor, so a talkative tool cannot stall on a full pipe. A
            // missing program gives false.
            p.getInputStream().transferTo(OutputStream.nullOutputStream());
            return p.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** One page of rows: page number pageKey (from 1) of param pageSize rows each. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, StubServer.Call call, String pageKey) {
        // Pages count from 1; anything below is page 1, and the size is at least 1. With 25 rows
        // of 10, page 3 holds rows 20–24 and page 4 is empty.
        int size = Math.max(1, parseInt(call.str("pageSize"))), from = Math.min(all.size(), (Math.max(1, parseInt(call.str(pageKey))) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> all, Store.Account me) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Matches the "userid" key only; PPT works keep "userId" and are filtered separately.
        for (Map<String, Object> m : all) if (me.userid.equals(m.get("userid"))) out.add(m);
        return out;
    }

    /** A time as the app reads end times and bill times ("yyyy-MM-dd HH:mm:ss"); none is "". */
    static String date(long millis) {
        // Formatted in the server's default time zone.
        return millis <= 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    /**
     * Truncates toward zero: "2.9" gives 2. Anything unparseable gives 0.
     */
    private static int parseInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim()); // numbers sent from a Gson map arrive as "20.0"
        } catch (Exception e) {
            return 0;
        }
    }

    private static void setField(Store.Account a, String k, String v) {
        switch (k) {
            case "name": a.name = v; break;
            case "sex": a.sex = v; break;
            case "qq": a.qq = v; break;
            case "weixin": a.weixin = v; break;
            case "email": a.email = v; break;
            case "photo": a.photo = v; break;
        }
    }
}
