package com.pelberel.klang.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.pelberel.klang.backend.models.ActionButtonsDataWrap;
import com.pelberel.klang.backend.models.BannerData;
import com.pelberel.klang.backend.models.EmptyData;
import com.pelberel.klang.backend.models.HeaderData;
import com.pelberel.klang.backend.models.NotificationData;
import com.pelberel.klang.backend.models.PlaylistData;
import com.pelberel.klang.backend.models.PlaylistsData;
import com.pelberel.klang.backend.models.SearchBarData;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.network.routes.ApiRoutes;
import com.pelberel.klang.network.routes.ConvertRoutes;
import com.pelberel.klang.network.routes.IRoutes;
import com.pelberel.klang.network.routes.SuggestionRoutes;
import com.pelberel.klang.network.routes.TubRoutes;
import com.pelberel.klang.utils.Constants;

import java.io.Serializable;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds one Retrofit client per backend and exposes route interfaces created from them. The
 * public route fields are set when the class loads, so all six clients are built on first use of
 * ApiManager.
 */
public class ApiManager {

    private static Retrofit apiClient;
    private static Retrofit tubClient;
    private static Retrofit recClient;
    private static Retrofit suggestionsClient;
    private static Retrofit convertClient;
    private static Retrofit normalClient;

    /**
     * Static initializers run in declaration order under the JVM's class-init lock. The private
     * getters are called only here, so each client is built exactly once.
     */
    public static ApiRoutes api = getApiClient().create(ApiRoutes.class);
    public static SuggestionRoutes suggestions = getSuggestionClient().create(SuggestionRoutes.class);
    public static ConvertRoutes convert = getConvertClient().create(ConvertRoutes.class);
    public static TubRoutes.Rec rec = getRecClient().create(TubRoutes.Rec.class);
    public static TubRoutes.Tub tub = getTubClient().create(TubRoutes.Tub.class);
    public static IRoutes i = getNormalClient().create(IRoutes.class);

