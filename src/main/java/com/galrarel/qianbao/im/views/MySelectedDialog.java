/*
 * Wraps an Android Dialog around a list, filling it with one of three row kinds chosen by the type
 * passed to the constructor: text buttons (1), text with a left icon (2) or radio buttons (3). The
 * constructor inflates the layout, sizes the window and wires the back key and the tap-to-close
 * areas. Callers then call setListContent, optionally addData or setSelection, and finally
 * showDialog. Every row tap, area tap and back press first dismisses the dialog where needed and
 * then reports to the single ClickListener, if one is set.
 */
package com.galrarel.qianbao.im.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供统一的自定义对话框以及列表控件，可以按照要求提供类似的文本列表加单选框等供显示选择
 * */
public class MySelectedDialog {
	//上下文
	private Context mContext = null;
	//主显示区域
	private LinearLayout ll_main = null;
	//对话框
	Dialog dialog = null;
	//待显示的列表内容
	private ListView listView = null;
	//用于文本和按钮内容的适配器
	private TextAdapter ta = null;
	//RadioAdapter
	RadioAdapter ra = null;
	//文本和图片
	private TextAndImageAdapter tia = null;
	//点击事件监听器
	ClickListener clickListener = null;
	
	//标题和标题区域
	private TextView title = null;
	//标题区域
	private View titleLayout = null;
	
	//列表项的内容类型
	int dialog_item_type = 1;
	
	//布局
	private LayoutInflater inflater = null;
	
	//当前显示的项目
	private DialogItemContent dialog_item = null;
	
	private ImageView titele_Icon = null;
	
	//取消区域
	private RelativeLayout rl_cancel;
	
