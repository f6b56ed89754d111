// Part of the backend stand-in (see StubServer): the in-memory store and the ServerApi endpoints.
// What one call writes the next call reads: members, pets, planets, posts, comments, topics, friends,
// black list, records, tasks, addresses, albums, exchanges. A few fixed catalogues (topics, breeds,
// knowledge, products, record categories, nearby communities) are seeded at start.
package com.weltetro.petplanet.stubserver;

import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {
    /** A business failure: answered as {code, msg}. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A member and the session token of the last login. */
    public static class Member {
        public final JSONObject o = new JSONObject();
        String token;
    }

    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Member> members = new ArrayList<>();
    public final Map<String, JSONObject> pets = new LinkedHashMap<>();
    public final Map<String, JSONObject> planets = new LinkedHashMap<>();
    public final Map<String, JSONObject> posts = new LinkedHashMap<>();
    public final Map<String, JSONObject> comments = new LinkedHashMap<>();
    public final Map<String, JSONObject> records = new LinkedHashMap<>();
    public final Map<String, JSONObject> addresses = new LinkedHashMap<>();
    public final List<JSONObject> feeds = new ArrayList<>();
    public final List<JSONObject> exchanges = new ArrayList<>();
    public final List<JSONObject> feedbacks = new ArrayList<>();
    public final List<String[]> friends = new ArrayList<>();
    public final List<String[]> blocks = new ArrayList<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<JSONObject> applications = new ArrayList<>();
    final Map<String, JSONObject> topics = new LinkedHashMap<>();
    final List<JSONObject> products = new ArrayList<>();
    final List<JSONObject> tasks = new ArrayList<>();
    private final Random random = new Random();
    private int ids = 100;
    /** The newest app version the backend offers. */
    public String latestVersion = "1.3.7";
    /** Grams of food one feed gives: the card's food total and the rankings count the same. */
    static final int FEED_GRAMS = 10;
    /** Grams of food a newly registered pet is given. */
    static final int REGISTER_REWARD = 100;

    public Store() {
        planet("1", "萌宠星球", "北京市朝阳区", "116.481,39.990");
        planet("2", "喵汪星球", "上海市浦东新区", "121.544,31.221");
        topic("1", "晒晒我家毛孩子", "分享宠物日常");
        topic("2", "铲屎官日记", "养宠心得");
        topic("3", "萌宠表情包", "最萌瞬间");
        products.add(j("product_id", "1", "name", "宠物零食", "icon", "", "coin", "30"));
        products.add(j("product_id", "2", "name", "逗猫棒", "icon", "", "coin", "80"));
        tasks.add(j("task_id", "1", "title", "发布一条动态", "limit_times", 1, "reward", "10", "reward_type", 1));
        tasks.add(j("task_id", "2", "title", "投喂其他宠物", "limit_times", 3, "reward", "5", "reward_type", 1));
    }

    private static final String PLANET_ICON = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mP4P1+GJMQwqmFUw/DVAADdu7oQvWrUIgAAAABJRU5ErkJggg==";

    private void planet(String id, String name, String area, String location) {
        // The map shows a planet only once its icon loads, so seeded planets carry a small image of their own.
        planets.put(id, j("community_id", id, "community_name", name, "area_name", area, "icon", PLANET_ICON,
                "location", location, "announcement", "欢迎来到" + name));
    }

    private void topic(String id, String title, String desc) {
        topics.put(id, j("topic_id", id, "title", title, "desc", desc, "sub_title", desc, "icon", "", "topic_type", 1));
    }

    public static JSONObject j(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private String newId() {
        return String.valueOf(++ids);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public Member byToken(String token) {
        for (Member m : members) {
            if (m.token != null && m.token.equals(token)) {
                return m;
            }
        }
        return null;
    }

    public Member memberBy(String key, String value) {
        for (Member m : members) {
            if (value != null && !value.isEmpty() && value.equals(m.o.getString(key))) {
                return m;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, JSONObject d) {
        int limit = d.getIntValue("limit") > 0 ? d.getIntValue("limit") : 10;
        int from = Math.max(d.getIntValue("page") - 1, 0) * limit;
        return d.getIntValue("page") == 0 ? all : all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
    }

    private JSONObject myPet(Member me) {
        JSONObject p = pets.get(me.o.getString("pet_id"));
        if (p == null) {
            throw new Fail(10300, "请先登记宠物");
        }
        return p;
    }

    private JSONObject pet(String id) {
        JSONObject p = pets.get(id);
        if (p == null) {
            throw new Fail(10404, "宠物不存在");
        }
        return p;
    }

    private boolean isFriend(String a, String b) {
        for (String[] f : friends) {
            if (f[0].equals(a) && f[1].equals(b)) {
                return true;
            }
        }
        return false;
    }

    private boolean isBlocked(String a, String b) {
        for (String[] f : blocks) {
            if (f[0].equals(a) && f[1].equals(b)) {
                return true;
            }
        }
        return false;
    }

    /** 3: on my black list, 2: my friend, 1: neither. */
    private int relation(Member me, String petId) {
        String mine = me == null ? "" : me.o.getString("pet_id");
        return isBlocked(mine, petId) ? 3 : isFriend(mine, petId) ? 2 : 1;
    }

    private JSONObject login(Member m) {
        JSONObject o = m.o;
        JSONObject p = pets.get(o.getString("pet_id"));
        JSONObject planet = planets.get(o.getString("community_id"));
        boolean complete = o.getString("nick_name") != null && planet != null;
        return j("member_id", o.getString("member_id"), "member_token", m.token, "nick_name", o.getString("nick_name"),
                "phone", o.getString("phone"), "status", 0, "community_id", o.getString("community_id"),
                "community_name", planet == null ? "" : planet.getString("community_name"),
                "is_community_admin", planet != null && o.getString("pet_id") != null
                        && o.getString("pet_id").equals(planet.getString("owner")) ? 1 : 0,
                "pet_id", o.getString("pet_id"), "pet_name", p == null ? "" : p.getString("pet_name"),
                "pet_icon", p == null ? "" : fileUrl(p.getString("pet_icon")), "is_complete_register", complete ? "1" : "0",
                "register_reward", "");
    }

    private JSONObject petBrief(JSONObject p) {
        return j("pet_id", p.getString("pet_id"), "pet_name", p.getString("pet_name"), "icon", fileUrl(p.getString("pet_icon")),
                "pet_icon", fileUrl(p.getString("pet_icon")), "breed", p.getString("breed"), "sex", p.getIntValue("sex"),
                "nick_name", p.getString("nick_name"), "age", age(p), "year", age(p).getIntValue("year"),
                "month", age(p).getIntValue("month"));
    }

    private static JSONObject age(JSONObject p) {
        long months = Math.max(0, (now() - p.getLongValue("birthday")) / (30L * 24 * 3600));
        return j("year", (int) (months / 12), "month", (int) (months % 12));
    }

    private JSONObject post(JSONObject t, Member me, boolean withComments) {
        JSONObject p = pets.get(t.getString("pet_id"));
        JSONObject o = new JSONObject(true);
        o.putAll(t);
        o.put("cover", fileUrl(t.getString("cover")));
        o.put("picture_data", pictures(t.getJSONArray("picture_data")));
        if (t.getJSONObject("video_data") != null) {
            o.put("video_data", pictures(new JSONArray().fluentAdd(t.get("video_data"))).get(0)); // the player is handed the key as its path
        }
        o.put("pet_info", j("member_type", 0, "pet_id", p.getString("pet_id"), "pet_name", p.getString("pet_name"),
                "icon", fileUrl(p.getString("pet_icon")), "breed", p.getString("breed"), "sex", p.getIntValue("sex"),
                "food_count", p.getIntValue("food_count"), "belong", me != null && p.getString("pet_id").equals(me.o.getString("pet_id")) ? 1 : 0));
        JSONObject topic = topics.get(t.getString("topic_id"));
        o.put("topic_info", topic == null ? null : j("topic_id", topic.getString("topic_id"), "title", topic.getString("title")));
        List<JSONObject> cs = commentsOf(t.getString("trend_id"), "");
        o.put("comment_count", cs.size());
        o.put("is_friend", relation(me, p.getString("pet_id")));
        o.put("comment", withComments ? cs : cs.subList(0, Math.min(2, cs.size())));
        o.put("push_data", sharePage("post-" + t.getString("trend_id") + ".html", t.getString("title"), p.getString("pet_name") + "的动态"));
        return o;
    }

    /** A row of the interaction messages: who did it, when, and on which post (null: on the pet card). */
    private JSONObject interaction(int type, JSONObject from, JSONObject t, long time) {
        JSONArray pics = t == null ? null : t.getJSONArray("picture_data");
        return j("type", type, "module", t == null ? 0 : t.getIntValue("content_type"), "go_id", t == null ? "" : t.getString("trend_id"),
                "pet_id", from.getString("pet_id"), "pet_name", from.getString("pet_name"), "pet_icon", fileUrl(from.getString("pet_icon")),
                "member_type", 0, "created_at", time, "picture_data", pics == null || pics.isEmpty() ? null : pictures(pics).get(0),
                "video_data", t == null ? null : fileUrl(t.getString("cover")));
    }

    private List<JSONObject> commentsOf(String trendId, String parentId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : comments.values()) {
            if (c.getString("trend_id").equals(trendId) && c.getString("parent_id").equals(parentId)) {
                JSONObject o = new JSONObject(true);
                o.putAll(c);
                o.put("icon", fileUrl(c.getString("icon")));
                if (parentId.isEmpty()) {
                    List<JSONObject> subs = commentsOf(trendId, c.getString("comment_id"));
                    o.put("sub_comment_count", subs.size());
                    o.put("sub_comment", subs.subList(0, Math.min(2, subs.size())));
                }
                out.add(o);
            }
        }
        return out;
    }

    /** A topic as answered, with dynamic_num: the posts in it that the member may see. */
    private JSONObject topicWithCount(JSONObject t, Member me) {
        JSONObject o = new JSONObject(true);
        o.putAll(t);
        o.put("dynamic_num", postsWhere("topic_id", t.getString("topic_id"), me).size());
        return o;
    }

    private List<JSONObject> postsWhere(String key, String value, Member me) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : posts.values()) {
            String mine = me.o.getString("pet_id");
            if ((value == null || value.isEmpty() || value.equals(t.getString(key))) && !isBlocked(mine == null ? "" : mine, t.getString("pet_id"))) {
                out.add(0, post(t, me, false));
            }
        }
        return out;
    }

    /** The pet a card request is about: aim_pet_id, or my own pet when none is named. */
    private static String aim(JSONObject d, String petId) {
        String aim = d.getString("aim_pet_id");
        return aim == null || aim.isEmpty() ? petId : aim;
    }

    /** The ranking row of the given pet, or null when it isn't ranked. */
    private static JSONObject rowOf(List<JSONObject> rank, String petId) {
        for (JSONObject o : rank) {
            if (o.getString("pet_id").equals(petId)) {
                return o;
            }
        }
        return null;
    }

    private int petCount(String communityId) {
        int count = 0;
        for (JSONObject q : pets.values()) {
            count += communityId.equals(q.getString("community_id")) ? 1 : 0;
        }
        return count;
    }

    /** Progress to the next 100 g fed (by anyone, on the card or on posts). */
    private JSONObject feedProcess(JSONObject p) {
        int fed = 0;
        for (JSONObject f : feeds) {
            fed += f.getString("aim").equals(p.getString("pet_id")) ? f.getIntValue("weight") : 0;
        }
        return j("feed_process_num", 100, "current_feed_process_num", fed % 100);
    }

    /** Feeds one pet may still give another today (3 a day); the app gets flag -1 when none are left, else 0. */
    private int feedsLeft(String from, String aim) {
        int n = 0;
        for (JSONObject f : feeds) {
            n += f.getString("from").equals(from) && f.getString("aim").equals(aim) && f.getString("trend_id") == null && f.getLongValue("time") / 86400 == now() / 86400 ? 1 : 0;
        }
        return Math.max(0, 3 - n);
    }

    /** Records one feed (on the pet card, or on a post when trendId is given): its grams go to the food total and the rankings alike. */
    private void feed(String from, JSONObject aim, int grams, String trendId) {
        feeds.add(j("from", from, "aim", aim.getString("pet_id"), "weight", grams, "time", now(), "trend_id", trendId));
        aim.put("food_count", aim.getIntValue("food_count") + grams);
    }

    private List<JSONObject> rank(String aim) {
        Map<String, Integer> by = new LinkedHashMap<>();
        for (JSONObject f : feeds) {
            if (aim == null || f.getString("aim").equals(aim)) {
                String k = aim == null ? f.getString("aim") : f.getString("from");
                by.put(k, by.getOrDefault(k, 0) + f.getIntValue("weight"));
            }
        }
        List<Map.Entry<String, Integer>> es = new ArrayList<>(by.entrySet());
        es.sort((a, b) -> b.getValue() - a.getValue());
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : es) {
            JSONObject p = pets.get(e.getKey());
            out.add(j("pet_id", e.getKey(), "pet_name", p.getString("pet_name"), "icon", fileUrl(p.getString("pet_icon")),
                    "feed_count", "" + e.getValue(), "feed_weight_count", "" + e.getValue(), "position", out.size() + 1));
        }
        return out;
    }

    private JSONObject checkCode(JSONObject d, String phoneKey, String codeKey) {
        String code = smsCodes.get(d.getString(phoneKey));
        if (code == null || !code.equals(d.getString(codeKey))) {
            throw new Fail(10001, "验证码错误");
        }
        smsCodes.remove(d.getString(phoneKey));
        return d;
    }

    private static void copy(JSONObject from, JSONObject to, String... keys) {
        for (String k : keys) {
            if (from.getString(k) != null && !from.getString(k).isEmpty()) {
                to.put(k, from.get(k));
            }
        }
    }

    /** The member's planet application (a new member applies before registering a pet). */
    private JSONObject application(Member me) {
        for (JSONObject a : applications) {
            if (a.getString("member_id").equals(me.o.getString("member_id"))) {
                return a;
            }
        }
        return null;
    }

    private static double distance(String a, String b) {
        if (a == null || b == null || !a.contains(",") || !b.contains(",")) {
            return 0;
        }
        String[] x = a.split(","), y = b.split(",");
        double dx = (Double.parseDouble(x[0]) - Double.parseDouble(y[0])) * 85000, dy = (Double.parseDouble(x[1]) - Double.parseDouble(y[1])) * 111000;
        return Math.round(Math.sqrt(dx * dx + dy * dy));
    }

    private List<JSONObject> categories() {
        List<JSONObject> out = new ArrayList<>();
        String[][] cs = {{"9", "疫苗"}, {"10", "驱虫"}, {"11", "体重"}, {"12", "洗护"}, {"13", "食品"}, {"14", "医疗"}};
        for (String[] c : cs) {
            out.add(j("category_id", c[0], "name", c[1], "icon", "",
                    "sub_cat", c[0].equals("10") ? JSONArray.parseArray("[{\"sub_category_id\":\"1\",\"name\":\"内驱\"},{\"sub_category_id\":\"2\",\"name\":\"外驱\"}]") : new JSONArray()));
        }
        return out;
    }

    private List<JSONObject> tasksOf(JSONObject pet) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject done = pet.getJSONObject("tasks");
        for (JSONObject t : tasks) {
            String id = t.getString("task_id");
            int times = id.equals("1") ? postsBy(pet.getString("pet_id")) : feedsBy(pet.getString("pet_id"));
            int limit = t.getIntValue("limit_times");
            JSONObject o = new JSONObject(true);
            o.putAll(t);
            o.put("current_times", Math.min(times, limit));
            o.put("status", done.containsKey(id) ? 2 : times >= limit ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private int postsBy(String petId) {
        int n = 0;
        for (JSONObject t : posts.values()) {
            n += t.getString("pet_id").equals(petId) ? 1 : 0;
        }
        return n;
    }

    private int feedsBy(String petId) {
        int n = 0;
        for (JSONObject f : feeds) {
            n += f.getString("from").equals(petId) && !f.getString("aim").equals(petId) ? 1 : 0;
        }
        return n;
    }

    private void coins(JSONObject pet, int delta) {
        if (pet.getIntValue("coin_count") + delta < 0) {
            throw new Fail(10700, "金币不足");
        }
        pet.put("coin_count", pet.getIntValue("coin_count") + delta);
    }

    private JSONObject address(JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.putAll(a);
        o.put("province_name", regionName(a.getString("province")));
        o.put("city_name", regionName(a.getString("city")));
        o.put("area_name", regionName(a.getString("area")));
        return o;
    }

    /** The name of a region code, from the region data the app ships (DBManager's asset: rows of code,name pairs). */
    private static String regionName(String code) {
        try {
            for (String row : Files.readAllLines(Paths.get("src/main/assets/region.csv"))) {
                String[] v = row.split(",");
                for (int i = 0; i + 1 < v.length; i += 2) {
                    if (v[i].equals(code)) {
                        return v[i + 1];
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return code;
    }

    private JSONObject defaultAddress(String petId) {
        JSONObject any = null;
        for (JSONObject a : addresses.values()) {
            if (a.getString("pet_id").equals(petId)) {
                if (a.getIntValue("is_default") == 1) {
                    return address(a);
                }
                any = any == null ? address(a) : any;
            }
        }
        return any;
    }

    private JSONObject myAddress(Member me, String id) {
        JSONObject a = addresses.get(id);
        if (a == null || !a.getString("pet_id").equals(me.o.getString("pet_id"))) {
            throw new Fail(10404, "地址不存在");
        }
        return a;
    }

    private JSONObject myPost(Member me, String id) {
        JSONObject t = posts.get(id);
        if (t == null) {
            throw new Fail(10404, "动态不存在");
        }
        return t;
    }

    /** One endpoint call: d is the request bean, me the member of the session (null on open endpoints). */
    public Object call(String path, JSONObject d, Member me) {
        if (d == null) {
            d = new JSONObject();
        }
        switch (path) {
            case "getServerTime":
                return j("time", now());
            case "checkVersion":
                return j("version_name", latestVersion, "download_url", "", "description", "", "is_force", 0);
            case "getUploadToken":
                return j("upload_token", UUID.randomUUID().toString(), "upload_url", "upload", "src", "u" + newId());
            case "sendSmsCode": {
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(d.getString("phone"), code);
                System.out.println("stub server: SMS code for " + d.getString("phone") + " is " + code);
                return new JSONObject();
            }
            case "phoneLogin": {
                Member m;
                if ("1".equals(d.getString("login_type"))) {
                    checkCode(d, "phone", "code");
                    m = memberBy("phone", d.getString("phone"));
                } else {
                    m = memberBy("third_key", d.getString("login_type") + ":" + d.getString("third_key"));
                }
                if (m == null) {
                    m = new Member();
                    m.o.put("member_id", newId());
                    m.o.put("phone", d.getString("phone"));
                    if (!"1".equals(d.getString("login_type"))) {
                        m.o.put("third_key", d.getString("login_type") + ":" + d.getString("third_key"));
                        m.o.put("nick_name", d.getString("nick_name"));
                    }
                    members.add(m);
                }
                m.token = UUID.randomUUID().toString();
                return login(m);
            }
        }
        String petId = me.o.getString("pet_id");
        switch (path) {
            case "saveMemberInfo": {
                copy(d, me.o, "phone", "nick_name", "community_id");
                JSONObject p = pets.get(petId);
                if (p != null) {
                    copy(d, p, "nick_name", "community_id");
                }
                return login(me);
            }
            case "petRegister":
            case "petSave": {
                JSONObject p = path.equals("petSave") ? myPet(me) : j("pet_id", newId(), "member_id", me.o.getString("member_id"),
                        "food_count", REGISTER_REWARD, "coin_count", 0, "tasks", new JSONObject(), "album", new JSONArray(),
                        "nick_name", me.o.getString("nick_name"), "community_id", me.o.getString("community_id"));
                copy(d, p, "pet_name", "sex", "breed_id", "birthday", "arrive_time", "weight", "motto", "nick_name", "community_id");
                if (d.getString("icon") != null) {
                    p.put("pet_icon", d.getString("icon"));
                }
                p.put("breed", breedName(p.getString("breed_id")));
                pets.put(p.getString("pet_id"), p);
                me.o.put("pet_id", p.getString("pet_id"));
                // as the backend, keeps the pet's IM account ("PET_" + id, the app's login) named and pictured as the pet
                JMessageClient.updateUserProfile("PET_" + p.getString("pet_id"), p.getString("pet_name"),
                        fileUrl(p.getString("pet_icon")), j("pet_id", p.getString("pet_id")).toJSONString());
                copy(p, me.o, "community_id", "nick_name");
                return login(me).fluentPut("register_reward", path.equals("petRegister") ? "" + REGISTER_REWARD : "");
            }
            case "getPetCardHomeData": {
                String aim = aim(d, petId);
                JSONObject p = pets.get(aim);
                if (p == null) {
                    return j("is_friend", 0, "pet_card_categroy", functions());
                }
                JSONObject info = new JSONObject(true);
                info.putAll(petBrief(p));
                copy(p, info, "breed_id", "birthday", "arrive_time", "weight", "motto", "food_count", "coin_count", "community_id");
                info.put("age", age(p));
                JSONObject planet = planets.get(p.getString("community_id"));
                info.put("community_name", planet == null ? "" : planet.getString("community_name"));
                return j("is_friend", relation(me, aim), "pet_info", info,
                        "pet_coin_process", j("last_feed_times", feedsLeft(petId, aim), "feed_time", 0, "feed_process", feedProcess(p),
                                "own_feed_weight", FEED_GRAMS, "other_feed_weight", FEED_GRAMS,
                                "next_feed_last_time", j("timestamp", now(), "last_seconds", 0, "flag", feedsLeft(petId, aim) > 0 ? 0 : -1)),
                        "push_data", sharePage("pet-" + aim + ".html", p.getString("pet_name"), "来宠物星球和" + p.getString("pet_name") + "做朋友吧"),
                        "default_category", j("default_category_id", "1", "name", "成长轨迹"),
                        "pet_card_categroy", functions(),
                        "get_coin_rule", JSONArray.parseArray("[{\"title\":\"投喂\",\"list\":[\"每次投喂得1金币\"]}]"));
            }
            case "feedPet": {
                JSONObject mine = myPet(me);
                JSONObject aim = pet(aim(d, petId));
                if (feedsLeft(petId, aim.getString("pet_id")) == 0) {
                    throw new Fail(10703, "今天吃饱啦～明天再来喂我吧！");
                }
                feed(petId, aim, FEED_GRAMS, null);
                coins(mine, 1);
                int left = feedsLeft(petId, aim.getString("pet_id"));
                return j("coin_count", mine.getString("coin_count"), "feed_time_complete_coin", "1", "last_feed_times", left,
                        "own_feed_weight", FEED_GRAMS, "other_feed_weight", FEED_GRAMS, "feed_process", feedProcess(aim),
                        "next_feed_last_time", j("timestamp", now(), "last_seconds", 0, "flag", left > 0 ? 0 : -1));
            }
            case "getPetFeedRankList": {
                String aim = aim(d, petId);
                List<JSONObject> r = rank(aim);
                return j("mine", rowOf(r, petId), "list", page(r, d));
            }
            case "getFeedList": {
                List<JSONObject> r = rank(null);
                String cid = me.o.getString("community_id");
                if (d.getIntValue("tab") == 1) { // tab 1: my planet's star list; tab 2: all planets
                    r.removeIf(o -> !java.util.Objects.equals(cid, pets.get(o.getString("pet_id")).getString("community_id")));
                    for (int k = 0; k < r.size(); k++) {
                        r.get(k).put("position", k + 1);
                    }
                }
                return j("feed_week_list", page(r, d), "mine", rowOf(r, petId),
                        "rule", j("rule", JSONArray.parseArray("[\"按本周被投喂重量排名\"]"), "reward",
                                j("top", JSONArray.parseArray("[{\"rank\":1,\"type\":1,\"num\":100}]"), "other", j("min", 2, "max", 10, "type", 1, "num", 10))));
            }
            case "getPetGroupUpList": {
                String aim = d.getString("pet_id") == null || d.getString("pet_id").isEmpty() ? petId : d.getString("pet_id"); // the card's pet
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject t : posts.values()) {
                    if (t.getString("pet_id").equals(aim)) {
                        JSONArray pics = t.getJSONArray("picture_data");
                        out.add(j("type", 2, "trend_id", t.getString("trend_id"), "title", t.getString("title"), "happen_time", t.getLongValue("created_at"),
                                "content_type", t.getIntValue("content_type"), "video_cover", fileUrl(t.getString("cover")),
                                "picture_data", pics == null || pics.isEmpty() ? null : pictures(pics).get(0)));
                    }
                }
                for (JSONObject r : records.values()) {
                    if (r.getString("pet_id").equals(aim) && r.getIntValue("type") == 1) {
                        out.add(j("type", 1, "note_id", r.getString("note_id"), "remark", r.getString("remark"), "happen_time", r.getLongValue("happen_time"),
                                "category_id", r.getString("category_id"), "sub_category_id", r.getString("sub_category_id")));
                    }
                }
                out.sort((a, b) -> Long.compare(b.getLongValue("happen_time"), a.getLongValue("happen_time")));
                return page(out, d);
            }
            case "addFriend": {
                pet(d.getString("friend_id"));
                if (isBlocked(petId, d.getString("friend_id"))) {
                    throw new Fail(10800, "对方在黑名单中");
                }
                if (!isFriend(petId, d.getString("friend_id"))) {
                    friends.add(new String[]{petId, d.getString("friend_id")});
                }
                return new JSONObject();
            }
            case "getFriendList": {
                List<JSONObject> out = new ArrayList<>();
                for (String[] f : friends) {
                    if (f[0].equals(petId) && pets.containsKey(f[1])) {
                        out.add(petBrief(pets.get(f[1])));
                    }
                }
                return page(out, d);
            }
            case "getInteractiveList": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject c : comments.values()) {
                    JSONObject t = posts.get(c.getString("trend_id"));
                    if (t != null && t.getString("pet_id").equals(petId) && !c.getString("pet_id").equals(petId)) {
                        out.add(0, interaction(1, pets.get(c.getString("pet_id")), t, c.getLongValue("created_at")).fluentPut("comment_content", c.getString("content")));
                    }
                }
                // feeds by others: type 3 on one of my posts, type 4 on my pet card
                for (JSONObject f : feeds) {
                    String trend = f.getString("trend_id");
                    JSONObject t = trend == null ? null : posts.get(trend);
                    if (f.getString("aim").equals(petId) && !f.getString("from").equals(petId) && (trend == null || t != null)) {
                        out.add(0, interaction(trend == null ? 4 : 3, pets.get(f.getString("from")), t, f.getLongValue("time")).fluentPut("goods_num", f.getString("weight")));
                    }
                }
                out.sort((a, b) -> Long.compare(b.getLongValue("created_at"), a.getLongValue("created_at")));
                return page(out, d);
            }
            case "block": {
                String aim = d.getString("aim_pet_id");
                pet(aim);
                if ("1".equals(d.getString("status"))) { // status 1: a report (reason in desc), the black list stays as it is
                    reports.add(j("pet_id", petId, "aim_pet_id", aim, "record_id", d.getString("record_id"), "desc", d.getString("desc")));
                    return j("is_friend", relation(me, aim));
                }
                blocks.removeIf(f -> f[0].equals(petId) && f[1].equals(aim));
                if ("0".equals(d.getString("status"))) {
                    blocks.add(new String[]{petId, aim});
                    friends.removeIf(f -> f[0].equals(petId) && f[1].equals(aim));
                }
                return j("is_friend", relation(me, aim));
            }
            case "blackList": {
                List<JSONObject> out = new ArrayList<>();
                for (String[] f : blocks) {
                    if (f[0].equals(petId)) {
                        JSONObject p = pets.get(f[1]);
                        out.add(j("aim_pet_id", f[1], "aim_pet_name", p.getString("pet_name"), "aim_pet_icon", fileUrl(p.getString("pet_icon")),
                                "aim_pet_breed", p.getString("breed"), "aim_pet_sex", p.getIntValue("sex"), "aim_nick_name", p.getString("nick_name"), "age", age(p)));
                    }
                }
                return page(out, d);
            }
            case "release": {
                JSONObject p = myPet(me);
                JSONObject video = d.getJSONObject("video_data");
                boolean isVideo = video != null && video.getString("key") != null && !video.getString("key").isEmpty();
                JSONObject t = j("trend_id", newId(), "pet_id", p.getString("pet_id"), "community_id", p.getString("community_id"),
                        "title", d.getString("title"), "topic_id", d.getString("topic_id"), "cover", d.getString("cover"),
                        "content_type", isVideo ? 2 : 1, "picture_data", d.getJSONArray("picture_data"), "video_data", isVideo ? video : null,
                        "forward_count", 0, "feed_count", 0, "created_at", now());
                posts.put(t.getString("trend_id"), t);
                return new JSONObject();
            }
            case "getDynamicData": {
                JSONObject p = myPet(me);
                JSONObject planet = planets.get(p.getString("community_id"));
                if (planet == null) {
                    throw new Fail(10301, "请先加入星球");
                }
                JSONObject owner = pets.get(planet.getString("owner"));
                // topic 0 is the topic square's entry (HeaderViewHolder shows its sub_title and opens TopicSquareActivity)
                List<JSONObject> topicList = new ArrayList<>();
                topicList.add(j("topic_id", "", "title", "话题广场", "sub_title", "全部" + topics.size() + "个话题", "icon", "", "topic_type", 1));
                for (JSONObject t : topics.values()) {
                    topicList.add(topicWithCount(t, me));
                }
                List<JSONObject> feedList = new ArrayList<>();
                for (JSONObject r : rank(null)) { // tab 2 (universe): the stars of all planets
                    if ("2".equals(d.getString("tab")) || planet.getString("community_id").equals(pets.get(r.getString("pet_id")).getString("community_id"))) {
                        feedList.add(r);
                    }
                }
                return j("community_info", j("name", planet.getString("community_name"), "icon", fileUrl(planet.getString("icon")), "area_name", planet.getString("area_name"),
                                "member_count", "" + petCount(planet.getString("community_id")), "pet_id", owner == null ? "" : owner.getString("pet_id"),
                                "member_id", owner == null ? "" : owner.getString("member_id"),
                                "pet_name", owner == null ? "" : owner.getString("pet_name"), "pet_icon", owner == null ? "" : fileUrl(owner.getString("pet_icon")),
                                "push_data", planetPage(planet)),
                        "announcement", Collections.singletonList(j("type", 1, "title", planet.getString("announcement"),
                                "push_data", webPage("notice-" + planet.getString("community_id") + ".html", planet.getString("announcement")))),
                        "banner_info", new JSONArray(), "topic", topicList, "feed_list", feedList,
                        "trend", page(postsWhere("community_id", "2".equals(d.getString("tab")) ? null : planet.getString("community_id"), me), d));
            }
            case "getDynamicList": {
                // tab 1: my planet's posts only; tab 2 (universe): all planets
                List<JSONObject> out = postsWhere("topic_id", d.getString("topic_id"), me);
                String tab = d.getString("tab"), cid = me.o.getString("community_id");
                out.removeIf(t -> "1".equals(tab) && !java.util.Objects.equals(cid, t.getString("community_id")));
                return page(out, d);
            }
            case "getPostDetail":
                return post(myPost(me, d.getString("trend_id")), me, true);
            case "deleteDynamic": {
                JSONObject t = myPost(me, d.getString("trend_id"));
                if (!t.getString("pet_id").equals(petId)) {
                    throw new Fail(10403, "只能删除自己的动态");
                }
                posts.remove(t.getString("trend_id"));
                comments.values().removeIf(c -> c.getString("trend_id").equals(t.getString("trend_id")));
                return new JSONObject();
            }
            case "feed": {
                JSONObject t = myPost(me, d.getString("trend_id"));
                int times = Math.max(1, d.getIntValue("times"));
                coins(myPet(me), -times);
                t.put("feed_count", t.getIntValue("feed_count") + times);
                feed(petId, pet(t.getString("pet_id")), times * FEED_GRAMS, t.getString("trend_id"));
                return new JSONObject();
            }
            case "getCommentList":
                myPost(me, d.getString("trend_id"));
                return page(commentsOf(d.getString("trend_id"), ""), d);
            case "getSecondCommentList": {
                JSONObject parent = comments.get(d.getString("parent_id"));
                return parent == null ? new JSONArray() : page(commentsOf(parent.getString("trend_id"), parent.getString("comment_id")), d);
            }
            case "comitComment":
            case "comitSecondComment": {
                JSONObject p = myPet(me);
                String parent = d.getString("parent_id") == null ? "" : d.getString("parent_id");
                JSONObject pc = comments.get(parent);
                String trend = pc != null ? pc.getString("trend_id") : d.getString("trend_id");
                myPost(me, trend);
                if (d.getString("content") == null || d.getString("content").trim().isEmpty()) {
                    throw new Fail(10002, "评论内容不能为空");
                }
                JSONObject c = j("comment_id", newId(), "trend_id", trend, "parent_id", pc == null ? "" : parent, "pet_id", p.getString("pet_id"),
                        "pet_name", p.getString("pet_name"), "icon", p.getString("pet_icon"), "breed", p.getString("breed"), "sex", p.getIntValue("sex"),
                        "member_type", 0, "content", d.getString("content"), "time_desc", "刚刚", "created_at", now());
                if (pc != null) {
                    c.put("reply_pet_id", pc.getIntValue("pet_id"));
                    c.put("reply_pet_name", pc.getString("pet_name"));
                }
                comments.put(c.getString("comment_id"), c);
                List<JSONObject> answered = commentsOf(trend, c.getString("parent_id"));
                return answered.get(answered.size() - 1);
            }
            case "getHotTopic":
            case "getTopicSquareList": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject t : topics.values()) {
                    String s = d.getString("search");
                    if (s == null || t.getString("title").contains(s)) {
                        out.add(topicWithCount(t, me));
                    }
                }
                return page(out, d);
            }
            case "getTopicDetail": {
                JSONObject t = topics.get(d.getString("topic_id"));
                if (t == null) {
                    throw new Fail(10404, "话题不存在");
                }
                return topicWithCount(t, me);
            }
            case "getNearbyPlanet":
            case "searchPlanet": {
                List<JSONObject> out = new ArrayList<>();
                String key = d.getString("search_key");
                for (JSONObject pl : planets.values()) {
                    String cid = d.getString("community_id");
                    if (cid != null && !cid.isEmpty() && !cid.equals(pl.getString("community_id"))) {
                        continue; // a scanned or invited planet only
                    }
                    if (pl.getIntValue("check_process") == 0 && (key == null || pl.getString("community_name").contains(key) || pl.getString("area_name").contains(key))) {
                        JSONObject o = new JSONObject(true);
                        o.putAll(pl);
                        o.put("icon", fileUrl(pl.getString("icon")));
                        o.put("name", pl.getString("community_name"));
                        o.put("pet_count", "" + petCount(pl.getString("community_id")));
                        o.put("distance", distance(d.getString("location"), pl.getString("location")));
                        o.put("distance_limit", 5000);
                        out.add(o);
                    }
                }
                return out;
            }
            case "getNearbyCommunity": {
                List<JSONObject> out = new ArrayList<>();
                String[][] cs = {{"阳光花园", "116.470,39.990"}, {"幸福里小区", "116.490,39.980"}, {"绿地公寓", "121.540,31.220"}};
                for (int i = 0; i < cs.length; i++) {
                    if (d.getString("search_key") == null || cs[i][0].contains(d.getString("search_key"))) {
                        boolean exists = false;
                        for (JSONObject pl : planets.values()) {
                            exists |= cs[i][0].equals(pl.getString("community_name"));
                        }
                        out.add(j("community_id", "c" + i, "community_name", cs[i][0], "name", cs[i][0], "address", cs[i][0], "cityname", d.getString("city"),
                                "location", cs[i][1], "distance", distance(d.getString("location"), cs[i][1]), "is_exist", exists ? 1 : 0));
                    }
                }
                return page(out, d);
            }
            case "checkProgress": {
                JSONObject a = application(me);
                int process = a == null ? 0 : a.getIntValue("check_process");
                // check_icon_process: 2 while a new planet icon waits for review, 3 when none does
                JSONObject planet = planets.get(me.o.getString("community_id"));
                String icon = planet == null ? null : planet.getString("check_icon");
                return j("check_process", process, "check_process_info", process == 4 ? "资料不完整" : "", "check_icon", icon == null ? "" : fileUrl(icon),
                        "check_icon_process", icon == null ? 3 : 2);
            }
            case "planetRules":
                return JSONArray.parseArray("[{\"title\":\"开垦守则\",\"content\":[\"星球主需为真实宠物主人\",\"每个小区只能开垦一个星球\"]}]");
            case "planetManagerInfo": {
                if (!String.valueOf(d.getString("phone")).equals(me.o.getString("phone"))) {
                    checkCode(d, "phone", "code");
                }
                JSONObject a = application(me);
                if (a == null) {
                    a = j("member_id", me.o.getString("member_id"), "pet_id", petId);
                    applications.add(a);
                }
                copy(d, a, "real_name", "phone", "wx_number", "community_name", "area_name", "address", "location", "icon");
                a.put("check_process", 1);
                return j("question_list", JSONArray.parseArray("[\"您养宠多久了？\",\"您会如何管理星球？\"]"));
            }
            case "commitQuestionAnswers": {
                JSONObject a = application(me);
                if (a == null) {
                    throw new Fail(10404, "请先填写星球主信息");
                }
                a.put("answers", d.getJSONArray("answers"));
                a.put("check_process", 2);
                return new JSONObject();
            }
            case "updatePlanetInfo": {
                JSONObject planet = planets.get(me.o.getString("community_id"));
                if (planet == null || !petId.equals(planet.getString("owner"))) {
                    throw new Fail(10403, "只有星球主可以修改星球");
                }
                planet.put("check_icon", d.getString("check_icon"));
                return j("check_icon", fileUrl(d.getString("check_icon")));
            }
            case "memberList": {
                String cid = d.getString("community_id") == null || d.getString("community_id").isEmpty() ? me.o.getString("community_id") : d.getString("community_id");
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject p : pets.values()) {
                    if (p.getString("community_id") != null && p.getString("community_id").equals(cid)) {
                        JSONObject o = petBrief(p);
                        o.put("is_friend", relation(me, p.getString("pet_id")));
                        out.add(o);
                    }
                }
                return j("pet_count", out.size(), "list", page(out, d));
            }
            case "removeMember": {
                JSONObject planet = planets.get(me.o.getString("community_id"));
                if (planet == null || !petId.equals(planet.getString("owner"))) {
                    throw new Fail(10403, "只有星球主可以移除成员");
                }
                JSONObject p = pet(d.getString("aim_pet_id"));
                p.remove("community_id");
                Member m = memberBy("pet_id", p.getString("pet_id"));
                if (m != null) {
                    m.o.remove("community_id");
                }
                return new JSONObject();
            }
            case "getKnowledgeTypeList":
                return JSONArray.parseArray("[{\"category_id\":\"1\",\"name\":\"喂养\"},{\"category_id\":\"2\",\"name\":\"健康\"},{\"category_id\":\"3\",\"name\":\"训练\"}]");
            case "getKnowledgeList": {
                List<JSONObject> out = new ArrayList<>();
                String[][] ks = {{"1", "幼猫怎么喂"}, {"1", "狗狗能吃水果吗"}, {"2", "疫苗接种时间表"}, {"2", "驱虫多久一次"}, {"3", "如何教狗狗握手"}};
                for (int i = 0; i < ks.length; i++) {
                    String cat = d.getString("category_id"), s = d.getString("search");
                    if ((cat == null || cat.isEmpty() || cat.equals(ks[i][0])) && (s == null || ks[i][1].contains(s))) {
                        out.add(j("title", ks[i][1], "push_data", webPage("knowledge-" + i + ".html", ks[i][1])));
                    }
                }
                return page(out, d);
            }
            case "getPetBreedList": {
                Map<String, List<JSONObject>> byLetter = new LinkedHashMap<>();
                for (String[] b : BREEDS) {
                    if (b[3].equals(d.getString("module")) && (d.getString("name") == null || b[1].contains(d.getString("name")))) {
                        byLetter.computeIfAbsent(b[2], k -> new ArrayList<>()).add(j("breed_id", b[0], "name", b[1], "module", Integer.parseInt(b[3]), "sortLetters", b[2]));
                    }
                }
                List<JSONObject> info = new ArrayList<>(), hot = new ArrayList<>();
                for (Map.Entry<String, List<JSONObject>> e : byLetter.entrySet()) {
                    info.add(j("first_letter", e.getKey(), "list", e.getValue()));
                    hot.add(j("breed_id", e.getValue().get(0).getString("breed_id"), "name", e.getValue().get(0).getString("name")));
                }
                return j("breed_info", info, "hot_breed", hot);
            }
            case "getPetRecordData": {
                List<JSONObject> remind = new ArrayList<>(), other = new ArrayList<>(), bills = new ArrayList<>();
                float all = 0;
                for (JSONObject r : records.values()) {
                    if (r.getString("pet_id").equals(d.getString("pet_id"))) {
                        if (r.getIntValue("type") == 2) {
                            JSONObject b = new JSONObject(true);
                            b.putAll(r);
                            b.put("category_name", categoryName(r.getString("category_id")));
                            bills.add(b);
                            all += r.getFloatValue("money");
                        } else {
                            (r.getLongValue("happen_time") > now() ? remind : other).add(r);
                        }
                    }
                }
                List<JSONObject> days = new ArrayList<>();
                for (JSONObject b : bills) {
                    long day = b.getLongValue("happen_time") / 86400 * 86400;
                    JSONObject dd = null;
                    for (JSONObject x : days) {
                        dd = x.getLongValue("date") == day ? x : dd;
                    }
                    if (dd == null) {
                        dd = j("date", day, "money", 0f, "list", new JSONArray());
                        days.add(dd);
                    }
                    dd.put("money", dd.getFloatValue("money") + b.getFloatValue("money"));
                    dd.getJSONArray("list").add(b);
                }
                return j("health_info", j("remind", remind, "other", other), "money_note_info",
                        j("expend_all", "" + all, "expend_month", "" + all, "expend_today", "0", "money_note", days), "categroy", categories());
            }
            case "addPetRecord": {
                myPet(me);
                JSONObject r = new JSONObject(true);
                r.putAll(d);
                r.put("note_id", newId());
                r.put("created_at", now());
                records.put(r.getString("note_id"), r);
                return j("note_id", r.getString("note_id"));
            }
            case "modifyPetRecord":
            case "deletePetRecord": {
                JSONObject r = records.get(d.getString("note_id"));
                if (r == null || !r.getString("pet_id").equals(petId)) {
                    throw new Fail(10404, "记录不存在");
                }
                if (path.equals("deletePetRecord")) {
                    records.remove(d.getString("note_id"));
                } else {
                    copy(d, r, "category_id", "sub_category_id", "remark", "happen_time", "money");
                }
                return new JSONObject();
            }
            case "getTaskData": {
                JSONObject p = myPet(me);
                boolean signed = p.getLongValue("signed_day") == now() / 86400;
                // pointer: today's day of the 7-day round, "1".."7" as DefaultDataUtil.getDayPointer names them
                return j("sign_data", j("today", j("pointer", "" + ((p.getIntValue("sign_days") - (signed ? 1 : 0)) % 7 + 1), "reward", "5", "reward_type", 1, "icon", "", "status", signed ? 1 : 0),
                        "tomorrow", j("tomorrow_reward", "5", "tomorrow_reward_type", 1, "icon", "")), "today_task", tasksOf(p));
            }
            case "signTask": {
                JSONObject p = myPet(me);
                if (p.getLongValue("signed_day") == now() / 86400) {
                    throw new Fail(10701, "今天已签到");
                }
                p.put("signed_day", now() / 86400);
                p.put("sign_days", p.getIntValue("sign_days") + 1);
                coins(p, 5);
                return new JSONObject();
            }
            case "recieveTask": {
                JSONObject p = myPet(me);
                for (JSONObject t : tasksOf(p)) {
                    if (t.getString("task_id").equals(d.getString("task_id"))) {
                        if (t.getIntValue("status") != 1) {
                            throw new Fail(10702, t.getIntValue("status") == 2 ? "奖励已领取" : "任务未完成");
                        }
                        p.getJSONObject("tasks").put(t.getString("task_id"), now());
                        coins(p, t.getIntValue("reward"));
                        return new JSONObject();
                    }
                }
                throw new Fail(10404, "任务不存在");
            }
            case "taskProgress": {
                List<JSONObject> out = new ArrayList<>();
                boolean all = true;
                for (JSONObject t : tasksOf(myPet(me))) {
                    out.add(j("title", t.getString("title"), "icon", "", "reward", t.getString("reward"), "reward_type", 1, "is_complete", t.getIntValue("status") > 0 ? 1 : 0));
                    all &= t.getIntValue("status") > 0;
                }
                return j("is_click", all ? 1 : 0, "list", out);
            }
            case "getExchangeHomeData": {
                JSONObject p = myPet(me);
                return j("coin_count", p.getString("coin_count"), "default_address", defaultAddress(petId), "product_list", products);
            }
            case "petCardExchange": {
                JSONObject p = myPet(me);
                JSONObject product = null;
                for (JSONObject x : products) {
                    product = x.getString("product_id").equals(d.getString("product_id")) ? x : product;
                }
                if (product == null) {
                    throw new Fail(10404, "商品不存在");
                }
                JSONObject a = address(myAddress(me, d.getString("address_id")));
                coins(p, -product.getIntValue("coin"));
                exchanges.add(0, j("pet_id", petId, "product_name", product.getString("name"), "icon", product.getString("icon"),
                        "cost_coin", product.getString("coin"), "status", 1, "exchange_time", now(), "address_info", a));
                return new JSONObject();
            }
            case "getBackPageData": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject e : exchanges) {
                    if (e.getString("pet_id").equals(petId)) {
                        out.add(e);
                    }
                }
                return page(out, d);
            }
            case "addPetAddress":
            case "modifyPetAddress": {
                myPet(me);
                JSONObject a = path.equals("addPetAddress") ? j("address_id", newId(), "pet_id", petId) : myAddress(me, d.getString("address_id"));
                copy(d, a, "nick_name", "phone", "province", "city", "area", "address");
                a.put("is_default", d.getIntValue("is_default"));
                if (a.getIntValue("is_default") == 1) {
                    for (JSONObject x : addresses.values()) {
                        x.put("is_default", x.getString("pet_id").equals(petId) ? 0 : x.getIntValue("is_default"));
                    }
                    a.put("is_default", 1);
                }
                addresses.put(a.getString("address_id"), a);
                return new JSONObject();
            }
            case "deletePetAddress":
                addresses.remove(myAddress(me, d.getString("address_id")).getString("address_id"));
                return new JSONObject();
            case "getPetAddressList": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject a : addresses.values()) {
                    if (a.getString("pet_id").equals(petId)) {
                        out.add(address(a));
                    }
                }
                return out;
            }
            case "getPhotoAlbumData":
                return j("portray", pictures(d.getString("pet_id") == null ? myPet(me).getJSONArray("album") : pet(d.getString("pet_id")).getJSONArray("album")));
            case "savePhotoAlbumData": {
                JSONArray album = pets.containsKey(petId) ? myPet(me).getJSONArray("album") : null;
                if (album != null) {
                    int sort = d.getIntValue("sort");
                    album.removeIf(o -> ((JSONObject) o).getIntValue("sort") == sort);
                    album.add(j("key", d.getString("key"), "sort", sort));
                }
                return new JSONObject();
            }
            case "portraySetCover": {
                JSONObject p = myPet(me);
                for (Object o : p.getJSONArray("album")) {
                    if (((JSONObject) o).getString("sort").equals(d.getString("cover"))) {
                        p.put("pet_icon", ((JSONObject) o).getString("key"));
                    }
                }
                return new JSONObject();
            }
            case "feedBack":
                if (d.getString("content") == null || d.getString("content").trim().isEmpty()) {
                    throw new Fail(10002, "反馈内容不能为空");
                }
                feedbacks.add(d);
                return new JSONObject();
            case "cancellation":
                if (d.getIntValue("type") != 2) {
                    checkCode(j("phone", me.o.getString("phone"), "code", d.getString("code")), "phone", "code");
                }
                me.o.put("apply_logout", d.getIntValue("type") == 2 ? 0 : 1);
                return new JSONObject();
            case "applyStatus":
                return j("apply_logout", me.o.getIntValue("apply_logout"));
            default:
                throw new Fail(10404, "unknown api " + path);
        }
    }

    /** A page that the app opens in its web view (push pid 1023), kept as a file that the server serves back. */
    private JSONObject webPage(String key, String title) {
        files.put(key, ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        return j("pushtype", 1, "data", j("pid", 1023, "title", title, "url", fileUrl(key)));
    }

    /**
     * The address at which the server serves an uploaded file (GET /files/KEY), as the app loads pictures straight
     * from the answer. An empty value or one that is already an address (http:, data:) is answered as it is.
     */
    private static String fileUrl(String key) {
        return key == null || key.isEmpty() || key.contains(":") ? key : System.getProperty("petplanet.baseUrl", "") + "files/" + key;
    }

    /** Pictures as answered (a post's picture_data and video, an album): copies whose key is the file's address. */
    private static JSONArray pictures(JSONArray pics) {
        if (pics == null) {
            return null;
        }
        JSONArray out = new JSONArray();
        for (Object o : pics) {
            JSONObject c = new JSONObject(true);
            c.putAll((JSONObject) o);
            c.put("key", fileUrl(c.getString("key")));
            out.add(c);
        }
        return out;
    }

    /** A page the app shares: title, description and the platforms it may go to. */
    private JSONObject sharePage(String key, String title, String des) {
        JSONObject o = webPage(key, title);
        o.getJSONObject("data").fluentPut("des", des).put("sharesource", JSONArray.parseArray("[\"byy\",\"wx\",\"pyq\",\"qq\",\"qqkj\",\"wb\"]"));
        return o;
    }

    /** A planet's share page; its QR code carries the community_id that the scanner joins. */
    private JSONObject planetPage(JSONObject planet) {
        String id = planet.getString("community_id");
        JSONObject o = sharePage("planet-" + id + ".html", planet.getString("community_name"), "扫码加入" + planet.getString("community_name"));
        o.getJSONObject("data").put("url", o.getJSONObject("data").getString("url") + "?community_id=" + id);
        return o;
    }

    private List<JSONObject> functions() {
        List<JSONObject> out = new ArrayList<>();
        String[] names = {"宠物图鉴", "每日任务", "宠物记录", "金币兑换", "宠物相册"};
        for (int i = 0; i < names.length; i++) {
            out.add(j("pet_card_categroy_id", i + 1, "name", names[i], "icon", ""));
        }
        return out;
    }

    private String categoryName(String id) {
        for (JSONObject c : categories()) {
            if (c.getString("category_id").equals(id)) {
                return c.getString("name");
            }
        }
        return "";
    }

    /** id, name, first letter, module (1 cat, 2 dog). */
    static final String[][] BREEDS = {{"1", "布偶猫", "B", "1"}, {"2", "英国短毛猫", "Y", "1"}, {"3", "中华田园猫", "Z", "1"},
            {"4", "柯基", "K", "2"}, {"5", "金毛", "J", "2"}, {"6", "柴犬", "C", "2"}};

    private static String breedName(String id) {
        for (String[] b : BREEDS) {
            if (b[0].equals(id)) {
                return b[1];
            }
        }
        return "";
    }
}
