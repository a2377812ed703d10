package com.rennovex.matchup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.bean.FriendRequestListDataEntity;

import java.util.List;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.config.ApiConfig;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import mobile.framework.utils.volley.request.JsonObjectPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Friend requests, received (isReceiver "1") or sent ("0"); reqStatus "1" is pending and "2" is
 * added.
 */
public class FriendRequestAdapter extends BaseListAdapter<FriendRequestListDataEntity> {

    private RequestQueue requestQueue;

    public FriendRequestAdapter(Context cxt, List<FriendRequestListDataEntity> items, RequestQueue requestQueue) {
        super(cxt, items);
        this.requestQueue = requestQueue;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        FriendRequestViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_new_friends_listview, parent, false);
            holder = new FriendRequestViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FriendRequestViewHolder) convertView.getTag();
        }
        FriendRequestListDataEntity bean = items.get(position);
        holder.nameText.setText(bean.getUser().getRealName());

        holder.professionText.setText(bean.getReqMsg());
        ImageLoader.getInstance().displayImage(bean.getUser().getAvatar(),holder.avatar,
                ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));

        // Both flags are compared as strings, so a null isReceiver or reqStatus throws here.
        if(bean.getIsReceiver().equals("1")){
            if(bean.getReqStatus().equals("1")){
                // The only state with an 同意 button; AddFriendClickListener checks the same pair
                // before accepting.
                holder.addFriendButton.setBackgroundResource(R.drawable.invite_friends_textview_shape);
                holder.addFriendButton.setTextColor(Color.WHITE);
                holder.addFriendButton.setText("同意");
            }else if(bean.getReqStatus().equals("2")){
                holder.addFriendButton.setBackgroundResource(0);
                holder.addFriendButton.setPadding(10, 5, 0, 5);
                holder.addFriendButton.setTextColor(Color.parseColor("#999999"));
                holder.addFriendButton.setText("已添加");
            }
        }else if(bean.getIsReceiver().equals("0")){
            if(bean.getReqStatus().equals("1")){
                holder.addFriendButton.setBackgroundResource(0);
                holder.addFriendButton.setPadding(10, 5, 0, 5);
                holder.addFriendButton.setTextColor(Color.parseColor("#999999"));
                holder.addFriendButton.setText("等待验证");
            }else if(bean.getReqStatus().equals("2")){
                holder.addFriendButton.setBackgroundResource(0);
                holder.addFriendButton.setPadding(10, 5, 0, 5);
                holder.addFriendButton.setTextColor(Color.parseColor("#999999"));
                holder.addFriendButton.setText("已添加");
            }
        }
        // Set on every bind, so a recycled view acts on the bean it now shows, not an earlier one.
        holder.addFriendButton.setOnClickListener(new AddFriendClickListener(this, bean));
        return convertView;
    }

    /**
     * Sends an acceptance; on success FriendRequestResponseListener sets the entry to "2" and
     * redraws. userId must parse as an int, and a NumberFormatException is not caught here.
     */
    final void acceptRequest(String userId, final FriendRequestListDataEntity entry) {
        String url = ApiConfig.BASE_URL + "v0/friend/request/";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", Integer.parseInt(userId));
            jsonObject.put("isAccept", 1); // 1 : 接受
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectPostRequest request = new JsonObjectPostRequest(context,
                Request.Method.PUT,

                url,
                jsonObject,
                new FriendRequestResponseListener(this, entry),
                new FriendRequestErrorListener(this));

        // Runs asynchronously; the row keeps showing 同意 until the response arrives.
        requestQueue.add(request);

    }

    private static class FriendRequestViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView professionText;
        TextView addFriendButton;

        public FriendRequestViewHolder(View item) {
            avatar = (ImageView) item.findViewById(R.id.img_vavatar);
            nameText = (TextView) item.findViewById(R.id.name_text);
            professionText = (TextView) item.findViewById(R.id.profession_text);
            addFriendButton = (TextView) item.findViewById(R.id.add_friend);
        }
    }
}
