/*
 * Each public getter names one asset file and delegates to read. read loads the file's text,
 * parses it as a JSON array and copies each element out as a string. Callers get a plain
 * collection and never see JSON or exceptions.
 */
package com.rennovex.matchup.bean;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;

import mobile.framework.utils.common.StringUtils;

/**
 * The options ChangeStyleActivity offers for each tag list, read from assets/style/&lt;name&gt;.json
 * (a JSON array of strings).
 */
public class ParseStyle {

    public static Collection<String> getDemandsFromJson(Context context) {
        return read(context, "demands");
    }

    public static Collection<String> getFocusFromJson(Context context) {
        return read(context, "focus");
    }

    public static Collection<String> getHobbyFromJson(Context context) {
        return read(context, "hobby");
    }

    public static Collection<String> getResourcesFromJson(Context context) {
        return read(context, "resources");
    }

    public static Collection<String> getAssociationFromJson(Context context) {
        return read(context, "association");
    }

    /**
     * Returns a new ArrayList on every call, so callers may change it freely. A JSONException is
     * printed and swallowed, and the method returns whatever was added so far, which is nothing
     * when the text itself is not a JSON array.
     */
    private static Collection<String> read(Context context, String name) {
        ArrayList<String> options = new ArrayList<String>();
        try {
            // The asset path is built as style/ plus the name plus .json, so "hobby" reads
            // style/hobby.json.
            JSONArray array = new JSONArray(StringUtils.readAssetFile(context, "style/" + name + ".json"));
            for (int i = 0; i < array.length(); i++) {
                options.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return options;
    }
}
