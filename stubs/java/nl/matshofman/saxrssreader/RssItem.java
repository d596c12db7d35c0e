/*
 * Stand-in for RssItem of the SAX RSS reader library: one item of a feed, as its text.
 */
package nl.matshofman.saxrssreader;

public class RssItem {

	String title;
	String link;
	String description;
	String content;
	String pubDate;

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getDescription() {
		return description;
	}

	public String getContent() {
		return content;
	}

	public String getPubDate() {
		return pubDate;
	}
}
