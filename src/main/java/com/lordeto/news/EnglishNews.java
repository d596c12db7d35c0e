package com.lordeto.news;

import com.lordeto.constants.AppConstants;

/**
 * News tab for the English feed; it lists its feed like the Tamil tab.
 */
public class EnglishNews extends TamilNews {

	public EnglishNews() {
		feed = AppConstants.ENGLISH_NEWS;
	}
}
