/*
 * Wraps the coupon and offer web API in one client. Each public call builds an endpoint URL from
 * HOST, API and API_VERSION and collects its parameters into a sorted TreeMap through put. It then
 * passes the map to setGetParams or setPostParams, which add the shared base parameters and
 * headers, and finally to connect, which sends it through ApiConnection with the caller's
 * callback. Three fields go into every request: deviceId, filled by init; token, set through
 * setToken; and applicationKey, set by the constructor. Requests built before init or setToken go
 * out without the device id or with whatever token the field holds.
 */
package com.teltatro.qbonsdk.solomo;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.teltatro.qbonsdk.data.OfferParams;
import com.teltatro.qbonsdk.debug.Hlog;
import com.teltatro.qbonsdk.solomo.data.Offer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.apache.http.message.BasicNameValuePair;

/**
 * Holds the per-client identity (device id, token, application key) and builds one request per
 * public method, so one instance is reused for all calls.
 */
public class Solomo {

    // The system property qbon.api.host (e.g. "http://127.0.0.1:8080") points the SDK at another server.
    protected static final String HOST = System.getProperty("qbon.api.host", "http://api.coupons.example") + "/";
    /**
     * Joined as HOST + API + API_VERSION in front of every endpoint path except the redeem web
     * page, which sits directly under HOST.
     */
    protected static final String API_VERSION = "2.0/";
    public static final String API = "api/";
    /**
     * Sent only by checkAPIVersion as sdkVersion. The version base parameter in setBaseParams is a
     * separate literal.
     */
    public static final String SDK_VERSION = "1.1.0";

    /**
     * Stays empty unless changed, and put drops empty values, so request_source is only sent once
     * this field is given text.
     */
    protected String SOLOMO_TYPE = "";
    /**
     * Null until the init callback runs. While it is null, put skips every deviceId parameter and
     * getRedeemUrl writes the text null into its URL.
     */
    protected String deviceId;
    /**
     * Copied into the AUTHORIZATION header of every request and into the redeem URL. It is read
     * when each request is built, so setToken affects only later calls.
     */
    protected String token;
    protected String applicationKey = "";
    protected Context context;

    /**
     * Logging is set up first so later calls log under the given debug flag. The context is kept
     * for the advertising id, unique id and app version lookups.
     */
    public Solomo(Context context, boolean isDebuggable, String applicationKey) {
        Hlog.init(context, isDebuggable);
        this.context = context;
        this.applicationKey = applicationKey;
    }

    /**
     * Static, so it can be called without an instance. It uses the same HOST, API and API_VERSION
     * prefix as the request methods.
     */
    public static String getLoginUrl() {
        return HOST + API + API_VERSION + "account/webLogin";
    }

    public static void setDebuggable(Context context, boolean isDebuggable) {
        Hlog.init(context, isDebuggable);
    }

    /**
     * Adds the parameters shared by every request straight into the caller's map, so they are
     * sorted in with the call's own keys.
     */
    private void setBaseParams(Map<String, String> paramsMap) {
        put(paramsMap, "request_source", SOLOMO_TYPE);
        // Spaces become underscores, so the value sent is 1.4.2_Build_26-1 and needs no escaping
        // in the GET query built by setGetParams.
        put(paramsMap, "version", "1.4.2 Build 26-1".replace(" ", "_"));
        put(paramsMap, "device_os", "android");
        put(paramsMap, "device_os_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
    }

    // Null or empty values are not sent
    protected void put(Map<String, String> map, String key, String value) {
        // An empty branch keeps the key out of the map entirely, so a null or blank value never
        // shows up as an empty parameter.
        if (value == null || value.equals("")) {
        } else {
            map.put(key, value);
        }
    }

    /**
     * Builds the query string by joining each pair's name=value text with ampersands. Values are
     * not escaped here, which is why callers percent-encode free text such as keywords first.
     */
    protected void setGetParams(GetRequest request, Map<String, String> paramsMap) {
        setBaseParams(paramsMap);
        String paramsStr = "";
        // The query follows the map's iteration order. Every caller passes a TreeMap, so keys come
        // out alphabetically. For example, latitude and longitude plus the base keys give
        // device_os, device_os_version, latitude, longitude, version.
        Iterator<?> iterator = paramsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            BasicNameValuePair params = new BasicNameValuePair(entry.getKey(), entry.getValue());

            // Each pair is prefixed with an ampersand, so two entries give &a=1&b=2 and the next
            // line strips the leading ampersand.
            paramsStr += "&" + params.toString();
        }
        // The length check keeps an empty map from calling substring on an empty string. With no
        // entries the query stays empty.
        paramsStr = (paramsStr.length() > 0) ? paramsStr.substring(1, (paramsStr.length())) : paramsStr;
        // The same four headers are set on GET, POST and PUT requests, so a change to one builder
        // should be made in all three.
        request.addHeader("AUTHORIZATION", token);
        request.addHeader("APPLICATION-KEY", applicationKey);
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("user-agent", "CouponWidget_Source/1.0 CFNetwork/609.1.4 Darwin/13.0.0");
        // The query is passed without a leading question mark. Joining it to the URL is left to
        // GetRequest.
        request.addGetParam(paramsStr);
    }

