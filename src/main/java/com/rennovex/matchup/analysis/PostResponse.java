/*
 * Parses posts together with their publisher, pictures, praises and replies. fromJson reads a data
 * array into posts, and fromJsonDetail reads one data object into detail. Both take errorCode and
 * resultMessage from the result block and hand each post object to parsePost. parsePost catches
 * its own JSONException and returns the partly filled Post, so a broken post still enters the list
 * and later posts are still parsed.
 */
package com.rennovex.matchup.analysis;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostResponse extends BaseResponse {
    public String resultMessage;
    /**
     * Starts as an empty Post with non-null nested objects and lists. Only fromJsonDetail replaces
     * it.
     */
    public Post detail = new Post();

    public ArrayList<Post> posts = new ArrayList<Post>();

    public static PostResponse fromJson(String json) {
        PostResponse response = new PostResponse();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("result")) {
                JSONObject resultObject = object.optJSONObject("result");
                response.errorCode = resultObject.getInt("errCode");
                response.resultMessage = resultObject.getString("errMsg");
            }

            if (object.has("data")) {
                JSONArray dataArrayObject = object.optJSONArray("data");
                for (int i = 0; i < dataArrayObject.length(); i++) {
                    JSONObject item = dataArrayObject.getJSONObject(i);
                    // parsePost does not let a JSONException out, so a post with missing keys is
                    // still added. Only an element that is not an object, which throws in
                    // getJSONObject, ends the loop.
                    response.posts.add(parsePost(item));
                }
            }

        } catch (Exception e) {
            Log.e("share", "share-------exception: " + e.toString());
            e.printStackTrace();
        }
        return response;
    }

    public static PostResponse fromJsonDetail(String json) {
        PostResponse response = new PostResponse();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("result")) {
                JSONObject resultObject = object.optJSONObject("result");
                response.errorCode = resultObject.getInt("errCode");
                response.resultMessage = resultObject.getString("errMsg");
            }

            if (object.has("data")) {
                JSONObject dataArrayObject = object.optJSONObject("data");
                // If data is not an object, parsePost receives null and throws a
                // NullPointerException. Its JSONException catch does not cover that, so the outer
                // catch logs it and detail keeps its default.
                response.detail = parsePost(dataArrayObject);
            }

        } catch (Exception e) {
            Log.e("share", "share-------exception: " + e.toString());
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Reads the fields in order and stops at the first missing key, keeping what was set before
     * it. For example, a post with title, infoType and id but no replyNumber comes back with title
     * and infoType set. id, content and the rest stay null, and the lists stay empty.
     */
    private static Post parsePost(JSONObject object) {
        Post post = new Post();
        try {
            post.title = object.getString("title");
            // The only int field. A non-numeric value throws here and leaves every later field
            // unread.
            post.infoType = object.getInt("infoType");
            post.replyNumber = object.getString("replyNumber");
            post.content = object.getString("content");
            post.id = object.getString("id");
            post.publishDate = object.getString("publishDate");
            JSONObject publisher = object.getJSONObject("publisher");
            post.publisher.jobTitle = publisher.getString("jobTitle");
            post.publisher.company = publisher.getString("company");
            post.publisher.avatar = publisher.getString("avatar");
            post.publisher.userid = publisher.getString("userid");
            post.publisher.realName = publisher.getString("realName");
            // picList, praiseList and replyList are required arrays. Their items are appended to
            // the lists created with the Post.
            JSONArray picListArray = object.getJSONArray("picList");
            for (int j = 0; j < picListArray.length(); j++) {
                String picItem = picListArray.getString(j);
                post.picList.add(picItem);
            }

            JSONArray praiseListArray = object
                    .getJSONArray("praiseList");
            for (int j = 0; j < praiseListArray.length(); j++) {
                JSONObject praiseItem = praiseListArray.getJSONObject(j);
                Post.UserBrief userBrief = new Post.UserBrief();
                userBrief.jobTitle = praiseItem.getString("jobTitle");
                userBrief.company = praiseItem.getString("company");
                userBrief.avatar = praiseItem.getString("avatar");
                userBrief.userid = praiseItem.getString("userid");
                userBrief.realName = praiseItem.getString("realName");
                post.praiseList.add(userBrief);
            }

            JSONArray replyListArray = object.getJSONArray("replyList");
            for (int j = 0; j < replyListArray.length(); j++) {
                JSONObject replyItemObject = replyListArray
                        .getJSONObject(j);

                Post.Reply replyItem = new Post.Reply();
                // replied is kept as a plain string, while replier is expanded into a UserBrief
                // from the same five keys as publisher.
                replyItem.replied = replyItemObject.getString("replied");
                replyItem.content = replyItemObject.getString("content");
                replyItem.replyDate = replyItemObject
                        .getString("replyDate");
                JSONObject replier = replyItemObject.getJSONObject("replier");
                replyItem.replier.jobTitle = replier.getString("jobTitle");
                replyItem.replier.company = replier.getString("company");
                replyItem.replier.avatar = replier.getString("avatar");
                replyItem.replier.userid = replier.getString("userid");
                replyItem.replier.realName = replier.getString("realName");
                // A reply is added only after its replier is read, so replyList never holds a
                // partly filled reply.
                post.replyList.add(replyItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return post;
    }

    public static class Post implements Serializable {
        public String title;
        public int infoType;
        public String replyNumber;
        public String content;
        public String id;
        public String publishDate;
        /**
         * Created up front, as are each Reply's replier, so they are non-null even when parsing
         * stopped before them.
         */
        public UserBrief publisher = new UserBrief();
        public ArrayList<String> picList = new ArrayList<String>();
        public ArrayList<UserBrief> praiseList = new ArrayList<UserBrief>();
        public ArrayList<Reply> replyList = new ArrayList<Reply>();

        /**
         * Shared shape for the publisher, the praise entries and the repliers; all three are read
         * from the same five keys.
         */
        public static class UserBrief implements Serializable {
            public String jobTitle;
            public String company;
            public String avatar;
            public String userid;
            public String realName;
        }

        public static class Reply implements Serializable {
            public String replied;
            public String content;
            public String replyDate;
            public UserBrief replier = new UserBrief();
        }
    }
}
