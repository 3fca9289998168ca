/*
 * Holds the state of the main page: one version number per labelled section (keywords, navigation,
 * banner, advertisement, hover button and pop-up ad), the ordered node sequence, and the versioned
 * floors. Every version starts at INVALID_VERSION_NUM (-1), the floor list starts empty, and the
 * sequence is null until set. Each version is a plain int with its own getter and setter, so only
 * the caller links a version to a label constant.
 */
package com.galrarel.qianbao.im.model.homepage;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class HomepagerVersion {
    public static final int INVALID_VERSION_NUM = -1;

    /**
     * Single-letter section keys; they differ from the keys HomeTabPageVersion uses, for example
     * BANNER_LABEL is "C" here and "A" there.
     */
    public static final String KEYWORDS_LABEL = "B";
    public static final String NAVIGATION_LABEL = "D";
    public static final String BANNER_LABEL ="C";
    public static final String ADVERTISEMENT_LABEL = "E";
    public static final String HOVER_BTN_LABEL = "I";
    public static final String HOME_PAGE_POP_AD_LABEL = "J";

    private int versionKeywords;
    private int versionNavigation;
    private int versionBanner;
    private int versionAdvertisement;
    private int versionHoverBtn;
    private int versionPopAd;

    private List<HomepageNode> homepageSequence;
    private Collection<ComparableExtensibleFloor> floors;

    public HomepagerVersion() {
        this.versionKeywords = INVALID_VERSION_NUM;
        this.versionNavigation = INVALID_VERSION_NUM;
        this.versionBanner = INVALID_VERSION_NUM;
        this.versionAdvertisement = INVALID_VERSION_NUM;
        this.versionHoverBtn = INVALID_VERSION_NUM;
        this.versionPopAd = INVALID_VERSION_NUM;
        this.floors = new LinkedList<ComparableExtensibleFloor>();
    }

    public List<HomepageNode> getHomepageSequence() {
        return this.homepageSequence;
    }

    public void setHomepageSequence(@NonNull List<HomepageNode> homepageSequence) {
        this.homepageSequence = homepageSequence;
    }

    public int getVersionHoverBtn() {
        return versionHoverBtn;
    }

    public void setVersionHoverBtn(int versionHoverBtn) {
        this.versionHoverBtn = versionHoverBtn;
    }

    public int getVersionKeywords() {
        return versionKeywords;
    }

    public void setVersionKeywords(int versionKeywords) {
        this.versionKeywords = versionKeywords;
    }

    public int getVersionNavigation() {
        return versionNavigation;
    }

    public void setVersionNavigation(int versionNavigation) {
        this.versionNavigation = versionNavigation;
    }

    public int getVersionBanner() {
        return versionBanner;
    }

    public void setVersionBanner(int versionBanner) {
        this.versionBanner = versionBanner;
    }

    public int getVersionAdvertisement() {
        return versionAdvertisement;
    }

    public void setVersionAdvertisement(int versionAdvertisement) {
        this.versionAdvertisement = versionAdvertisement;
    }

    public int getVersionPopAd() {
        return versionPopAd;
    }

    public void setVersionPopAd(int versionPopAd) {
        this.versionPopAd = versionPopAd;
    }

    /**
     * Floors are appended to a LinkedList, so getFloorCollection yields them in the order they
     * were added.
     */
    public void addFloor(ComparableExtensibleFloor floor) {
        this.floors.add(floor);
    }

    public Collection<ComparableExtensibleFloor> getFloorCollection() {
        // Returns the live list rather than a copy, so a caller's additions or removals change
        // this object's floors.
        return this.floors;
    }
}
