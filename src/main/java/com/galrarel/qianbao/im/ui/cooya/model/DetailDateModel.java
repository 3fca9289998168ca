/*
 * Builds six consecutive year-month values, oldest first, ending at a month given as a
 * "year-month" string. The nested Date type holds one year and month. It formats them back as
 * "year-month" with no zero padding. It can also be written to and read from an Android Parcel.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailDateModel {

	private Date[] dates = new Date[6];
	
	public DetailDateModel(String monthStr) {
		super();
		// Expects input such as "2017-2". A string with no dash, or with non-numeric parts, throws
		// during parsing.
		String[] monthArray = monthStr.split("-");
		Date startDate = new Date();
		startDate.setmYear(Integer.parseInt(monthArray[0]));
		startDate.setmMonth(Integer.parseInt(monthArray[1]));
		dates[5] = startDate;
		
		// Fills indexes 4 down to 0, each one month before the entry after it. Month 0 wraps to 12
		// of the prior year, so "2017-2" gives 2016-9, 2016-10, 2016-11, 2016-12, 2017-1 and
		// 2017-2.
		for (int i=4;i>=0;i--) {
			int month = dates[i+1].getmMonth()-1;
			int MAX_MONTH = 12;
			int year = dates[i+1].getmYear();
			if (month<=0) {
				month += MAX_MONTH;
				year--;
			}
			Date date = new Date();
			date.setmYear(year);
			date.setmMonth(month);
			
			dates[i] = date;
		}
	}
	public Date[] getDates() {
		return dates;
	}
	


	public static class Date implements Parcelable {
        public Date() {
        }
        
        private int mYear;
		private int mMonth;
		
		public int getmYear() {
			return mYear;
		}
		public void setmYear(int mYear) {
			this.mYear = mYear;
		}
		public int getmMonth() {
			return mMonth;
		}
		public void setmMonth(int mMonth) {
			this.mMonth = mMonth;
		}
		public String getDate() {
			return mYear + "-" + mMonth;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.mYear);
			dest.writeInt(this.mMonth);
		}
		
		protected Date(Parcel in) {
			this.mYear = in.readInt();
			this.mMonth = in.readInt();
		}
		
		public static final Parcelable.Creator<Date> CREATOR = new Parcelable.Creator<Date>() {
			public final Date createFromParcel(Parcel source) {
				return new Date(source);
			}

			public final Date[] newArray(int size) {
				return new Date[size];
			}
		};
	}
}