	//构造方法，style参数未使用，始终使用BankListDialog样式
	public MySelectedDialog(Context context, int style, int type)
	{
		mContext =  context;
		dialog_item_type = type;
		
		// The content view is added at wrap-content size. The window width is fixed afterwards by
		// setWidthAndGravity.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog = new Dialog(mContext,R.style.BankListDialog);
	    
	    inflater = LayoutInflater.from(context);
	    View view = inflater.inflate(R.layout.my_selected_dialog, null);
	    listView = (ListView) view.findViewById(R.id.selected_list);
	    title = (TextView) view.findViewById(R.id.title);
	    titleLayout = view.findViewById(R.id.titleLayout);
	    titele_Icon = (ImageView) view.findViewById(R.id.conform_head_icon);
	    dialog.addContentView(view, layoutParams);
	    // Back presses go to onKeyListener, which reports them through backKeyClick before the
	    // dialog's own handling runs.
	    dialog.setOnKeyListener(onKeyListener);
	    dialog.setCanceledOnTouchOutside(true);
	    // On a 1080 px wide display the window becomes (int)(1080 × 0.875) = 945 px wide, centred,
	    // with no window animation.
	    setWidthAndGravity(0.875d, Gravity.CENTER, false);
	    ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
	    // Taps on the main area and on the cancel area both close the dialog and then report
	    // backKeyClick, so a listener sees the same callback as for the back key.
	    ll_main.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Log.e("show", "ll_main has been click");
				dismissDialog();
				dealWithBackKeyClick(dialog);
			}
		});
		rl_cancel=(RelativeLayout)view.findViewById(R.id.rl_cancel);
		rl_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Log.e("show", "ll_main has been click");
				dismissDialog();
				dealWithBackKeyClick(dialog);
			}
		});
	}
	
	/**
	 * GONE removes the title text and its bar from layout entirely, so the list moves up into
	 * their space.
	 */
	public void setTitleVisiable(boolean visiable){
		title.setVisibility(visiable ? View.VISIBLE : View.GONE);
		titleLayout.setVisibility(visiable ? View.VISIBLE : View.GONE);
	}

	public MySelectedDialog(Context context, int type)
	{
		this(context, R.style.BankListDialog, type);		
	}
	
	/**
	 * Hides only the bar and leaves the title text's own visibility as it was.
	 */
	public void onlyMiddViewVisible()
	{
		titleLayout.setVisibility(View.GONE);
	}
	public void setTitle(int title)
	{
		if(this.title != null)
			this.title.setText(title);
	}
	public void setTitle(String title)
	{
		if(this.title != null)
			this.title.setText(title);
	}
	public void SetTitleIcon(int id){
		if(titele_Icon != null){
			titele_Icon.setVisibility(View.GONE);
			titele_Icon.setImageResource(id);
		}
	}
	
	public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener)
	{
		dialog.setOnCancelListener(cancelListener);
	}
	
	public void dismissDialog()
	{
		if(dialog != null)
			dialog.dismiss();
	}
	public void showDialog()
	{
		if(dialog != null)
			dialog.show();
	}
	public boolean isShowing()
	{
		// Reports false when no dialog exists rather than failing.
		return dialog != null ? dialog.isShowing() : false;
	}
	
	//设置显示项目类型：1 文本按钮，2 文本和图片，3 单选框
	public void setListContent(List<DialogItemContent> list)
	{
	    // The type is fixed at construction, and any value other than 1, 2 or 3 leaves the list
	    // with no adapter. Each call builds a fresh adapter around the given list, replacing the
	    // previous one, and only the text-button type drops the list divider.
	    switch(dialog_item_type)
	    {
	    case 2:
	    	tia = new TextAndImageAdapter(list);
	    	listView.setAdapter(tia);
	    	break;
	    case 3:
	    	ra = new RadioAdapter(list);
	    	listView.setAdapter(ra);
	        break;
	    case 1:
	    	ta = new TextAdapter(list);
	    	listView.setDivider(null);
	    	listView.setAdapter(ta);
	        break;
	    }
	}
	
	public ListView getListView()
	{
		return this.listView;
	}
	
	//增加一行数据
	public void addData(DialogItemContent content)
	{
	    // Rows are appended only for the text-button type and only after setListContent has built
	    // its adapter. In every other case the item is ignored.
	    if(dialog_item_type == 1 && ta !=null)
	    {
	    	ta.addData(content);
	    }
		
	}
	
	public void setSelection(int id)
	{
	    // Only the radio type reacts, and only after setListContent. The adapter checks the row
	    // and the list scrolls to it, while a negative id checks row 0.
	    if(ra != null)
	    {
	       ra.setSelectedItem(id);
	       listView.setSelection(id);
	    }
	}
	
	//定义接口
	public interface ClickListener {
		void itemClick(AdapterView<?> parent/*当前项目所在列表*/, 
						View view /*选中视图*/, 
						int position /*当前项目在列表中的位置*/, 
						long id /*当前项目在列表数据中的ID*/);
		void itemButtonClick(View view, int position, DialogItemContent content);
		void radioButtonClick(View view, int position, DialogItemContent content);
		void backKeyClick(DialogInterface dialog);
	}
	
	//设置点击事件监听器
	public void setClickListener(ClickListener listener)
	{
		// The stored listener is read at click time by every row handler, so it may be set before
		// or after setListContent.
		clickListener = listener;
		//设置点击监听器
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// In the radio type the tapped row is marked checked first. The dialog is then
				// dismissed before itemClick is delivered.
				if(dialog_item_type == 3 && ra != null)
				{
					ra.setSelectedItem(position);
				}
				
				dismissDialog();
				dealWithItemClick(parent, view,position, id);
			}
			
		});
		
	}
	/**
	 * With no listener set, each of these helpers drops the event silently.
	 */
	final void dealWithItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if(clickListener != null)
		{
			clickListener.itemClick(parent,view,position, id);
		}
	}
	final void dealWithBackKeyClick(DialogInterface dialog)
	{
		if(clickListener != null)
		{
			clickListener.backKeyClick(dialog);
		}
	}
	final void dealWithItemButtonClick(View view, int position, DialogItemContent content)
	{
		if(clickListener != null)
		{
			clickListener.itemButtonClick(view, position, content);
		}
	}
	
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener()
	{

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// ret stays true for every key other than back, so those keys are reported as handled.
			boolean ret = true;
			switch(keyCode)
			{
			case KeyEvent.KEYCODE_BACK:
				// The listener hears the back key on the down event only. Both branches return
				// false, leaving the key to the dialog's own back handling.
				if(event.getAction() == KeyEvent.ACTION_DOWN)
				{
					dealWithBackKeyClick(dialog);
					ret = false;
				}
				else
					ret = false;
				break;
			}
			return ret;
		}
		
	};
	
    /**
     * selectionId is the position of the checked row and starts at 0, so the first row is checked
     * until something else is chosen. The caller's list object itself is held.
     */
    public class RadioAdapter extends BaseAdapter
    {
    	List<DialogItemContent> contentList = new ArrayList<DialogItemContent>();
    	int selectionId = 0;
    	public RadioAdapter(List<DialogItemContent> list)
    	{
    		contentList = list;
    	}
    	
    	void setSelectedItem(int id)
    	{
    		// Negative ids fall back to 0, so -1 checks the first row. notifyDataSetChanged
    		// redraws every row with the new check state.
    		if(id >= 0)
    			selectionId = id;
    		else
    			selectionId = 0;
    		notifyDataSetChanged();
    	}

		@Override
		public int getCount() {
			return contentList.size();
		}

		@Override
		public Object getItem(int position) {
			return contentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * vh is a single field overwritten by every getView call, so it only means the row being
		 * bound in the current call.
		 */
		ViewHolder vh = null;
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			View view = null;
			// dialog_item is an outer field shared by all three adapters and holds whichever item
			// was bound last.
			dialog_item = contentList.get(position);
			if(convertView == null)
			{
                vh = new ViewHolder();			    
  			    // The holder is stored as the view's tag so recycled rows skip findViewById.
  			    // textColors is captured from the freshly inflated layout, before any per-item
  			    // colour is applied.
  			    view  = inflater.inflate(R.layout.my_selected_dialog_radio, null);
  			    vh.radioButton = (RadioButton) view.findViewById(R.id.rb_selector);
  			    vh.textView = (TextView) view.findViewById(R.id.tv_content);
  			    vh.textColors = vh.textView.getTextColors();
  			    view.setTag(vh);
			}
			else
			{
			    view = convertView;
			    vh = (ViewHolder) view.getTag();			    
			}
			
			// The check state is set on every bind because a recycled row may still show the
			// previous item's check.
			if(selectionId == position)
				vh.radioButton.setChecked(true);
			else
				vh.radioButton.setChecked(false);
			// A new listener is attached on each bind, capturing this row's position. A tap moves
			// the selection, closes the dialog and then reports radioButtonClick.
			vh.radioButton.setOnClickListener(new View.OnClickListener()
			{

		    	@Override
    			public void onClick(View v) {
		    		NBSEventTrace.onClickEvent(v);
		    		selectionId = position;
    				notifyDataSetChanged();
    				dismissDialog();
    				if(clickListener != null)
    				{
    					clickListener.radioButtonClick(v, position, contentList.get(position));
    				}
    			}
			});
			// A textColor of -1 takes the layout's colour again, so a recycled row drops a colour
			// set for an earlier item.
			if(contentList.get(position).textColor != -1)
			{
				vh.textView.setTextColor(contentList.get(position).textColor);
			}
			else
			{
				vh.textView.setTextColor(vh.textColors);
			}
			vh.textView.setText(dialog_item.item_content);
			
			return view;
		}
    }
    
    /**
     * Each row's content area carries its own click handler, which reports itemButtonClick with
     * the row's item.
     */
    public class TextAdapter extends BaseAdapter
    {
    	List<DialogItemContent> contentList = new ArrayList<DialogItemContent>();
    	
    	public TextAdapter(List<DialogItemContent> list)
    	{
    		contentList = list;
    	}

    	public void addData(DialogItemContent content)
    	{
    		// contentList is the very list passed to setListContent, so the caller's list grows
    		// too.
    		contentList.add(content);
    		notifyDataSetChanged();
    	}

    	public void modifyDataAdapter(String title) {
    		// Replaces the text of the first item only. On an empty list get(0) throws
    		// IndexOutOfBoundsException.
    		contentList.get(0).item_content = title;
    		notifyDataSetChanged();
    	}

    	@Override
    	public int getCount() {
    		return contentList.size();
    	}

		@Override
		public Object getItem(int position) {
			return contentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		ViewHolder vh = null;
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			dialog_item = contentList.get(position);
			if(convertView == null)
			{
			    vh = new ViewHolder();
			    view  = inflater.inflate(R.layout.my_selected_dialog_text, null);
			    vh.parent = (RelativeLayout) view.findViewById(R.id.content_area);
			    vh.btn  = (TextView) view.findViewById(R.id.btn_content);
			    vh.textColors = vh.btn.getTextColors();
			    view.setTag(vh);
			}
			else
			{
			    view = convertView;
			    vh = (ViewHolder) view.getTag();
			}

			vh.parent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// The dialog closes before the listener is told, and the captured position
					// picks the item from the current list.
					dismissDialog();
					dealWithItemButtonClick(v, position,contentList.get(position));

				}
			});
			
			// The same -1 rule as the radio rows restores the layout colour on recycled rows.
			if(contentList.get(position).textColor != -1)
			{
				vh.btn.setTextColor(contentList.get(position).textColor);
			}
			else
			{
				vh.btn.setTextColor(vh.textColors);
			}
			vh.btn.setText(contentList.get(position).item_content);
			
			return view;
		}
    	
    }
    
    /**
     * Shows each item's text with an optional drawable placed to the left of the text.
     */
    public class TextAndImageAdapter extends BaseAdapter
    {
    	List<DialogItemContent> contentList = new ArrayList<DialogItemContent>();
    	public TextAndImageAdapter(List<DialogItemContent> list)
    	{
    		contentList = list;
    	}

		@Override
		public int getCount() {
			return contentList.size();
		}

		@Override
		public Object getItem(int position) {
			return contentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		ViewHolder vh = null;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			dialog_item = contentList.get(position);
			if(convertView == null)
			{
			    vh = new ViewHolder();
			    view  = inflater.inflate(R.layout.my_selected_dialog_textandimage, null);
			    vh.textView = (TextView) view.findViewById(R.id.tv_content);
			    vh.textColors = vh.textView.getTextColors();
			    view.setTag(vh);
			}
			else
			{
			    view = convertView;
			    vh = (ViewHolder) view.getTag();
			}
			if(contentList.get(position).textColor != -1)
			{
				vh.textView.setTextColor(contentList.get(position).textColor);
			}
			else
			{
				vh.textView.setTextColor(vh.textColors);
			}
			vh.textView.setText(dialog_item.item_content);
			
			// An image_res_id of -1 clears the drawable, so a recycled row does not keep the
			// previous item's icon.
			if(dialog_item.image_res_id != -1)
			{
				vh.textView.setCompoundDrawablesWithIntrinsicBounds(dialog_item.image_res_id, 0, 0, 0);
			}
			else
			{
				vh.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			
			
			return view;
		}
    }
    
    //ViewHolder,记录每个子项的视图
    public class ViewHolder
    {
        RadioButton radioButton;
        TextView textView;
        TextView btn;
        ColorStateList textColors;
        RelativeLayout parent;
    }
    
    //设置尺寸和位置
    public void setWidthAndGravity(double ratio, int gravity, boolean animation)
    {
    	//获取当前窗口
    	Window window = dialog.getWindow();
    	WindowManager wm = (WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE);
    	Display d = wm.getDefaultDisplay();
    	// The constructor passes false, so its own call never sets an animation.
    	if(animation)
    	    window.setWindowAnimations(R.style.task_filter_style);
    	WindowManager.LayoutParams lp = window.getAttributes();
    	lp.gravity = gravity;
    	// The width is the display width times ratio, truncated by the cast; for example, 720 ×
    	// 0.875 gives 630. The height stays as the window's attributes already had it.
    	lp.width = (int) (d.getWidth()*ratio);
    	lp.alpha = 1.0f;
    	window.setAttributes(lp);
    }
}
