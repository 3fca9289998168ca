/*
 * Long.compare gets its arguments swapped, so a larger timestamp gives a negative result; for
 * example, an entry stamped 200 sorts before one stamped 100.
 */
package com.galrarel.qianbao.im.ui.distribution;

import java.util.Comparator;

/**
 * Same newest-first timestamp order as SearchScoreComparator.
 */
final class SearchRankComparator implements Comparator<DistributionSearchActivity.SearchHistoryEntry> {

	final DistributionSearchActivity activity;

	SearchRankComparator(DistributionSearchActivity distributionSearchActivity) {
		activity = distributionSearchActivity;
	}
	

	public final int compare(DistributionSearchActivity.SearchHistoryEntry first, DistributionSearchActivity.SearchHistoryEntry second) {
		return Long.compare(second.getTimestamp(), first.getTimestamp());
	}
}
