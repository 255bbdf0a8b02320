package si.rentatro.rheumahelper.activities;

import android.view.View;

import si.rentatro.rheumahelper.network.entity.NewsItem;
import si.rentatro.rheumahelper.views.ButtonStoryItem;

/**
 * Click listener of a button story's answer: kind 1 hands the click to
 * ButtonStoryItem.onButtonClicked with the answer and its story.
 */
public final class NewsAnswerClickListener implements View.OnClickListener {
    private final NewsItem.NewsBehaviour.Answer answer;
    private final NewsItem newsItem;
    private final int kind;

    public NewsAnswerClickListener(NewsItem.NewsBehaviour.Answer answer, NewsItem newsItem, int kind) {
        this.answer = answer;
        this.newsItem = newsItem;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ButtonStoryItem.onButtonClicked(answer, newsItem, view);
        }
    }
}
