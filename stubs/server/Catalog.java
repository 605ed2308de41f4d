/*
 * Stand-in for the app's backend: cities, areas, landmarks, restaurants, menus and search,
 * answered from the seed catalogue and the orders, comments and favourites of this run.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import static server.Api.distance;
import static server.Api.err;
import static server.Api.find;
import static server.Api.integer;
import static server.Api.num;
import static server.Api.ok;
import static server.Api.str;

class Catalog {

	static final int PAGE = 10;

	private final Api api;

	Catalog(Api api) {
		this.api = api;
	}

	static JSONObject copy(JSONObject o, String... drop) {
		JSONObject copy = new JSONObject(new LinkedHashMap<String, Object>(o));
		for (String key : drop) {
			copy.remove(key);
		}
		return copy;
	}

	// ---- cities, areas, landmarks

	JSONObject cityList() {
		JSONArray items = new JSONArray();
		for (int i = 0; i < api.cities.size(); i++) {
			JSONObject city = api.cities.getJSONObject(i);
			items.add(copy(city).fluentPut("CurrentServerTime", System.currentTimeMillis() / 1000L)
					.fluentPut("ServiceMapUrl", city.getString("ServiceMapUrl").replace("{server}", api.base)));
		}
		JSONObject first = api.cities.getJSONObject(0);
		return ok().fluentPut("CityItems", items).fluentPut("SalePhone", first.getString("ServicePhone"))
				.fluentPut("serviceHotline", first.getString("serviceHotline"));
	}

	JSONObject areaList(JSONObject b, StubServer.Ctx c) {
		return ok().fluentPut("AreaItems", areas(Api.cityOf(b, c)));
	}

	JSONArray areas(int city) {
		JSONArray items = new JSONArray();
		for (int i = 0; i < api.areas.size(); i++) {
			JSONObject a = api.areas.getJSONObject(i);
			if (a.getIntValue("CityID") == city) {
				int total = delivering(city, a.getIntValue("AreaID")).size();
				items.add(copy(a, "Center", "Radius").fluentPut("RestaurantTotal", total).fluentPut("RestaurantNum", total)
						.fluentPut("Status", 1).fluentPut("Map", "").fluentPut("ServiceRegions", ""));
			}
		}
		return items;
	}

	/** The served area that contains the point (nearest centre within its radius), or null. */
	JSONObject areaAt(int city, double lat, double lon) {
		JSONObject best = null;
		double bestDistance = Double.MAX_VALUE;
		for (int i = 0; i < api.areas.size(); i++) {
			JSONObject a = api.areas.getJSONObject(i);
			String[] center = a.getString("Center").split(",");
			double d = distance(lat, lon, Double.parseDouble(center[1]), Double.parseDouble(center[0]));
			if ((city == 0 || a.getIntValue("CityID") == city) && d <= a.getDoubleValue("Radius") && d < bestDistance) {
				best = a;
				bestDistance = d;
			}
		}
		return best;
	}

	String cityName(int city) {
		JSONObject c = find(api.cities, "CityID", city);
		return c == null ? "" : c.getString("Name");
	}

	private JSONObject landmarkView(JSONObject l, double lat, double lon) {
		JSONObject v = copy(l).fluentPut("City", cityName(l.getIntValue("CityID")));
		if (lat != 0 || lon != 0) {
			v.put("Distance", (int) distance(lat, lon, l.getDoubleValue("Latitude"), l.getDoubleValue("Longitude")));
		}
		return v;
	}

	JSONObject landmarksByCoord(JSONObject b, StubServer.Ctx c) {
		int city = integer(b, "CityID");
		final double lat = num(b, "Latitude"), lon = num(b, "Longitude");
		int limit = integer(b, "Num") > 0 ? integer(b, "Num") : 30;
		List<JSONObject> near = new ArrayList<JSONObject>();
		for (int i = 0; i < api.landmarks.size(); i++) {
			JSONObject l = api.landmarks.getJSONObject(i);
			if ((city == 0 || l.getIntValue("CityID") == city)
					&& distance(lat, lon, l.getDoubleValue("Latitude"), l.getDoubleValue("Longitude")) < 10000) {
				near.add(landmarkView(l, lat, lon));
			}
		}
		if (near.isEmpty()) {
			return err(19, "当前位置暂未开通配送服务，请手动选择地址");
		}
		near.sort(Comparator.comparingInt(l -> l.getIntValue("Distance")));
		return ok().fluentPut("LandmarkItems", new JSONArray(new ArrayList<Object>(near.subList(0, Math.min(limit, near.size())))));
	}

	JSONObject landmarksByKeywords(JSONObject b, StubServer.Ctx c) {
		int city = Api.cityOf(b, c);
		String keywords = str(b, "Keywords");
		int limit = integer(b, "Num") > 0 ? integer(b, "Num") : 30;
		JSONArray items = new JSONArray();
		for (int i = 0; i < api.landmarks.size() && items.size() < limit; i++) {
			JSONObject l = api.landmarks.getJSONObject(i);
			if ((city == 0 || l.getIntValue("CityID") == city) && !keywords.isEmpty()
					&& (l.getString("LandmarkName").contains(keywords) || l.getString("Address").contains(keywords))) {
				items.add(landmarkView(l, 0, 0));
			}
		}
		if (!items.isEmpty() || keywords.isEmpty()) {
			return ok().fluentPut("LandmarkItems", items).fluentPut("Source", 1);
		}
		// no landmark of that name: suggest the map places (Source 2); the app adds a picked one with AddLandmark
		for (int i = 0; i < api.pois.size() && items.size() < limit; i++) {
			JSONObject p = api.pois.getJSONObject(i);
			if ((city == 0 || p.getIntValue("CityID") == city)
					&& (p.getString("LandmarkName").contains(keywords) || p.getString("Address").contains(keywords))) {
				JSONObject area = areaAt(p.getIntValue("CityID"), p.getDoubleValue("Latitude"), p.getDoubleValue("Longitude"));
				items.add(landmarkView(p, 0, 0).fluentPut("Id", "").fluentPut("AreaId", area == null ? 0 : area.getIntValue("AreaID")));
			}
		}
		return ok().fluentPut("LandmarkItems", items).fluentPut("Source", 2);
	}

	JSONObject addLandmark(JSONObject b) {
		String name = str(b, "LandmarkName");
		int city = integer(b, "CityID");
		double lat = num(b, "Latitude"), lon = num(b, "Longitude");
		if (name.isEmpty() || city == 0) {
			return err(2, "地标信息不完整");
		}
		for (int i = 0; i < api.landmarks.size(); i++) {
			JSONObject l = api.landmarks.getJSONObject(i);
			if (l.getIntValue("CityID") == city && l.getString("LandmarkName").equals(name)) {
				return ok().fluentPut("Id", l.get("Id"));
			}
		}
		int area = integer(b, "AreaID");
		if (area == 0) {
			JSONObject a = areaAt(city, lat, lon);
			area = a == null ? 0 : a.getIntValue("AreaID");
		}
		int id = ++api.nextId;
		api.landmarks.add(new JSONObject(true).fluentPut("Id", id).fluentPut("AreaId", area).fluentPut("CityID", city)
				.fluentPut("LandmarkName", name).fluentPut("Address", str(b, "Address"))
				.fluentPut("Longitude", str(b, "Longitude")).fluentPut("Latitude", str(b, "Latitude")));
		return ok().fluentPut("Id", id);
	}

	JSONObject checkAddress(JSONObject b, StubServer.Ctx c) {
		int city = Api.cityOf(b, c);
		String text = str(b, "Address");
		JSONArray items = new JSONArray();
		for (int i = 0; i < api.landmarks.size(); i++) {
			JSONObject l = api.landmarks.getJSONObject(i);
			if (l.getIntValue("CityID") == city && !text.isEmpty()
					&& (text.contains(l.getString("LandmarkName")) || l.getString("LandmarkName").contains(text))) {
				items.add(new JSONObject(true).fluentPut("Address", l.getString("LandmarkName"))
						.fluentPut("AttachedAreaID", l.get("AreaId")).fluentPut("AreaID", l.get("AreaId")));
			}
		}
		return ok().fluentPut("AddressItems", items);
	}

	JSONObject advertiseList(JSONObject b) {
		return ok().fluentPut("AdvertiseItems", advertisements(str(b, "AdvertiseCatagory")));
	}

	JSONArray advertisements(String catagory) {
		String now = Api.time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
		JSONArray items = new JSONArray();
		for (int i = 0; i < api.advertisements.size(); i++) {
			JSONObject ad = api.advertisements.getJSONObject(i);
			if ((catagory.isEmpty() || catagory.equals(ad.getString("Catagory")))
					&& ad.getString("DateStart").compareTo(now) <= 0 && ad.getString("DateEnd").compareTo(now) >= 0) {
				// links of the seed point at this server; an ad without a share list shares nothing
				JSONObject item = JSON.parseObject(ad.toJSONString().replace("{server}", api.base), Feature.OrderedField);
				items.add(item.containsKey("share") ? item : item.fluentPut("share", new JSONArray()));
			}
		}
		return items;
	}

	// ---- restaurants

	JSONObject restaurant(int id) {
		return find(api.restaurants, "RestaurantID", id);
	}

	static boolean delivers(JSONObject r, int area) {
		return Arrays.asList(r.getString("ApplyArea").split(",")).contains(String.valueOf(area));
	}

	/** Restaurants of the city that deliver to the area (any area of the city when it is 0). */
	List<JSONObject> delivering(int city, int area) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < api.restaurants.size(); i++) {
			JSONObject r = api.restaurants.getJSONObject(i);
			if (r.getIntValue("CityID") == city && (area == 0 || delivers(r, area))) {
				list.add(r);
			}
		}
		return list;
	}

	static boolean open(JSONObject r, JSONObject city) {
		int now = Integer.parseInt(Api.time(System.currentTimeMillis(), "HHmm"));
		JSONObject hours = r.containsKey("AMStartTime") ? r : city;
		return now >= hours.getIntValue("AMStartTime") && now <= hours.getIntValue("PMEndTime");
	}

	int sold(int restaurantId) {
		int n = 0;
		for (JSONObject o : api.orders) {
			if (o.getIntValue("RestaurantID") == restaurantId && !o.getBooleanValue("cancelled")) {
				n++;
			}
		}
		return n;
	}

	/** The restaurant as the app's BusinessDetails, for the delivery area and the user's point. */
	JSONObject view(JSONObject r, int area, double lat, double lon, StubServer.Ctx c) {
		JSONObject city = find(api.cities, "CityID", r.getIntValue("CityID"));
		JSONObject v = copy(r, "Categories", "Foods", "Messages", "TabTypes", "CityID");
		int id = r.getIntValue("RestaurantID");
		double d = lat == 0 && lon == 0 ? 0 : distance(lat, lon, r.getDoubleValue("Latitude"), r.getDoubleValue("Longitude"));
		JSONArray recommend = new JSONArray();
		for (JSONObject f : hot(r)) {
			recommend.add(new JSONObject(true).fluentPut("FoodID", f.get("FoodID")).fluentPut("Name", f.get("Name")));
		}
		int comments = 0;
		for (JSONObject o : api.orders) {
			comments += o.getIntValue("RestaurantID") == id && o.containsKey("comment") ? 1 : 0;
		}
		JSONArray favourites = c.user == null ? new JSONArray() : c.user.getJSONArray("Favourites");
		v.put("cityID", r.getIntValue("CityID"));
		v.put("AreaID", area != 0 && delivers(r, area) ? area : r.getIntValue("AreaID"));
		v.put("RestaurantStatus", open(r, city) ? 0 : 1);
		v.put("IsPre", 0);
		v.put("ReserveStatus", 0);
		v.put("SalesVolume", r.getIntValue("SalesVolume") + sold(id));
		v.put("AppraiseCount", comments);
		v.put("SoonestArriveTime", r.getIntValue("DeliveryDelay"));
		v.put("DeliveryDelayDescription", r.getIntValue("DeliveryDelay") + "分钟送达");
		v.put("DeliveryCopy", "起送¥" + r.getIntValue("MinConsumption") + " | 配送¥" + r.getIntValue("DeliveryCost"));
		v.put("DeliveryCostTitle", "配送费");
		v.put("DeliveryCostText", "配送费¥" + r.getIntValue("DeliveryCost"));
		v.put("DeliveryCostContent", "每单配送费" + r.getIntValue("DeliveryCost") + "元");
		v.put("DeliveryCostRules", new JSONArray());
		v.put("DeliveryRulesType", 0);
		v.put("RestaurantDistance", d == 0 ? "" : d < 1000 ? (int) d + "m" : String.format("%.1fkm", d / 1000));
		v.put("CollectStatus", favourites.contains(id) ? 1 : 0);
		v.put("RecommendFoods", recommend);
		v.put("FavorableCode", "");
		v.put("PackagingCostPolicy", 0);
		v.put("PackagingParameter", 0);
		v.put("SupportHotFoods", 1);
		v.put("ShowComment", 1);
		v.put("ShopMapIsOpen", 1);
		v.put("IsSupportShare", 0);
		v.put("share", new JSONArray());
		v.put("menuItems", new JSONArray());
		v.put("LinkEnable", 0);
		v.put("LinkUrl", "");
		for (String key : new String[] {"AMStartTime", "AMEndTime", "PMStartTime", "PMEndTime"}) {
			v.put(key, r.containsKey(key) ? r.getIntValue(key) : city.getIntValue(key));
		}
		return v;
	}

	/** Restaurant list of an area with the filters the home screen sends (Collection). */
	JSONObject listing(int city, int area, double lat, double lon, int page, JSONArray collection, StubServer.Ctx c) {
		List<JSONObject> all = delivering(city, area);
		List<JSONObject> list = new ArrayList<JSONObject>();
		int category = 0, sort = 0, filter = 0;
		for (int i = 0; collection != null && i < collection.size(); i++) {
			JSONObject sel = collection.getJSONObject(i);
			int type = sel.getIntValue("TypeID");
			switch (sel.getIntValue("GetType")) {
				case 1: category = type; break;
				case 2: sort = type; break;
				case 3: filter = type; break;
			}
		}
		JSONArray favourites = c.user == null ? new JSONArray() : c.user.getJSONArray("Favourites");
		for (JSONObject r : all) {
			boolean keep = (category == 0 || r.getIntValue("RestaurantCatagoryID") == category) && passes(r, filter, favourites);
			if (keep) {
				list.add(view(r, area, lat, lon, c));
			}
		}
		final double la = lat, lo = lon;
		switch (sort) {
			case 1: list.sort(Comparator.comparingDouble(r -> distance(la, lo, r.getDoubleValue("Latitude"), r.getDoubleValue("Longitude")))); break;
			case 2: list.sort((x, y) -> Double.compare(y.getDoubleValue("StarLevel"), x.getDoubleValue("StarLevel"))); break;
			case 3: list.sort((x, y) -> y.getIntValue("SalesVolume") - x.getIntValue("SalesVolume")); break;
			case 4: list.sort(Comparator.comparingDouble(r -> r.getDoubleValue("MinConsumption"))); break;
		}
		JSONObject item = new JSONObject(true);
		item.put("RestaurantItems", page(list, page, PAGE));
		item.put("TotalPage", Math.max(1, (list.size() + PAGE - 1) / PAGE));
		item.put("CatagoryItems", api.restaurantCatagories);
		item.put("AnnouncementItems", api.home.getJSONArray("AnnouncementItems"));
		JSONArray showcases = new JSONArray();
		for (int i = 0; i < api.home.getJSONArray("Showcase").size(); i++) {
			JSONObject s = api.home.getJSONArray("Showcase").getJSONObject(i);
			if (s.getJSONObject("parameter").getIntValue("CityID") == city) {
				showcases.add(s);
			}
		}
		item.put("Showcase", showcases);
		item.put("FilterLists", filterLists(all, favourites));
		return item;
	}

	private static boolean passes(JSONObject r, int filter, JSONArray favourites) {
		return (filter != 1 || r.getIntValue("SupportInvoice") == 1)
				&& (filter != 2 || r.getIntValue("DeliveryCost") <= 5)
				&& (filter != 3 || favourites.contains(r.getIntValue("RestaurantID")));
	}

	private JSONArray filterLists(List<JSONObject> all, JSONArray favourites) {
		JSONArray categories = new JSONArray();
		categories.add(filtrate(0, "全部分类", all.size()));
		for (int i = 0; i < api.restaurantCatagories.size(); i++) {
			JSONObject cat = api.restaurantCatagories.getJSONObject(i);
			int n = 0;
			for (JSONObject r : all) {
				n += r.getIntValue("RestaurantCatagoryID") == cat.getIntValue("RestaurantCatagoryID") ? 1 : 0;
			}
			categories.add(filtrate(cat.getIntValue("RestaurantCatagoryID"), cat.getString("Name"), n));
		}
		JSONArray lists = new JSONArray();
		lists.add(new JSONObject(true).fluentPut("Title", "分类").fluentPut("Items", categories));
		String[] titles = {"排序", "筛选"};
		String[] keys = {"Sorts", "Filters"};
		for (int t = 0; t < 2; t++) {
			JSONArray items = new JSONArray();
			JSONArray seed = api.home.getJSONArray(keys[t]);
			for (int i = 0; i < seed.size(); i++) {
				// a sort counts nothing (-1: no count shown); a filter counts the restaurants it keeps
				int type = seed.getJSONObject(i).getIntValue("TypeID"), n = 0;
				for (JSONObject r : all) {
					n += passes(r, type, favourites) ? 1 : 0;
				}
				items.add(filtrate(type, seed.getJSONObject(i).getString("Name"), t == 0 ? -1 : n));
			}
			lists.add(new JSONObject(true).fluentPut("Title", titles[t]).fluentPut("Items", items));
		}
		return lists;
	}

	private static JSONObject filtrate(int type, String name, int total) {
		return new JSONObject(true).fluentPut("TypeID", type).fluentPut("Name", name).fluentPut("RestaurantsTotal", total)
				.fluentPut("Icon", "").fluentPut("SelectedIcon", "").fluentPut("SubItems", new JSONArray());
	}

	static JSONArray page(List<?> list, int page, int size) {
		int from = Math.min(list.size(), (Math.max(page, 1) - 1) * size);
		return new JSONArray(new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + size))));
	}

	JSONObject indexInfo(JSONObject b, StubServer.Ctx c) {
		int city = integer(b, "CityID"), area = integer(b, "AreaID");
		JSONObject p = b.getJSONObject("RestaurantListParams") == null ? new JSONObject() : b.getJSONObject("RestaurantListParams");
		double lat = num(p, "Latitude"), lon = num(p, "Longitude");
		JSONObject landmark = null;
		if (area == 0) {
			JSONObject a = areaAt(city, lat, lon);
			if (a == null) {
				return err(19, "当前位置暂未开通配送服务，请手动选择地址");
			}
			area = a.getIntValue("AreaID");
			city = a.getIntValue("CityID");
			JSONObject nearest = null;
			for (int i = 0; i < api.landmarks.size(); i++) {
				JSONObject l = api.landmarks.getJSONObject(i);
				if (l.getIntValue("AreaId") == area && (nearest == null
						|| distance(lat, lon, l.getDoubleValue("Latitude"), l.getDoubleValue("Longitude"))
						< distance(lat, lon, nearest.getDoubleValue("Latitude"), nearest.getDoubleValue("Longitude")))) {
					nearest = l;
				}
			}
			landmark = new JSONObject(true).fluentPut("CityID", city).fluentPut("AreaId", area)
					.fluentPut("LandmarkName", nearest == null ? a.getString("Name") : nearest.getString("LandmarkName"))
					.fluentPut("Address", nearest == null ? a.getString("Name") : nearest.getString("Address"))
					.fluentPut("Longitude", nearest == null ? String.valueOf(lon) : nearest.getString("Longitude"))
					.fluentPut("Latitude", nearest == null ? String.valueOf(lat) : nearest.getString("Latitude"));
		}
		JSONObject item = listing(city, area, lat, lon, integer(p, "Page"), null, c);
		JSONObject ads = b.getJSONObject("AdvertiseListParams");
		item.put("AdvertiseItems", advertisements(ads == null ? "2" : str(ads, "AdvertiseCatagory")));
		item.put("AreaItems", areas(city));
		item.put("LandmarkItem", landmark);
		return ok().fluentPut("item", item);
	}

	JSONObject restaurantList(JSONObject b, StubServer.Ctx c) {
		int area = integer(b, "AreaID");
		if (area == 0) {
			return err(19, "请先选择收货地址");
		}
		JSONObject list = listing(Api.cityOf(b, c), area, num(b, "Latitude"), num(b, "Longitude"), integer(b, "Page"),
				b.getJSONArray("Collection"), c);
		JSONObject answer = ok();
		answer.putAll(list);
		return answer;
	}

	JSONObject restaurantListOfTab(JSONObject b, StubServer.Ctx c) {
		int city = Api.cityOf(b, c), area = integer(b, "AreaID");
		String type = str(b, "Type");
		List<String> collection = Arrays.asList(str(b, "Collection").split(","));
		JSONArray items = new JSONArray();
		for (JSONObject r : delivering(city, area)) {
			boolean keep = "2".equals(type) ? collection.contains(r.getString("RestaurantID"))
					: "3".equals(type) ? collection.contains(r.getString("RestaurantCatagoryID"))
					: Arrays.asList(r.getString("TabTypes").split(",")).contains(type);
			if (keep) {
				items.add(view(r, area, lat(c), lon(c), c));
			}
		}
		return ok().fluentPut("Items", items);
	}

	static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double lat(StubServer.Ctx c) {
		return number(c.cookie("lat"));
	}

	static double lon(StubServer.Ctx c) {
		return number(c.cookie("lon"));
	}

	JSONObject restaurantDetail(JSONObject b, StubServer.Ctx c) {
		JSONObject r = restaurant(integer(b, "RestaurantID"));
		if (r == null) {
			return err(2, "商家不存在");
		}
		return ok().fluentPut("items", view(r, integer(b, "AreaID"), lat(c), lon(c), c)).fluentPut("AreaID", integer(b, "AreaID"))
				.fluentPut("CityID", r.getIntValue("CityID")).fluentPut("RestaurantID", r.getIntValue("RestaurantID"));
	}

	JSONObject restaurantMessages(JSONObject b) {
		JSONObject r = restaurant(integer(b, "RestaurantID"));
		return r == null ? err(2, "商家不存在") : ok().fluentPut("MessageItems", r.getJSONArray("Messages"));
	}

	// ---- menus

	JSONObject food(int foodId) {
		for (int i = 0; i < api.restaurants.size(); i++) {
			JSONObject f = find(api.restaurants.getJSONObject(i).getJSONArray("Foods"), "FoodID", foodId);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** A seed food as the app's DSFood, with its sales and likes from this run. */
	JSONObject foodView(JSONObject f, int restaurantId) {
		int id = f.getIntValue("FoodID");
		double sold = 0;
		int likes = 0;
		for (JSONObject o : api.orders) {
			JSONArray items = o.getJSONArray("Items");
			for (int i = 0; i < items.size(); i++) {
				sold += items.getJSONObject(i).getIntValue("FoodID") == id && !o.getBooleanValue("cancelled")
						? items.getJSONObject(i).getDoubleValue("Quantity") : 0;
			}
			JSONObject comment = o.getJSONObject("comment");
			if (comment != null && Arrays.asList(comment.getString("LikeIDs").split(",")).contains(String.valueOf(id))) {
				likes++;
			}
		}
		JSONObject v = new JSONObject(true);
		v.put("FoodID", id);
		v.put("restaurantID", restaurantId);
		v.put("FoodCatagoryID", f.getIntValue("FoodCatagoryID"));
		v.put("Name", f.getString("Name"));
		v.put("Price", f.getDoubleValue("Price"));
		v.put("Unit", f.getString("Unit"));
		v.put("Remark", f.containsKey("Remark") ? f.getString("Remark") : "");
		v.put("Picture", "food/" + id + ".jpg");
		v.put("BigPicture", "food/" + id + ".jpg");
		v.put("Quantity", 0);
		v.put("MinOrderQuantity", 1);
		v.put("MaxQuantity", 0);
		v.put("SupportFloatQuantity", 0);
		v.put("PackagingBoxID", 0);
		v.put("PackagingBoxQuantity", 0);
		v.put("IsAdditionFood", 0);
		v.put("SoldOut", 0);
		v.put("OnSite", 1);
		v.put("HighLighted", 0);
		v.put("HasPraised", 0);
		v.put("MemberPraiseTotal", likes);
		v.put("SalesVolume", sold);
		v.put("CountDown", 0);
		v.put("SaleStartTime", 0);
		v.put("FoodType", 0);
		v.put("Tags", new JSONArray());
		v.put("LinkEnable", "0");
		v.put("LinkUrl", "");
		v.put("ShareItems", new JSONArray());
		return v;
	}

	List<JSONObject> hot(JSONObject r) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray foods = r.getJSONArray("Foods");
		for (int i = 0; i < foods.size(); i++) {
			if (foods.getJSONObject(i).getIntValue("Hot") == 1) {
				list.add(foodView(foods.getJSONObject(i), r.getIntValue("RestaurantID")));
			}
		}
		list.sort((x, y) -> Double.compare(y.getDoubleValue("SalesVolume"), x.getDoubleValue("SalesVolume")));
		return list;
	}

	JSONObject foodList(JSONObject b) {
		JSONObject r = restaurant(integer(b, "RestaurantID"));
		if (r == null) {
			return err(2, "商家不存在");
		}
		JSONArray items = new JSONArray();
		JSONArray foods = r.getJSONArray("Foods");
		for (int i = 0; i < foods.size(); i++) {
			items.add(foodView(foods.getJSONObject(i), r.getIntValue("RestaurantID")));
		}
		JSONObject city = find(api.cities, "CityID", r.getIntValue("CityID"));
		return ok().fluentPut("RestaurantStatus", open(r, city) ? 0 : 1).fluentPut("FoodItems", items)
				.fluentPut("WaterBarItems", new JSONArray()).fluentPut("AdditionFoodItems", new JSONArray());
	}

	JSONObject foodCategories(JSONObject b) {
		JSONObject r = restaurant(integer(b, "RestaurantID"));
		if (r == null) {
			return err(2, "商家不存在");
		}
		JSONArray items = new JSONArray();
		JSONArray categories = r.getJSONArray("Categories");
		for (int i = 0; i < categories.size(); i++) {
			JSONObject cat = categories.getJSONObject(i);
			int total = 0;
			for (int j = 0; j < r.getJSONArray("Foods").size(); j++) {
				total += r.getJSONArray("Foods").getJSONObject(j).getIntValue("FoodCatagoryID") == cat.getIntValue("FoodCatagoryID") ? 1 : 0;
			}
			items.add(copy(cat).fluentPut("Position", i).fluentPut("FoodTotal", total).fluentPut("QuantityLimit", 0)
					.fluentPut("ExceedTips", "").fluentPut("IsAddition", 0).fluentPut("RelatedCatagoryID", 0).fluentPut("OnlyVip", 0));
		}
		return ok().fluentPut("FoodCatagoryItems", items);
	}

	JSONObject hotFoods(JSONObject b) {
		JSONObject r = restaurant(integer(b, "RestaurantID"));
		return r == null ? err(2, "商家不存在") : ok().fluentPut("Items", new JSONArray(new ArrayList<Object>(hot(r))));
	}

	// ---- search

	private String catagoryName(int id) {
		JSONObject cat = find(api.restaurantCatagories, "RestaurantCatagoryID", id);
		return cat == null ? "" : cat.getString("Name");
	}

	JSONObject search(JSONObject b, StubServer.Ctx c) {
		String word = str(b, "KeyWord");
		int area = integer(b, "AreaID");
		String[] coord = str(b, "LandmarkCoord").split(",");
		double lon = coord.length == 2 ? number(coord[0]) : 0;
		double lat = coord.length == 2 ? number(coord[1]) : 0;
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject r : delivering(Api.cityOf(b, c), area)) {
			boolean named = !word.isEmpty() && (r.getString("Name").contains(word) || catagoryName(r.getIntValue("RestaurantCatagoryID")).contains(word));
			JSONArray foods = new JSONArray();
			JSONArray all = r.getJSONArray("Foods");
			for (int i = 0; i < all.size() && !word.isEmpty(); i++) {
				if (all.getJSONObject(i).getString("Name").contains(word)) {
					foods.add(foodView(all.getJSONObject(i), r.getIntValue("RestaurantID")));
				}
			}
			if (named || !foods.isEmpty()) {
				found.add(view(r, area, lat, lon, c).fluentPut("FoodItems", foods).fluentPut("showMore", false));
			}
		}
		return ok().fluentPut("RestaurantItems", page(found, integer(b, "Page"), PAGE)).fluentPut("PageSize", PAGE);
	}

	JSONObject suggest(JSONObject b, StubServer.Ctx c) {
		String word = str(b, "Keyword");
		JSONArray items = new JSONArray();
		List<String> words = new ArrayList<String>();
		for (JSONObject r : delivering(Api.cityOf(b, c), integer(b, "AreaID"))) {
			if (word.isEmpty()) {
				break;
			}
			if (r.getString("Name").contains(word)) {
				items.add(new JSONObject(true).fluentPut("ID", r.getIntValue("RestaurantID")).fluentPut("Type", "shop")
						.fluentPut("SuggestWord", r.getString("Name")).fluentPut("LinkUrl", "").fluentPut("LinkEnable", 0));
			}
			JSONArray foods = r.getJSONArray("Foods");
			for (int i = 0; i < foods.size(); i++) {
				String name = foods.getJSONObject(i).getString("Name");
				if (name.contains(word) && !words.contains(name)) {
					words.add(name);
					items.add(new JSONObject(true).fluentPut("ID", 0).fluentPut("Type", "word").fluentPut("SuggestWord", name)
							.fluentPut("LinkUrl", "").fluentPut("LinkEnable", 0));
				}
			}
		}
		return ok().fluentPut("SuggestItems", page(items, 1, PAGE));
	}

	JSONObject hotwords(JSONObject b, StubServer.Ctx c) {
		int city = Api.cityOf(b, c);
		JSONArray items = new JSONArray();
		for (int i = 0; i < api.hotwords.size(); i++) {
			JSONObject w = api.hotwords.getJSONObject(i);
			if (w.getIntValue("CityID") == city) {
				// a hot word leads to the restaurant that it names (RestaurantID of the seed)
				items.add(copy(w).fluentPut("AreaID", integer(b, "AreaID")).fluentPut("LinkEnable", 0).fluentPut("LinkUrl", ""));
			}
		}
		return ok().fluentPut("HotwordsItems", items);
	}
}