    /**
     * Unlike setGetParams, this hands the request raw name/value pairs, so the pairs are not
     * joined into a string here.
     */
    protected void setPostParams(PostRequest request, Map<String, String> paramsMap) {
        setBaseParams(paramsMap);
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        for (Entry<String, String> entry : paramsMap.entrySet()) {
            BasicNameValuePair basicNameValuePair = new BasicNameValuePair(entry.getKey(), entry.getValue());
            params.add(basicNameValuePair);
        }
        request.addHeader("AUTHORIZATION", token);
        request.addHeader("APPLICATION-KEY", applicationKey);
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("user-agent", "CouponWidget_Source/1.0 CFNetwork/609.1.4 Darwin/13.0.0");

        // The pairs are added after the headers. The order of the pairs follows the TreeMap keys,
        // including the base parameters.
        request.addPostParam(params);
    }

    /**
     * Works like setPostParams but for PutRequest. None of the public methods here call it.
     */
    protected void setPutParams(PutRequest request, Map<String, String> paramsMap) {
        setBaseParams(paramsMap);
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        for (Entry<String, String> entry : paramsMap.entrySet()) {
            BasicNameValuePair basicNameValuePair = new BasicNameValuePair(entry.getKey(), entry.getValue());
            params.add(basicNameValuePair);
        }
        request.addHeader("AUTHORIZATION", token);
        request.addHeader("APPLICATION-KEY", applicationKey);
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("user-agent", "CouponWidget_Source/1.0 CFNetwork/609.1.4 Darwin/13.0.0");

        request.addPutParam(params);
    }