    private static Retrofit getApiClient() {
        if (apiClient != null) {
            return apiClient;
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs headers and full request and response bodies of every call.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        // Only this client's Gson sends fields declared as Serializable through
        // MyResponseDeserializer. The match is on the exact declared type, so fields typed
        // StreamData or another concrete class still use plain reflection.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Serializable.class, new MyResponseDeserializer())
                .create();

        apiClient = new Retrofit.Builder()
                .baseUrl(Constants.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        return apiClient;
    }

    private static Retrofit getSuggestionClient() {
        if (suggestionsClient != null) {
            return suggestionsClient;
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        suggestionsClient = new Retrofit.Builder()
                .baseUrl("http://suggestqueries.google.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        return suggestionsClient;
    }

    private static Retrofit getNormalClient() {
        if (normalClient != null) {
            return normalClient;
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        // Same base URL as the api client but a default Gson. Serializable fields parsed through
        // this client do not go through MyResponseDeserializer.
        normalClient = new Retrofit.Builder()
                .baseUrl(Constants.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        return normalClient;
    }

    private static Retrofit getConvertClient() {
        if (convertClient != null) {
            return convertClient;
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        convertClient = new Retrofit.Builder()
                .baseUrl("http://www.convertmp3.io/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        return convertClient;
    }

    private static Retrofit getTubClient() {
        if (tubClient != null) {
            return tubClient;
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        // Converter order matters: Retrofit asks factories in turn. Scalars must stay before Gson,
        // or Gson would claim String and primitive bodies too.
        tubClient = new Retrofit.Builder()
                .baseUrl(Constants.TUB_BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        return tubClient;
    }

    private static Retrofit getRecClient() {
        if (recClient != null) {
            return recClient;
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        recClient = new Retrofit.Builder()
                .baseUrl(Constants.REC_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        return recClient;
    }

    /**
     * Turns one element of a mixed list into a model chosen by its integer "type" key. For
     * example, {"type":2,"title":"x"} becomes HeaderData("x").
     */
    public static class MyResponseDeserializer implements JsonDeserializer<Serializable> {
        public Serializable deserialize(final JsonElement json, final Type type,
                                        final JsonDeserializationContext context) throws JsonParseException {
            // This call is outside the try, so an element that is not a JSON object throws rather
            // than becoming EmptyData.
            JsonObject jsonObject = json.getAsJsonObject();
            try {
                // Inside the try, any missing key or wrong value type ends in EmptyData. That
                // includes a missing "type", which makes getAsJsonPrimitive return null.
                switch (jsonObject.getAsJsonPrimitive("type").getAsInt()) {
                    case 0: {
                        String artLow = jsonObject.getAsJsonPrimitive("artLow").getAsString();
                        return new BannerData(artLow);
                    }
                    case 1:
                        return new SearchBarData();
                    case 2: {
                        String title = jsonObject.getAsJsonPrimitive("title").getAsString();
                        return new HeaderData(title);
                    }
                    case 3:
                        return new ActionButtonsDataWrap();
                    case 4: {
                        String title = jsonObject.getAsJsonPrimitive("title").getAsString();
                        String subTitle = jsonObject.getAsJsonPrimitive("subtitle").getAsString();
                        String artLow = jsonObject.getAsJsonPrimitive("artLow").getAsString();
                        // Here "id" is read as an int, while the playlist and stream cases read it
                        // as a string.
                        int id = jsonObject.getAsJsonPrimitive("id").getAsInt();
                        int notificationType = jsonObject.getAsJsonPrimitive("notificationType").getAsInt();
                        // All eight keys are required. A missing trigger, triggerType or button
                        // turns the whole notification into EmptyData.
                        return new NotificationData(title, subTitle, artLow, id, notificationType)
                                .setTrigger(jsonObject.getAsJsonPrimitive("trigger").getAsString())
                                .setTriggerType(jsonObject.getAsJsonPrimitive("triggerType").getAsInt())
                                .setButtonText(jsonObject.getAsJsonPrimitive("button").getAsString());
                    }
                    case 5: {
                        String id = jsonObject.getAsJsonPrimitive("id").getAsString();
                        String name = jsonObject.getAsJsonPrimitive("name").getAsString();
                        String explanation = jsonObject.getAsJsonPrimitive("explanation").getAsString();
                        String art = jsonObject.getAsJsonPrimitive("art").getAsString();
                        return new PlaylistData(id, name, explanation, art);
                    }
                    case 6: {
                        JsonArray content = jsonObject.getAsJsonArray("content");
                        PlaylistsData playlists = new PlaylistsData();
                        // One malformed entry makes the whole result EmptyData, not a shorter
                        // list. An empty content array yields an empty PlaylistsData.
                        for (int i = 0; i < content.size(); i++) {
                            JsonObject item = content.get(i).getAsJsonObject();
                            String id = item.getAsJsonPrimitive("id").getAsString();
                            String name = item.getAsJsonPrimitive("name").getAsString();
                            String explanation = item.getAsJsonPrimitive("explanation").getAsString();
                            String art = item.getAsJsonPrimitive("art").getAsString();
                            playlists.add(new PlaylistData(id, name, explanation, art));
                        }
                        return playlists;
                    }
                    case 7: {
                        String id = jsonObject.getAsJsonPrimitive("id").getAsString();
                        String title = jsonObject.getAsJsonPrimitive("title").getAsString();
                        String channelTitle = jsonObject.getAsJsonPrimitive("channelTitle").getAsString();
                        String artLow = jsonObject.getAsJsonPrimitive("artLow").getAsString();
                        String artHigh = jsonObject.getAsJsonPrimitive("artHigh").getAsString();
                        return new StreamData(id, title, channelTitle, artLow, artHigh);
                    }
                    // Unknown type codes become EmptyData, so a new server kind does not fail the
                    // whole response.
                    default:
                        return new EmptyData();
                }
            } catch (Exception e) {
                return new EmptyData();
            }
        }
    }
}
