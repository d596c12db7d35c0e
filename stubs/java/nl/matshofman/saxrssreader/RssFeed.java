/*
 * Stand-in for RssFeed of the SAX RSS reader library: the items of one feed, in document order.
 */
package nl.matshofman.saxrssreader;

import java.util.ArrayList;

public class RssFeed {

	private final ArrayList<RssItem> rssItems = new ArrayList<RssItem>();

	public ArrayList<RssItem> getRssItems() {
		return rssItems;
	}
}
