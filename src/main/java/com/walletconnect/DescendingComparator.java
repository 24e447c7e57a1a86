package com.walletconnect;

import java.util.Comparator;

/** A comparator that compares two things using a scorer function to convert each to a number and returns
 *  result in descending order. */
public final class DescendingComparator implements Comparator  {

	public final CodecRanking.ScoreProvider scorer;

	public DescendingComparator(CodecRanking.ScoreProvider scorer) {
		this.scorer = scorer;
	}

	@Override
	public final int compare(Object first, Object second) {
		// Second minus first sorts higher scores first. For example, scores 5 and 3 give -2, which
		// places the 5-scored item ahead.
		int difference = scorer.score(second) - scorer.score(first);
		return difference;
	}
}
