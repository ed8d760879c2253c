/*
 * Holds a buy-back valuation reply in three nested levels: a top-level msgcode flag, then a
 * message and result flag, then the exchange rate and valuation pair. Every field is public, so
 * the setters and getters are optional. msg has no accessor, and a missing level stays null until
 * its setter runs.
 */
package main.calculator;

public class DiamondBuyBackValuationBean {

	public boolean msgcode;
	public MsginfoEntity msginfo;

	public void setMsgcode(boolean msgcode) {
		this.msgcode = msgcode;
	}

	public void setMsginfo(MsginfoEntity msginfo) {
		this.msginfo = msginfo;
	}

	public boolean isMsgcode() {
		return msgcode;
	}

	public MsginfoEntity getMsginfo() {
		return msginfo;
	}

	public static class MsginfoEntity {
		public String msg;
		public boolean result;
		public RowEntity row;

		public void setResult(boolean result) {
			this.result = result;
		}

		public void setRow(RowEntity row) {
			this.row = row;
		}

		public boolean isResult() {
			return result;
		}

		public RowEntity getRow() {
			return row;
		}

		/**
		 * Both amounts are primitive doubles, so a row that has not been filled reads as 0.0
		 * rather than null.
		 */
		public static class RowEntity {
			public double exchange_rate;
			public double valuation;

			public void setExchange_rate(double exchange_rate) {
				this.exchange_rate = exchange_rate;
			}

			public void setValuation(double valuation) {
				this.valuation = valuation;
			}

			public double getExchange_rate() {
				return exchange_rate;
			}

			public double getValuation() {
				return valuation;
			}

		}
	}
}
