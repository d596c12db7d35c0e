/*
 * Stand-in for the SAX RSS reader library (nl.matshofman.saxrssreader), which Maven Central does
 * not serve. It reads an RSS 2.0 document with the JDK's SAX parser into an RssFeed of RssItems.
 */
package nl.matshofman.saxrssreader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssReader {

	public static RssFeed read(URL url) throws SAXException, IOException {
		InputStream stream = url.openStream();
		try {
			RssHandler handler = new RssHandler();
			SAXParserFactory.newInstance().newSAXParser().parse(stream, handler);
			return handler.feed;
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		} finally {
			stream.close();
		}
	}

	/**
	 * Collects the text of each element; the fields of an item are taken when they close.
	 */
	private static class RssHandler extends DefaultHandler {
		RssFeed feed = new RssFeed();
		RssItem item;
		StringBuilder text = new StringBuilder();

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) {
			text.setLength(0);
			if (qName.equals("item")) {
				item = new RssItem();
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			text.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			if (item == null) {
				return;
			}
			String value = text.toString().trim();
			if (qName.equals("item")) {
				feed.getRssItems().add(item);
				item = null;
			} else if (qName.equals("title")) {
				item.title = value;
			} else if (qName.equals("link")) {
				item.link = value;
			} else if (qName.equals("description")) {
				item.description = value;
			} else if (qName.equals("content:encoded")) {
				item.content = value;
			} else if (qName.equals("pubDate")) {
				item.pubDate = value;
			}
			text.setLength(0);
		}
	}
}
