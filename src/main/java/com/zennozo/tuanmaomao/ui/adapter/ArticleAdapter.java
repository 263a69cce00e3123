/*
 * RecyclerView adapter that shows NewsInfo articles using the article_item layout. On every bind
 * it sets the title and date, rebuilds a row of tag labels from the article's description, and
 * wires a click that forwards the bound article to the listener from setOnItemClickListener. The
 * constructor's list is held by reference, so changes to it show only after the caller notifies
 * the adapter.
 */
package com.zennozo.tuanmaomao.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennozo.tuanmaomao.R;
import com.zennozo.tuanmaomao.model.NewsInfo;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    private List<NewsInfo> articles;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(NewsInfo article);
    }
    public ArticleAdapter(List<NewsInfo> articles) {
        this.articles = articles;
    }

    /**
     * Can be called before or after binding, because the click lambdas read this field only when
     * clicked. A listener set later still receives clicks, and while it is null, clicks do
     * nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_item, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        NewsInfo article = articles.get(position);
        holder.title.setText(article.getNews_title());

        // toString is called on the date value, so a null date throws during binding.
        holder.date.setText(article.getNews_addtime().toString());
        LinearLayout tagsContainer = holder.itemView.findViewById(R.id.linearLayout_list_tags);
        tagsContainer.removeAllViews(); // 清除旧的标签
        // 动态添加标签
        if (article.getNews_des() != null) {
            // Splits on runs of whitespace: "new  hot sale" gives the three tags new, hot and
            // sale. Leading whitespace produces an empty first tag.
            String[] tags = article.getNews_des().split("\\s+");
            for (String tag : tags) {
                TextView tagView = new TextView(holder.itemView.getContext());
                tagView.setText(tag);
                // The text size of 10 is in sp, but the padding values 20 and 5 are in pixels, so
                // the padding does not scale with screen density.
                tagView.setTextSize(10);
                tagView.setBackgroundResource(R.color.tag_bg);
                tagView.setPadding(20, 5, 20, 5);

                // 设置 LayoutParams 确保标签之间有间距
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMarginStart(10);
                tagView.setLayoutParams(params);

                tagsContainer.addView(tagView);
            }
        }

        // The click goes on card_view when the layout has one, otherwise on the whole row. Each
        // bind sets a new listener capturing this position's article, so a recycled row never
        // reports the previous article.
        View cardView = holder.itemView.findViewById(R.id.card_view);
        if (cardView != null) {
            cardView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(article);
                }
            });
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(article);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView title, date, commentCount;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            date = itemView.findViewById(R.id.tv_date);

        }
    }
}
