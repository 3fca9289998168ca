package com.galrarel.qianbao.im.ui.distribution;

import java.util.Comparator;

/**
 * Orders search history newest first by timestamp.
 */
final class SearchScoreComparator implements Comparator<DistributionSearchActivity.SearchHistoryEntry> {

	final DistributionSearchActivity activity;
	
	SearchScoreComparator(DistributionSearchActivity distributionSearchActivity) {
		activity = distributionSearchActivity;
	}

	@Override
	public final int compare(DistributionSearchActivity.SearchHistoryEntry first, DistributionSearchActivity.SearchHistoryEntry second) {
		// The long difference is cast to int, so gaps beyond the int range can wrap and give the
		// wrong sign.
		return -(int)(first.getTimestamp() - second.getTimestamp());
	}
}
