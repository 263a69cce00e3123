/*
 * RecyclerView adapter that renders CommentInfo items with the item_comment layout: nickname,
 * message, date, a rounded avatar loaded through Glide, and a reply block shown only when the
 * comment has reply text. The list starts null and is replaced through setComments. getItemCount
 * treats null as empty, so the adapter can be attached before data arrives.
 */
package com.zennozo.tuanmaomao.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zennozo.tuanmaomao.R;
import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.model.CommentInfo;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private List<CommentInfo> comments;

    // 更新 Adapter 的数据集
    public void setComments(List<CommentInfo> comments) {
        this.comments = comments;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        CommentInfo comment = comments.get(position);

        holder.tvNickname.setText(comment.getNickName());
        holder.tvContent.setText(comment.getMessage());
        holder.tvDate.setText(comment.getAddTime());

        // 加载圆形头像，使用 Glide 设置圆角
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCorners(120));  // 设置圆角大小
        // The avatar path is prefixed here because CommentInfo.getAvatar returns it unprefixed,
        // and default_headimg shows while loading. The radius of 120 pixels rounds an image into a
        // circle only when it is scaled to at most 240 pixels on a side.
        Glide.with(holder.itemView.getContext())
                .load(ApiClient.Image_Url + comment.getAvatar())
                .placeholder(R.drawable.default_headimg)
                .apply(requestOptions)
                .into(holder.ivAvatar);

        // 显示回复内容
        if (comment.getReMessage().length()>0 ) {
            // Visibility is set in both branches because holders are recycled; without the GONE
            // branch, a row reused from a comment that had a reply would keep showing that reply.
            holder.layout_replies.setVisibility(View.VISIBLE);
            holder.tvReMessage.setText(comment.getReMessage());
        } else {
            holder.layout_replies.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView tvNickname, tvContent, tvDate,tvReMessage;
        ImageView ivAvatar;
        LinearLayout layout_replies;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvReMessage = itemView.findViewById(R.id.tv_remessage);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            layout_replies = itemView.findViewById(R.id.layout_replies);
        }
    }
}
