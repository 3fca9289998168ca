/*
 * Shows one month of personal income as a four-slice pie chart. For each of the task, sign-in,
 * promotion and other categories it also shows the amount and its share of the month's total.
 * initViews binds the views and fixed labels, then starts the request through loadIncomeData; the
 * response, error and retry listeners are separate classes built around this fragment. showMonth
 * renders the entry at a given index of monthIncomes and records it in selectedIndex, while the
 * previous and next labels show the months at the neighbouring indexes and are wired to the
 * increment and decrement click listeners.
 */
package com.galrarel.qianbao.im.ui.assets.details.personal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.MonthIncomeModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.pie.PieGraph;
import com.galrarel.qianbao.im.views.pie.PieSlice;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * <b>功能描述：</b>个人收益汇总页面 <br />
 * <b>使用说明：</b>显示个人收益汇总页面 <br />
 * <p/>
 */
public final class PersonalAssetsFragment extends BaseFragment {
    TextView currentMonthView;
    TextView totalIncomeTv;
    TextView totalIncomeQb;
    EmptyLayout emptyLayout;
    TextView nextMonthView;
    TextView prevMonthView;
    PieGraph pieGraph = null;
    String[] categoryNames = null;
    /**
     * One color per slice, in the same order as categoryNames and the slices built in showMonth:
     * task, sign-in, promotion, other.
     */
    String[] sliceColors = {"#FF5944", "#FFCF1C", "#23D2F2", "#007CF0"};
    TextView taskPercentView;
    TextView taskRewardView;
    TextView signPercentView;
    TextView signRewardView;
    TextView recommendPercentView;
    TextView recommendRewardView;
    TextView otherPercentView;
    TextView otherRewardView;
    TextView taskTitleView;
    TextView signTitleView;
    TextView recommendTitleView;
    TextView otherTitleView;

    /**
     * Months that showMonth can display, addressed by index. The previous label shows index plus
     * one and the next label index minus one.
     */
    ArrayList<MonthIncomeModel> monthIncomes;
    /**
     * Index last shown by showMonth, set only after the range check passes.
     */
    int selectedIndex;

