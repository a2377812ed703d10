/*
 * Renders a feed of posts with the publisher, text, images, praises and replies of each. Every
 * bind creates new click listeners that carry that post's id or data. Praise, reply-send and
 * delete actions are handed to the PraiseListener, ReplyListener and DeleteListener the host sets.
 * Replying goes through the shared input bar and comment field passed in: showReplyBox reveals
 * them and rebinds replyHint to send for one post. Avatar and image taps open activities directly
 * through the context.
 */
package com.rennovex.matchup.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.PostResponse;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.view.AdaptiveHeightGridView;

import java.util.ArrayList;

import mobile.framework.utils.common.DateUtils;
import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.KeyboardUtils;

public class DynamicListAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount is 0 until setItems is called.
	 */
	public ArrayList<PostResponse.Post> items = new ArrayList<PostResponse.Post>();
	Context context;
    EditText commentEdit;

    private TextView replyHint;
    private ImageLoader imageLoader;
    private RelativeLayout inputBar;

    public DynamicListAdapter(Context context, ImageLoader imageLoader, RelativeLayout inputBar, EditText commentEdit, TextView replyHint) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.inputBar = inputBar;
        this.commentEdit = commentEdit;
        this.replyHint = replyHint;
    }
	
	/**
	 * Swaps the list reference without notifying. Rows change only after notifyDataSetChanged.
	 */
	public void setItems(ArrayList<PostResponse.Post> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is simply the row position.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Child views are looked up once per inflated row and stored in the tag for reuse.
		if (convertView == null) {
			DynamicViewHolder viewHolder = new DynamicViewHolder();
			convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_dynamic_layout, parent, false);

			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.dynamic_list_avatar);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.dynamic_list_name);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.dynamic_list_time);
			viewHolder.positionText = (TextView) convertView.findViewById(R.id.dynamic_list_position);
			viewHolder.companyText = (TextView) convertView.findViewById(R.id.dynamic_list_company);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.dynamic_list_content);
            viewHolder.imageGrid = (AdaptiveHeightGridView) convertView.findViewById(R.id.dynamic_list_gridview);
            viewHolder.praiseCountText = (TextView) convertView.findViewById(R.id.dynamic_list_praise_number);
            viewHolder.replyCountText = (TextView) convertView.findViewById(R.id.dynamic_list_reply_number);
            viewHolder.praiseContentText = (TextView) convertView.findViewById(R.id.dynamic_list_praise_content);
            viewHolder.typeText = (TextView) convertView.findViewById(R.id.dynamic_list_type);
            viewHolder.replyIcon = (ImageView) convertView.findViewById(R.id.dynamic_list_reply_ico);
            viewHolder.praiseIcon = (ImageView) convertView.findViewById(R.id.dynamic_list_praise_ico);
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.dynamic_list_delete);
			viewHolder.replyLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_list_reply);
            viewHolder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_list_praise);
            viewHolder.replyContentLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_list_reply_content_layout);

            convertView.setTag(viewHolder);
		}
		
		DynamicViewHolder holder = (DynamicViewHolder) convertView.getTag();

        PostResponse.Post post = items.get(position);
        String publisherId = post.publisher.userid;
        // A new listener on each bind makes a recycled avatar open this post's publisher.
        holder.avatar.setOnClickListener(new ProfileClickListener(this, publisherId));

        imageLoader.displayImage(post.publisher.avatar
                , holder.avatar
                , ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));

        holder.nameText.setText(post.publisher.realName);
        holder.timeText.setText(DateUtils.formatDateTime(post.publishDate));
        holder.positionText.setText(post.publisher.jobTitle);
        holder.companyText.setText(post.publisher.company);
        holder.contentText.setText(post.content);
        boolean isPraised = false;
        // Names are joined with commas. For example, praisers "Ann" and "Bo" give "Ann,Bo," before
        // the trim below. isPraised becomes true if any praiser is the current user.
        if(post.praiseList.size() > 0){
            holder.praiseContentText.setVisibility(View.VISIBLE);
            String names = "";
            for(PostResponse.Post.UserBrief user : post.praiseList){
                names += user.realName + ",";
                // The current user's id is compared without regard to case.
                if(UserInfo.getUserId(context).equalsIgnoreCase(user.userid)){
                    isPraised  = true;
                }
            }
            // Drops the trailing comma. This is safe only because the list is known to be
            // non-empty here.
            names = names.substring(0,names.length() - 1);
            holder.praiseContentText.setText(names);
            holder.praiseCountText.setVisibility(View.VISIBLE);
            holder.praiseCountText.setText(post.praiseList.size()+"");
        }else{
            holder.praiseContentText.setVisibility(View.GONE);
            holder.praiseCountText.setVisibility(View.GONE);
        }
        if(post.replyList.size() > 0){
            holder.replyIcon.setVisibility(View.VISIBLE);
            holder.replyContentLayout.setVisibility(View.VISIBLE);
            // Reply views are cleared first, because a recycled row still holds the previous
            // post's reply views.
            holder.replyContentLayout.removeAllViews();
            for(PostResponse.Post.Reply reply : post.replyList){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                textView.setLayoutParams(layoutParams);
                // The name and content are HTML-escaped before being put into the resource string,
                // so user text shows literally while the resource's own markup is applied by
                // fromHtml. String.valueOf turns a null into "null".
                String replyContent = context.getResources().getString(R.string.dynamic_list_reply_content,
                        TextUtils.htmlEncode(String.valueOf(reply.replier.realName)),
                        TextUtils.htmlEncode(String.valueOf(reply.content)));
                textView.setText(Html.fromHtml(replyContent));
                holder.replyContentLayout.addView(textView);
            }
            holder.replyCountText.setVisibility(View.VISIBLE);
            holder.replyCountText.setText(post.replyList.size()+"");
        }else {
            holder.replyIcon.setVisibility(View.GONE);
            holder.replyContentLayout.setVisibility(View.GONE);
            holder.replyCountText.setVisibility(View.GONE);
        }

        if(post.picList.size() > 0){
            holder.imageGrid.setVisibility(View.VISIBLE);
            // Each bind builds a new grid adapter that shares post.picList.
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(imageLoader);
            imageGridAdapter.setImagePaths(post.picList);
            holder.imageGrid.setAdapter(imageGridAdapter);

            final ArrayList imageUrls = post.picList;
            // The click listener gets the same list the grid shows, so a tapped index maps to the
            // same image.
            holder.imageGrid.setOnItemClickListener(new ImageItemClickListener(this, imageUrls));
        }else{
            holder.imageGrid.setVisibility(View.GONE);
        }
        //这个post的id
        final String dynamicId = post.id;
        // A post the current user has already praised gets no praise click.
        if(!isPraised){
            holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, dynamicId));
        }else{
            // a recycled view may still carry the listener of another post
            holder.praiseLayout.setOnClickListener(null);
        }
        // Replying from the row targets the post itself, with "0" as the reply-to user id.
        holder.replyLayout.setOnClickListener(new ReplyClickListener(this, dynamicId));
        //设置动态类型
        if(post.infoType > 0) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(getDynamicType(post.infoType));
        }else {
            holder.typeText.setVisibility(View.GONE);
        }

        // The delete icon is shown only on the current user's own posts. The else branch hides it
        // again on a recycled row.
        if (post.publisher.userid.equals(UserInfo.getUserId(context))) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, dynamicId));
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }

		return convertView;
	}

	class DynamicViewHolder {
		public ImageView avatar;
		public TextView nameText;
		public TextView timeText;
		public TextView positionText;
        public TextView companyText;
		public TextView contentText;
        public TextView typeText;
        public ImageView replyIcon;
        public ImageView praiseIcon;
        public ImageView deleteIcon;
        public LinearLayout replyLayout;
        public LinearLayout praiseLayout;
		public AdaptiveHeightGridView imageGrid;
        public TextView praiseCountText;
        public TextView replyCountText;
		public TextView praiseContentText;
        public LinearLayout replyContentLayout;
	}

    /**
     * 回复框布局显示
     * @param dynamicId
     */
    final void showReplyBox(String dynamicId, String toUserId) {
        // Focuses the shared comment field and opens the keyboard.
        commentEdit.requestFocus();
        KeyboardUtils.showKeyboard(context, commentEdit);

        // Shows the input bar if it is GONE. An INVISIBLE bar is left as it is.
        if (inputBar.getVisibility() == View.GONE) {
            inputBar.setVisibility(View.VISIBLE);
        }
        // replyHint is one shared view, so each call replaces its listener. A send then goes to
        // the post and user of the most recent call.
        replyHint.setOnClickListener(new ReplySendListener(this, dynamicId, toUserId));
    }

    /**
     * The type is 1-based, so type n reads entry n-1. Values above the array length give "".
     * For example, with 4 entries, types 1 to 4 give entries 0 to 3.
     */
    private String getDynamicType(int infoType) {
        String[] dynamicTypes = context.getResources().getStringArray(R.array.dynamic_type);
        String type = "";
        if (infoType <= dynamicTypes.length) {
            type = dynamicTypes[infoType - 1];
        }
        return type;
    }
    /**
     * The host implements these callbacks. The adapter only passes on ids and text and does no
     * network work itself.
     */
    public interface PraiseListener{
        void onPraise(String id);
    }

    public interface ReplyListener{
        void onReply(String id,String toUserId, String replyStr);
    }

    public interface DeleteListener{
        void onDelete(String id);
    }

    /**
     * All three stay null until their setters run. The click listeners call them directly, so set
     * them before the list can be tapped.
     */
    PraiseListener praiseListener;
    ReplyListener replyListener;
    DeleteListener deleteListener;

    /**
     * 删除点击事件
     * @param deleteListener
     */
    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * 点赞高点击事件
     * @param praiseListener
     */
    public void setPraiseListener(PraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    /**
     * 回复点击事件
     * @param replyListener
     */
    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }
}
