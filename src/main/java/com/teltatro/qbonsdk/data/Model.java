/*
 * Holds SDK-wide state in one lazily created instance: the signed-in Profile, the active
 * SolomoSelf client whose token follows that profile, the GPS manager, image loader, progress
 * dialog, callbacks, and a city/area table parsed from bundled JSON. setTempProfile persists
 * member data encrypted through SpInfo, and getTempProfile reads it back. initCity must fill the
 * table before sortLocation, getNearLocation or setNearLocation can pick the nearest area. clear
 * drops session resources. recycle also drops the table, callbacks and profile and discards the
 * instance, so getInstance builds a new one.
 */
package com.teltatro.qbonsdk.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.Qbon.IQbonCloseListener;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.callback.IFacebookCallback;
import com.teltatro.qbonsdk.callback.LoginCallback;
import com.teltatro.qbonsdk.debug.Hlog;
import com.teltatro.qbonsdk.facebookutil.FacebookBaseUtil;
import com.teltatro.qbonsdk.solomo.ISolomoListener;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.Category;
import com.teltatro.qbonsdk.solomo.data.Profile;
import com.teltatro.qbonsdk.util.Aes;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.IHandlerCallBack;
import com.teltatro.qbonsdk.util.SolomoPopup;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.util.SpInfo;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Model {

	/**
	 * The shared instance; recycle sets it back to null.
	 */
	private static Model model;

	private Activity activity;
	/**
	 * The last client registered through keep. Its token is rewritten by setProfile and blanked by
	 * logout.
	 */
	private SolomoSelf solomo;
	private GpsManager gpsManager;
	private Profile profile;
	private ImageLoader imageLoader;
	private FacebookBaseUtil facebookBaseUtil;
	private IFacebookCallback facebookCallback;
	private LoginCallback loginCallback;
	private IQbonCloseListener qbonCloseListener;
	private ProgressDialog progress;

	// current menu index, reset to -1 by clear()
	private int currentIndex = -1;
	private ArrayList<Category> baseCategoryArray = new ArrayList<Category>();
	private HashMap<String, String> impressionMap = new HashMap<String, String>();
	/**
	 * Package-visible; filled once by initCity and read by sortLocation.
	 */
	ArrayList<City> cityArray = new ArrayList<City>();

	private Model() {
		profile = new Profile();
	}
	
	public static Model getInstance() {
		if (model == null) {
			model = new Model();
		}
		return model;
	}
	
	/**
	 * The activity is finished and forgotten only when it is not already finishing. A finishing
	 * activity stays referenced until setActivity replaces it.
	 */
	public void clear() { // user data clear
		if (gpsManager != null)
			gpsManager.stop();
		progress = null;
		solomo = null;
		gpsManager = null;
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
			imageLoader.stop();
			imageLoader.destroy();
			imageLoader = null;
		}
		if (baseCategoryArray != null)
			baseCategoryArray.clear();
		impressionMap.clear();
		currentIndex = -1;

		if (activity != null && !activity.isFinishing()) {
			activity.finish();
			activity = null;
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public ArrayList<Category> getBaseCategory() {
		return baseCategoryArray;
	}

	public int getCurrentMenu() {
		return currentIndex;
	}

	/**
	 * Reads gpsManager directly, so getGpsManager must have run first for the location to be
	 * filled in. The search range is given to SolomoUtil.kmToMile, so the constant is taken as
	 * kilometres.
	 */
	public OfferParams getDefaultOfferParams() {
		OfferParams params = new OfferParams();
		params.setAccountId(0);
		params.setCategoryIds(new ArrayList<>());
		params.setFilters(null);

		params.setIncludeMission(true);

		params.setKeyword("");
		params.setLimit(Const.OFFER_LIST_LIMIT);
		params.setLocation(gpsManager.getLocation());
		params.setLocationId(0L);

		params.setSearchRange(SolomoUtil.kmToMile(Const.OFFER_SEARCH_RANGE));
		params.setSortField("DISTANCE");

		params.setStart(Const.API_START_NUMBER);
		params.setType("ALL");
		return params;
	}

	public IFacebookCallback getFacebookCallback() {
		return facebookCallback;
	}

	public FacebookBaseUtil getFacebookUtil() {
		return facebookBaseUtil;
	}

	/**
	 * Creates and initialises the manager on first use only. Later calls ignore ctx until clear or
	 * recycle nulls the field.
	 */
	public GpsManager getGpsManager(Context ctx) {
		if (gpsManager == null) {
			gpsManager = new GpsManager();
			gpsManager.initLocationProvider(ctx);
		}
		return gpsManager;
	}

	/**
	 * Always rebuilds: any existing loader is shut down through destroy() and replaced, so each call
	 * returns a new instance.
	 */
	public ImageLoader getImageLoader(Context act, int w) {
		if (imageLoader != null) {
			imageLoader.destroy();
			imageLoader = null;
		}
		if (imageLoader == null) {
			// These BitmapFactory options are built but never passed to the loader configuration
			// below.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			options.inScaled = true;
			imageLoader = ImageLoader.getInstance();
			DisplayImageOptions option = new DisplayImageOptions.Builder().cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(5))
					.build();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(act)
					.threadPoolSize(4)
					.defaultDisplayImageOptions(option).diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.denyCacheImageMultipleSizesInMemory()
					.memoryCache(new WeakMemoryCache())
					.tasksProcessingOrder(QueueProcessingType.FIFO).build();
			imageLoader.init(config);
		}
		return imageLoader;
	}

	public HashMap<String, String> getImpressionMap() {
		return impressionMap;
	}

	public LoginCallback getLoginCallback() {
		return loginCallback;
	}

	/**
	 * Returns "city,area" for the area closest to location, or "" for a null location. Example: if
	 * sortLocation yields distances [300, 1200], the area at 300 m is picked and its city is
	 * looked up through the same map. At least one area with coordinates must be loaded, or
	 * list.get(0) has nothing to read.
	 */
	public String getNearLocation(Location location) {
		String nearLocation = "";
		if (location == null) {
			nearLocation = "";
		} else {
			ArrayList<Float> list = new ArrayList<Float>();
			HashMap<Object, Object> hashmap = new HashMap<Object, Object>();
			sortLocation(location, list, hashmap);
			Area area = (Area) hashmap.get(list.get(0));
			nearLocation = ((String) hashmap.get(area)) + "," + area.getArea();
			hashmap.clear();
		}
		return nearLocation;

	}

	public Profile getProfile() {
		return profile;
	}

	/**
	 * Builds the dialog once, from the first non-null activity, and reuses it until clear nulls
	 * it. With no dialog yet and a null act, it returns null.
	 */
	public ProgressDialog getProgressDialog(Activity act) {
		if (progress == null)
			if (act != null) {
				progress = new ProgressDialog(act);
				progress.setMessage(act.getString(R.string.qbon_progress_text));
			}
		return progress;
	}

	/**
	 * A null popup creates a new one and registers it through keep, which also makes it the client
	 * that later token updates reach. A given popup is returned as is, without being registered.
	 */
	public SolomoPopup getSolomoPopup(Context ctx, SolomoPopup popup) {
		if(popup != null)
			return popup;
		else 
			return (SolomoPopup) keep(new SolomoPopup(ctx, ParamsSetting.isDebug, ParamsSetting.applicationKey));
	}

	/** A new client gets the member's token and becomes the one setProfile and logout update. */
	private SolomoSelf keep(SolomoSelf solomoSelf) {
		solomoSelf.setToken(getToken());
		solomo = solomoSelf;
		return solomoSelf;
	}

	/**
	 * Only a freshly created client is registered through keep. A passed-in client is returned
	 * untouched and keeps whatever token it had.
	 */
	public SolomoSelf getSolomoSelf(Context act, SolomoSelf solomoSelf) {
		if (solomoSelf == null) {
			solomoSelf = keep(new SolomoSelf(act, ParamsSetting.isDebug, ParamsSetting.applicationKey));
		}
		return solomoSelf;
	}

	public String getTempOfferString(Context ctx) {
		SpInfo spInfo = new SpInfo(ctx);
		return spInfo.getString(SpInfo.KEY_STRING_OFFERLIST_TEMP);
	}

	/**
	 * Reverses setTempProfile: decrypt the stored string, then parse it as Profile JSON. An empty
	 * value, a null parse result, or any exception all yield an empty Profile, because p starts as
	 * a new Profile and is only replaced on success.
	 */
	public Profile getTempProfile(Context context) {
		Profile p = new Profile();
		String s;
		try {
			SpInfo spInfo = new SpInfo(context);
			s = spInfo.getString(SpInfo.KEY_MEMBER_DATA);
			if(!SolomoUtil.isNull(s)) {
				s = new String(Aes.decrypt(s, Const.AES_PRIVATE_KEY));
				p = new Gson().fromJson(s, Profile.class);
				if (p == null) {
					p = new Profile();
				}
			} else {
				p = new Profile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return p;
	}

	/**
	 * Returns "" rather than null when no profile or member is present.
	 */
	public String getToken() {
		String token = "";
		if (profile != null && profile.getMember() != null)
			token = profile.getMember().getToken();
		return token;
	}

	/**
	 * Parses the bundled JSON only while the list is empty, so later calls return the cached list.
	 * An area whose "lat" or "long" key holds a blank value is skipped. An area with the key
	 * absent is still added, but sortLocation leaves it out. Any parse failure replaces the list
	 * with an empty one, so the next call tries again.
	 */
	public ArrayList<City> initCity() {
		if (cityArray == null)
			cityArray = new ArrayList<City>();
		if (cityArray.size() != 0)
			return cityArray;
		try {
			JSONArray ja = new JSONArray(Const.assestFile);
			for (int i = 0; i < ja.length(); i++) {
				JSONObject tmp = ja.getJSONObject(i);
				City city = new City();
				city.setCity(tmp.getString("city"));
				city.setId(tmp.getString("id"));
				JSONArray data = tmp.getJSONArray("data");

				ArrayList<Area> areaList = new ArrayList<Area>();
				for (int j = 0; j < data.length(); j++) {
					JSONObject dataTmp = data.getJSONObject(j);
					Area area = new Area();
					if (!dataTmp.isNull("lat")) {
						if(SolomoUtil.isNull(dataTmp.getString("lat"))) continue;
						area.setLat(dataTmp.getString("lat"));
					}
					if (!dataTmp.isNull("long")) {
						if(SolomoUtil.isNull(dataTmp.getString("long"))) continue;
						area.setLongi(dataTmp.getString("long"));
					}
					area.setArea(dataTmp.getString("area"));
					area.setCode(dataTmp.getString("code"));
					areaList.add(area);
				}
				city.setData(areaList);
				cityArray.add(city);
			}
		} catch (Exception e) {
			cityArray = new ArrayList<City>();
			e.printStackTrace();
		}
		return cityArray;
	}

	/**
	 * Calls listener at once if the popup is already initialised, otherwise after onInitFinish. A
	 * null popup means the listener is never called.
	 */
	public void initSolomoWithPopup(Context ctx, SolomoPopup solomoPopup, final SolomoSelfInitListener listener) {
		if(solomoPopup != null) {
			if (solomoPopup.isInit()) {
				listener.call();
			} else {
				solomoPopup.init(new ISolomoListener() {
					@Override
					public void onInitFinish() {
						listener.call();
					}
				});
			}
		}
		
	}

	/** The IHandlerCallBack form: onStart at once, onSuccess with the device id once initialised. */
	public void initSolomoWithSelf(final SolomoSelf solomoSelf, final IHandlerCallBack callBack) {
		callBack.onStart();
		initSolomoWithSelf(solomoSelf, new SolomoSelfInitListener() {
			@Override
			public void call() {
				callBack.onSuccess(solomoSelf.getDeviceId());
			}
		});
	}

	/**
	 * Same rule as the popup form: immediate call when initialised, deferred call otherwise, and
	 * no call at all for a null client.
	 */
	public void initSolomoWithSelf(SolomoSelf solomoSelf, final SolomoSelfInitListener listener) {
		if(solomoSelf != null) {
			if (solomoSelf.isInit()) {
				listener.call();
			} else {
				solomoSelf.init(new ISolomoListener() {
					@Override
					public void onInitFinish() {
						listener.call();
					}
				});
			}
		}
	}

	/**
	 * Signed in means a member exists with a non-zero id. After logout or recycle this is false.
	 */
	public boolean isLogin() {
		if (profile != null && profile.getMember() != null
				&& profile.getMember().getId() != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Clears the stored badge count and member data and blanks the registered client's token. It
	 * then swaps in an empty Profile, so isLogin and getToken reflect the logout at once.
	 */
	public void logout(Context ctx) {
		SpInfo spInfo = new SpInfo(ctx);
		spInfo.putInt(SpInfo.KEY_INTEGER_BADGE_WALLET, 0);
		spInfo.putString(SpInfo.KEY_MEMBER_DATA, "");
		if (solomo != null) {
			solomo.setToken("");
		}
		profile = new Profile();
	}

	public void qbonCloseNotify() {
		if (qbonCloseListener != null)
			qbonCloseListener.onClose();
	}

	/**
	 * After clear, empties every city's area list and nulls cityArray, which initCity and
	 * sortLocation recreate on demand. Nulling model makes getInstance build a fresh Model with a
	 * new Profile.
	 */
	public void recycle() {
		clear();
		if(cityArray != null) {
			for (City cityTmp : cityArray) {
				for (Area area : cityTmp.getData()) {
					Hlog.v("area clear");
				}
				cityTmp.getData().clear();
			}
			cityArray.clear();
			cityArray = null;
		}
		
		facebookBaseUtil = null;
		facebookCallback = null;
		loginCallback = null;
		profile = null;
		qbonCloseListener = null;
		model = null;
	}

	
	public void setActivity(Activity act) {
		this.activity = act;
	}

	public void setBaseCategory(ArrayList<Category> baseCategory) {
		this.baseCategoryArray = baseCategory;
	}

	public void setCurrentMenu(int currentMenu) {
		this.currentIndex = currentMenu;
	}

	public void setFacebookCallback(IFacebookCallback facebookCallback) {
		this.facebookCallback = facebookCallback;
	}

	public void setFacebookUtil(FacebookBaseUtil facebookUtil) {
		this.facebookBaseUtil = facebookUtil;
	}

	public void setImpressionMap(HashMap<String, String> impressionMap) {
		this.impressionMap = impressionMap;
	}

	public void setLoginCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	/**
	 * Same nearest-area lookup as getNearLocation, but it stores the area and city in offerParams
	 * as separate fields. A null location leaves offerParams unchanged.
	 */
	public void setNearLocation(Location location, OfferParams offerParams) {
		if (location != null) {
			ArrayList<Float> list = new ArrayList<Float>();
			HashMap<Object, Object> hashmap = new HashMap<Object, Object>();
			sortLocation(location, list, hashmap);
			Area area = (Area) hashmap.get(list.get(0));
			String city = (String) hashmap.get(area);
			offerParams.setMyLocationArea(area.getArea());
			offerParams.setMyLocationCity(city);
			hashmap.clear();
		}
	}

	public void setOfferArray(Context ctx, String addOfferArray) {
		SpInfo spInfo = new SpInfo(ctx);
		spInfo.putString(SpInfo.KEY_STRING_OFFERLIST_TEMP, addOfferArray);
	}

	/**
	 * Only a profile whose status is "ok" is accepted. The profile is assigned before the token
	 * update, so it is kept even if setToken throws, for example when no client has been
	 * registered through keep.
	 */
	public void setProfile(Profile profile) {
		if (profile.getStatus().equals("ok")) {
			try {
				this.profile = profile;
				solomo.setToken(profile.getMember().getToken());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setQbonCloseListener(IQbonCloseListener closeListener) {
		this.qbonCloseListener = closeListener;
	}

	/**
	 * Serialises p with Gson and stores the AES-encrypted text under KEY_MEMBER_DATA. Failures are
	 * only printed, leaving the previous stored value in place.
	 */
	public void setTempProfile(Context ctx, Profile p) {
		try {
			SpInfo spInfo = new SpInfo(ctx);
			spInfo.putString(SpInfo.KEY_MEMBER_DATA, Aes.encrypttoStr(new Gson().toJson(p), Const.AES_PRIVATE_KEY));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills list with the distance in metres from location to each area that has coordinates,
	 * sorted ascending. hashmap gets two kinds of entry: Float distance to Area, and Area to city
	 * name. Two areas at exactly the same distance share one Float key, so only the later Area
	 * stays reachable from it.
	 */
	public void sortLocation(Location location, ArrayList<Float> list,
			HashMap<Object, Object> hashmap) {
		if (cityArray == null)
			cityArray = new ArrayList<City>();
		for (City city : cityArray) {
			ArrayList<Area> areaItem = city.getData();
			for (Area area : areaItem) {
				Location tmp = new Location("");
				// areas without coordinates are skipped
				if (area.getLat() != null && !area.getLat().equals("") && area.getLongi() != null && !area.getLongi().equals("")) {
					tmp.setLongitude(Double.parseDouble(area.getLongi()));
					tmp.setLatitude(Double.parseDouble(area.getLat()));
					float f = location.distanceTo(tmp);
					list.add(Float.valueOf(f));
					hashmap.put(Float.valueOf(f), area);
					hashmap.put(area, city.getCity());
				}
			}
		}
		Collections.sort(list);
	}

	/**
	 * Completion hook for the initSolomoWithSelf and initSolomoWithPopup helpers.
	 */
	public interface SolomoSelfInitListener {
		void call();
	}
}
