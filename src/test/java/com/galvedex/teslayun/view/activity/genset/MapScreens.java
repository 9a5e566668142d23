/*
 * Helpers for map and video screen tests. startLoggedIn does the same setup as
 * GensetScreens.startLoggedIn: it starts a StandInServer, logs the demo user in, stores that user
 * locally with the chosen language and loads that language's texts. unit and gensetVO read a
 * genset from the server's store. googleMap and shapes let a test inspect what a screen drew on
 * its map.
 */
package com.galvedex.teslayun.view.activity.genset;

import androidx.fragment.app.FragmentActivity;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Language;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test support for the map and video screens: a logged-in demo user, seed units, the map a screen shows. */
final class MapScreens {

    private MapScreens() {
    }

    /** A fresh stand-in with the seed's demo user logged in, in the given language, and its texts loaded. */
    static StandInServer startLoggedIn(String langName) throws Exception {
        StandInServer server = StandIn.start(null);
        ManagerSession.login("demo@teslayun.test");
        // The user is copied, so setting langName leaves the server's stored user unchanged.
        JsonObject user = server.store().getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        user.addProperty("langName", langName);
        UserDBHelper.getInstance().updateData(new Gson().fromJson(user, User.class));
        List<Language> texts = new ArrayList<>();
        for (JsonElement text : server.store().getAsJsonObject("data").getAsJsonArray("languages")) {
            if (langName.equals(text.getAsJsonObject().get("langName").getAsString())) {
                texts.add(new Gson().fromJson(text, Language.class));
            }
        }
        // The language's earlier rows are deleted before the seed's rows are inserted, so only the
        // seed's texts remain for it.
        LanguageDBHelper.getInstance().deleteLanguageByLangName(langName);
        LanguageDBHelper.getInstance().insertData(texts);
        return server;
    }

    /** A unit of the store, as the app's screens pass it on. */
    static JsonObject unit(StandInServer server, long id) {
        // Unlike GensetScreens.item, a missing id throws here, so a wrong id fails at once with
        // the id named rather than passing null on.
        for (JsonElement e : server.store().getAsJsonObject("data").getAsJsonArray("gensets")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("no unit " + id);
    }

    static GensetVO gensetVO(StandInServer server, long id) {
        return new Gson().fromJson(unit(server, id), GensetVO.class);
    }

    /** The Google map shown in the screen's googleMapLL, once it is ready. */
    static GoogleMap googleMap(FragmentActivity activity) {
        // getMapAsync hands the map over later through its callback, so the callback fills this
        // slot and the test awaits it.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.googleMapLL))
                .getMapAsync(m -> map[0] = m);
        StandIn.await(() -> map[0] != null);
        return map[0];
    }

    static <T> List<T> shapes(GoogleMap map, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Keeps only the shapes of the requested class, cast to it, in the order getShapes returns
        // them.
        for (Object shape : map.getShapes()) if (type.isInstance(shape)) out.add(type.cast(shape));
        return out;
    }
}
