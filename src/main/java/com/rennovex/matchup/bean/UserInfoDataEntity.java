/*
 * Profile bean with scalar strings, seven string lists and a nested company address. Scalars go
 * through plain getters and setters. Lists are read through their getters and edited in place,
 * because each getter hands out the stored list itself.
 */
package com.rennovex.matchup.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user's profile (the archive). It is cached locally by serialization, so it stays Serializable;
 * the lists and the address start empty, and a list that a reply sends as null reads as empty.
 */
public class UserInfoDataEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape.
     * Adding, removing or retyping a field makes copies cached earlier fail to deserialize with an
     * InvalidClassException.
     */
    private String realname;
    private String avatar;
    private String jobTitle;
    private String company;
    private String domain;
    private String secDomain;
    private String homeCity;
    private String wechat;
    private String phoneNumber;
    /**
     * These initializers run only for objects built by the constructor. Java deserialization does
     * not run them, so a restored object holds whatever the stream held, and that is why the
     * getters check for null.
     */
    private ArrayList<String> school = new ArrayList<String>();
    private ArrayList<String> associations = new ArrayList<String>();
    private ArrayList<String> domainKeywords = new ArrayList<String>();
    private ArrayList<String> demands = new ArrayList<String>();
    private ArrayList<String> peopleResources = new ArrayList<String>();
    private ArrayList<String> focusDomain = new ArrayList<String>();
    private ArrayList<String> hobbyList = new ArrayList<String>();
    /**
     * Unlike the lists, the address has no null guard. getCompanyAddress returns null after
     * setCompanyAddress(null) or when deserialization stores null here.
     */
    private CompanyAddressEntity companyAddress = new CompanyAddressEntity();

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * There is no setter for avatar, so it is set only by deserialization.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getSecDomain() {
        return secDomain;
    }

    public void setSecDomain(String secDomain) {
        this.secDomain = secDomain;
    }

    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Replaces a null field with a new empty list and stores it, so later calls and in-place edits
     * share one instance. For example, getSchool().add("x") on a profile whose school was null
     * leaves school holding ["x"].
     */
    public ArrayList<String> getSchool() {
        if (school == null) school = new ArrayList<String>();
        return school;
    }

    /**
     * The only list setter; the other lists are changed through their getters. Passing null is
     * allowed, because getSchool repairs it on the next read.
     */
    public void setSchool(ArrayList<String> school) {
        this.school = school;
    }

    /**
     * Same lazy repair as getSchool. With no setter, this list changes only through
     * deserialization or through the returned reference.
     */
    public ArrayList<String> getAssociations() {
        if (associations == null) associations = new ArrayList<String>();
        return associations;
    }

    public ArrayList<String> getDomainKeywords() {
        if (domainKeywords == null) domainKeywords = new ArrayList<String>();
        return domainKeywords;
    }

    public ArrayList<String> getDemands() {
        if (demands == null) demands = new ArrayList<String>();
        return demands;
    }

    public ArrayList<String> getPeopleResources() {
        if (peopleResources == null) peopleResources = new ArrayList<String>();
        return peopleResources;
    }

    public ArrayList<String> getFocusDomain() {
        if (focusDomain == null) focusDomain = new ArrayList<String>();
        return focusDomain;
    }

    public ArrayList<String> getHobbyList() {
        if (hobbyList == null) hobbyList = new ArrayList<String>();
        return hobbyList;
    }

    /**
     * Returns the stored object itself, so setting fields on the result changes this profile
     * directly.
     */
    public CompanyAddressEntity getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(CompanyAddressEntity companyAddress) {
        this.companyAddress = companyAddress;
    }
}
