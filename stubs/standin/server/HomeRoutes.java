/*
 * Stand-in for the app's home-tab content servers, which can't be had here: the CMS that serves the
 * home page's version string, hot words, hover button, banner, navigation, promotion bar, pop-up ad
 * and floors (/hp/app/...), the home tab list and the tab pages' versions, banners and floors
 * (/newhp/app/...), the headlines list of the IM API, the auction (Leipai) home body, the
 * "guess you like" goods search, the coupon-rain rule, the member check, the experience-activity
 * status, the statistics beacon, and the me page's and the discovery tab's blocks (/mp/..., /discovery/app/...).
 * The home navigation, the me page's grid and banner and the discovery blocks also serve the parts'
 * "waysIn" entries (AppServer.waysIn). It also serves the pictures it names, as small generated PNGs
 * under /standin/img/, and there the pictures uploaded as they came (keepPicture).
 *
 * The content is this server's own state: stubs/standin/server/home.json (or the file named by
 * -Dstandin.home.json), loaded at install. Every block and floor carries a version; the app compares
 * them with its cache and asks again only for what is newer. A change to the state therefore goes
 * with a version bump (setHotWords, setBannerImages, setPopAdActive, or editing content() and then
 * calling bumpVersion), and the next pull-to-refresh shows the new content.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeRoutes {

    /** The key the app decrypts the me page's and discovery's action elements with (EncryptedActionElementTypeAdapter). */
    static final String ACTION_ELEMENT_KEY = "qianmiao";
    static final String IMAGE_PATH = "/standin/img/";

    private static final Map<AppServer, HomeRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final JSONObject home;
    private AppServer server;
    /** The pictures uploaded for a search by photo, by key. */
    public final Map<String, String> uploadedImages = new java.util.concurrent.ConcurrentHashMap<>();
    /** The pictures uploaded, by name: served under /standin/img/ as they came. */
    private final Map<String, byte[]> kept = new java.util.concurrent.ConcurrentHashMap<>();
    /** The coupons each account drew in the coupon rain. */
    public final Map<Long, Integer> couponsDrawn = new java.util.concurrent.ConcurrentHashMap<>();
    /** The day ("yyyy-MM-dd") each account last signed on the sign page. */
    public final Map<Long, String> signedOn = new java.util.concurrent.ConcurrentHashMap<>();

    private HomeRoutes(JSONObject home) {
        this.home = home;
    }

    /** Loads home.json and registers the home tab's routes on the server. */
    public static void install(AppServer server) {
        HomeRoutes routes = new HomeRoutes(load());
        INSTANCES.put(server, routes);
        routes.server = server;
        routes.register(server.http);
    }

    /** The home content of a server that HomeRoutes was installed on (null if none). */
    public static HomeRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    static JSONObject load() {
        try {
            String text;
            File file = new File(System.getProperty("standin.home.json", "stubs/standin/server/home.json"));
            if (file.isFile()) {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = HomeRoutes.class.getResourceAsStream("home.json")) {
                    if (in == null) {
                        throw new IOException("home.json not found: " + file.getAbsolutePath());
                    }
                    text = new String(StandInServer.readAll(in), StandardCharsets.UTF_8);
                }
            }
            return new JSONObject(text);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the state, as tests change it ----

    /**
     * The live content (the loaded home.json). Edit it, then call bumpVersion with the key of what
     * changed, so that the app fetches it again on the next pull.
     */
    public synchronized JSONObject content() {
        return home;
    }

    /**
     * Raises one version by 1. Keys: "hotWords", "hoverBtn", "banner", "navigation", "promotion",
     * "popAd", "tabs", "floor:LABEL" (home floor), "tab:ID:banner", "tab:ID:floor:LABEL".
     * Returns the new version.
     */
    public synchronized int bumpVersion(String key) {
        JSONObject block = block(key);
        int version = block.optInt("version") + 1;
        put(block, "version", version);
        return version;
    }

    /** The current version of a block or floor (keys as in bumpVersion). */
    public synchronized int version(String key) {
        return block(key).optInt("version");
    }

    /** New goods hot words (the search bar shows one of them); raises their version. */
    public synchronized void setHotWords(String... goodsWords) {
        JSONObject hotWords = home.optJSONObject("hotWords");
        put(hotWords, "goods", new JSONArray(java.util.Arrays.asList(goodsWords)));
        put(hotWords, "active", 1);
        bumpVersion("hotWords");
    }

    /** New home banners, one per image name (served under /standin/img/); raises their version. */
    public synchronized void setBannerImages(String... imageNames) {
        JSONArray list = new JSONArray();
        for (String name : imageNames) {
            JSONObject banner = new JSONObject();
            put(banner, "img", name);
            put(banner, "linkUrl", "https://m.platform.example/activity/" + name + ".html");
            list.put(banner);
        }
        put(home.optJSONObject("banner"), "list", list);
        bumpVersion("banner");
    }

    /** Starts or stops the coupon rain that the rule tells the app of. */
    public synchronized void setCouponRain(boolean raining) {
        put(home.optJSONObject("couponRain"), "raining", raining);
    }

    /** Turns the home pop-up ad on or off; raises its version (the app shows each version once). */
    public synchronized void setPopAdActive(boolean active) {
        put(home.optJSONObject("popAd"), "active", active ? 1 : 0);
        bumpVersion("popAd");
    }

    /** Keeps an uploaded picture under this name; its address (imageUrl) serves its bytes from then on. */
    public String keepPicture(String name, byte[] picture) {
        kept.put(name, picture);
        return imageUrl(name);
    }

    /** The address the stand-in serves a picture of this name at. */
    public String imageUrl(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name;
        }
        return home.optString("imageBase", "https://cms.platform.example" + IMAGE_PATH) + name;
    }

    private JSONObject block(String key) {
        String[] parts = key.split(":");
        JSONObject block = null;
        if (parts.length == 1) {
            block = home.optJSONObject(key);
        } else if (parts.length == 2 && parts[0].equals("floor")) {
            block = floor(home.optJSONArray("floors"), parts[1]);
        } else if (parts.length >= 3 && parts[0].equals("tab")) {
            JSONObject page = tabPage(parts[1]);
            if (page != null) {
                block = parts[2].equals("banner") ? page.optJSONObject("banner")
                        : parts.length == 4 && parts[2].equals("floor") ? floor(page.optJSONArray("floors"), parts[3]) : null;
            }
        }
        if (block == null) {
            throw new IllegalArgumentException("no such home content: " + key);
        }
        return block;
    }

    private JSONObject tabPage(String tabId) {
        JSONObject pages = home.optJSONObject("tabPages");
        return pages == null ? null : pages.optJSONObject(tabId);
    }

    private static JSONObject floor(JSONArray floors, String label) {
        for (int i = 0; floors != null && i < floors.length(); i++) {
            JSONObject floor = floors.optJSONObject(i);
            if (floor != null && label.equals(floor.optString("label"))) {
                return floor;
            }
        }
        return null;
    }

    // ---- routes ----

    void register(StandInServer http) {
        // Home page (HomepageManager): the version string first, then what is newer than the cache.
        http.route("/hp/app/version.html", call -> AppServer.ok(homeVersion()));
        http.route("/hp/app/hotwords.html", call -> AppServer.ok(hotWords().toString()));
        http.route("/hp/app/floatIcon.html", call -> AppServer.ok(imageBlock("hoverBtn").toString()));
        http.route("/hp/app/popAd.html", call -> AppServer.ok(imageBlock("popAd").toString()));
        http.route("/hp/app/banner.html", call -> AppServer.ok(banner().toString()));
        http.route("/hp/app/navigations.html", call -> AppServer.ok(navigation().toString()));
        http.route("/hp/app/ads.html", call -> AppServer.ok(promotion().toString()));
        // Floors: ExtensibleFloorRequest asks /hp/app/floor_LABEL.html.
        http.routePrefix("/hp/app/floor_", call -> {
            JSONObject floor;
            synchronized (this) {
                floor = floor(home.optJSONArray("floors"), between(call.path, "/hp/app/floor_", ".html"));
            }
            return floor == null ? notFound(call) : AppServer.ok(homeFloor(floor).toString());
        });
        // Headlines (IM API host + /hotpublishlist): {"data":{"items":[{"title","url"}]}}.
        http.route("/api/hotpublishlist", call -> AppServer.ok(headlines()));
        // Leipai body of the auction site.
        http.route("/api/aucApi/home/app.html", call -> AppServer.ok(leipai()));
        // "Guess you like" goods (pull up, and each refresh once loaded).
        http.route("/search/recommend/guessLike.html", call -> AppServer.ok(goods()));
        // Coupon rain rule (RedEnvelopeRainInfo), asked on each later pull: home.json's "couponRain".
        http.route("/cpExternal/couponRainRule.html", call -> AppServer.ok(copy(home.optJSONObject("couponRain"))));
        // Drawing the coupons caught in the rain (at most "num"): kept for the account, the number drawn answered.
        http.route("/cpInfo/app/drawCoupon4App.html", call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            int drawn = Math.max(0, Integer.parseInt(call.params.getOrDefault("num", "0")));
            couponsDrawn.merge(account.userId, drawn, Integer::sum);
            return AppServer.ok(drawn);
        });
        // Experience-activity status (signed-in users): no activity to show.
        http.route("/api/v33/userinfo4Client/showActive", call -> AppServer.ok(experienceStatus()));
        // Me page (MeDataManager): "A:blocks-B:ad" versions, then the ad holes and the blocks.
        http.route("/mp/version.html", call -> AppServer.ok(meVersion()));
        http.route("/mp/ad.html", call -> AppServer.ok(meAd()));
        http.route("/mp/block.html", call -> AppServer.ok(meBlocks()));
        // The me page's and the seller home's order counts (OrderNums, OrderNumsWithMerchant), from the account's orders.
        http.route("/api/v33/userinfo4Client/unReadNums", call -> server.account(call) == null
                ? AppServer.fail(1004, "登录已失效，请重新登录") : AppServer.ok(ShopRoutes.of(server).orderNums(server.account(call))));
        // Products under a label (MarKetDetailActivity): the shop's products that carry it, a page at a time.
        http.route("/api/v30/merchant4Client/productListByLabel", call -> server.account(call) == null
                ? AppServer.sessionLost() : AppServer.ok(productsByLabel(call.params)));
        // Daily sign page (SignActivity): whether the account signed today, the sign text and the notice.
        http.route("/api/sign4Client/signState", call -> {
            AppServer.Account account = server.account(call);
            return account == null ? AppServer.sessionLost() : AppServer.ok(String.valueOf(signedToday(account)));
        });
        http.route("/api/sign4Client/index", call -> server.account(call) == null ? AppServer.sessionLost()
                : AppServer.ok(new JSONObject().put("signContent", home.optJSONObject("sign").optString("signContent"))));
        http.route("/api/sign4Client/signUpdateNotice", call -> AppServer.ok(home.optJSONObject("sign").optString("notice")));
        // The sign host's page itself: whether the account signed today, else its 签到 link, which signs it (once a day).
        http.route("/index.html", call -> "sign.app.example".equals(call.host) ? signPage(call, false) : notFound(call));
        http.route("/sign.html", call -> "sign.app.example".equals(call.host) ? signPage(call, true) : notFound(call));
        // Discovery tab (DiscoveryManager): "A:version", then its blocks.
        http.route("/discovery/app/version.html", call -> AppServer.ok(discoveryVersion()));
        http.route("/discovery/app/block.html", call -> AppServer.ok(discoveryBlocks()));
        // Goods and shop search (sear.platform.example), from home.json's "search".
        http.route("/status/get.html", call -> AppServer.ok(searchPart("status")));
        http.route("/search/suggest/complete.html", call -> AppServer.ok(suggestions(call.params.get("keyWord"))));
        http.route("/search/suggest/spellCheck.html", call -> AppServer.ok(
                ((JSONObject) searchPart("spellCheck")).optString(String.valueOf(call.params.get("keyWord")), null)));
        http.route("/filter/get.html", call -> AppServer.ok(searchPart("filters")));
        http.route("/search/goods/facets_kw.html", call -> AppServer.ok(searchPart("categories")));
        http.route("/search/goods/goodsList.html", call -> AppServer.ok(searchGoods(searchParams(call))));
        // Search by photo: the picture is kept and named by a key; its categories, then the goods (all, or a
        // category's by "key"), are asked with that key as imgUrl.
        http.route("/search/goods/uploadImg.html", call -> {
            if (call.params.getOrDefault("img", "").isEmpty()) {
                return AppServer.fail(1005, "请选择图片");
            }
            String key = "img-" + (uploadedImages.size() + 1);
            uploadedImages.put(key, call.params.get("img"));
            return AppServer.ok(new JSONObject().put("key", key));
        });
        http.route("/search/goods/facets_img.html", call -> AppServer.ok(searchPart("categories")));
        http.route("/shop/search.html", call -> AppServer.ok(searchShops(call.params)));
        // Statistics beacon (version compare, banner and module clicks): accepted.
        http.route("/v40/banner/event.jpg", call -> png("event"));

        // Home tabs (HomepageDataManager): tab list, each tab's version string, banner and floors.
        http.route("/newhp/app/label.html", call -> AppServer.ok(tabList()));
        http.routePrefix("/newhp/app/version_", call -> {
            JSONObject page = page(between(call.path, "/newhp/app/version_", ".html"));
            return page == null ? AppServer.ok("") : AppServer.ok(tabVersion(page));
        });
        http.routePrefix("/newhp/app/banner_", call -> {
            JSONObject page = page(between(call.path, "/newhp/app/banner_", ".html"));
            return page == null || page.optJSONObject("banner") == null ? notFound(call)
                    : AppServer.ok(tabBanner(page.optJSONObject("banner")));
        });
        // Tab floors: /newhp/app/floor_LABEL_TABID.html.
        http.routePrefix("/newhp/app/floor_", call -> {
            String name = between(call.path, "/newhp/app/floor_", ".html");
            int cut = name.lastIndexOf('_');
            JSONObject page = cut < 0 ? null : page(name.substring(cut + 1));
            JSONObject floor;
            synchronized (this) {
                floor = page == null ? null : floor(page.optJSONArray("floors"), name.substring(0, cut));
            }
            return floor == null ? notFound(call) : AppServer.ok(tabFloor(floor));
        });
        http.route("/newUserRecord/isNewUser.html", call -> AppServer.ok(Boolean.TRUE));

        // Pictures named by the content; the hover button's is a square that floats over the home grid, which shows through it.
        http.routePrefix(IMAGE_PATH, call -> {
            String name = call.path.substring(IMAGE_PATH.length());
            boolean hover;
            synchronized (this) {
                hover = name.equals(home.optJSONObject("hoverBtn").optString("img"));
            }
            // a kept picture at a size the app asks (ChatUtil.addAvatarSize200: <address>/200) is the picture as it came
            byte[] picture = kept.get(name.replaceFirst("/\\d+$", ""));
            return picture != null ? new StandInServer.Reply(200, "application/octet-stream", picture)
                    : hover ? png(name, 64, 64, 0x40) : png(name);
        });
    }

    private StandInServer.Reply signPage(StandInServer.Call call, boolean sign) {
        AppServer.Account account = server.account(call);
        if (account == null) {
            return AppServer.sessionLost();
        }
        String today = AppServer.now("yyyy-MM-dd");
        String said = !sign ? "" : !today.equals(signedOn.put(account.userId, today)) ? "<p>签到成功</p>" : "<p>今天已经签过到了</p>";
        return ImRoutes.htmlPage("<h1>每日签到</h1>" + said + (signedToday(account) ? "<p>今天已签到</p>"
                : "<p>今天还没签到</p><a href=\"/sign.html\">签到</a>"));
    }

    /** Whether the account signed on the sign page today. */
    private boolean signedToday(AppServer.Account account) {
        return AppServer.now("yyyy-MM-dd").equals(signedOn.get(account.userId));
    }

    private synchronized JSONObject page(String tabId) {
        return tabPage(tabId);
    }

    /**
     * "C:1-D:1-E:1-L1:101_1_1-L2:102_1_1-B:1-I:1-J:1": blocks and floors in page order (a floor is
     * L{label}:{contentId}_{version}_{type}), then the keywords, hover button and pop ad versions.
     */
    synchronized String homeVersion() {
        StringBuilder version = new StringBuilder();
        JSONArray sequence = home.optJSONArray("sequence");
        for (int i = 0; sequence != null && i < sequence.length(); i++) {
            String entry = sequence.optString(i);
            if (entry.equals("C") || entry.equals("D") || entry.equals("E")) {
                String key = entry.equals("C") ? "banner" : entry.equals("D") ? "navigation" : "promotion";
                append(version, entry + ":" + home.optJSONObject(key).optInt("version"));
            } else if (entry.startsWith("L")) {
                JSONObject floor = floor(home.optJSONArray("floors"), entry.substring(1));
                if (floor != null) {
                    append(version, floorKey(floor));
                }
            }
        }
        append(version, "B:" + home.optJSONObject("hotWords").optInt("version"));
        append(version, "I:" + home.optJSONObject("hoverBtn").optInt("version"));
        append(version, "J:" + home.optJSONObject("popAd").optInt("version"));
        return version.toString();
    }

    private static String floorKey(JSONObject floor) {
        return "L" + floor.optString("label") + ":" + floor.optInt("contentId") + "_" + floor.optInt("version") + "_"
                + floor.optString("type", "1");
    }

    private static void append(StringBuilder version, String entry) {
        if (version.length() > 0) {
            version.append('-');
        }
        version.append(entry);
    }

    /** Keywords: {"active","version","goods":[{"word"}],"shop":[{"word"}]} (sent as a JSON string). */
    synchronized JSONObject hotWords() {
        JSONObject source = home.optJSONObject("hotWords");
        JSONObject data = blockHead(source);
        put(data, "goods", words(source.optJSONArray("goods")));
        put(data, "shop", words(source.optJSONArray("shop")));
        return data;
    }

    private static JSONArray words(JSONArray words) {
        JSONArray list = new JSONArray();
        for (int i = 0; words != null && i < words.length(); i++) {
            JSONObject word = new JSONObject();
            put(word, "word", words.optString(i));
            list.put(word);
        }
        return list;
    }

    /** HoverBtn / HomePagePopAd: {"active","version","imgUrl","actionElement":{...}} (a JSON string). */
    synchronized JSONObject imageBlock(String key) {
        JSONObject source = home.optJSONObject(key);
        JSONObject data = blockHead(source);
        put(data, "imgUrl", imageUrl(source.optString("img")));
        if (source.has("jumpUrl")) {
            put(data, "actionElement", webAction(source.optString("jumpUrl")));
        }
        return data;
    }

    /** HomepageBanner: {"active","version","list":[{"imgUrl","seq","linkUrl":"url"}]} (a JSON string). */
    synchronized JSONObject banner() {
        JSONObject source = home.optJSONObject("banner");
        JSONObject data = blockHead(source);
        JSONArray list = new JSONArray();
        JSONArray banners = source.optJSONArray("list");
        for (int i = 0; banners != null && i < banners.length(); i++) {
            JSONObject banner = banners.optJSONObject(i);
            JSONObject element = new JSONObject();
            put(element, "imgUrl", imageUrl(banner.optString("img")));
            put(element, "seq", i + 1);
            put(element, "linkUrl", banner.optString("linkUrl", null));
            list.put(element);
        }
        put(data, "list", list);
        return data;
    }

    /** NavigationBar: {"active","version","textColor","navigation":[{"iconUrl","channelName","platForm","actionElement"}]}. */
    synchronized JSONObject navigation() {
        JSONObject source = home.optJSONObject("navigation");
        JSONObject data = blockHead(source);
        if (source.has("textColor")) {
            put(data, "textColor", source.optString("textColor"));
        }
        JSONArray list = new JSONArray();
        JSONArray items = source.optJSONArray("navigation");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            JSONObject element = new JSONObject();
            put(element, "iconUrl", imageUrl(item.optString("icon")));
            put(element, "channelName", item.optString("channelName"));
            put(element, "platForm", item.optInt("platForm"));
            put(element, "actionElement", webAction(item.optString("jumpUrl")));
            list.put(element);
        }
        for (JSONObject way : AppServer.waysIn("home.navigation")) {
            JSONObject element = new JSONObject();
            put(element, "iconUrl", imageUrl(way.optString("icon")));
            put(element, "channelName", way.optString("title"));
            put(element, "actionElement", way.optJSONObject("actionElement"));
            list.put(element);
        }
        put(data, "navigation", list);
        return data;
    }

    /** PromotionBarCollection: {"active","version","ads":[{"templateId","ads":[{"imgUrl","index","targetUrl":"url"}]}]}. */
    synchronized JSONObject promotion() {
        JSONObject source = home.optJSONObject("promotion");
        JSONObject data = blockHead(source);
        JSONArray bars = new JSONArray();
        JSONArray sourceBars = source.optJSONArray("ads");
        for (int i = 0; sourceBars != null && i < sourceBars.length(); i++) {
            JSONObject sourceBar = sourceBars.optJSONObject(i);
            JSONObject bar = new JSONObject();
            put(bar, "active", 1);
            put(bar, "version", source.optInt("version"));
            put(bar, "templateId", sourceBar.optInt("templateId", 1));
            JSONArray ads = new JSONArray();
            JSONArray sourceAds = sourceBar.optJSONArray("ads");
            for (int j = 0; sourceAds != null && j < sourceAds.length(); j++) {
                JSONObject sourceAd = sourceAds.optJSONObject(j);
                JSONObject ad = new JSONObject();
                put(ad, "imgUrl", imageUrl(sourceAd.optString("img")));
                put(ad, "index", j);
                put(ad, "targetUrl", sourceAd.optString("targetUrl", null));
                ads.put(ad);
            }
            put(bar, "ads", ads);
            bars.put(bar);
        }
        put(data, "ads", bars);
        return data;
    }

    /**
     * MultiplableFloorBean (a JSON string): {"active","version":"contentId_version_1",
     * "title":{"nameUrl","backImgUrl","moreButtonUrl":"url","location","hasMore"},
     * "content":{"templateId","pics":[{"index","content":"{imgUrl,targetUrl}"}],"products":[...]},
     * "ad":{"imgUrl","url":"url"}}.
     */
    synchronized JSONObject homeFloor(JSONObject floor) {
        JSONObject data = new JSONObject();
        put(data, "active", floor.optInt("active", 1));
        put(data, "version", floor.optInt("contentId") + "_" + floor.optInt("version") + "_1");
        JSONObject sourceTitle = floor.optJSONObject("title");
        if (sourceTitle != null) {
            JSONObject title = new JSONObject();
            put(title, "nameUrl", imageUrl(sourceTitle.optString("nameImg")));
            if (sourceTitle.has("backImg")) {
                put(title, "backImgUrl", imageUrl(sourceTitle.optString("backImg")));
            }
            put(title, "location", sourceTitle.optInt("location", 1));
            put(title, "hasMore", sourceTitle.optBoolean("hasMore"));
            if (sourceTitle.has("moreUrl")) {
                put(title, "moreButtonUrl", sourceTitle.optString("moreUrl"));
            }
            put(data, "title", title);
        }
        JSONObject sourceContent = floor.optJSONObject("content");
        if (sourceContent != null) {
            JSONObject content = new JSONObject();
            put(content, "templateId", sourceContent.optInt("templateId"));
            put(content, "pics", elements(sourceContent.optJSONArray("pics"), false));
            if (sourceContent.has("products")) {
                put(content, "products", elements(sourceContent.optJSONArray("products"), true));
            }
            put(data, "content", content);
        }
        JSONObject sourceAd = floor.optJSONObject("ad");
        if (sourceAd != null) {
            JSONObject ad = new JSONObject();
            put(ad, "imgUrl", imageUrl(sourceAd.optString("img")));
            put(ad, "url", sourceAd.optString("url", null));
            put(data, "ad", ad);
        }
        return data;
    }

    /** PicElement / ProductElement: {"index","content":"<JSON string of the content>"}. */
    private JSONArray elements(JSONArray source, boolean products) {
        JSONArray list = new JSONArray();
        for (int i = 0; source != null && i < source.length(); i++) {
            JSONObject item = source.optJSONObject(i);
            JSONObject content = new JSONObject();
            put(content, "imgUrl", imageUrl(item.optString("img")));
            put(content, "targetUrl", item.optString("targetUrl", null));
            if (products) {
                put(content, "name", item.optString("name"));
                put(content, "price", item.optLong("price"));
                put(content, "sku", item.optLong("sku"));
            }
            JSONObject element = new JSONObject();
            put(element, "index", i);
            put(element, "content", content.toString());
            list.put(element);
        }
        return list;
    }

    /** Headline: {"items":[{"title","url"}]}. */
    synchronized JSONObject headlines() {
        JSONObject data = new JSONObject();
        put(data, "items", copy(home.optJSONArray("headlines")));
        return data;
    }

    /** LeipaiBody: {"luckAuctionInfos4App":[{"goodsImg","goodsName","surplusPersion","signUped","detailUrl"}]}. */
    synchronized JSONObject leipai() {
        JSONObject source = home.optJSONObject("leipai");
        JSONObject data = new JSONObject();
        JSONArray infos = new JSONArray();
        JSONArray sourceInfos = source == null ? null : source.optJSONArray("luckAuctionInfos4App");
        for (int i = 0; sourceInfos != null && i < sourceInfos.length(); i++) {
            JSONObject item = sourceInfos.optJSONObject(i);
            JSONObject info = new JSONObject();
            put(info, "goodsImg", imageUrl(item.optString("img")));
            put(info, "goodsName", item.optString("goodsName"));
            put(info, "surplusPersion", item.optInt("surplusPersion"));
            put(info, "signUped", item.optInt("signUped"));
            put(info, "detailUrl", item.optString("detailUrl"));
            infos.put(info);
        }
        put(data, "luckAuctionInfos4App", infos);
        return data;
    }

    /** GoodsRecommandResponse data: {"results":[{"id","mainImg","viewPrice","spuName"}]} (the app adds "/200" to mainImg). */
    synchronized JSONObject goods() {
        JSONArray results = new JSONArray();
        JSONArray goods = home.optJSONArray("goods");
        for (int i = 0; goods != null && i < goods.length(); i++) {
            JSONObject item = goods.optJSONObject(i);
            JSONObject product = new JSONObject();
            put(product, "id", item.optLong("id"));
            put(product, "mainImg", imageUrl(item.optString("img")));
            put(product, "viewPrice", item.optString("viewPrice"));
            put(product, "spuName", item.optString("spuName"));
            results.put(product);
        }
        JSONObject data = new JSONObject();
        put(data, "results", results);
        return data;
    }

    static JSONObject experienceStatus() {
        JSONObject data = new JSONObject();
        put(data, "showActive", "false");
        put(data, "activeTotal", "0");
        put(data, "activeNum", "0");
        put(data, "totalAmount", "0");
        return data;
    }

    /** TabListBlock: {"active","version","lists":[{"id","type","name","jumpUrl","androidExcludeVer"}]}. */
    synchronized JSONObject tabList() {
        JSONObject source = home.optJSONObject("tabs");
        JSONObject data = blockHead(source);
        put(data, "lists", copy(source.optJSONArray("lists")));
        return data;
    }

    /** A tab's version string: "A:1-L1:201_1_1" (A is the banner; floors as on the home page). */
    synchronized String tabVersion(JSONObject page) {
        StringBuilder version = new StringBuilder();
        JSONArray sequence = page.optJSONArray("sequence");
        for (int i = 0; sequence != null && i < sequence.length(); i++) {
            String entry = sequence.optString(i);
            if (entry.equals("A") && page.optJSONObject("banner") != null) {
                append(version, "A:" + page.optJSONObject("banner").optInt("version"));
            } else if (entry.startsWith("L")) {
                JSONObject floor = floor(page.optJSONArray("floors"), entry.substring(1));
                if (floor != null) {
                    append(version, floorKey(floor));
                }
            }
        }
        return version.toString();
    }

    /** HomeTabPageBanner: {"active","version","list":[{"imgUrl"}]}. */
    synchronized JSONObject tabBanner(JSONObject source) {
        JSONObject data = blockHead(source);
        JSONArray list = new JSONArray();
        JSONArray banners = source.optJSONArray("list");
        for (int i = 0; banners != null && i < banners.length(); i++) {
            JSONObject element = new JSONObject();
            put(element, "imgUrl", imageUrl(banners.optJSONObject(i).optString("img")));
            list.put(element);
        }
        put(data, "list", list);
        return data;
    }

    /**
     * TabMultiplableFloorBean: {"active","version":"contentId_version_1","type",
     * "title":{"location","nameUrl","backImgUrl"},"content":[{"templateId","pics":[{"index","content":"{imgUrl}"}]}]}.
     */
    synchronized JSONObject tabFloor(JSONObject floor) {
        JSONObject data = new JSONObject();
        put(data, "active", floor.optInt("active", 1));
        put(data, "version", floor.optInt("contentId") + "_" + floor.optInt("version") + "_1");
        put(data, "type", Integer.parseInt(floor.optString("type", "1")));
        JSONObject sourceTitle = floor.optJSONObject("title");
        if (sourceTitle != null) {
            JSONObject title = new JSONObject();
            put(title, "location", sourceTitle.optString("location", "1"));
            put(title, "nameUrl", imageUrl(sourceTitle.optString("nameImg")));
            if (sourceTitle.has("backImg")) {
                put(title, "backImgUrl", imageUrl(sourceTitle.optString("backImg")));
            }
            put(data, "title", title);
        }
        JSONArray content = new JSONArray();
        JSONArray sourceContent = floor.optJSONArray("content");
        for (int i = 0; sourceContent != null && i < sourceContent.length(); i++) {
            JSONObject sourceItem = sourceContent.optJSONObject(i);
            JSONObject item = new JSONObject();
            put(item, "templateId", sourceItem.optInt("templateId"));
            JSONArray pics = new JSONArray();
            JSONArray sourcePics = sourceItem.optJSONArray("pics");
            for (int j = 0; sourcePics != null && j < sourcePics.length(); j++) {
                JSONObject picContent = new JSONObject();
                put(picContent, "imgUrl", imageUrl(sourcePics.optJSONObject(j).optString("img")));
                JSONObject pic = new JSONObject();
                put(pic, "index", j);
                put(pic, "content", picContent.toString());
                pics.put(pic);
            }
            put(item, "pics", pics);
            content.put(item);
        }
        put(data, "content", content);
        return data;
    }

    // ---- helpers ----

    private static JSONObject blockHead(JSONObject source) {
        JSONObject data = new JSONObject();
        put(data, "active", source.optInt("active", 1));
        put(data, "version", source.optInt("version"));
        return data;
    }

    /** An action that opens a web address in the app's web container (action type 0, see ActionNavigator). */
    private static JSONObject webAction(String url) {
        JSONObject action = new JSONObject();
        put(action, "actionType", 0);
        put(action, "jumpUrl", url);
        return action;
    }

    /**
     * An action element as the me page's and discovery's CMS send it (EncryptedActionElement): the
     * class path, package, intent action and category DES-encrypted with the app's key, in Base64.
     */
    public static JSONObject encryptedAction(JSONObject action) {
        JSONObject sent = new JSONObject();
        put(sent, "actionType", action.optInt("actionType"));
        if (action.has("jumpUrl")) {
            put(sent, "jumpUrl", action.optString("jumpUrl"));
        }
        String[][] names = {{"classPath", "encryptedCp"}, {"packageName", "encryptedPkg"},
                {"androidAction", "encryptedAct"}, {"androidCategory", "encryptedCategory"}};
        for (String[] name : names) {
            if (action.has(name[0])) {
                try {
                    javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
                    cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES")
                            .generateSecret(new javax.crypto.spec.DESKeySpec(ACTION_ELEMENT_KEY.getBytes())));
                    put(sent, name[1], java.util.Base64.getEncoder().encodeToString(
                            cipher.doFinal(action.optString(name[0]).getBytes(StandardCharsets.UTF_8))));
                } catch (java.security.GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return sent;
    }

    /** A web address or a given action element, as an entry of home.json or of a waysIn list names it. */
    private static JSONObject entryAction(JSONObject entry) {
        return entry.has("actionElement") ? entry.optJSONObject("actionElement") : webAction(entry.optString("jumpUrl"));
    }

    // ---- market ----

    /**
     * MarKetDetailItemResponse data: {"dataList":[MarKetDetailItem],"pageCondition":"{\"page\":N}","totalCount"}:
     * the shop's products whose labels hold the id "labelId" (Label reads "id"), "pageSize" a page from pageCondition's page.
     */
    synchronized JSONObject productsByLabel(Map<String, String> params) throws JSONException {
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        for (JSONObject product : list(ShopRoutes.of(server).goods())) {
            for (JSONObject label : list(product.optJSONArray("labels"))) {
                if (label.optString("id").equals(params.get("labelId"))) {
                    found.add(product);
                }
            }
        }
        int page = new JSONObject(params.getOrDefault("pageCondition", "{\"page\":1}")).optInt("page", 1);
        int size = Integer.parseInt(params.getOrDefault("pageSize", "10"));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            JSONObject product = found.get(i);
            JSONArray images = product.optJSONArray("dataList");
            JSONObject item = new JSONObject();
            for (String name : new String[] {"productId", "productName", "productPrice", "stockNum", "salesNum"}) {
                put(item, name, product.optString(name));
            }
            put(item, "mainImg", imageUrl(images == null || images.length() == 0 ? "" : images.optJSONObject(0).optString("filePath")));
            items.put(item);
        }
        JSONObject data = new JSONObject();
        put(data, "dataList", items);
        put(data, "pageCondition", "{\"page\":" + (page + 1) + "}");
        put(data, "totalCount", found.size());
        return data;
    }

    // ---- search ----

    /** A part of home.json's "search" as it is sent: "status" (SearchMediaStatus), "filters", "categories". */
    synchronized Object searchPart(String name) {
        return home.optJSONObject("search").opt(name);
    }

    /** The goods search's parameters: a JSON body (PostJsonRequest), or the query string and form. */
    private JSONObject searchParams(StandInServer.Call call) throws JSONException {
        if (call.body != null && call.body.trim().startsWith("{")) {
            return new JSONObject(call.body);
        }
        JSONObject params = new JSONObject(new java.util.HashMap<String, Object>(call.params));
        if (params.has("imgUrl")) {
            // A search by photo: the goods of the category asked ("key"); none for a picture never uploaded.
            if (params.has("key")) {
                params.put("cId", params.get("key"));
            }
            if (!uploadedImages.containsKey(params.optString("imgUrl"))) {
                params.put("cId", "");
            }
        }
        return params;
    }

    /** SearSuggestion list: the search's words that start with what was typed. */
    synchronized JSONArray suggestions(String typed) {
        JSONArray list = new JSONArray();
        JSONArray words = home.optJSONObject("search").optJSONArray("suggestions");
        for (int i = 0; words != null && i < words.length(); i++) {
            if (typed != null && !typed.isEmpty() && words.optString(i).startsWith(typed)) {
                JSONObject word = new JSONObject();
                put(word, "keyWord", words.optString(i));
                put(word, "resultNum", searchGoods(keyword(words.optString(i))).optJSONArray("results").length());
                list.put(word);
            }
        }
        return list;
    }

    private static JSONObject keyword(String keyword) {
        JSONObject params = new JSONObject();
        put(params, "keyWord", keyword);
        return params;
    }

    /**
     * SearGoodsData: {"results":[SearProductItem]}: the goods whose name holds the keyword, in the
     * category (cId), price range (startPrice, endPrice in cents) and filters ({"is_haohuo":1}) asked,
     * sorted by price when sortBy is 1 (orderBy 1 low to high, as SORT_BY_PRICE_UP sends; 0 high to low), one page (pageNo, pageSize).
     */
    synchronized JSONObject searchGoods(JSONObject params) {
        String keyword = params.optString("keyWord");
        JSONObject filters = new JSONObject();
        try {
            filters = new JSONObject(params.optString("filters", "{}"));
        } catch (JSONException e) {
            // no filters
        }
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        for (JSONObject item : list(home.optJSONObject("search").optJSONArray("goods"))) {
            long cents = Math.round(Double.parseDouble(item.optString("viewPrice")) * 100);
            if (item.optString("spuName").contains(keyword)
                    && (!params.has("cId") || params.optString("cId").equals(item.optString("cId")))
                    && (!params.has("startPrice") || cents >= params.optLong("startPrice"))
                    && (!params.has("endPrice") || cents <= params.optLong("endPrice"))
                    && (filters.optInt("is_haohuo") == 0 || item.optInt("isHaohuo") == 1)) {
                found.add(item);
            }
        }
        if (params.optInt("sortBy") == 1) {
            java.util.Comparator<JSONObject> byPrice = java.util.Comparator.comparingDouble(
                    item -> Double.parseDouble(item.optString("viewPrice")));
            found.sort(params.optInt("orderBy") == 1 ? byPrice : byPrice.reversed());
        }
        JSONArray results = new JSONArray();
        int size = params.optInt("pageSize", 10);
        int from = (params.optInt("pageNo", 1) - 1) * size;
        for (int i = from; i < found.size() && i < from + size; i++) {
            JSONObject item = copy(found.get(i));
            put(item, "mainImg", imageUrl(item.optString("img")));
            results.put(item);
        }
        JSONObject data = new JSONObject();
        put(data, "results", results);
        return data;
    }

    /** SearStoreData: {"dataList":[SearStoreItem]}: the shops whose name holds the keyword, one page (pageNo, rows). */
    synchronized JSONObject searchShops(Map<String, String> params) {
        String keyword = String.valueOf(params.get("keyWord"));
        JSONArray shops = new JSONArray();
        int rows = Integer.parseInt(params.getOrDefault("rows", "10"));
        int from = (Integer.parseInt(params.getOrDefault("pageNo", "1")) - 1) * rows;
        int index = 0;
        for (JSONObject shop : list(home.optJSONObject("search").optJSONArray("shops"))) {
            if (shop.optString("shopName").contains(keyword) && index++ >= from && shops.length() < rows) {
                JSONObject item = copy(shop);
                put(item, "shopLogo", imageUrl(shop.optString("logo")));
                shops.put(item);
            }
        }
        JSONObject data = new JSONObject();
        put(data, "dataList", shops);
        return data;
    }

    // ---- me page and discovery ----

    /**
     * HomeUserInfo for the me page's header: the account's id, name, security and sign state, and home.json's
     * "userInfo" for the rest (nickName, avatar, memberInfo {state, level}, activityAmount).
     */
    public synchronized JSONObject userInfo(AppServer.Account account) {
        JSONObject data = copy(home.optJSONObject("userInfo"));
        put(data, "userId", String.valueOf(account.userId));
        put(data, "userName", account.username);
        put(data, "bindingMobile", account.username);
        put(data, "realName", account.realName);
        put(data, "isAuthenticated", account.realName != null);
        put(data, "tradePassword", account.tradePassword != null ? 1 : 0);
        if (account.security.has("accountType")) {
            put(data, "accountType", account.security.optInt("accountType"));
        }
        if (account.idCard != null) {
            put(data, "idCode", account.idCard);
        }
        put(data, "agreementSigned", account.security.optBoolean("agreementSigned", data.optBoolean("agreementSigned")));
        put(data, "signInState", signedToday(account));
        put(data, "avatarPic", imageUrl(data.optString("avatar")));
        return data;
    }

    /** MePagerVersion: "A:blocks version-B:ad version". */
    synchronized String meVersion() {
        JSONObject me = home.optJSONObject("me");
        return "A:" + me.optJSONObject("blocks").optInt("version") + "-B:" + me.optJSONObject("ad").optInt("version");
    }

    /**
     * MeAdBannerInfo: {"version","active","ad":{"templateId"},"holes":[{"imgUrl","jumpUrl","actionElement"}]}:
     * home.json's holes, then the "me.banner" ways in.
     */
    synchronized JSONObject meAd() {
        JSONObject source = home.optJSONObject("me").optJSONObject("ad");
        JSONObject data = blockHead(source);
        JSONObject ad = new JSONObject();
        put(ad, "templateId", source.optInt("templateId", 1));
        put(data, "ad", ad);
        java.util.List<JSONObject> entries = list(source.optJSONArray("holes"));
        entries.addAll(AppServer.waysIn("me.banner"));
        JSONArray holes = new JSONArray();
        for (JSONObject entry : entries) {
            JSONObject hole = new JSONObject();
            put(hole, "imgUrl", imageUrl(entry.optString(entry.has("img") ? "img" : "icon")));
            put(hole, "jumpUrl", entryAction(entry).optString("jumpUrl"));
            put(hole, "actionElement", encryptedAction(entryAction(entry)));
            holes.put(hole);
        }
        put(data, "holes", holes);
        return data;
    }

    /**
     * MeStandInfo: {"version","active":true,"blocks":[{"name","extName","navigations":[{"name","iconUrl",
     * "jumpUrl","actionElement"}]}]}: home.json's blocks; the "me.grid" ways in join its first block
     * (the app shows 8 entries a block and the rest through its 更多).
     */
    synchronized JSONObject meBlocks() {
        JSONObject source = home.optJSONObject("me").optJSONObject("blocks");
        JSONObject data = new JSONObject();
        put(data, "version", source.optInt("version"));
        put(data, "active", source.optInt("active", 1) != 0);
        JSONArray blocks = new JSONArray();
        JSONArray sourceBlocks = source.optJSONArray("blocks");
        for (int i = 0; sourceBlocks != null && i < sourceBlocks.length(); i++) {
            JSONObject sourceBlock = sourceBlocks.optJSONObject(i);
            java.util.List<JSONObject> entries = list(sourceBlock.optJSONArray("navigations"));
            if (i == 0) {
                entries.addAll(AppServer.waysIn("me.grid"));
            }
            // each block goes whole: MeDataManager shows its first 8 entries and the rest through 更多 (MeMoreActivity)
            JSONObject block = new JSONObject();
            put(block, "name", sourceBlock.optString("name"));
            put(block, "extName", sourceBlock.optString("extName"));
            put(block, "navigations", navigations(entries));
            blocks.put(block);
        }
        put(data, "blocks", blocks);
        return data;
    }

    /** NavigationsInfo / DiscoveryNavigationModel: {"name","iconUrl","jumpUrl","actionElement"}. */
    private JSONArray navigations(java.util.List<JSONObject> entries) {
        JSONArray navigations = new JSONArray();
        for (JSONObject entry : entries) {
            JSONObject navigation = new JSONObject();
            put(navigation, "name", entry.optString(entry.has("name") ? "name" : "title"));
            put(navigation, "iconUrl", imageUrl(entry.optString("icon")));
            put(navigation, "jumpUrl", entryAction(entry).optString("jumpUrl"));
            put(navigation, "actionElement", encryptedAction(entryAction(entry)));
            navigations.put(navigation);
        }
        return navigations;
    }

    synchronized String discoveryVersion() {
        return "A:" + home.optJSONObject("discovery").optInt("version");
    }

    /**
     * DiscoveryBlock: {"version","active","blocks":[{"type","name","nameLocation","navs":[...]}]}: home.json's
     * blocks; the "discovery.block" ways in join its last block.
     */
    synchronized JSONObject discoveryBlocks() {
        JSONObject source = home.optJSONObject("discovery");
        JSONObject data = blockHead(source);
        JSONArray blocks = new JSONArray();
        JSONArray sourceBlocks = source.optJSONArray("blocks");
        for (int i = 0; sourceBlocks != null && i < sourceBlocks.length(); i++) {
            JSONObject sourceBlock = sourceBlocks.optJSONObject(i);
            java.util.List<JSONObject> entries = list(sourceBlock.optJSONArray("navs"));
            if (i == sourceBlocks.length() - 1) {
                entries.addAll(AppServer.waysIn("discovery.block"));
            }
            JSONObject block = new JSONObject();
            put(block, "type", sourceBlock.optInt("type", 2));
            put(block, "name", sourceBlock.optString("name"));
            put(block, "nameLocation", sourceBlock.optInt("nameLocation", 1));
            put(block, "navs", navigations(entries));
            blocks.put(block);
        }
        put(data, "blocks", blocks);
        return data;
    }

    private static java.util.List<JSONObject> list(JSONArray array) {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    private static JSONObject copy(JSONObject object) {
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray copy(JSONArray array) {
        try {
            return array == null ? new JSONArray() : new JSONArray(array.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String between(String path, String prefix, String suffix) {
        String rest = path.substring(prefix.length());
        return rest.endsWith(suffix) ? rest.substring(0, rest.length() - suffix.length()) : rest;
    }

    static StandInServer.Reply notFound(StandInServer.Call call) {
        return new StandInServer.Reply(404, "text/plain", ("no content " + call.path).getBytes(StandardCharsets.UTF_8));
    }

    /** A small solid PNG whose colour follows the name, so that different pictures differ. */
    static StandInServer.Reply png(String name) throws IOException {
        return png(name, 150, 80, 0xFF);
    }

    /** A solid PNG of this size and opacity (0xFF opaque) whose colour follows the name. */
    static StandInServer.Reply png(String name, int width, int height, int alpha) throws IOException {
        int hash = name.hashCode();
        byte red = (byte) (0x40 | (hash & 0xBF));
        byte green = (byte) (0x40 | ((hash >> 8) & 0xBF));
        byte blue = (byte) (0x40 | ((hash >> 16) & 0xBF));
        byte[] raw = new byte[height * (1 + width * 4)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = red;
                raw[i++] = green;
                raw[i++] = blue;
                raw[i++] = (byte) alpha;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerOut = new DataOutputStream(header);
        headerOut.writeInt(width);
        headerOut.writeInt(height);
        headerOut.write(new byte[] {8, 6, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        out.flush();
        return new StandInServer.Reply(200, "image/png", png.toByteArray());
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
