/*
 * Event carrying an updated news feed as a list of lists of NewsItem; the constructor stores the
 * given reference without copying it.
 */
package si.rentatro.rheumahelper.app.events;

import java.util.List;

import si.rentatro.rheumahelper.network.entity.NewsItem;

public class NewsFeedUpdatedEvent {
    public final List<List<NewsItem>> newsFeed;

    public NewsFeedUpdatedEvent(List<List<NewsItem>> newsFeed) {
        this.newsFeed = newsFeed;
    }
}
