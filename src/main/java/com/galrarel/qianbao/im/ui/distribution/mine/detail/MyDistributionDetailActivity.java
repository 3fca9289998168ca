/*
 * Shows the progress page for one of the user's distributions. initViews copies the launching
 * DistributionGoodsModel into goodsDetail so the page renders at once, then loadDetail requests
 * the full detail. refreshViews is the one place that turns a detail into list content: it creates
 * each binder once, registers it with the adapter and rewrites its models on every call. Menu
 * items, the bottom button and returning activities all read or update the shared goodsDetail. A
 * returning activity triggers a local refresh followed by a reload, and the helpers that end the
 * distribution or start tasks need goodsDetail to be non-null.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsDetailModel;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsModel;
import com.galrarel.qianbao.im.model.distribution.DistributionTaskResult;
import com.galrarel.qianbao.im.model.distribution.databinder.DistriExtraTaskBinderModel;
import com.galrarel.qianbao.im.model.distribution.databinder.DistriStatusBinderModel;
import com.galrarel.qianbao.im.model.distribution.databinder.DistriTaskBinderModel;
import com.galrarel.qianbao.im.model.distribution.databinder.GoodsBinderModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionDailyShareActivity;
import com.galrarel.qianbao.im.ui.distribution.OneTimeTaskStudyActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的分销详情
 */
public class MyDistributionDetailActivity extends BaseActivity {
    
	private RecyclerView recyclerView;
	private TextView okButton;
    MyDistributionDetailAdapter adapter;
    MenuItem descMenuItem;
    MenuItem endMenuItem;
    DistributionGoodsModel goodsModel;
    DistributionGoodsDetailModel goodsDetail;
    
    //banner
    GoodsInfoBinder goodsBinder;
    
    //进度 status
    DistributionProgressBinder statusBinder;
    
    //任务列表
    DistributionTaskBinder taskListBinder;
    
    //任务
    DistriExtraTaskBinder extraTaskBinder;
    
    //查看订单
    OrderEnterBinder actionBinder;
    
    /**
     * Shared error handler for the detail request and the end-hint request. endDistribution uses
     * the base class's mErrorListener instead.
     */
    com.android.volley.Response.ErrorListener dataListener = new GoodsErrorResponseListener(MyDistributionDetailActivity.this);
    
    /**
     * The end item is visible only while status is 0, and the description item hides when the task
     * type reports hidesDescription. Both items are created together in onCreateOptionsMenu, so
     * checking endMenuItem alone also covers descMenuItem. A call made before the menu exists
     * changes nothing.
     */
    void updateMenuState(int status, int taskType) {
        if (endMenuItem != null) {
            switch (status) {
                case 0:
                    endMenuItem.setVisible(true);
                    break;
                default:
                    endMenuItem.setVisible(false);
                    break;
            }
            if (DistributionType.fromCode(taskType).hidesDescription()) {
                descMenuItem.setVisible(false);
            } else {
                descMenuItem.setVisible(true);
            }
        }
    }
    