    /**
     * Every public request method ends here. A new ApiConnection is made for each request, so
     * connections are never reused.
     */
    protected void connect(BaseRequest request, IBaseRequestCallback callback) {
        ApiConnection apiConnection = new ApiConnection(request);
        // The callback is attached to the request before execute, so it is in place before the
        // connection starts.
        request.setRequestCallBack(callback);
        apiConnection.execute();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Package-private and written only from the advertising-id callback. It becomes true once an
     * id has been received, whether or not that id was usable.
     */
    boolean isInit = false;

    /**
     * Starts the device id lookup. The listener is not called directly. It travels through
     * solomoInitHandler, so onInitFinish runs on the thread whose Looper created this object.
     */
    public void init(final ISolomoListener solomoListener) {

        SolomoUtil.getAdvertisingId(context, new SolomoUtil.IAdvertisingIdCallback() {

            @Override
            public void setId(String id) {
                Hlog.e("id::" + id);
                // The flag is set before deviceId is assigned, so isInit can read true just before
                // deviceId holds a value.
                isInit = true;
                deviceId = id;
                // Falls back to SolomoUtil.getUniqueId when the advertising id counts as null to
                // SolomoUtil.isNull, so deviceId is normally filled after init.
                if (SolomoUtil.isNull(deviceId)) {
                    deviceId = SolomoUtil.getUniqueId(context);
                }
                // The listener rides in msg.obj, and handleMessage casts it back. A null listener
                // is posted too but is ignored there.
                Message msg = new Message();
                msg.obj = solomoListener;
                solomoInitHandler.sendMessage(msg);
            }
        });
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that runs this field initializer,
     * so the object must be constructed on a thread that has a Looper.
     */
    Handler solomoInitHandler = new Handler() {

        // Only the init path sends messages here, which is why obj can be cast to ISolomoListener
        // without a type check.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null)
                ((ISolomoListener) msg.obj).onInitFinish();
        };
    };

    /**
     * Reports OS, app and SDK versions and the local IPv4 address. Latitude and longitude are
     * added only when a location is given.
     */
    public void checkAPIVersion(Location location, IBaseRequestCallback callback) {
        // Request
        GetRequest request = new GetRequest((HOST + API + API_VERSION + "version"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
        put(paramsMap, "appVersion", SolomoUtil.getAppVersion(context));
        // If SolomoUtil returns null or an empty string, put leaves the ip parameter out.
        put(paramsMap, "ip", SolomoUtil.getLocalIpv4Address());
        put(paramsMap, "sdkVersion", SDK_VERSION);
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setGetParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Offer search over GET. Numeric fields are always sent because String.valueOf never gives an
     * empty string, while keyword, categories and sort drop out when empty.
     */
    public void getOfferFliterList(OfferParams params, IBaseRequestCallback callback) {
        // Request
        GetRequest request = new GetRequest((HOST + API + API_VERSION + "offers/search"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        String keyword = "";
        try {
            // The keyword is percent-encoded because setGetParams does not escape values. A null
            // keyword makes encode throw, the exception is caught, keyword stays empty, and put
            // omits it.
            keyword = URLEncoder.encode(params.getKeyword(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        put(paramsMap, "keyword", keyword);
        put(paramsMap, "searchRange", String.valueOf(params.getSearchRange()));
        // The category ids are joined into one comma-separated value by SolomoUtil. An empty
        // result drops the parameter.
        put(paramsMap, "categories", SolomoUtil.commaSeparateLongs(params.getCategoryIds()));
        put(paramsMap, "sort", params.getSortField());
        put(paramsMap, "start", String.valueOf(params.getStart()));
        put(paramsMap, "limit", String.valueOf(params.getLimit()));
        Location location = params.getLocation();
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setGetParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Offer list over POST with every filter passed as an argument. Primitives such as accountId 0
     * or limit 0 are still sent as 0.
     */
    public void getOfferList(long accountId, ArrayList<String> categoryIds, boolean includeMission, String keyword, int limit, long locationId, double searchRange, int start, String type, Location location, String sortField, IBaseRequestCallback callback) {
        // Request
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "offer/lists"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "accountId", String.valueOf(accountId));
        // deviceId comes from init. Before that it is null and the parameter is silently left out.
        put(paramsMap, "deviceId", deviceId);
        put(paramsMap, "keyword", keyword);
        put(paramsMap, "categories", SolomoUtil.commaSeparateLongs(categoryIds));
        put(paramsMap, "includeMission", String.valueOf(includeMission));
        put(paramsMap, "limit", String.valueOf(limit));
        put(paramsMap, "locationId", String.valueOf(locationId));
        put(paramsMap, "searchRange", String.valueOf(searchRange));
        put(paramsMap, "sortField", sortField);
        put(paramsMap, "start", String.valueOf(start));
        put(paramsMap, "type", type);
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setPostParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * The only parameter besides the base set is deviceId. The account is presumably identified by
     * the AUTHORIZATION token header.
     */
    public void getUserProfile(IBaseRequestCallback callback) {
        // Request
        GetRequest request = new GetRequest((HOST + API + API_VERSION + "account/profile/get"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "deviceId", deviceId);
        setGetParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Category lookup over POST. categoryId is always sent, even when 0.
     */
    public void getCategories(long categoryId, Location location, IBaseRequestCallback callback) {
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "categories"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "categoryId", String.valueOf(categoryId));
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setPostParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Sends only the base parameters and headers, since the map starts empty.
     */
    public void getBannerList(IBaseRequestCallback callback) {
        GetRequest request = new GetRequest((HOST + API + API_VERSION + "banner/lists"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        setGetParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * POST variant keyed by account and offer-location id. The overload below uses a GET path
     * built from brand and offer ids.
     */
    public void getOfferDetail(long accountId, long offerLocationId, Location location, IBaseRequestCallback callback) {
        // Request
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "offer/details/get"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "accountId", String.valueOf(accountId));
        put(paramsMap, "deviceId", deviceId);
        put(paramsMap, "offerLocationId", String.valueOf(offerLocationId));
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setPostParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * brandId and offerId are joined into the URL path as given, without encoding. Only location
     * goes in the query.
     */
    public void getOfferDetail(String brandId, String offerId, Location location, IBaseRequestCallback callback) {
        // Request
        GetRequest request = new GetRequest((HOST + API + API_VERSION + "brand/" + brandId + "/offer/" + offerId));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setGetParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Favorites lookup for one account. The device id and optional location go as POST fields.
     */
    public void getFavorites(long accountId, Location location, IBaseRequestCallback callback) {
        // Request
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "consumer/favorites/get"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "accountId", String.valueOf(accountId));
        put(paramsMap, "deviceId", deviceId);
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setPostParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * The caller supplies the favorite type here, while removeFavorite always sends type offer.
     */
    public void addFavorite(long accountId, long id, String type, Location location, IBaseRequestCallback callback) {
        // Request
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "consumer/favorites/add"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "deviceId", deviceId);
        put(paramsMap, "accountId", String.valueOf(accountId));
        put(paramsMap, "id", String.valueOf(id));
        put(paramsMap, "type", type);
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setPostParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * The type is fixed to offer, so only offer favorites can be removed through this call.
     */
    public void removeFavorite(long accountId, long id, Location location, IBaseRequestCallback callback) {
        // Request
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "consumer/favorites/remove"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "deviceId", deviceId);
        put(paramsMap, "accountId", String.valueOf(accountId));
        put(paramsMap, "id", String.valueOf(id));
        // This literal does not come from the caller and cannot be changed through the arguments.
        put(paramsMap, "type", "offer");
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setPostParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Wallet contents for one account, with redeemed selecting which set is requested.
     */
    public void getWalletOffers(long accountId, boolean redeemed, Location location, IBaseRequestCallback callback) {
        // Request
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "consumer/wallet/get"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "accountId", String.valueOf(accountId));
        put(paramsMap, "deviceId", deviceId);
        // The boolean is sent as 1 or 0 rather than the true/false text other calls use, such as
        // includeMission.
        put(paramsMap, "redeemed", (redeemed) ? "1" : "0");
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setPostParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Builds a web page URL rather than sending a request. Values, including the token and
     * application key, are joined into the query as plain text.
     */
    public String getRedeemUrl(long accountId, long offerLocationId, long offerTransactionId) {
        String url = "";
        try {
            // Java string joining turns a null deviceId or token into the text null, so calling
            // this before init or setToken still gives a URL.
            url = HOST + "webview/redeem" + "?deviceId=" + deviceId + "&accountId=" + String.valueOf(accountId) + "&offerLocationId=" + String.valueOf(offerLocationId)
                    + "&offerTransactionId=" + String.valueOf(offerTransactionId) + "&authorization=" + token + "&application-key=" + applicationKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Adds an offer to the wallet. It reads the ids and wallet source from the Offer and sends
     * only the ones that are set. No accountId is sent.
     */
    public void addWallet(Offer offer, Location location, IBaseRequestCallback callback) {
        // Request
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "wallet/offers"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "deviceId", deviceId);
        long offerId = offer.getOfferId();
        long offerLocationId = offer.getOfferLocationId();
        // The wallet source is sent only when SolomoUtil.isNull says it has a value.
        String walletSource = offer.getWalletSource();
        if (!SolomoUtil.isNull(walletSource)) {
            put(paramsMap, "walletSource", walletSource);
        }
        // The wallet source is cleared on the caller's Offer after being read, so adding the same
        // Offer object again sends no walletSource.
        offer.setWalletSource("");
        // A zero id counts as unset and is left out. An offer with only offerLocationId set sends
        // just that id.
        if (offerId != 0) {
            put(paramsMap, "offerId", String.valueOf(offerId));
        }
        if (offerLocationId != 0) {
            put(paramsMap, "offerLocationId", String.valueOf(offerLocationId));
        }
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setPostParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Removes a wallet entry by transaction id. The device and account ids and the optional
     * location are sent alongside.
     */
    public void removeWallet(long accountId, long transactionId, Location location, IBaseRequestCallback callback) {
        // Request
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "consumer/wallet/remove"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "deviceId", deviceId);
        put(paramsMap, "accountId", String.valueOf(accountId));
        put(paramsMap, "transactionId", String.valueOf(transactionId));
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setPostParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Keyword suggestions over GET, with the same encode-then-put path as the offer search
     * keyword.
     */
    public void getSuggestion(String keyword, Location location, IBaseRequestCallback callback) {
        // Request
        GetRequest request = new GetRequest((HOST + API + API_VERSION + "keywords/suggestion"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        String keywordUrl = "";
        // Request Param
        try {
            // A null keyword throws inside encode. The catch leaves keywordUrl empty, so the
            // request goes out with no keyword parameter.
            keywordUrl = URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        put(paramsMap, "keyword", keywordUrl);
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setGetParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Sends only the base parameters plus location, if any.
     */
    public void getRecommend(Location location, IBaseRequestCallback callback) {
        // Request
        GetRequest request = new GetRequest((HOST + API + API_VERSION + "keywords"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setGetParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * start and limit arrive as strings, so an empty or null value drops the paging parameter
     * instead of sending 0.
     */
    public void getTradeMarkWall(String start, String limit, IBaseRequestCallback callback) {
        // Request
        GetRequest request = new GetRequest((HOST + API + API_VERSION + "brands"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "start", start);
        put(paramsMap, "limit", limit);
        setGetParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * The brand id is placed in the URL path. Paging works as in getTradeMarkWall.
     */
    public void getTradeMarkOfferList(String brandId, String start, String limit, IBaseRequestCallback callback) {
        // Request
        GetRequest request = new GetRequest((HOST + API + API_VERSION + "brand/" + brandId + "/offers"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "start", start);
        put(paramsMap, "limit", limit);
        setGetParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Sends the social access token and deviceId as GET query parameters, not in a POST body.
     */
    public void loginWithFacebook(String fbAccessToken, Location location, IBaseRequestCallback callback) {
        // Request
        GetRequest request = new GetRequest((HOST + API + API_VERSION + "account/fbLogin"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "fbAccessToken", fbAccessToken);
        put(paramsMap, "deviceId", deviceId);
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setGetParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Copies the caller's map into a TreeMap through put, so null or empty values are dropped and
     * keys are sorted before the base parameters are added.
     */
    public void thirdPartyLogin(HashMap<String, String> params, IBaseRequestCallback callback) {
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "account/fetnetLogin"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();

        // A null map is allowed, and the request then carries only the base parameters and
        // headers.
        if (params != null) {
            for (Entry<String, String> entry : params.entrySet()) {
                put(paramsMap, entry.getKey(), entry.getValue());
            }
        }

        setPostParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Both passwords go as POST fields. If either is null or empty, put leaves that field out
     * rather than sending it blank.
     */
    public void changePassword(String originalPassword, String newPassword, Location location, IBaseRequestCallback callback) {
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "account/changePassword"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "originalPassword", originalPassword);
        put(paramsMap, "newPassword", newPassword);
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setPostParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Sends the level along with the device id and local IPv4 address. Each is dropped when null
     * or empty, like all put values.
     */
    public void getReword(int level, Location location, IBaseRequestCallback callback) {
        GetRequest request = new GetRequest((HOST + API + API_VERSION + "reward/get"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        put(paramsMap, "deviceId", deviceId);
        put(paramsMap, "level", String.valueOf(level));
        put(paramsMap, "ip", SolomoUtil.getLocalIpv4Address());
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setGetParams(request, paramsMap);
        connect(request, callback);
    }

    /**
     * Form fields are renamed on the way out: cellphone becomes mobile, type becomes questionType
     * and description becomes content.
     */
    public void customerServiceCenter(String email, String cellphone, String type, String description, Location location, IBaseRequestCallback callback) {
        PostRequest request = new PostRequest((HOST + API + API_VERSION + "customerservicecenter"));
        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
        // Request Param
        put(paramsMap, "email", email);
        // The server names differ from the argument names, so a rename on either side must keep
        // this mapping.
        put(paramsMap, "mobile", cellphone);
        put(paramsMap, "questionType", type);
        put(paramsMap, "content", description);
        // Location Param
        if (location != null) {
            put(paramsMap, "latitude", String.valueOf(location.getLatitude()));
            put(paramsMap, "longitude", String.valueOf(location.getLongitude()));
        }
        setPostParams(request, paramsMap);
        connect(request, callback);
    }

}
