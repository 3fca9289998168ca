/*
 * Stand-in for the life-service server (the app's /api/route/vc routes): answers the hub's blocks
 * from cooya.json for the signed-in account, with the pictures HomeRoutes serves.
 */
package standin.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CooyaRoutes {

    static final String VC = "/api/route/vc";

    private final AppServer server;
    private final JSONObject cooya;

    private CooyaRoutes(AppServer server, JSONObject cooya) {
        this.server = server;
        this.cooya = cooya;
    }

    public static void install(AppServer server) {
        try {
            File file = new File(System.getProperty("standin.dir", "stubs/standin/server"), "cooya.json");
            new CooyaRoutes(server, new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)))
                    .register(server.http);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void register(StandInServer http) throws JSONException {
        // HomeData: banners, icons, news and the advert, each picture as an address.
        http.route(VC + "/api/elife/index/top4.html", call -> signedIn(call, () -> {
            JSONObject top = new JSONObject(cooya.getJSONObject("top4").toString());
            pictures(top.getJSONArray("banners"));
            pictures(top.getJSONArray("icons"));
            pictures(top.getJSONObject("advertisement").getJSONArray("adInfos"));
            return top;
        }));
        // AreaModel list: each area with its goods.
        http.route(VC + "/api/elife/index/area.html", call -> signedIn(call, () -> {
            JSONArray areas = new JSONArray(cooya.getJSONArray("areas").toString());
            for (int i = 0; i < areas.length(); i++) {
                pictures(areas.getJSONObject(i).getJSONArray("goods"));
            }
            return areas;
        }));
        http.route(VC + "/api/elife/index/activiey.html", call -> signedIn(call,
                () -> pictures(new JSONArray(cooya.getJSONArray("activities").toString()))));
        myHome(http);
    }

    private void myHome(StandInServer http) throws JSONException {
        JSONObject home = cooya.getJSONObject("myHome");
        http.route(VC + "/api/elife/viplevel.html", call -> signedIn(call, () -> home.getInt("vipLevel")));
        http.route(VC + "/api/elife/home/charge.html", call -> signedIn(call, () -> home.getJSONArray("charges")));
        http.route(VC + "/api/elife/home/account.html", call -> signedIn(call, () -> home.getJSONObject("account")));
        http.route(VC + "/api/elife/home/banner.html", call -> signedIn(call,
                () -> pictures(new JSONArray(home.getJSONArray("banners").toString()))));
    }

    private interface Data {
        Object get() throws JSONException;
    }

    private StandInServer.Reply signedIn(StandInServer.Call call, Data data) throws JSONException {
        return server.account(call) == null ? AppServer.sessionLost() : AppServer.ok(data.get());
    }

    /** Each item's "imgUrl" image name becomes its address. */
    private JSONArray pictures(JSONArray items) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            item.put("imgUrl", HomeRoutes.of(server).imageUrl(item.optString("imgUrl")));
        }
        return items;
    }
}