    void showMonth(int segregation) {
        // A null list or an out-of-range index leaves the screen unchanged.
        if (monthIncomes != null && segregation >= 0 && monthIncomes.size() > segregation) {
            int size = monthIncomes.size();
            MonthIncomeModel monthIncomeModel;
            selectedIndex = segregation;
            monthIncomeModel = monthIncomes.get(segregation);
            ArrayList<PieSlice> slices = new ArrayList<PieSlice>();
            // Slice order fixes the color: task gets sliceColors[0], sign-in [1], promotion [2]
            // and other [3].
            slices.add(createSlice(0, monthIncomeModel.getTaskReward()));
            slices.add(createSlice(1, monthIncomeModel.getSignInReward()));
            slices.add(createSlice(2, monthIncomeModel.getPromotionReward()));
            slices.add(createSlice(3, monthIncomeModel.getOtherReward()));

            pieGraph.setSlices(slices);

            // With one month both arrow labels hide, at index 0 only the previous label shows, and
            // at the last index only the next one. The single-month case is checked first because
            // index 0 would otherwise read index 1, which does not exist. With three months, index
            // 0 shows index 1's month as previous, and index 2 shows index 1's month as next.
            if (size == 1){
                prevMonthView.setVisibility(View.INVISIBLE);
                nextMonthView.setVisibility(View.INVISIBLE);
                currentMonthView.setText(formatYearMonth(monthIncomeModel.getYear(), monthIncomeModel.getMonth()));
            }else if (selectedIndex == 0) {
                prevMonthView.setVisibility(View.VISIBLE);
                nextMonthView.setVisibility(View.INVISIBLE);
                prevMonthView.setText(formatMonth(monthIncomes.get(segregation + 1).getMonth()));
                currentMonthView.setText(formatYearMonth(monthIncomeModel.getYear(), monthIncomeModel.getMonth()));
            } else if (segregation == monthIncomes.size()-1) {
                prevMonthView.setVisibility(View.INVISIBLE);
                nextMonthView.setVisibility(View.VISIBLE);
                currentMonthView.setText(formatYearMonth(monthIncomeModel.getYear(), monthIncomeModel.getMonth()));
                nextMonthView.setText(formatMonth(monthIncomes.get(segregation - 1).getMonth()));
            } else {
                prevMonthView.setVisibility(View.VISIBLE);
                nextMonthView.setVisibility(View.VISIBLE);
                prevMonthView.setText(formatMonth(monthIncomes.get(segregation + 1).getMonth()));
                currentMonthView.setText(formatYearMonth(monthIncomeModel.getYear(), monthIncomeModel.getMonth()));
                nextMonthView.setText(formatMonth(monthIncomes.get(segregation - 1).getMonth()));
            }

            if (monthIncomeModel != null) {
                if (totalIncomeQb != null) {
                    totalIncomeQb.setText(Utils.formatQBB2RMB(monthIncomeModel.getAllReward(), true, false, false));
                }

                setRewardText(taskRewardView, monthIncomeModel.getTaskReward());
                setPercentText(taskPercentView, monthIncomeModel.getTaskReward(), monthIncomeModel.getAllReward());
                setRewardText(signRewardView, monthIncomeModel.getSignInReward());
                setPercentText(signPercentView, monthIncomeModel.getSignInReward(), monthIncomeModel.getAllReward());
                // A non-zero promotion reward shows as a plain amount with no icon or click
                // handler. An empty or zero one shows blank text, the crying-face icon on the
                // right and rewardClickListener. The first branch clears the icon and listener
                // because the same view is reused across months.
                if (!TextUtils.isEmpty(monthIncomeModel.getPromotionReward()) && new BigDecimal(monthIncomeModel.getPromotionReward()).compareTo(BigDecimal.ZERO) != 0) {
                    recommendRewardView.setOnClickListener(null);
                    recommendRewardView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    setRewardText(recommendRewardView, monthIncomeModel.getPromotionReward());
                } else {
                    recommendRewardView.setText("");
                    recommendRewardView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_cryingface, 0);
                    recommendRewardView.setOnClickListener(rewardClickListener);
                }

                setPercentText(recommendPercentView, monthIncomeModel.getPromotionReward(), monthIncomeModel.getAllReward());
                setRewardText(otherRewardView, monthIncomeModel.getOtherReward());
                setPercentText(otherPercentView, monthIncomeModel.getOtherReward(), monthIncomeModel.getAllReward());
            }
        }
    }

    /**
     * Attached to the promotion amount only while that month's promotion reward is empty or zero.
     */
    View.OnClickListener rewardClickListener = new RecommendClickListener(this);

    @Override
    public final void initViews(Context mContext, View mRoot) {
        emptyLayout = (EmptyLayout) mRoot.findViewById(R.id.emptyViewLayout);

        categoryNames = getResources().getStringArray(R.array.pie_income_category);
        pieGraph = (PieGraph) mRoot.findViewById(R.id.piegraph);

        prevMonthView = (TextView) mRoot.findViewById(R.id.prev_month);
        currentMonthView = (TextView) mRoot.findViewById(R.id.current_month);
        nextMonthView = (TextView) mRoot.findViewById(R.id.next_month);

        totalIncomeQb = (TextView) mRoot.findViewById(R.id.total_income_qb);
        totalIncomeTv = (TextView) mRoot.findViewById(R.id.total_income_tv);

        taskPercentView = (TextView) mRoot.findViewById(R.id.task_income_percent);
        signPercentView = (TextView) mRoot.findViewById(R.id.sign_income_percent);
        recommendPercentView = (TextView) mRoot.findViewById(R.id.recommend_income_percent);
        otherPercentView = (TextView) mRoot.findViewById(R.id.other_income_percent);

        taskRewardView = (TextView) mRoot.findViewById(R.id.task_income_qb);
        signRewardView = (TextView) mRoot.findViewById(R.id.sign_income_qb);
        recommendRewardView = (TextView) mRoot.findViewById(R.id.recommend_income_qb);
        otherRewardView = (TextView) mRoot.findViewById(R.id.other_income_qb);

        taskTitleView = (TextView) mRoot.findViewById(R.id.task_income_tv);
        signTitleView = (TextView) mRoot.findViewById(R.id.sign_income_tv);
        recommendTitleView = (TextView) mRoot.findViewById(R.id.recommend_income_tv);
        otherTitleView = (TextView) mRoot.findViewById(R.id.other_income_tv);

        // Labels are filled from categoryNames in the same order as the pie slices.
        emptyLayout.setState(1);
        totalIncomeTv.setText(R.string.total_income_pie);
        taskTitleView.setText(categoryNames[0]);
        signTitleView.setText(categoryNames[1]);
        recommendTitleView.setText(categoryNames[2]);
        otherTitleView.setText(categoryNames[3]);

        //取数据
        loadIncomeData();
    }

    /**
     * Empty strings and text that Float cannot parse both become a zero-valued slice. colorIndex
     * must be 0 to 3 to index sliceColors.
     */
    private PieSlice createSlice(int colorIndex, String def) {
        if (TextUtils.isEmpty(def)) {
            def = "0";
        }
        float value = 0;
        try {
            value = Float.valueOf(def);
        } catch (NumberFormatException ignore) {
            /* ignore */
        }

        PieSlice slice = new PieSlice();
        slice.setColor(Color.parseColor(sliceColors[colorIndex]));
        slice.setValue(value);
        return slice;
    }

    @Override
    public final void bindListener() {
        emptyLayout.setOnButtonClickListener(new EmptyRetryListener(this));
        prevMonthView.setOnClickListener(new IncrementClickListener(this));
        nextMonthView.setOnClickListener(new DecrementClickListener(this));
    }

    /**
     * A null view is skipped, so the other amounts still update.
     */
    private static void setRewardText(TextView view, String amount) {
        if (view != null) {
            if (TextUtils.isEmpty(amount)) amount = "0"; // 金额为空默认设置为0

            view.setText(Utils.formatQBB2RMB(amount, true, false, true));
        }
    }

    /**
     * Computes the share of base in total as a percentage with two decimals, rounded half up. If
     * either string is empty, or total is zero, the result is 0%; the zero check avoids
     * BigDecimal's ArithmeticException on division by zero. For example, base 30 and total 120
     * give 3000 / 120 = 25.00, which passes through getPrettyNumber before the percent sign.
     */
    static void setPercentText(TextView view, String base, String total) {
        if (TextUtils.isEmpty(total) || TextUtils.isEmpty(base)) {
            view.setText("0%");
        } else {
            BigDecimal bBase = new BigDecimal(total);
            if (bBase.compareTo(BigDecimal.ZERO) == 0) {
                view.setText("0%");
                return;
            } else {
                BigDecimal bSub = new BigDecimal(base);
                //数字精确2位小数，四舍五入
                BigDecimal percent = bSub.multiply(new BigDecimal(100)).divide(bBase,
                        2, BigDecimal.ROUND_HALF_UP);
                view.setText(Utils.getPrettyNumber(percent.toString()) + "%");
            }

        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.pie_income_main;
    }

    /**
     * Sends an empty JSON object to the income pie URL, handing getDataFromServer a type token
     * plus response and error listeners that each hold this fragment.
     */
    final void loadIncomeData() {
        getDataFromServer(ServerUrl.URL_PERSONAL_ASSETS_INCOME_PIE,
                new JSONObject(), new IncomeTypeToken(this), new IncomeResponseListener(this),
                new IncomeErrorListener(this));
    }

    /**
     * Appends the 月 suffix, so 5 gives 5月; a null month yields null月, since StringBuilder appends
     * null as text.
     */
    static String formatMonth(String month) {
        StringBuilder sb = new StringBuilder();
        sb.append(month).append("月");
        return sb.toString();
    }

    /**
     * Builds year, 年, month, 月 in that order, or an empty string when either part is null.
     */
    private static String formatYearMonth(String yearStr, String monthStr) {
        StringBuilder sb = new StringBuilder();
        if (yearStr != null && monthStr != null) {
            sb.append(yearStr).append("年").append(monthStr).append("月");
        }
        return sb.toString();
    }

}
