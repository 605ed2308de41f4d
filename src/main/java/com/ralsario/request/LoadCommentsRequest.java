/*
 * Builds a DoLoadComments request for a cart and parses the reply into DSComments. Service tags
 * and food tags arrive as comma-separated strings and are split into lists. Liked dishes are
 * parsed as CommentFood objects, and the restaurant name is copied over.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.ralsario.models.CommentFood;
import com.ralsario.models.DSComments;
import com.ralsario.models.utils.RalsaRioSession;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoadCommentsRequest {

	public JSONObject buildLoadCommentsRequest(String cartID) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Command", "DoLoadComments");
			jsonObject.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jsonObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("CartID", cartID);
			body.put("PhoneType", "1");
			jsonObject.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public DSComments parseComments(String response) {
		ArrayList<String> serviceTagList = new ArrayList<String>();
		ArrayList<String> foodTagsList = new ArrayList<String>();
		ArrayList<CommentFood> likedishsList = new ArrayList<CommentFood>();
		DSComments comments = new DSComments();
		try {
			com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject
					.parseObject(response);
			String serviceTags = json.getString("ServiceTags");
			// The regex matches a literal comma: "fast,hot" gives ["fast", "hot"], and an empty
			// string gives one empty tag.
			String[] serviceTag = serviceTags.split("\\,");
			for (String tag : serviceTag) {
				serviceTagList.add(tag);
			}
			// Fields are set as each step succeeds, so a missing key partway leaves the later
			// fields unset on the returned object.
			comments.serviceTagsList = serviceTagList;
			String foodtags = json.getString("FoodTags");
			String[] foodTag = foodtags.split("\\,");
			for (String tag : foodTag) {
				foodTagsList.add(tag);
			}
			comments.foodTagsList = foodTagsList;
			String likes = json.getString("Likes");
			likedishsList = (ArrayList<CommentFood>) JSON.parseArray(likes,
					CommentFood.class);
			comments.likedishsList = likedishsList;
			comments.RestName = json.getString("RestName");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return comments;
	}
}
