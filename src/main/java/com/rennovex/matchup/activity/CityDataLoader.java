/*
 * Loads the city data from the app's assets for ChangeHometownActivity. It parses provinces,
 * cities and hot cities into the activity's lists, tags each city with an index letter, and counts
 * the cities per letter. It then sends message 1 to the activity's handler so the list can be
 * built.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.analysis.CityResponse;

import mobile.framework.utils.common.StringUtils;

class CityDataLoader implements Runnable {
    final ChangeHometownActivity activity;

    CityDataLoader(ChangeHometownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String cityJson = StringUtils.readAssetFile(activity.getApplicationContext(), "city/city.json");
        String hotCityJson = StringUtils.readAssetFile(activity.getApplicationContext(), "city/hotcity.json");
        String provinceJson = StringUtils.readAssetFile(activity.getApplicationContext(), "city/province.json");
        if (activity.cityDataParser != null) {
            activity.provinces.addAll(activity.cityDataParser.parseProvinces(provinceJson));
            activity.cities.addAll(activity.cityDataParser.parseCities(cityJson));
            activity.hotCities.addAll(activity.cityDataParser.parseCities(hotCityJson));
        }
        if (activity.cities != null) {
            // Letters must be assigned before counting, because each city's sort key is looked up
            // in the index alphabet below.
            activity.cityDataParser.assignIndexLetters(activity.cities);
            activity.sectionIndices = new int[activity.letters.length];
            // count the cities under each index letter
            for (CityResponse.City city : activity.cities) {
                String sortKey = city.getSortKey();
                int section = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(sortKey);
                // For example, three cities keyed "B" leave sectionIndices[2] at 3, since 'B' sits
                // at index 2 after '#'.
                activity.sectionIndices[section] += 1;

            }
            // The message is sent only after every count is stored, so the handler builds the
            // indexer from complete data.
            activity.handler.sendEmptyMessage(1);
        }
    }
}
