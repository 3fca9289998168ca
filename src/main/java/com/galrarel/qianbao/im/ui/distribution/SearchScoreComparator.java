/*
 * Orders search history entries newest first by timestamp, as SearchRankComparator does; for
 * example, entries stamped 100 and 300 compare as positive, so 300 comes first.
 */
package com.galrarel.qianbao.im.ui.distribution;

import java.util.Comparator;

final class SearchScoreComparator implements Comparator<DistributionSearchActivity.SearchHistoryEntry> {

	final DistributionSearchActivity activity;
	
	SearchScoreComparator(DistributionSearchActivity distributionSearchActivity) {
		activity = distributionSearchActivity;
	}

	@Override
	public final int compare(DistributionSearchActivity.SearchHistoryEntry first, DistributionSearchActivity.SearchHistoryEntry second) {
		// The timestamps are compared as longs, newest first.
		return Long.compare(second.getTimestamp(), first.getTimestamp());
	}
}
