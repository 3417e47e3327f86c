/*
 * Holds one book record as plain String fields, including counts, score and price, so no value is
 * parsed or checked here. It is Serializable and can be built empty, from six descriptive fields,
 * or from id, name and price; toString prints every field. The list adapters in this document read
 * its name, author, cover URL and publisher to fill their rows.
 */
package com.example.Bean;

import java.io.Serializable;

public class TuijianBooksBean implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after compatible changes to the class; changing
	 * it makes earlier serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = -7128167823329017131L;
	private String bookAuthor; // 图书作者
	private String bookId; // 图书编号
	private String bookIntro; // 图书简介
	private String bookName; // 图书名称
	private String bookUrl; // 图书图片
	private String bookman; // 出版人
	/**
	 * Buy, favourite and feed counts are kept as text, so a caller must parse them before doing
	 * arithmetic.
	 */
	private String buyCount;
	private String favCount;
	private String feedCount;
	private String isReward;
	private String isTui;
	private String listType;
	private String scanText;
	private String score; // 评分
	private String state;
	private String type;
	private String price; // 价格
	
	
	
public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

/**
 * Leaves every field null; values are then filled in through the setters.
 */
public TuijianBooksBean() {
		super();
	}
	/**
	 * Sets the descriptive fields only; counts, flags, score, state, type and price stay null.
	 */
	public TuijianBooksBean(String bookAuthor, String bookId, String bookIntro,
			String bookName, String bookUrl, String bookman) {
		super();
		this.bookAuthor = bookAuthor;
		this.bookId = bookId;
		this.bookIntro = bookIntro;
		this.bookName = bookName;
		this.bookUrl = bookUrl;
		this.bookman = bookman;
	}
	
	/**
	 * Sets id, name and price only, so author, cover URL and the rest stay null;
	 * OneActivityLVAdapter then hides the author line and shows the default icon for such a bean.
	 */
	public TuijianBooksBean(String bookId, String bookName, String price) {
		super();
		this.bookId = bookId;
		this.bookName = bookName;
		this.price = price;
	}
	
	
	public String getBookAuthor() {
		return bookAuthor;
	}
	public void setBookAuthor(String bookAuthor) {
		this.bookAuthor = bookAuthor;
	}
	public String getBookId() {
		return bookId;
	}
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
	public String getBookIntro() {
		return bookIntro;
	}
	public void setBookIntro(String bookIntro) {
		this.bookIntro = bookIntro;
	}
	public String getBookName() {
		return bookName;
	}
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
	public String getBookUrl() {
		return bookUrl;
	}
	public void setBookUrl(String bookUrl) {
		this.bookUrl = bookUrl;
	}
	public String getBookman() {
		return bookman;
	}
	public void setBookman(String bookman) {
		this.bookman = bookman;
	}

	public String getBuyCount() {
		return buyCount;
	}
	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}
	public String getFavCount() {
		return favCount;
	}
	public void setFavCount(String favCount) {
		this.favCount = favCount;
	}
	public String getFeedCount() {
		return feedCount;
	}
	public void setFeedCount(String feedCount) {
		this.feedCount = feedCount;
	}
	public String getIsReward() {
		return isReward;
	}
	public void setIsReward(String isReward) {
		this.isReward = isReward;
	}
	public String getIsTui() {
		return isTui;
	}
	public void setIsTui(String isTui) {
		this.isTui = isTui;
	}
	public String getListType() {
		return listType;
	}
	public void setListType(String listType) {
		this.listType = listType;
	}
	public String getScanText() {
		return scanText;
	}
	public void setScanText(String scanText) {
		this.scanText = scanText;
	}
	
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Lists all fields in declaration order; a null field appears as the text null.
		return "TuijianBooksBean [bookAuthor=" + bookAuthor + ", bookId="
				+ bookId + ", bookIntro=" + bookIntro + ", bookName="
				+ bookName + ", bookUrl=" + bookUrl + ", bookman=" + bookman
				+ ", buyCount=" + buyCount + ", favCount=" + favCount
				+ ", feedCount=" + feedCount + ", isReward=" + isReward
				+ ", isTui=" + isTui + ", listType=" + listType
				+ ", scanText=" + scanText + ", score=" + score + ", state="
				+ state + ", type=" + type + ", price=" + price + "]";
	}



	
	

}
