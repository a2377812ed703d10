/*
 * Parses a JSON array of domain and secDomain pairs. Every pair goes into domains, and the domain
 * values, run through StringUtils.removeDuplicates, go into domainNames. domainNames is assigned
 * only after the loop, so a failing element leaves it as the empty initial list while domains
 * keeps the pairs read before the failure. errorCode is never set here.
 */
package com.rennovex.matchup.analysis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import mobile.framework.utils.common.StringUtils;

public class DomainResponse extends BaseResponse{

	public ArrayList<DomainInfo> domains = new ArrayList<DomainResponse.DomainInfo>();
	public ArrayList<String> domainNames = new ArrayList<String>();

	public static class DomainInfo {
		public String domain;
		public String secDomain;

	}

	public static DomainResponse parse(String result) {
		DomainResponse response = new DomainResponse();
		try {
			JSONArray json = new JSONArray(result);
			ArrayList<String> tempDomainsNames = new ArrayList<String>();
			for (int i = 0; i < json.length(); i++) {
				DomainInfo domainInfo = new DomainInfo();
				JSONObject jsonObject = json.getJSONObject(i);
				domainInfo.domain=jsonObject.getString("domain");
				domainInfo.secDomain=jsonObject.getString("secDomain");
				response.domains.add(domainInfo);
				
				tempDomainsNames.add(domainInfo.domain);
			}
			response.domainNames = StringUtils.removeDuplicates(tempDomainsNames);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
}
