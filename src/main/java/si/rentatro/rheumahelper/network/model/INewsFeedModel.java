/*
 * Contract for a news feed source: a cached feed grouped into lists of NewsItem, plus a refresh
 * call.
 */
package si.rentatro.rheumahelper.network.model;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import si.rentatro.rheumahelper.network.entity.NewsItem;

public interface INewsFeedModel {

    @NonNull
    List<List<NewsItem>> getCachedNewsFeed(@NonNull Context context);

    void updateNewsFeed(@NonNull Context context);

}
