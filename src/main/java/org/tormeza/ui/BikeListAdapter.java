/*
 * Binds the saved bike stations to list rows. Each item is a HashMap of strings keyed name, id,
 * bol, total, address, service and phone. getView fills a row's labels and progress bar from the
 * item and attaches new collect, share and route listeners bound to the row's position. Those
 * listeners read items, context, the fragment, shareContent and clientId from this adapter, so it
 * holds the state they share.
 */
package org.tormeza.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.oauth.SocialConfig;
import com.baidu.cloudsdk.social.share.ShareContent;

import java.util.HashMap;
import java.util.List;

import org.tormeza.R;

/**
 * 用于公共自行车收藏项
 * 继承自BaseAdapter
 */
class BikeListAdapter extends BaseAdapter 
{
	/**
	 * Made once from the constructor's context and reused to inflate every new row.
	 */
	private LayoutInflater inflater;

	//数据列表
	List items;	

	//上下文
	Context context;
	
	//收藏的公共自行车
	final BikeCollectFragment activity;
	
	//百度分享的内容
	ShareContent shareContent;
	
	//百度分享参数，客户端ID
	String clientId;
	
	
	/**
	 * 构造函数，初始化数据
	 * @param context
	 * @param items
	 */
	public BikeListAdapter(BikeCollectFragment activity,Context context, List items) 
	{
		this.activity = activity;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// The Baidu client ID is read once here; BikeShareListener uses it later to open the share
		// panel.
		this.clientId = SocialConfig.getInstance(context).getClientId(MediaType.BAIDU);
	}

	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the ID, so IDs shift when an item is removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		BikeViewHolder holder = null;

		// A recycled row already has its views looked up and stored as its tag, so the
		// findViewById calls run only for newly inflated rows.
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.fragment_bike_item, null);
			holder = new BikeViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.idView = (TextView) convertView.findViewById(R.id.id);
			holder.bollowView= (TextView) convertView.findViewById(R.id.bollow_num);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
			holder.returnView = (TextView) convertView.findViewById(R.id.return_num);
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			holder.openDateView = (TextView) convertView.findViewById(R.id.opendate);
			holder.telView = (TextView) convertView.findViewById(R.id.tel);
			holder.shareButton = (ImageButton)convertView.findViewById(R.id.bike_share);
			holder.collectButton = (ImageButton)convertView.findViewById(R.id.bike_collect);
			holder.routeButton = (ImageButton)convertView.findViewById(R.id.bike_route);
			convertView.setTag(holder);
		}
		else
		{
			holder = (BikeViewHolder)convertView.getTag();
		}
		
		holder.nameView.setText((CharSequence) ((HashMap) items.get(position)).get("name"));
		holder.idView.setText((CharSequence) ((HashMap) items.get(position)).get("id"));
		holder.bollowView.setText((CharSequence) ((HashMap) items.get(position)).get("bol"));
		// The return count is total minus bol, both parsed as ints, so total 30 and bol 12 show
		// 18.
		int returnCount = Integer.parseInt((String) ((HashMap) items.get(position)).get("total"))-Integer.parseInt((String) ((HashMap) items.get(position)).get("bol"));
		holder.returnView.setText(String.valueOf(returnCount));
		holder.addressView.setText((CharSequence) ((HashMap) items.get(position)).get("address"));
		holder.openDateView.setText((CharSequence) ((HashMap) items.get(position)).get("service"));
		holder.telView.setText((CharSequence) ((HashMap) items.get(position)).get("phone"));
		holder.progressBar.setMax(Integer.parseInt((String) ((HashMap) items.get(position)).get("total")));
		holder.progressBar.setProgress(Integer.parseInt((String) ((HashMap) items.get(position)).get("bol")));
		// Every row in this list is a saved station, so the collect icon is always set to
		// collected.
		holder.collectButton.setImageResource(R.drawable.collected);

		//设置监听
		holder.collectButton.setOnClickListener(new BikeUncollectListener(this,position));
		// Listeners are made anew on each bind because a recycled view may now show another
		// position, and each listener captures the position it was made with.
		holder.shareButton.setOnClickListener(new BikeShareListener(this,position));
		holder.routeButton.setOnClickListener(new BikeRouteListener(this,position));

		return convertView;
	}

	
}
