/*
 * Holds a result value, a note, a page total kept as text and a list of TieziNackBean entries that
 * each carry one post's fields as strings. The nested type is static, so entries can be created
 * without an outer GsonTieZiBack instance. Both levels are Serializable, so the whole structure
 * serializes together.
 */
package com.example.Bean;

import java.io.Serializable;
import java.util.List;

public class GsonTieZiBack implements Serializable {
	/**
	 * Each class keeps its own serialVersionUID, and the two being equal does not tie them
	 * together.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The field and its accessors share this spelling, so renaming either one changes the bean
	 * property name that matching code relies on.
	 */
	private String resutl;
	private String resultNote;
	/**
	 * Kept as a String, so page arithmetic needs parsing first, and a null or non-numeric value
	 * has to be handled by the caller.
	 */
	private String totalPage;
	/**
	 * The underscore in the name carries into the accessor names getTz_list and setTz_list.
	 */
	private List<TieziNackBean> tz_list;

	public String getResutl() {
		return resutl;
	}

	public void setResutl(String resutl) {
		this.resutl = resutl;
	}

	public String getResultNote() {
		return resultNote;
	}

	public void setResultNote(String resultNote) {
		this.resultNote = resultNote;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	public List<TieziNackBean> getTz_list() {
		return tz_list;
	}

	public void setTz_list(List<TieziNackBean> tz_list) {
		this.tz_list = tz_list;
	}

	/**
	 * Nests each entry's toString inside the list's bracketed output.
	 */
	@Override
	public String toString() {
		return "GsonTieZiBack [resutl=" + resutl + ", resultNote="
				+ resultNote + ", totalPage=" + totalPage + ", tz_list="
				+ tz_list + "]";
	}

	/**
	 * Every field here is a String, including counts, ids and istop, so comparisons are textual:
	 * "10" sorts before "9" unless parsed first.
	 */
	public static class TieziNackBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String id;
		private String istop;
		private String lastReTime;
		private String memberId;
		private String sendReward;
		private String state;
		private String tzContent;
		private String tzDate;
		private String tzImageUrl;
		private String tzOpenNum;
		private String tzReplyNum;
		private String tzTitle;
		private String tzUsername;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIstop() {
			return istop;
		}

		public void setIstop(String istop) {
			this.istop = istop;
		}

		public String getLastReTime() {
			return lastReTime;
		}

		public void setLastReTime(String lastReTime) {
			this.lastReTime = lastReTime;
		}

		public String getMemberId() {
			return memberId;
		}

		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		public String getSendReward() {
			return sendReward;
		}

		public void setSendReward(String sendReward) {
			this.sendReward = sendReward;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getTzContent() {
			return tzContent;
		}

		public void setTzContent(String tzContent) {
			this.tzContent = tzContent;
		}

		public String getTzDate() {
			return tzDate;
		}

		public void setTzDate(String tzDate) {
			this.tzDate = tzDate;
		}

		public String getTzImageUrl() {
			return tzImageUrl;
		}

		public void setTzImageUrl(String tzImageUrl) {
			this.tzImageUrl = tzImageUrl;
		}

		public String getTzOpenNum() {
			return tzOpenNum;
		}

		public void setTzOpenNum(String tzOpenNum) {
			this.tzOpenNum = tzOpenNum;
		}

		public String getTzReplyNum() {
			return tzReplyNum;
		}

		public void setTzReplyNum(String tzReplyNum) {
			this.tzReplyNum = tzReplyNum;
		}

		public String getTzTitle() {
			return tzTitle;
		}

		public void setTzTitle(String tzTitle) {
			this.tzTitle = tzTitle;
		}

		public String getTzUsername() {
			return tzUsername;
		}

		public void setTzUsername(String tzUsername) {
			this.tzUsername = tzUsername;
		}

		/**
		 * Lists all thirteen fields in declaration order, with nulls printing as "null".
		 */
		@Override
		public String toString() {
			return "TieziNackBean [id=" + id + ", istop=" + istop
					+ ", lastReTime=" + lastReTime + ", memberId=" + memberId
					+ ", sendReward=" + sendReward + ", state=" + state
					+ ", tzContent=" + tzContent + ", tzDate=" + tzDate
					+ ", tzImageUrl=" + tzImageUrl + ", tzOpenNum=" + tzOpenNum
					+ ", tzReplyNum=" + tzReplyNum + ", tzTitle=" + tzTitle
					+ ", tzUsername=" + tzUsername + "]";
		}
	}

}
