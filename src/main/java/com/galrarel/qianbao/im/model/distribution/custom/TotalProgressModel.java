/*
 * Models a progress reply that nests a same-typed payload in data. It holds a total sumRmb string
 * and a list of periods. Each PeriodInfo has a cycle label, a paid-wages string and a list of
 * CycleInfo entries, so data runs from this model to its periods and then to their cycles.
 */
package com.galrarel.qianbao.im.model.distribution.custom;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class TotalProgressModel extends QBDataModel {

	private List<PeriodInfo> periodList;
	/**
	 * Not derived from periodList here; the total and the per-period paidWages are set
	 * independently.
	 */
	private String sumRmb;
	private TotalProgressModel data;
	
	public String getSumRmb() {
		return sumRmb;
	}

	public void setSumRmb(String sumRmb) {
		this.sumRmb = sumRmb;
	}
	
	public TotalProgressModel getData() {
		return data;
	}
	
	public void setData(TotalProgressModel data) {
		this.data = data;
	}

	public List<PeriodInfo> getPeriodList() {
		return periodList;
	}

	public void setPeriodList(List<PeriodInfo> periodList) {
		this.periodList = periodList;
	}

	/**
	 * Static, so instances exist without an enclosing TotalProgressModel. cycleList is null until
	 * set.
	 */
	public static class PeriodInfo{
		
		private List<CycleInfo> cycleList;
		private String cycle;
		private String paidWages;
		
		public String getCycle() {
			return cycle;
		}

		public void setCycle(String cycle) {
			this.cycle = cycle;
		}

		public List<CycleInfo> getCycleList() {
			return cycleList;
		}

		public void setCycleList(List<CycleInfo> cycleList) {
			this.cycleList = cycleList;
		}
		
		public String getPaidWages() {
			return paidWages;
		}

		public void setPaidWages(String paidWages) {
			this.paidWages = paidWages;
		}
	}
	
	/**
	 * Uses the same names as DistributionTaskRecorder.Rows, but these getters return null when
	 * unset, whereas the getters in Rows return "".
	 */
	public static class CycleInfo{
		private String dayStep;
		private String latestTime;
		
		public String getDayStep() {
			return dayStep;
		}
		
		public void setDayStep(String dayStep) {
			this.dayStep = dayStep;
		}
		
		public String getLatestTime() {
			return latestTime;
		}
		
		public void setLatestTime(String latestTime) {
			this.latestTime = latestTime;
		}
	}
}
