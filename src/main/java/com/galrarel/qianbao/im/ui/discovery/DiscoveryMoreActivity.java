/*
 * Shows a grid of publisher channels passed in the launching intent and pads the last row with
 * invisible cells. start puts the list in the intent as "data". initViews reads it back, attaches
 * an adapter that is still empty and registers a local broadcast receiver that onDestroy
 * unregisters. initData creates mImageFetcher before handing the list to the adapter, since
 * binding a row loads its icon through that fetcher. onResume and onDataLoaded only redraw the
 * grid. Static helpers send a url to a red packet page, the red packet home, a TV page or a
 * publisher home page, or fetch a service ticket first.
 */
package com.galrarel.qianbao.im.ui.discovery;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.discovery.BannerList;
import com.galrarel.qianbao.im.model.discovery.ItemEmpty;
import com.galrarel.qianbao.im.model.discovery.ItemEmptyChannel;
import com.galrarel.qianbao.im.model.discovery.ItemMore;
import com.galrarel.qianbao.im.model.goods.DiscoveryItem;
import com.galrarel.qianbao.im.model.login.SessionItem;
import com.galrarel.qianbao.im.model.publisher.PubInfo;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.receiver.HomeUserInfoReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.appstore.AppStoreRequest;
import com.galrarel.qianbao.im.ui.appstore.AppStoreSignRequest;
import com.galrarel.qianbao.im.ui.publisher.PublisherHomePageActivity;
import com.galrarel.qianbao.im.ui.redpacket.RedPacketHomeActivity;
import com.galrarel.qianbao.im.ui.redpacket.RedPacketHtmlActivity;
import com.galrarel.qianbao.im.ui.signin.SignInHelper;
import com.galrarel.qianbao.im.ui.tv.QBaoTVTabActivity;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoveryMoreActivity extends BaseActivity implements HomeUserInfoReceiver.HomeUserInfoListener, AppStoreRequest.AppStoreListener{

	/**
	 * Null until initViews runs, which is why updateSignStatus checks it before redrawing.
	 */
	DiscoveryAdapter adapter = null;

	private ArrayList<Publisher> publishers;

	private HomeUserInfoReceiver userInfoReceiver;

	/**
	 * Opens the TV page for the given url.
	 */
	static void openTvPage(DiscoveryMoreActivity activity, String url) {
		Intent intent = new Intent(activity.mContext, QBaoTVTabActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("userAgent", true);
		activity.mContext.startActivity(intent);
	}

	/**
	 * Requests a service ticket for the url before the page is opened.
	 */
	static void requestServiceTicket(DiscoveryMoreActivity activity, String url, String userId, boolean canShare) {
		// The waiting dialog is shown before the request is sent. The ticket is requested from the
		// login URL with the session TGT appended as a path segment. The service value is derived
		// from the target url.
		activity.showWaitingDialog();
		HashMap map = new HashMap<>();
		map.put("service", Utils.getServiceForST(url));
		activity.getDataFromServer(1, ServerUrl.URL_LOGIN + "/" + new SessionItem().getTGT(), map,
				QBStringDataModel.class, new ServiceTicketListener(activity, url, userId, canShare), new ServiceTicketErrorListener(activity));
	}

	/**
	 * Opens red packet pages directly, any other url in the publisher home page.
	 */
	static void openPublisherPage(DiscoveryMoreActivity activity, String url, String userId, boolean canShare) {
		// A null or empty url opens nothing.
		if(TextUtils.isEmpty(url)){
			return;
		}
		boolean handled = false;
		// Checks run in order: a red packet host anywhere in the url first, then the hongbaoHome
		// scheme prefix. The handled flag sends only urls that match neither to the publisher home
		// page.
		if(url.contains(ServerUrl.FHB_HOST) || url.contains("redpacket.example")){
			RedPacketHtmlActivity.start(activity.mContext, url);
			handled = true;
		}else if(url.startsWith("walletapp://app/hongbaoHome")){
			RedPacketHomeActivity.start(activity.mContext);
			handled = true;
		}
		if(!handled){
			Intent intent = new Intent(activity.mContext, PublisherHomePageActivity.class);
			intent.putExtra("first", true);
			intent.putExtra("userid", userId);
			intent.putExtra("canShare", canShare);
			intent.putExtra("userAgent", true);
			intent.putExtra("url", url);
			activity.startActivity(intent);
		}
	}

	public static void start(Context context, ArrayList<Publisher> publishers) {
		Intent intent = new Intent();
		intent.setClass(context, DiscoveryMoreActivity.class);
		intent.putExtra("data", publishers);
		// With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is reused and the
		// activities above it are finished.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.a("更多");
	}

	@Override
	public void initViews(Context context, View rootView) {
		// Unchecked cast. It is null when the activity was started without "data", and
		// setPublishers cannot take a null list.
		publishers = (ArrayList<Publisher>)getIntent().getSerializableExtra("data");
		RecyclerView mRecycle = (RecyclerView) findViewById(R.id.home_rv);
		mRecycle.addItemDecoration(new MoreItemDecoration(context));
		ArrayList<Object> items=new ArrayList<Object>();
		// The adapter keeps this same list and refills it in place from setPublishers.
		adapter = new DiscoveryAdapter(items);
		mRecycle.setAdapter(adapter);
		GridLayoutManager mLayoutManager = new MoreGridLayoutManager(context);
		mLayoutManager.setSpanSizeLookup(new MoreSpanSizeLookup(this));
		mRecycle.setLayoutManager(mLayoutManager);

		userInfoReceiver = new HomeUserInfoReceiver(this);
		// Registered here and unregistered in onDestroy. The null check there covers a destroy
		// that happens before initViews.
		LocalBroadcastManager.getInstance(this).registerReceiver(userInfoReceiver, HomeUserInfoReceiver.createIntentFilter());
	}

	@Override
	public void initData() {
		super.initData();
		// Must exist before setPublishers, because binding a publisher row calls
		// mImageFetcher.loadImage.
		mImageFetcher =new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.addImageCache(this);
		adapter.setPublishers(publishers);
	}

	@Override
	public void bindListener() {
	}

	@Override
	public void onResume() {
		super.onResume();
		LogX.getInstance().d("DiscoveryMoreActivity", "onResume");
		updateSignStatus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(null != userInfoReceiver){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(userInfoReceiver);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.discovery_more_activity;
	}

	@Override
	public final void onDataLoaded() {
		LogX.getInstance().d("DiscoveryMoreActivity", "onSucceess");
		updateSignStatus();
	}

	private void updateSignStatus() {
		LogX.getInstance().d("DiscoveryMoreActivity", "updateSignStatus");
		if(null != adapter){
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onDataError() {
	}

	/**
	 * Holds two lists: sourceItems is the padded master copy, and items is the list actually
	 * displayed. syncItems copies sourceItems into items.
	 */
	public final class DiscoveryAdapter extends RecyclerView.Adapter{

		private List<Object> items;
		private List<Object> sourceItems = new ArrayList<Object>();

		public DiscoveryAdapter(List<Object> items) {
			this.items = items;
		}

		/* (non-Javadoc)
		 * @see android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
		 */
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
				int viewType) {
			// Type 1 is a publisher and type 6 is a padding cell. Both inflate the same layout, so
			// every cell has the same size.
			if(viewType==1){
				return new PublisherViewHolder(
						LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.discovery_item_2, null));
			}else if(viewType==6){
				return new PlaceholderViewHolder(
						LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.discovery_item_2, null));
			}
			return null;
		}

		/* (non-Javadoc)
		 * @see android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder, int)
		 */
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
				int position) {

			Object item = items.get(position);
			// Only publisher rows are bound; padding cells carry no data.
			if(getItemViewType(position)==1){
				((PublisherViewHolder)viewHolder).bind((Publisher)item);
			}
		}

		/* (non-Javadoc)
		 * @see android.support.v7.widget.RecyclerView.Adapter#getItemCount()
		 */
		@Override
		public final int getItemCount() {
			return items.size();
		}

		@Override
		public final int getItemViewType(int position) {
			// The first matching instanceof decides the type. An object of none of these classes
			// gets -1.
			return (items.get(position) instanceof DiscoveryItem) ? 0
					: (items.get(position) instanceof Publisher) ? 1
					: (items.get(position) instanceof BannerList) ? 3
					: (items.get(position) instanceof ItemMore) ? 4 : (items.get(position) instanceof ItemEmpty) ? 5
					: (items.get(position) instanceof ItemEmptyChannel) ? 6		
					: -1;
		}


		public final synchronized void setPublishers(ArrayList<Publisher> Publishers) {
			// Clearing first makes each call replace the grid rather than append to it.
			if(!sourceItems.isEmpty()){		
				sourceItems.clear();			//清空数据		
			}
			sourceItems.addAll(Publishers);

			if(!sourceItems.isEmpty()){
				// Pads to a multiple of four. Example: 6 publishers give remainder 2, so 2 empty
				// channels are added, making 8 cells.
				int remiander = sourceItems.size()%4;
				if(remiander>0){
					LogX.getInstance().d("addPublisherItem", "补"+(4-remiander));
					for(int i=0;i< 4-remiander;i++){
						sourceItems.add(new ItemEmptyChannel());
					}
				}
			}

			// Both methods are synchronized on the adapter, so this nested call re-enters the same
			// lock.
			syncItems();
			notifyDataSetChanged();
		}

		private synchronized void syncItems() {
			if(!items.isEmpty()){
				items.clear();
			}
			items.addAll(sourceItems);
		}

		/**
		 * The publisher view holder.
		 */
		public final class PublisherViewHolder extends RecyclerView.ViewHolder{

			/** The title view. */
			private TextView titleView;
			/** The icon view. */
			private ImageView iconView;

			/**
			 * Instantiates a new publisher view holder.
			 *
			 * @param view the view
			 */
			public PublisherViewHolder(View view){
				super(view);
				titleView = (TextView)view.findViewById(R.id.item_tv);
				iconView = (ImageView)view.findViewById(R.id.icon);
			}

			/**
			 * Bind.
			 *
			 * @param item the item
			 */
			public final void bind(final Publisher item){
				// getPubinfo must return non-null here, or the call to getChanname fails.
				PubInfo pubinfo = item.getPubinfo();
				titleView.setText(pubinfo.getChanname());
				mImageFetcher.loadImage(pubinfo.getChannicon(), iconView, null);
				// Holders are recycled, so the tag and the listener are set again on each bind to
				// match the current publisher.
				itemView.setTag(item);
				itemView.setOnClickListener(new PublisherClickListener(this));
			}
		}

		public final class PlaceholderViewHolder extends RecyclerView.ViewHolder{

			/** The title view. */
			private TextView titleView;
			/** The icon view. */
			private ImageView iconView;

			/**
			 * Instantiates a new placeholder view holder.
			 *
			 * @param view the view
			 */
			public PlaceholderViewHolder(View view){
				super(view);
				titleView = (TextView)view.findViewById(R.id.item_tv);
				iconView = (ImageView)view.findViewById(R.id.icon);
				// INVISIBLE, not GONE, keeps the views' space, so a padding cell still has the
				// size of a publisher cell.
				titleView.setVisibility(View.INVISIBLE);
				iconView.setVisibility(View.INVISIBLE);
			}
		}
	} 

	@Override
	public final void onSignResult(AppStoreRequest mRequest, boolean result) {
		// Only sign requests are handled. The dialog is hidden whatever the outcome, and the
		// result is shown only on success.
		if(mRequest instanceof AppStoreSignRequest){
			hideWaitingDialog();
			if(result){
				SignInHelper.showSignResult(this, mRequest.getResult());
			}
		}
	}

	@Override
	public final void onRequestStart() {
		// The waiting dialog opened here is closed in onSignResult for sign requests.
		showWaitingDialog();
	}
}