    /**
     * Sends the distribution id and the entered trade password with Volley method 1, which is
     * POST, and CloseTaskResponseListener handles the reply. goodsDetail must be non-null here.
     */
    void endDistribution(String tradePassCode) {
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "" + goodsDetail.getId());
        params.put("tradePassCode", tradePassCode);
        QBaoJsonRequest request = new QBaoJsonRequest<>(1, ServerUrl.URL_END_MINE_DISTRIBUTION, QBDataModel.class,
                new CloseTaskResponseListener(this), mErrorListener);
        request.addParams(params);
        // The timeout is 45 s with one retry. A backoff multiplier of 1.0 doubles the timeout for
        // the retry, so 45 s becomes 90 s.
        request.setRetryPolicy(new DefaultRetryPolicy(45000, 1, 1.0F));
        executeRequest(request);
    }
    
    // 未关注，或今日仍有未完成的任务时为 1，否则为 2
    static void updateTodayStatus(DistributionGoodsDetailModel detail) {
        // Worked cases: concern 2 with [1,2,3] gives 2; concern 2 with [1,0,3] gives 1; concern 2
        // with a null or empty list gives 2; any other concern gives 1. A null detail is left
        // untouched.
        if (detail != null) {
            if (detail.getConcern() != 2) {
                detail.setTodayStatus(1);
            } else {
                ArrayList<Integer> finishTask = detail.getTodayFinishTask();
                if (finishTask != null) {
                    for (Integer taskStatus : finishTask) {
                        if (taskStatus.intValue() == 0) {
                            detail.setTodayStatus(1);
                            return;
                        }
                    }
                }
                detail.setTodayStatus(2);
            }
        }
    }
    
    /**
     * Builds the trade-password prompt. ClearTextWatcher receives the error view.
     * TradePasswordClickListener receives the edit field, the error view and the dialog, because
     * automatic dismissal is turned off and closing is left to that listener.
     */
    void showTradePasswordDialog(String hint) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.buyer_confirm_received_trade_pwd, null);
        EditText passwordEdit = (EditText) view.findViewById(R.id.pwd_et);
        TextView hintView = (TextView) view.findViewById(R.id.tv_buyer_hint);
        TextView errorView = (TextView) view.findViewById(R.id.error_message);
        passwordEdit.addTextChangedListener(new ClearTextWatcher(this, errorView));
        MyPromptDialog dialog = new MyPromptDialog(mContext);
        dialog.hideTitleLayout();
        dialog.setCustomView(view);
        dialog.setNeedCloseInput();
        dialog.setNeedDismissDialog(false);
        dialog.setCanceledOnTouchOutside(false);
        // An empty or null hint falls back to the penalty message, built from
        // goodsDetail.getPenalty formatted by Utils.formatRMB.
        if (TextUtils.isEmpty(hint)) {
            hintView.setText(getString(R.string.failed_money_str, Utils.formatRMB(goodsDetail.getPenalty())));
        } else {
            hintView.setText(hint);
        }
        dialog.setConfirmButtonText(R.string.ok_btn);
        dialog.setCancelButtonText(R.string.cancel_str);
        dialog.setClickListener(new TradePasswordClickListener(this, passwordEdit, errorView, dialog));
        dialog.showDialog();
    }
    
    /**
     * Requests the end-distribution hint for the current id. CloseHintTypeToken supplies the reply
     * type, CloseHintResponseListener handles success and dataListener handles errors.
     */
    void requestEndHint() {
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "" + goodsDetail.getId());
        getDataFromServer(1, ServerUrl.URL_END_MINE_DISTRIBUTION_HINT, params, new CloseHintTypeToken(this),
                new CloseHintResponseListener(this), dataListener);
    }
    
    public static void launch(Activity activity, DistributionGoodsModel model) {
        Intent intent = new Intent(activity, MyDistributionDetailActivity.class);
        intent.putExtra("DistributionGoodsModel", model);
        // Request code 8192 lets the caller recognize this page's result, which onBackPressed
        // fills with the updated detail.
        activity.startActivityForResult(intent, 8192);
    }

	@Override
	public void initViews(Context context, View contentView) {
        mActionBar.setTitle("分销进度");
		recyclerView = (RecyclerView) findViewById(R.id.distributon_container);
		okButton = (TextView) findViewById(R.id.ok_tv);

        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        // Only the fields copied below are available before loadDetail's reply arrives. Others,
        // such as concern, todayFinishTask or taskType, are not set here.
        DistributionGoodsModel model = (DistributionGoodsModel)getIntent().getParcelableExtra("DistributionGoodsModel");
		goodsModel = model;
		// goodsDetail is still null at this point. For a non-zero status the button therefore
		// keeps its layout state until refreshViews calls updateButtonState again.
		updateButtonState(goodsModel.getStatus());
        adapter = new MyDistributionDetailAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Seeded from the list model so refreshViews can fill the page before the network reply.
        goodsDetail = new DistributionGoodsDetailModel();
        goodsDetail.setId(model.getId());
        goodsDetail.setTaskId(model.getTaskId());
        goodsDetail.setStatus(model.getStatus());
        goodsDetail.setSettleStatus(model.getSettleStatus());
        goodsDetail.setTodayStatus(model.getTodayStatus());
        goodsDetail.setProcessStatus(model.getProcessStatus());
        goodsDetail.setTaskName(model.getTaskName());
        goodsDetail.setMaxRmbSub(model.getMaxRmbSub());
        goodsDetail.setMaxBqSub(model.getMaxBqSub());
        goodsDetail.setFinishDays(model.getFinishDays());
        goodsDetail.setDays(model.getDays());
        goodsDetail.setJoinFee(model.getJoinFee());
        goodsDetail.setEndDate(model.getEndDate());
        goodsDetail.setShopDto(model.getShopDto());
        goodsDetail.setCompleteTime(model.getCompleteTime());
        goodsDetail.setCloseTime(model.getCloseTime());
        refreshViews(goodsDetail);
        loadDetail(goodsDetail.getId());
	}

	@Override
    public void bindListener() {
		okButton.setOnClickListener(new TaskDetailClickListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.distribution_mine_detail_activity;
	}

    /**
     * Status 0 hides the button. Otherwise it is shown unless the type is ad-appoint, free-custom,
     * long-custom or stock-right. Its label is the promote-again text for AD_ART and the
     * claim-again text for every other type. With goodsDetail null, a non-zero status changes
     * nothing.
     */
    private void updateButtonState(int status) {
        if (status == 0) {
        	okButton.setVisibility(View.GONE);
        } else {
        	if (goodsDetail != null) {
        		DistributionType type = DistributionType.fromCode(goodsDetail.getTaskType());
        		if ((type != DistributionType.DISTRIBUTION_AD_APPOINT && type != DistributionType.DISTRIBUTION_FREE_CUSTOM 
        				&& type != DistributionType.DISTRIBUTION_LONG_CUSTOM && type != DistributionType.DISTRIBUTION_STOCK_RIGHT)) {
        			okButton.setVisibility(View.VISIBLE);
        		} else {
        			okButton.setVisibility(View.GONE);
        			
        		}
        		if (type == DistributionType.DISTRIBUTION_AD_ART) {//文案再次推广
        			okButton.setText("再次推广");
        		} else {
        			okButton.setText("再次领取");
        		}
        	}
        }
    }
    
    /**
     * Each binder is created on first need and registered with the adapter at that moment, so
     * later calls only rewrite the binders' models. A null detail does nothing.
     */
    public final void refreshViews(DistributionGoodsDetailModel detail) {
    	if (detail != null) {
    		if (goodsBinder == null) {
                goodsBinder = new GoodsInfoBinder(adapter, mImageFetcher, this);
                goodsBinder.setListener(new ProductItemClickListener(MyDistributionDetailActivity.this));
                goodsBinder.goodsModel = new GoodsBinderModel();
                adapter.addBinder(goodsBinder);
    		}
    		goodsBinder.goodsModel.update(detail);
    	
    		if (statusBinder == null) {
    			statusBinder = new DistributionProgressBinder(adapter, this);
    			statusBinder.setStatusModel(new DistriStatusBinderModel());
    			statusBinder.setCallback(new TaskRecordClickListener(MyDistributionDetailActivity.this));
    			adapter.addBinder(statusBinder);
    		}
    		statusBinder.getStatusModel().update(detail);
    		
    		//任务进度
        	if (detail.getStatus() == 0) {
            	// The task-list binder is created only once a detail with status 0 arrives. For
            	// any other status, an existing binder keeps its last models.
            	if (taskListBinder == null) {
            		taskListBinder = new DistributionTaskBinder(adapter, mImageFetcher, this);
            		taskListBinder.setCallback(new TaskTypeClickListener(MyDistributionDetailActivity.this));
            		taskListBinder.setTaskModels(new ArrayList<DistriTaskBinderModel>());
            		adapter.addBinder(taskListBinder);
            	}
        		taskListBinder.setGoodsDetail(goodsDetail);
        		
        		ArrayList<DistriTaskBinderModel> tasks = taskListBinder.getTaskModels();
        		if (detail != null) {
                	if (tasks == null) {
                		tasks = new ArrayList<DistriTaskBinderModel>();
                	}
        			DistriTaskBinderModel model = null;
        			// Row 0 is always the daily task. It is reused rather than replaced, so the
        			// binder's list keeps the same objects across refreshes.
        			if (tasks.size() <= 0) {
        				model = new DistriTaskBinderModel();
                		tasks.add(model);
        			} else {
        				model = tasks.get(0);
        			}
        			model.taskId = 1;
        			model.taskIncome = detail.getRmbDailySub();
        			model.taskBaoquanIncome = detail.getBqDailySub();
        			
        			// New distribution types, other than free-custom and long-custom, use the
        			// today wording. Long-custom omits the income suffix, and all other types use
        			// the plain daily wording.
        			if (detail.isNewDistributionType() && !detail.isFreeCustomType() && !detail.isLongCustomType()) {
        				model.taskName = "今日完成任务可获得";
            		} else if (detail.isLongCustomType()) {
            			model.taskName = "完成日常任务";
            		} else {
            			model.taskName = "完成日常任务可获得";
            		}
        			model.taskUrl = R.drawable.pic_richangrenwu;
        			ArrayList<Integer> finishTask = detail.getTodayFinishTask();
        			// The status is recomputed only when at least three entries exist. The task is
        			// done when a new-type detail has entry 1 equal to 2, or when the entries are
        			// exactly 1, 2 and 3. For example, [1,2,3] gives 1, and [1,0,3] on an old type
        			// gives 0. A shorter list keeps the previous status.
        			if (finishTask != null && finishTask.size() >= 3) {
	        			if ((detail.isNewDistributionType() && finishTask.get(1) == 2)
	    						|| (finishTask.get(0) == 1 && finishTask.get(1) == 2  && finishTask.get(2) == 3)) {
	        				model.taskStatus = 1;
	        			} else {
	        				model.taskStatus = 0;
	        			}
        			}

        			//任务二：继续完成任务
        			if (!detail.isNewDistributionType() || detail.isFreeCustomType()) {
	        			DistriTaskBinderModel model1 = null;
	        			if (tasks.size() > 1) {
	        				model1 = tasks.get(1);
	        			} else {
	        				model1 = new DistriTaskBinderModel();
	        				 tasks.add(model1);
	        			}
	        			model1.taskId = 0;
	        			
	        			// The free-custom share row and the ad-art row always stay at status 0.
	        			// The one-time row becomes done once concern is 2.
	        			if (detail.isFreeCustomType()) {
	        				model1.taskName = "分享即有机会获得更多订单哦~";
	        				model1.taskUrl = R.drawable.distribution_pic_share;
	        				model1.taskFreeCustom = true;
	        				model1.taskStatus = 0;
	        			} else if (detail.isAdArtType()) {
	        				model1.taskName = "选择艺术品";
	        				model1.taskUrl = R.drawable.distribution_pic_art;
	        				model1.taskStatus = 0;
	        			} else {
		        			model1.taskIncome = detail.getRmbOnetimeSub();
		        			model1.taskBaoquanIncome = detail.getBqOnetimeSub();
		        			model1.taskName = "完成一次性任务可获得";
		        			model1.taskUrl = R.drawable.pic_yicirenwu;
		        			model1.taskStatus = 0;
		        			if (detail.getConcern() == 2) {
		        				model1.taskStatus = 1;
		        			}
	        			}
        			} else {
        				if (tasks.size() > 1) {
        					tasks.remove(1);
        				}
        			}
        		}
        		
        	}
        	
        	
        	//任务
        	if (extraTaskBinder == null) {
        		extraTaskBinder = new DistriExtraTaskBinder(adapter, this);
        		extraTaskBinder.setClickListener(new ExtraTaskActionListener(MyDistributionDetailActivity.this));
        		extraTaskBinder.setTasks(new ArrayList<DistriExtraTaskBinderModel>());
        		adapter.addBinder(extraTaskBinder);
        	}
    		// The art-selection row appears only while an ad-art distribution is in progress. In
    		// every other case the list is replaced by an empty one, so getItemCount returns 0 and
    		// the section disappears.
    		if (detail.getStatus() == 0 && DistributionType.fromCode(detail.getTaskType()).isAdArt()) {//正在进行中
    			ArrayList<DistriExtraTaskBinderModel> tasks = extraTaskBinder.getTasks();
        		if (detail != null) {
                	if (tasks == null) {
                		tasks = new ArrayList<DistriExtraTaskBinderModel>();
                	}
        			DistriExtraTaskBinderModel model = null;
        			if (tasks.size() <= 0) {
        				model = new DistriExtraTaskBinderModel();
                		tasks.add(model);
        			} else {
        				model = tasks.get(0);
        			}
        			model.taskUrl = R.drawable.distribution_pic_art;
        			model.taskName = "选择艺术品";
        			model.taskSubName = "选择您要推广的艺术品";
        		}
    		} else {
    			extraTaskBinder.setTasks(new ArrayList<DistriExtraTaskBinderModel>());
    		}
    		
    		
    		if (actionBinder == null) {
    			actionBinder = new OrderEnterBinder(adapter, this);
    			actionBinder.setListener(new RecorderClickListener(MyDistributionDetailActivity.this));
    			actionBinder.model = new DistriStatusBinderModel();
    			adapter.addBinder(actionBinder);
    		}
    		actionBinder.model.update(detail);
    		
        	// One notify covers all binders after their models are rewritten. The button and title
        	// are then derived from the same detail.
        	adapter.notifyDataSetChanged();
        	updateButtonState(detail.getStatus());
        	DistributionType type = DistributionType.fromCode(detail.getTaskType());
        	// Free-custom and long-custom switch the title to the task-progress wording. Other
        	// types keep the title set in initViews.
        	if (type == DistributionType.DISTRIBUTION_FREE_CUSTOM || type == DistributionType.DISTRIBUTION_LONG_CUSTOM) {
        		mActionBar.setTitle("任务进度");
        	}
    	}
    }
    
    /**
     * Sends the id and the current settleStatus, with DistributionGoodsDetailModel.class as the
     * reply type. GoodsDetailResponseListener handles success and dataListener handles errors.
     */
    private void loadDetail(String id) {
    	showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("settleStatus", "" + goodsDetail.getSettleStatus());
        getDataFromServer(1, ServerUrl.URL_MINE_DISTRIBUTON_DETAIL, params, DistributionGoodsDetailModel.class, new GoodsDetailResponseListener(this), dataListener);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        // Item ids 2 and 1 are the cases matched in onOptionsItemSelected. The end item starts
        // hidden until updateMenuState shows it.
        descMenuItem = menu.add(0, 2, 0, "分销说明");
        descMenuItem.setIcon(R.drawable.icon_topbar_annotate);
        MenuItemCompat.setShowAsAction(descMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        
        endMenuItem = menu.add(0, 1, 1, "结束分销");
        endMenuItem.setIcon(R.drawable.icon_topbar_trash2);
        MenuItemCompat.setShowAsAction(endMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        endMenuItem.setVisible(false);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean result = true;
        switch (item.getItemId()) {
        	case 1:
        		// Ending a distribution first goes through the identity and trade-password check,
        		// and SettingChangeListener receives the outcome.
        		SecurityBindingChecker checker = new SecurityBindingChecker(this);
        		checker.checkAuthenticationAndTradePassword(new SettingChangeListener(this), R.string.tips, R.string.not_trade_password_receive_task, false);
        		break;
        		
        	case 2:
        		// Opens the fee description page in the in-app HTML viewer under the url extra.
        		Intent intent = new Intent(mContext, HTMLViewerActivity.class);
        		String endUrl = "https://agent.shop.example/fourVersion/feeIntroduce.html";
        		intent.putExtra("url", endUrl);
        		startActivity(intent);
        		break;
        		
        	case android.R.id.home:
                onBackPressed();
                break;
                
            default:
            	result = super.onOptionsItemSelected(item);
            	break;
        }
        return result;
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (resultCode == RESULT_OK) {
    		// Code 256 reports a concern value and code 257 a todayFinishTask list. When the value
    		// differs from goodsDetail, it is stored, the page is refreshed at once and the detail
    		// is then reloaded from the server.
    		if (requestCode == 256) {
				int concern = data.getIntExtra("concern", 0);
				int oldConcern = goodsDetail.getConcern();
				if (concern != oldConcern) {//关注状态有变
					goodsDetail.setConcern(concern);
					refreshViews(goodsDetail);
                    loadDetail(goodsDetail.getId());
				}
			} else if (requestCode == 257) {
				ArrayList<Integer> oldTaskStatus = goodsDetail.getTodayFinishTask();
				ArrayList<Integer> newTaskStatus = data.getIntegerArrayListExtra("todayFinishTask");
				boolean equals = true;
				// Two null lists count as equal. One null list, a size mismatch or any differing
				// entry counts as changed; for example, [1,0,3] against [1,2,3] differs at index
				// 1.
				if (oldTaskStatus != null || newTaskStatus != null) {
					if (oldTaskStatus == null) {
						equals = false;
					} else if (newTaskStatus == null) {
						equals = false;
					} else if (oldTaskStatus.size() != newTaskStatus.size()) {
						equals = false;
					} else {
						for (int i = 0, size = oldTaskStatus.size(); i < size; i++) {
							if (oldTaskStatus.get(i).intValue() != newTaskStatus.get(i).intValue()) {
								equals = false;
								break;
							}
						}
					}
				}
				
				if (!equals) {//任务完成状态有变
					goodsDetail.setTodayFinishTask(newTaskStatus);
					refreshViews(goodsDetail);
                    loadDetail(goodsDetail.getId());
				}
			}
    	}
    	// Passed on for every request and result code, including the ones handled above.
    	super.onActivityResult(requestCode, resultCode, data);
	}
    
    @Override
    public void onBackPressed() {
    	// Returns goodsDetail under the same extra key that launch used, with RESULT_OK on every
    	// back press, so the caller can update its row.
    	Intent intent = new Intent();
		intent.putExtra("DistributionGoodsModel", goodsDetail);
		setResult(RESULT_OK, intent);
		super.onBackPressed();
    }
    
    /**
     * Opens the daily-share screen as task type 3 with request code 1000. The result is marked as
     * already shared and as needing no share.
     */
    void startDailyShare() {
        if (goodsDetail != null) {
            DistributionTaskResult result = new DistributionTaskResult();
            result.setTaskId(goodsDetail.getTaskId());
            result.setId(goodsDetail.getId());
            result.setBbSubsidy(goodsDetail.getRmbDailySub());
            result.setBqSubsidy(goodsDetail.getBqDailySub());
            ArrayList<Integer> finishTask = goodsDetail.getTodayFinishTask();
            // The progress starts at 2 when entry 0 is non-zero and at 1 otherwise, then gains 1
            // when entry 1 is non-zero. For example, [1,1,0] gives 3, [0,0,0] gives 1, and a list
            // shorter than three entries gives 1.
            int progress;
            if (finishTask != null && finishTask.size() >= 3) {
                if (finishTask.get(0).intValue() != 0) {
                    progress = 2;
                } else {
                    progress = 1;
                }
                if (finishTask.get(1).intValue() != 0) {
                    progress++;
                }
                finishTask.get(2).intValue();
            } else {
                progress = 1;
            }
            result.setHasShared(true);
            result.setNoNeedShare(true);
            result.setTaskProgress(progress);
            result.setTaskType(3);
            DistributionDailyShareActivity.launch(this, result, 1000);
        }
    }
    
    /**
     * Launched with request code 257, so onActivityResult compares the returned todayFinishTask
     * with the current one.
     */
    void startOneTimeTask() {
        if (goodsDetail != null) {
            DistributionTaskResult result = new DistributionTaskResult();
            result.setTaskId(goodsDetail.getTaskId());
            result.setId(goodsDetail.getId());
            result.setBbSubsidy(goodsDetail.getRmbDailySub());
            result.setBqSubsidy(goodsDetail.getBqDailySub());
            result.setNewTaskType(goodsDetail.getTaskType());
            // The progress is 1, becomes 2 when entry 0 is non-zero, and gains 1 when entry 2 is
            // non-zero. For example, [1,0,1] gives 3, [0,0,1] gives 2, and a short or null list
            // gives 1.
            int progress = 1;
            ArrayList<Integer> finishTask = goodsDetail.getTodayFinishTask();
            if (finishTask != null && finishTask.size() >= 3) {
                if (finishTask.get(0).intValue() != 0) {
                    progress = 2;
                }
                if (finishTask.get(2).intValue() != 0) {
                    progress++;
                }
            }
            result.setTaskProgress(progress);
            result.setTaskType(2);
            OneTimeTaskStudyActivity.start(this, result, 257);
        }
    }
}
